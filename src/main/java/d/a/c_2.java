/*
 * Lifecycle owner that also exposes a back-press dispatcher.
 */
package d.a;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

public interface c_2 extends LifecycleOwner {

    OnBackPressedDispatcher getOnBackPressedDispatcher();

}
