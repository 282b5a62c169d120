package app.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lt.lutu.R;

public class CancelConfirmDialog extends d.l.a.c_2 {
    public ConfirmListener listener;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View newFriendCancelDialog = LayoutInflater.from(g())
                .inflate(R.layout.dialog_cancel_confirm, null);

        TextView cancelBtn = newFriendCancelDialog.findViewById(R.id.tv_cancel_confirm_cancelBtn);
        TextView confirmBtn = newFriendCancelDialog.findViewById(R.id.tv_cancel_confirm_confirmBtn);
        cancelBtn.setOnClickListener(x -> listener.onCancel());
        confirmBtn.setOnClickListener(x -> listener.onConfirm());

        return newFriendCancelDialog;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        a(2, R.style.DialogActivityTheme);
    }
}
