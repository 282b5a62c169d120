/*
 * Drives RegisterOrForgetActivity in both of its modes. For each mode it checks the title and
 * confirm button, the order of the local field checks, and the server's messages. Outcomes are
 * confirmed through SignedApiCalls.login, whose response code, 200 or 400, shows whether a
 * password works. loginAs creates accounts that log in with "secret1", as the final login checks
 * rely on.
 */
package com.lt.lutu;

import static com.lt.lutu.SignedApiCalls.login;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.*;

import com.lt.lutu.view.activity.RegisterOrForgetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register (mode 1) and reset password (mode 2) through RegisterOrForgetFragment. */
@RunWith(RobolectricTestRunner.class)
public class RegisterOrForgetTest extends AppTestBase {
    /**
     * Kept in the same order as the "account,email,password,repeat" string that submit splits.
     */
    private static final int[] FIELDS = {R.id.et_registerOrForget_inputAccount, R.id.et_registerOrForget_inputEmail,
            R.id.et_registerOrForget_inputPwd, R.id.et_registerOrForget_inputPwdAgain};

    /** Opens the mode, checks its title and button, types "account,email,password,repeat" and confirms. */
    private static RegisterOrForgetActivity submit(int mode, String fields) {
        // The mode travels as the "defaultParam1" extra: 1 registers, 2 resets.
        Intent intent = new Intent(app(), RegisterOrForgetActivity.class).putExtra("defaultParam1", mode);
        RegisterOrForgetActivity a = Robolectric.buildActivity(RegisterOrForgetActivity.class, intent).setup().get();
        // Title and button text are joined with a space so both are checked in one comparison.
        assertEquals(mode == 1 ? "注册帐号 注册" : "重新设置密码 确认修改",
                a.titleACTV.getText() + " " + ((TextView) a.findViewById(R.id.tv_registerOrForget_confirmBtn)).getText());
        return submit(a, fields);
    }

    /**
     * Reuses an open activity, so several attempts can run against the same screen.
     */
    private static RegisterOrForgetActivity submit(RegisterOrForgetActivity a, String fields) {
        String[] values = fields.split(",", -1);
        for (int i = 0; i < 4; i++) ((EditText) a.findViewById(FIELDS[i])).setText(values[i]);
        click(a, R.id.tv_registerOrForget_confirmBtn);
        return a;
    }

    @Test
    public void registeringShowsSuccessClosesAndTheAccountLogsIn() throws Exception {
        RegisterOrForgetActivity a = submit(1, "carol,carol@mail.example,secret1,secret1");
        idleUntil(a::isFinishing);
        assertEquals("注册成功", latestToast());
        // The new account logs in with the password it was registered with.
        assertEquals(200, login("carol", "secret1"));
    }

    @Test
    public void resettingShowsSuccessClosesAndOnlyTheNewPasswordWorks() throws Exception {
        loginAs("dora");
        RegisterOrForgetActivity a = submit(2, "dora,dora@mail.example,newpass1,newpass1");
        idleUntil(a::isFinishing);
        assertEquals("密码重置成功", latestToast());
        // The old "secret1" now fails with 400, and only the new password is accepted.
        assertEquals(400, login("dora", "secret1"));
        assertEquals(200, login("dora", "newpass1"));
    }

    @Test
    public void formChecksShowTheirMessagesInOrder() {
        RegisterOrForgetActivity a = submit(1, ",e@mail.example,secret1,secret1");
        assertEquals("请输入您的帐号", latestToast());
        // Each case leaves exactly one field wrong, with every earlier field valid, so each toast
        // names that field. For example, "mail.example" has no @, and "12345" is five characters,
        // one short of six.
        String[][] cases = {{"erin,,secret1,secret1", "请输入您的邮箱"},
                {"erin,mail.example,secret1,secret1", "您输入的邮箱格式有误，请重新输入."},
                {"erin,e@mail.example,,secret1", "请设置您的密码"},
                {"erin,e@mail.example,12345,12345", "请设置不少于6位数的密码"},
                {"erin,e@mail.example,secret1,", "请再次设置您的密码"},
                {"erin,e@mail.example,secret1,secret2", "您两次输入的密码不同，请修正！"}};
        for (String[] c : cases) {
            submit(a, c[0]);
            assertEquals(c[1], latestToast());
        }
        // None of these attempts passed the checks: the screen stays open, and "erin" was never
        // created.
        assertFalse(a.isFinishing());
        assertEquals(400, login("erin", "secret1"));
    }

    @Test
    public void takenAccountAndWrongEmailShowTheServersMessage() throws Exception {
        // "frank" already exists, so registering it again and resetting with an email it doesn't
        // own both draw the server's own message.
        loginAs("frank");
        RegisterOrForgetActivity register = submit(1, "frank,other@mail.example,secret2,secret2");
        idleUntil(() -> "该帐号已被注册".equals(latestToast()));
        RegisterOrForgetActivity reset = submit(2, "frank,wrong@mail.example,secret2,secret2");
        idleUntil(() -> "帐号与邮箱不匹配".equals(latestToast()));
        assertFalse(register.isFinishing() || reset.isFinishing());
        // Neither failed attempt changed the account; the original password still logs in.
        assertEquals(200, login("frank", "secret1"));
    }
}
