package d.a;

import androidx.activity.OnBackPressedDispatcher;

import d.n.h_2;

public interface c_2 extends h_2 {

    OnBackPressedDispatcher b();

}
