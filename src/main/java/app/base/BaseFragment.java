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
        presenter = this.createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        initParams();
        if (EventBusHelper.needsRegistration(this)) {
            EventBus.c().c(this);
        }
        View view = inflater.inflate(this.getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView2(view);
        return view;
    }

    public abstract int getLayoutId();
    public abstract T createPresenter();
    public abstract void initView2(View view);
    public void initParams() {}

    // 解绑视图并释放Presenter引用
    @Override
    public void C() {
        F = true;
        unbinder.unbind();

        if (presenter != null) {
            if (presenter.viewRef != null) {
                presenter.viewRef.clear();
                presenter.viewRef = null;
            }
            if (presenter.disposable != null) {
                presenter.disposable.a();
            }
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public void a(Bundle bundle) {
        F = true;
    }

    @Override
    public void a(boolean z) {}

    @Override
    public void d(boolean z) {
        super.d(z);
    }

    public void showToast(String msg) {
        if (g() != null) {
            ((BaseActivity) g()).showToast(msg);
        }
    }

    public void showProgressDialog(boolean isShow) {
        if (g() != null) {
            if (isShow && !A()) {
                return;
            }
            ((BaseActivity<V, BasePresenter<V>>) g()).showProgressDialog(isShow);
        }
    }

    /**
     * 启动指定的activity
     * @param target 目标activity
     */
    public void launchActivity(Class target) {
        if (g() != null) {
            startActivity(new Intent(g(), target));
        }
    }

    /**
     * 启动指定的activity
     * @param target 目标activity
     * @param bundle 数据
     */
    public void launchActivity(Class target, Bundle bundle) {
        if (g() != null) {
            Intent intent = new Intent(g(), target);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
