/*
 * Shows an app-upgrade prompt as a frameless dialog fragment: the caller sets the version name,
 * optional change notes and a ConfirmListener before the view is created, and onCreateView fills
 * the layout from those fields and routes the two buttons to the listener.
 */
package app.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.common.AppUtils;

import com.lt.lutu.R;

public class UpgradeDialog extends DialogFragment {
    public String versionName, detailText;

    /**
     * Must be set before a button is tapped, since the click lambdas call it without a null check.
     */
    public ConfirmListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_app_upgrade, null);

        TextView versionTv = itemView.findViewById(R.id.tv_upgrade_dialog_version);
        TextView detailTv = itemView.findViewById(R.id.tv_upgrade_dialog_detail);
        TextView laterBtn = itemView.findViewById(R.id.tv_upgrade_dialog_cancelBtn);
        TextView confirmBtn = itemView.findViewById(R.id.tv_upgrade_dialog_confirmBtn);

        versionTv.setText("V" + versionName); //设置版本号

        // Null or empty notes leave the layout's own detail text in place.
        if (!AppUtils.isNullOrEmpty(detailText)) {
            detailTv.setText(detailText); //设置更新日志
        }

        laterBtn.setOnClickListener(x -> listener.onCancel());
        confirmBtn.setOnClickListener(x -> listener.onConfirm());

        return itemView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogActivityTheme);
    }
}
