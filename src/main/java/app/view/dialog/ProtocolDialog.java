package app.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lt.lutu.R;
import com.lt.lutu.view.activity.PrivacyProtocolActivity;

import f.f.b.c0.a;

public class ProtocolDialog extends d.l.a.c_2 {
    public ConfirmListener listener;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View privacyProtocolDialog_ = LayoutInflater.from(g()).
                                            inflate(R.layout.dialog_show_protocol, null);
        TextView welcomeTip = privacyProtocolDialog_.findViewById(R.id.tv_protocol_welcomeTip);
        TextView serviceProtocolTv = privacyProtocolDialog_.findViewById(R.id.tv_protocol_serviceProtocol);
        TextView privacyProtocolTv = privacyProtocolDialog_.findViewById(R.id.tv_protocol_privacyProtocol);
        TextView disagreeTv = privacyProtocolDialog_.findViewById(R.id.tv_protocol_noUsedBtn);
        TextView agreeTv = privacyProtocolDialog_.findViewById(R.id.tv_protocol_agree);

        welcomeTip.setText(String.format(a.c(R.string.Protocol_Msg_WelComeTip),
                a.c(R.string.app_name)));

        serviceProtocolTv.setOnClickListener(x -> {
            if (n() == null) return;

            Intent intent = new Intent(n(), PrivacyProtocolActivity.class);

            Bundle sendBundle = new Bundle();
            sendBundle.putInt("sendProtocolType", 1);
            intent.putExtras(sendBundle);
            n().startActivity(intent);
        });

        privacyProtocolTv.setOnClickListener(x -> {
            if (n() == null) return;

            Intent intent = new Intent(n(), PrivacyProtocolActivity.class);

            Bundle sendBundle = new Bundle();
            sendBundle.putInt("sendProtocolType", 0);
            intent.putExtras(sendBundle);
            n().startActivity(intent);
        });

        //绑定点击事件
        disagreeTv.setOnClickListener(x -> listener.onCancel());
        agreeTv.setOnClickListener(x -> listener.onConfirm());

        return privacyProtocolDialog_;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        a(2, R.style.DialogActivityTheme);
    }
}
