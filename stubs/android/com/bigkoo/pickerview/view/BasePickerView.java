// Stand-in for Android-PickerView 4.1.x (com.contrarywind), not served by any registry: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class BasePickerView {
    final Context context;
    final View rootView;

    BasePickerView(Context context, int layoutRes) {
        this.context = context;
        if (layoutRes != 0) {
            rootView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        } else {
            LinearLayout plain = new LinearLayout(context);
            plain.setOrientation(LinearLayout.VERTICAL);
            plain.setBackgroundColor(0xFFFFFFFF);
            rootView = plain;
        }
        rootView.setClickable(true); // keep taps on the picker from reaching the screen below
    }

    /** Puts the chooser at the end of the inflated root, when the root can hold children. */
    void addChooser(View chooser) {
        if (!(rootView instanceof ViewGroup)) {
            return;
        }
        ViewGroup.LayoutParams lp;
        if (rootView instanceof FrameLayout) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((ViewGroup) rootView).addView(chooser, lp);
    }

    public void show() {
        if (rootView.getParent() != null) {
            return;
        }
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            return;
        }
        ViewGroup content = ((Activity) c).findViewById(android.R.id.content);
        if (content != null) {
            content.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /**
     * Removes the view at once; the library first plays an exit animation and removes the view
     * when it ends.
     */
    public void dismiss() {
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }
}
