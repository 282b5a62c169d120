// Obfuscated name of butterknife.internal.DebouncingOnClickListener kept by the decompiled sources; hands on to the real class.
package e.c;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b extends DebouncingOnClickListener {
    public abstract void a(View v);

    @Override
    public final void doClick(View v) {
        a(v);
    }
}
