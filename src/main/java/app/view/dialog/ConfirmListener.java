/*
 * Callback pair a dialog invokes when its confirm or cancel button is pressed.
 */
package app.view.dialog;

public interface ConfirmListener {
    //确认按钮监听器
    public void onConfirm();

    //取消按钮监听器
    public void onCancel();
}
