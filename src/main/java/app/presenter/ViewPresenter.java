/*
 * Abstract BasePresenter subtype adding nothing; subclasses still implement getDisposable.
 */
package app.presenter;

import app.base.BasePresenter;

public abstract class ViewPresenter<V> extends BasePresenter<V> {
}
