// Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by any registry: only the members this app calls.
package com.zhihu.matisse;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp");

    private final String mimeTypeName;
    private final String[] extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = extensions;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    /** True when the uri's file extension (or, failing that, the resolver's type) is this type. */
    public boolean checkType(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return false;
        }
        String path = uri.getPath();
        if (path != null) {
            String lower = path.toLowerCase(Locale.US);
            for (String extension : extensions) {
                if (lower.endsWith("." + extension)) {
                    return true;
                }
            }
        }
        return resolver != null && mimeTypeName.equals(resolver.getType(uri));
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
