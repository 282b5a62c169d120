// Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by any registry: only the members this app calls.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

/** The choices made on SelectionCreator, read by MatisseActivity. */
public final class SelectionSpec {
    private static SelectionSpec instance = new SelectionSpec();

    public Set<MimeType> mimeTypeSet = MimeType.ofImage();
    public boolean mediaTypeExclusive = true;
    public boolean showSingleMediaType;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public boolean countable;
    public int maxSelectable = 1;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return instance;
    }

    public static SelectionSpec getCleanInstance() {
        instance = new SelectionSpec();
        return instance;
    }
}
