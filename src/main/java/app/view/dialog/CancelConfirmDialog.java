/*
 * Borderless dialog fragment whose cancel and confirm buttons simply forward taps to the
 * ConfirmListener held in the public listener field. onCreate sets the no-frame style before any
 * view exists. onCreateView then inflates the layout and wires both buttons.
 */
package app.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lt.lutu.R;

public class CancelConfirmDialog extends DialogFragment {
    public ConfirmListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_cancel_confirm, null);

        TextView cancelBtn = dialogView.findViewById(R.id.tv_cancel_confirm_cancelBtn);
        TextView confirmBtn = dialogView.findViewById(R.id.tv_cancel_confirm_confirmBtn);
        // The listener field is read only when a button is tapped, so it must be assigned before
        // the user taps.
        cancelBtn.setOnClickListener(x -> listener.onCancel());
        confirmBtn.setOnClickListener(x -> listener.onConfirm());

        return dialogView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogActivityTheme);
    }
}
