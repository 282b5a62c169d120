/*
 * Abstract base activity that ties each screen's lifecycle to its presenter, EventBus registration
 * and the shared ActivityStack. onCreate runs a fixed sequence: register with EventBus when
 * needed, remove the title and lock portrait, push onto the stack, create and attach the
 * presenter, then call the subclass hooks around setContentView and ButterKnife binding. onDestroy
 * undoes these steps. It also drops repeat launches of the same target within one second, needs a
 * second back press to leave MainActivity, and manages one progress dialog and the app-wide toast.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lt.lutu.R;
import com.lt.lutu.application.MyApplication;
import com.lt.lutu.view.activity.MainActivity;

import app.common.bus.EventBusHelper;
import app.view.dialog.ProgressDialog;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Stack;

import app.common.AppUtils;

public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {

    /** 上次点击返回键的时间. */
    public long lastBackPressTime;

    /** 页面Presenter. */
    public P presenter;

    /**
     * Created by the first showProgressDialog(true) and reused for every later show and dismiss.
     */
    public ProgressDialog progressDialog;

    // 快速跳转
    public boolean isStartingActivity = false;
    public long activityJumpTime;
    public String tempTargetClassName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 事件总线注册
        if (EventBusHelper.needsRegistration(this)) {
            EventBus.getDefault().register(this);
        }
        // 设置不能横竖屏切换
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除系统的title
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 固定屏幕横竖屏

        // 加入Activity堆栈
        ActivityStack.getInstance();
        // The stack is created on first use. Each activity is pushed here and removed again in
        // onDestroy.
        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = new Stack<>();
        }
        ActivityStack.activityStack.add(this);

        // The presenter is attached before initParams, initView and initData, so those hooks can
        // use it. The (V) cast is unchecked, so a subclass must implement V itself.
        presenter = this.createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        this.initParams();
        // setContentView must come after requestWindowFeature, which Android accepts only before
        // content is added. It must also come before ButterKnife.bind, which looks up the layout's
        // views.
        this.setContentView(this.getLayoutId());
        ButterKnife.bind(this);
        this.initView();
        this.initData();
    }

    /**
     * Hooks called once by onCreate in this order: createPresenter, initParams, getLayoutId,
     * initView, initData. createPresenter may return null.
     */
    public abstract int getLayoutId();
    public void initParams() {}
    public abstract P createPresenter();
    public abstract void initView();
    public void initData() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 事件总线销毁
        EventBusHelper.unregister(this);
        // 从Activity堆栈移除
        ActivityStack.getInstance();
        ActivityStack.activityStack.remove(this);

        //修复输入法导致的内存泄漏问题
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Each name is read by reflection as an InputMethodManager field. A name the platform
            // lacks throws; the exception is only logged and the loop goes on.
            final String[] viewArray = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
            Field field;

            for (int i = 0; i < viewArray.length; i++) {
                String viewName = viewArray[i];
                try {
                    field = imm.getClass().getDeclaredField(viewName);
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }

                    Object obj = field.get(imm);
                    if (obj != null && obj instanceof View) {
                        View v = (View) obj;
                        // Only views belonging to this activity are cleared. The first view owned
                        // by another context ends the scan of the remaining names.
                        if (v.getContext() == this) {
                            field.set(imm, null);
                        } else {
                            break;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // Clearing the view reference and disposing the Rx subscriptions keeps late results from
        // reaching the destroyed activity. After this, viewRef is null.
        if (presenter != null) {
            if (presenter.viewRef != null) {
                presenter.viewRef.clear();
                presenter.viewRef = null;
            }
            if (presenter.disposable != null) {
                presenter.disposable.dispose();
            }
            presenter = null;
        }
    }

    /**
     * 启动指定的activity
     * @param target 目标activity
     */
    public void launchActivity(Class target) {
        startActivity(new Intent(this, target));
    }

    /**
     * 启动指定的activity
     * @param target 目标activity
     * @param bundle 数据
     */
    public void launchActivity(Class target, Bundle bundle) {
        Intent intent = new Intent(this, target);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Activity.startActivity also ends up here, so launchActivity calls are checked too, but only
     * intents with an explicit component. Example: launching X at t=5000 sets the flag. A second X
     * at 5600 is dropped, because 5000 >= 4600. A Y at 5600 still starts.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        boolean onStart = true;
        // 防止快速点击，重复跳转
        AppUtils.log("startActivityCheck()");
        if (intent.getComponent() != null) {
            if (!isStartingActivity) {
                isStartingActivity = true;
                activityJumpTime = System.currentTimeMillis();
                tempTargetClassName = intent.getComponent().getClassName();

                // 重置所有参数
                AppUtils.log("startActivityCheck() isStartingActivity = " + isStartingActivity + "; mActivityJumpTime = " + activityJumpTime + "mTempTargetClassName = " + tempTargetClassName);
                // The reset runs about one second after the first launch, not after the last
                // attempt.
                new Handler().postDelayed(this::resetTempParam, 1000);
            } else {
                // true 表示正在跳同一个页面
                boolean sameClass = tempTargetClassName.equals(intent.getComponent().getClassName());
                // 时间间隔少于1000毫秒不执行跳转方法
                if (activityJumpTime != 0 && !TextUtils.isEmpty(tempTargetClassName) && sameClass
                        && activityJumpTime >= (System.currentTimeMillis() - 1000)) {
                    onStart = false;
                    AppUtils.log("startActivityCheck() 屏蔽快速点击");
                }
            }
        }
        if (onStart) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * 重置临时参数值
     * 跳转1秒后重置，之后可以再次跳转同一个页面
     */
    public final void resetTempParam() {
        AppUtils.log("initTempParam()");
        isStartingActivity = false;
        activityJumpTime = 0;
        tempTargetClassName = "";
    }

    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press only shows the exit tip. Example: a
        // press at 10000 shows the tip, and a press at 11500 leaves because it falls within 2000
        // ms.
        if (this instanceof MainActivity && System.currentTimeMillis() - lastBackPressTime >= 2000) {
            showToast(AppUtils.getString(R.string.ExitTip));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Showing is skipped while the activity is finishing or the dialog is already visible.
     * Exceptions are logged and swallowed.
     */
    public void showProgressDialog(boolean isShow) {
        AppUtils.logError("showCenterProgressDialog() isShow = " + isShow);
        try {
            if (isShow) {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        return;
                    }
                } else {
                    // 首次显示时创建进度框
                    AppUtils.logError("initCenterProgressDialog()");
                    if (progressDialog != null) {
                        progressDialog = null;
                        progressDialog = new ProgressDialog(this);
                    } else {
                        progressDialog = new ProgressDialog(this);
                    }
                }
                progressDialog.show();
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            AppUtils.logException("", e);
        }
    }

    /**
     * One Toast stored in AppUtils and built on the application context is shared by every
     * activity. Later messages update its text instead of creating new toasts.
     */
    public void showToast(String msg) {
        if(AppUtils.toast == null) {
            AppUtils.toast = Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT);
        }else{
            AppUtils.toast.setText(msg);
        }
        AppUtils.toast.show();
    }
}
