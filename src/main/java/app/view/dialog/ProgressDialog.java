/*
 * Builds a dialog with the progressDialog style whose content is the inflated progresspop layout,
 * keeping its message text hidden by default.
 */
package app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lt.lutu.R;

public class ProgressDialog extends Dialog {
    /**
     * Starts GONE; callers holding this reference can set its text and visibility.
     */
    public TextView progressText;

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.progressDialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        View popView = inflater.inflate(R.layout.progresspop, null);
        setContentView(popView);

        progressText = popView.findViewById(R.id.progress_txt);
        //不显示消息
        progressText.setVisibility(View.GONE);
    }
}
