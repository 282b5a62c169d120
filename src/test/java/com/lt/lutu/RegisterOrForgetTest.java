package com.lt.lutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.lt.lutu.SignedApiCalls.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lt.lutu.view.activity.RegisterOrForgetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J4 register (mode 1) and J5 reset password (mode 2) through RegisterOrForgetFragment. */
@RunWith(RobolectricTestRunner.class)
public class RegisterOrForgetTest extends AppTestBase {

    private static RegisterOrForgetActivity open(int mode) {
        Intent intent = new Intent(app(), RegisterOrForgetActivity.class).putExtra("defaultParam1", mode);
        return Robolectric.buildActivity(RegisterOrForgetActivity.class, intent).setup().get();
    }

    private static void submit(RegisterOrForgetActivity a, String account, String email, String pwd, String again) {
        ((EditText) a.findViewById(R.id.et_registerOrForget_inputAccount)).setText(account);
        ((EditText) a.findViewById(R.id.et_registerOrForget_inputEmail)).setText(email);
        ((EditText) a.findViewById(R.id.et_registerOrForget_inputPwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.et_registerOrForget_inputPwdAgain)).setText(again);
        click(a, R.id.tv_registerOrForget_confirmBtn);
    }

    @Test
    public void registeringShowsSuccessClosesAndTheAccountLogsIn() throws Exception {
        RegisterOrForgetActivity a = open(1);
        assertEquals("注册帐号", a.titleACTV.getText().toString());
        assertEquals("注册", ((TextView) a.findViewById(R.id.tv_registerOrForget_confirmBtn)).getText().toString());
        submit(a, "carol", "carol@mail.example", "secret1", "secret1");
        idleUntil(a::isFinishing);
        assertEquals("注册成功", latestToast());
        assertEquals(200, login("carol", "secret1"));
    }

    @Test
    public void resettingShowsSuccessClosesAndOnlyTheNewPasswordWorks() throws Exception {
        loginAs("dora");
        RegisterOrForgetActivity a = open(2);
        assertEquals("重新设置密码", a.titleACTV.getText().toString());
        submit(a, "dora", "dora@mail.example", "newpass1", "newpass1");
        idleUntil(a::isFinishing);
        assertEquals("密码重置成功", latestToast());
        assertEquals(400, login("dora", "secret1"));
        assertEquals(200, login("dora", "newpass1"));
    }

    @Test
    public void formChecksShowTheirMessagesInOrder() {
        RegisterOrForgetActivity a = open(1);
        String[][] cases = {
                {"", "e@mail.example", "secret1", "secret1", "请输入您的帐号"},
                {"erin", "", "secret1", "secret1", "请输入您的邮箱"},
                {"erin", "mail.example", "secret1", "secret1", "您输入的邮箱格式有误，请重新输入."},
                {"erin", "e@mail.example", "", "secret1", "请设置您的密码"},
                {"erin", "e@mail.example", "12345", "12345", "请设置不少于6位数的密码"},
                {"erin", "e@mail.example", "secret1", "", "请再次设置您的密码"},
                {"erin", "e@mail.example", "secret1", "secret2", "您两次输入的密码不同，请修正！"}};
        for (String[] c : cases) {
            submit(a, c[0], c[1], c[2], c[3]);
            assertEquals(c[4], latestToast());
        }
        assertFalse(a.isFinishing());
        assertEquals(400, login("erin", "secret1"));
    }

    @Test
    public void takenAccountAndWrongEmailShowTheServersMessage() throws Exception {
        loginAs("frank");
        RegisterOrForgetActivity register = open(1);
        submit(register, "frank", "other@mail.example", "secret2", "secret2");
        idleUntil(() -> "该帐号已被注册".equals(latestToast()));
        RegisterOrForgetActivity reset = open(2);
        submit(reset, "frank", "wrong@mail.example", "secret2", "secret2");
        idleUntil(() -> "帐号与邮箱不匹配".equals(latestToast()));
        assertFalse(register.isFinishing() || reset.isFinishing());
        assertEquals(200, login("frank", "secret1"));
    }
}
