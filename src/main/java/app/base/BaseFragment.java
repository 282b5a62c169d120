/*
 * Supplies a common lifecycle for MVP-style fragments. onCreateView creates and attaches the
 * subclass's presenter, runs initParams, registers with EventBus when the helper says so, inflates
 * getLayoutId(), binds views with ButterKnife, then calls initView and initData in that order.
 * onDestroyView undoes this by unbinding views, clearing and dropping the presenter's view
 * reference, disposing its disposable and unregistering through the helper. The remaining methods
 * route show/hide changes to a subclass hook, and forward toasts, progress dialogs and activity
 * launches to the host activity, doing nothing when detached.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common.bus.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    public Unbinder unbinder;
    public T presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createPresenter may return null; then no view is attached and onDestroyView skips all
        // presenter cleanup.
        presenter = this.createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        initParams();
        if (EventBusHelper.needsRegistration(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(this.getLayoutId(), container, false);
        // Binding comes before initView so bound fields are already set there; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData(view, savedInstanceState);
        return view;
    }

    public abstract int getLayoutId();
    public abstract T createPresenter();
    public abstract void initView(View view);
    public void initData(View view, Bundle savedInstanceState) {}
    public void initParams() {}

    // 显示/隐藏切换时回调，参数为是否隐藏
    public void onUserVisibilityChanged(boolean hidden) {}

    public boolean isViewCreated() {
        return getView() != null;
    }

    public boolean isAttached() {
        return getActivity() != null;
    }

    public boolean isActive() {
        return isAdded() && !isRemoving();
    }

    // 解绑视图并释放Presenter引用
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        if (presenter != null) {
            // Clearing the reference lets the destroyed view be collected while the presenter
            // object itself stays in the field.
            if (presenter.viewRef != null) {
                presenter.viewRef.clear();
                presenter.viewRef = null;
            }
            if (presenter.disposable != null) {
                presenter.disposable.dispose();
            }
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        onUserVisibilityChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void showToast(String msg) {
        // The host must be a BaseActivity, or the cast below fails.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showToast(msg);
        }
    }

    public void showProgressDialog(boolean isShow) {
        if (getActivity() != null) {
            // Show requests are dropped while the fragment isn't visible, but hide requests always
            // pass, so a dialog can still be dismissed.
            if (isShow && !isVisible()) {
                return;
            }
            ((BaseActivity<V, BasePresenter<V>>) getActivity()).showProgressDialog(isShow);
        }
    }

    /**
     * 启动指定的activity
     * @param target 目标activity
     */
    public void launchActivity(Class target) {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), target));
        }
    }

    /**
     * 启动指定的activity
     * @param target 目标activity
     * @param bundle 数据
     */
    public void launchActivity(Class target, Bundle bundle) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), target);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
