/*
 * Borderless dialog fragment that asks the user to accept the service and privacy agreements. It
 * fills a welcome message with the app name and gives each agreement link a tap that opens
 * PrivacyProtocolActivity with a protocol type. The disagree and agree buttons are forwarded to
 * the ConfirmListener in the public listener field.
 */
package app.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lt.lutu.R;
import com.lt.lutu.view.activity.PrivacyProtocolActivity;

import app.common.AppUtils;

public class ProtocolDialog extends DialogFragment {
    public ConfirmListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getActivity()).
                                            inflate(R.layout.dialog_show_protocol, null);
        TextView welcomeTip = dialogView.findViewById(R.id.tv_protocol_welcomeTip);
        TextView serviceProtocolTv = dialogView.findViewById(R.id.tv_protocol_serviceProtocol);
        TextView privacyProtocolTv = dialogView.findViewById(R.id.tv_protocol_privacyProtocol);
        TextView disagreeTv = dialogView.findViewById(R.id.tv_protocol_noUsedBtn);
        TextView agreeTv = dialogView.findViewById(R.id.tv_protocol_agree);

        // The welcome string resource acts as a format pattern, with the app name substituted into
        // it.
        welcomeTip.setText(String.format(AppUtils.getString(R.string.Protocol_Msg_WelComeTip),
                AppUtils.getString(R.string.app_name)));

        serviceProtocolTv.setOnClickListener(x -> {
            // getContext() is null while the fragment is not attached, and in that case the tap is
            // ignored.
            if (getContext() == null) return;

            Intent intent = new Intent(getContext(), PrivacyProtocolActivity.class);

            Bundle sendBundle = new Bundle();
            // The service link sends type 1 and the privacy link below sends 0, both under
            // "sendProtocolType".
            sendBundle.putInt("sendProtocolType", 1);
            intent.putExtras(sendBundle);
            getContext().startActivity(intent);
        });

        privacyProtocolTv.setOnClickListener(x -> {
            if (getContext() == null) return;

            Intent intent = new Intent(getContext(), PrivacyProtocolActivity.class);

            Bundle sendBundle = new Bundle();
            sendBundle.putInt("sendProtocolType", 0);
            intent.putExtras(sendBundle);
            getContext().startActivity(intent);
        });

        //绑定点击事件
        disagreeTv.setOnClickListener(x -> listener.onCancel());
        // As with the disagree button, listener is read only at tap time and must be set
        // beforehand.
        agreeTv.setOnClickListener(x -> listener.onConfirm());

        return dialogView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogActivityTheme);
    }
}
