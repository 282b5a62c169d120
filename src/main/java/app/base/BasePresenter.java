/*
 * Holds the view weakly so the presenter does not keep it alive, plus a CompositeDisposable that
 * BaseActivity disposes on destroy.
 */
package app.base;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> {

    public Reference<V> viewRef;
    public CompositeDisposable disposable;
    public abstract CompositeDisposable getDisposable();
    public V getView() {
        return viewRef.get();
    }
    public void attachView(V view) {
        this.viewRef = new WeakReference<>(view);
    }

}
