/*
 * Confirm and cancel handler for the upgrade dialog on the About screen. Confirming opens the
 * version's download URL with an ACTION_VIEW intent and then closes the dialog; cancelling only
 * closes the dialog.
 */
package app.main.core.view.click;

import android.content.Intent;
import android.net.Uri;

import com.lt.lutu.bean.AppVersionBean;
import com.lt.lutu.view.activity.AboutActivity;

import app.view.dialog.ConfirmListener;
import app.view.dialog.UpgradeDialog;

/**
 * 版本更新对话框：立即更新打开下载地址
 */
public class UpgradeClickListener implements ConfirmListener {
    public final AboutActivity activity;
    public final UpgradeDialog dialog;
    public final AppVersionBean.DataBean versionData;

    public UpgradeClickListener(AboutActivity activity, UpgradeDialog dialog, AppVersionBean.DataBean versionData) {
        this.activity = activity;
        this.dialog = dialog;
        this.versionData = versionData;
    }

    @Override
    public void onConfirm() {
        // If downloadUrl is null, Uri.parse throws. If no app can handle the intent, startActivity
        // throws ActivityNotFoundException. In both cases the dialog stays open.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionData.getDownloadUrl())));
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
