package app.base;

import g.a.k.a;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> {

    public Reference<V> viewRef;
    public a disposable;
    public abstract a getDisposable();
    public V getView() {
        return viewRef.get();
    }
    public void attachView(V view) {
        this.viewRef = new WeakReference<>(view);
    }

}
