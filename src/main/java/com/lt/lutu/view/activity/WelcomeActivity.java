/*
 * Runs the splash screen: the content fades in over splashDelay ms while runtime permissions are
 * checked, then a one-time protocol dialog is shown, and the app routes to MainActivity or
 * LoginActivity. Control runs initView, then addPermissions and checkPermission. If any permission
 * is still denied, it continues through the system request and onRequestPermissionsResult;
 * otherwise it goes straight on. Then come checkProtocolAgreement, chooseNextActivity and
 * jumpToActivity. The animationEnded flag, set by the fade's end callback, is shared state that
 * decides how long jumpToActivity waits before leaving.
 */
package com.lt.lutu.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lt.lutu.R;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.common.AppUtils;
import app.common.PrefsManager;
import app.presenter.Logger;
import app.view.dialog.ConfirmListener;
import app.view.dialog.ProtocolDialog;


import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {

    public ProtocolDialog protocolDialog;
    @BindView(R.id.cl_welcome_content)
    public ConstraintLayout contentLayout;
    /**
     * Permissions to check; addPermissions appends to it on each call, so calling it twice would
     * duplicate entries.
     */
    public List<String> permissions = new ArrayList<>();
    /**
     * Subset of permissions found denied; rebuilt on each checkPermission and used to match the
     * request results.
     */
    public ArrayList<String> pendingPermissions;
    public boolean animationEnded = false;

    /**
     * Milliseconds; used both as the fade duration and as the wait before leaving when the fade
     * has not finished.
     */
    public int splashDelay = 3000;

    @Override
    public BasePresenter<Logger> createPresenter() {
        return null;
    }

    @Override
    public void initParams() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // When the app's task already exists and the launcher re-sends MAIN with BROUGHT_TO_FRONT,
        // this splash closes itself instead of running over the existing screens. The return only
        // leaves this method.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && Intent.ACTION_MAIN.equals(action)
                        && (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                    finish();
                    return;
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(splashDelay);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                animationEnded = true;
            }
        });
        // The fade runs in parallel with the permission and protocol steps, which may finish
        // before or after it.
        contentLayout.setAnimation(animation);
        addPermissions();
        checkPermission();
    }

    private void addPermissions() {
        AppUtils.logError("addPermissions()");

        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.CAMERA);
    }

    private void checkPermission() {
        AppUtils.logError("checkPermission()");
        // Below API 23 permissions are granted at install time, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.logError("checkAllPermissions()");
            pendingPermissions = new ArrayList<>();
            for (String permission : permissions) {
                AppUtils.logError("checkPermission() permission = " + permission);
                boolean denied = checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED;
                if (denied) {
                    pendingPermissions.add(permission);
                }
            }
            if (pendingPermissions.size() != 0) {
                AppUtils.logError("onCreate() 请求权限的数量为: " + pendingPermissions.size());
                // Request code 124 must match the case handled in onRequestPermissionsResult.
                requestPermissions(pendingPermissions.toArray(new String[0]), 124);
            } else {
                checkProtocolAgreement();
            }
        } else {
            checkProtocolAgreement();
        }
    }

    public final void checkProtocolAgreement() {
        AppUtils.logError("checkIsAgreeProtocol()");
        // The flag defaults to false, so the dialog appears on first run and until the user
        // confirms.
        if (!PrefsManager.getInstance(this).preferences.getBoolean("isAgreeProtocol", false)) {
            // The dialog is created once and reused, but the listener is reassigned on each call.
            if (protocolDialog == null) {
                protocolDialog = new ProtocolDialog();
                // make the dialog non-cancelable
                protocolDialog.setCancelable(false);
                // getDialog can be null before the fragment is shown, hence the check; the
                // fragment-level flag above covers that case.
                Dialog dialog = protocolDialog.getDialog();
                if (dialog != null) {
                    dialog.setCancelable(false);
                }
            }
            protocolDialog.listener = new ConfirmListener() {
                @Override
                public void onConfirm() {
                    // commit writes synchronously, so the flag is stored before navigation starts.
                    PrefsManager.getInstance(WelcomeActivity.this).editor
                            .putBoolean("isAgreeProtocol", true)
                            .commit();
                    // dismiss the dialog
                    protocolDialog.dismiss();
                    chooseNextActivity();
                }

                @Override
                public void onCancel() {
                    // Declining closes the splash without navigating anywhere.
                    finish();
                }
            };
            protocolDialog.show(getSupportFragmentManager(), "ProtocolDialogFragment");
        } else {
            chooseNextActivity();
        }
    }

    public final void chooseNextActivity() {
        AppUtils.logError("judgeNeedJumpView()");
        Class targetActivity;
        if (AppUtils.isLoggedIn(this)) {
            // Restores the token saved under "saveToken" at login into the shared static before
            // entering the main screen.
            AppUtils.token = PrefsManager.getString(this, "saveToken");
            targetActivity = MainActivity.class;
        } else {
            targetActivity = LoginActivity.class;
        }
        jumpToActivity(targetActivity);
    }

    public final void jumpToActivity(final Class targetActivity) {
        AppUtils.logError("jump2MainActivity()");
        // Example: if the protocol is already accepted and no permission is pending, this runs
        // right away with animationEnded false, so it waits the full 3000 ms. Once the fade has
        // ended it leaves at once. The wait is the full delay, not the remaining fade time.
        int initDelayMs = (!animationEnded) ? splashDelay : 0;
        new Handler().postDelayed(() -> {
            // Skips launching if the splash was closed during the wait.
            if (isFinishing()) return; // 启动页已退出
            launchActivity(targetActivity);
            finish();
        }, initDelayMs);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppUtils.logError("onRequestPermissionsResult() requestCode = " + requestCode);
        switch (requestCode) {
            case 124:
                boolean allGranted = true;
                // Only results for permissions in pendingPermissions count, and grantResults is
                // indexed in step with permissions. The first denied one stops both loops. If the
                // arrays come back empty, allGranted stays true.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (!allGranted) {
                        break;
                    }
                    for (String unauthorizedPermission : pendingPermissions) {
                        if (permission.equals(unauthorizedPermission)) {
                            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                allGranted = false;
                                break;
                            }
                        }
                    }
                }
                if (allGranted) {
                    checkProtocolAgreement();
                } else {
                    // On denial only a toast is shown; the splash stays and no next screen is
                    // launched.
                    showToast("权限请求失败请进入设置界面授权");
                }
                break;
        }
    }
}
