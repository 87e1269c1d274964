/*
 * Exercises login by phone and code, logout and account deletion against the mock server. logIn
 * drives CodeLoginActivity to /user/login, settings opens SettingActivity and waits for its calls,
 * and deleteAccount walks the three deletion dialogs to /user/loginout. Tests then read recorded
 * requests in arrival order and check the stored user id, toasts and the login row.
 */
package com.fensazo.wsjtds.zt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.fensazo.wsjtds.feedback.tool.LogoutDialog;
import com.fensazo.wsjtds.util.AppTestBase;
import com.fensazo.wsjtds.util.UserDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

public class AccountTest extends AppTestBase {
    private static final String PHONE = "13800000000";

    /**
     * Stores an empty update so no VIP or switch data shapes the screens.
     */
    @Before
    public void noUpdateYet() {
        update("{}");
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the login screen only after the login reply has been handled, so callers can check
     * whether it finished or stayed.
     */
    private CodeLoginActivity logIn(String reply) throws InterruptedException {
        reply("/user/login", reply);
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        type(login, R.id.et_tel, PHONE);
        tap(login, R.id.tv_code);
        type(login, R.id.et_code, "123456");
        tap(login, R.id.tv_login);
        waitForServer();
        return login;
    }

    private SettingActivity settings() throws InterruptedException {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitForServer();
        return settings;
    }

    /**
     * readUtf8 consumes the body, so call this once per request; the key must be 36 hex digits and
     * dashes, the shape of a UUID string, and the body serves as the failure message.
     */
    private static void assertFields(RecordedRequest request) {
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("tel=" + PHONE) && body.contains("code=123456") && body.matches(".*key=[0-9a-f-]{36}.*"));
    }

    @Test
    public void loggingInByCodeShowsInSettings() throws Exception {
        CodeLoginActivity login = logIn("{issucc:true,data:'42'}");
        // The login call is the first request recorded, so tapping tv_code sent nothing to this
        // server.
        RecordedRequest request = server.takeRequest();
        assertEquals("/user/login", request.getPath());
        assertFields(request);
        assertTrue(login.isFinishing());
        assertEquals("42", Utils.getUserId());
        assertEquals("已登录(" + PHONE + ")", text(settings(), R.id.tv_login));
    }

    @Test
    public void loginRefusals() throws Exception {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        tap(login, R.id.tv_code);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_tel, PHONE);
        tap(login, R.id.tv_login);
        assertEquals("请输入验证码", toast());

        login = logIn("{issucc:false,msg:'验证码错误'}");
        assertEquals("验证码错误", toast());
        assertFalse(login.isFinishing());
        assertEquals("", Utils.getUserId());
    }

    @Test
    public void loggingOutClearsTheLogin() throws Exception {
        logIn("{issucc:true,data:'42'}");
        SettingActivity settings = settings();
        tap(settings, R.id.ll_login);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle lets the logout refresh the row; after a plain logout it reads 登录, not the 去登录
        // shown after deletion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录", text(settings, R.id.tv_login));
        assertEquals("", Utils.getUserId());
    }

    /**
     * Confirms the first deletion dialog and returns the phone and code dialog.
     */
    private static Dialog openCodeDialog(SettingActivity settings) {
        // tv_next confirms the first dialog; dialog() is read afterwards to get the code dialog,
        // now the newest.
        tap(settings, R.id.ll_logout);
        click(dialog(), R.id.tv_next);
        return dialog();
    }

    /**
     * Logs in, then goes through the three deletion dialogs up to the request.
     */
    private SettingActivity deleteAccount() throws Exception {
        logIn("{issucc:true,data:'42'}");
        // Consumes the /user/login request so later takeRequest calls start past it.
        server.takeRequest();
        SettingActivity settings = settings();
        // The user rows written here are what the tests count: two kept on failure, none after
        // success.
        UserDataUtils.setWxUsers(settings);
        Dialog codeDialog = openCodeDialog(settings);
        type(codeDialog, R.id.et_tel, PHONE);
        click(codeDialog, R.id.tv_code);
        // Asking for a code disables the button and shows 59s at once.
        assertFalse(codeDialog.findViewById(R.id.tv_code).isEnabled());
        assertEquals("59s", text(codeDialog, R.id.tv_code));
        type(codeDialog, R.id.et_code, "123456");
        // This tv_next accepts the code; the next one, on the last dialog, sends the deletion.
        click(codeDialog, R.id.tv_next);
        click(dialog(), R.id.tv_next);
        waitForServer();
        return settings;
    }

    /**
     * Registered before deleteAccount, since the deletion goes out inside it.
     */
    @Test
    public void deletingTheAccountClearsLoginAndDatabase() throws Exception {
        reply("/user/loginout", "{issucc:true}");
        SettingActivity settings = deleteAccount();
        RecordedRequest request;
        // Skips requests made while settings opened; takeRequest blocks until one arrives, so this
        // hangs if /user/loginout is never sent.
        do {
            request = server.takeRequest();
        } while (!request.getPath().equals("/user/loginout"));
        assertFields(request);
        assertEquals("账号注销成功！", toast());
        assertEquals("", Utils.getUserId());
        assertEquals("去登录", text(settings, R.id.tv_login));
        assertEquals(0, SQLdaoManager.queryAllShopUser().size());
        assertFalse(dialog().isShowing());
        // progressDialog must be null once the call is over, whether it succeeded or failed.
        assertNull(settings.progressDialog);
    }

    /**
     * The first run has no /user/loginout reply and gets 404; the second gets a refusal whose msg
     * is toasted; both keep user 42 and its rows.
     */
    @Test
    public void aServerErrorOrRefusalKeepsTheAccount() throws Exception {
        SettingActivity settings = deleteAccount();
        assertEquals("42", Utils.getUserId());
        assertEquals(2, SQLdaoManager.queryAllShopUser().size());
        assertNull(settings.progressDialog);

        reply("/user/loginout", "{issucc:false,msg:'验证码错误'}");
        settings = deleteAccount();
        assertEquals("验证码错误", toast());
        assertEquals("42", Utils.getUserId());
        assertNull(settings.progressDialog);
    }

    @Test
    public void eachCodeRequestCountsDown() throws Exception {
        logIn("{issucc:true,data:'42'}");
        Dialog codeDialog = openCodeDialog(settings());
        type(codeDialog, R.id.et_tel, PHONE);
        for (int i = 0; i < 2; i++) {
            click(codeDialog, R.id.tv_code);
            assertEquals("59s", text(codeDialog, R.id.tv_code));
            // Advances the looper's fake clock, so no real minute passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            assertEquals("获取验证码", text(codeDialog, R.id.tv_code));
            assertTrue(codeDialog.findViewById(R.id.tv_code).isEnabled());
        }
    }

    @Test
    public void deletionRefusals() throws Exception {
        SettingActivity settings = settings();
        tap(settings, R.id.ll_logout);
        assertEquals("您还未登录，无需注销", toast());

        logIn("{issucc:true,data:'42'}");
        settings = settings();
        Dialog codeDialog = openCodeDialog(settings);
        assertTrue(codeDialog instanceof LogoutDialog);
        click(codeDialog, R.id.tv_code);
        assertEquals("请输入手机号", toast());
        type(codeDialog, R.id.et_tel, "13900000000");
        click(codeDialog, R.id.tv_next);
        assertEquals("请输入本机已登录的手机号", toast());
        type(codeDialog, R.id.et_tel, PHONE);
        click(codeDialog, R.id.tv_next);
        assertEquals("请输入验证码", toast());
        type(codeDialog, R.id.et_code, "123456");
        click(codeDialog, R.id.tv_next);
        assertEquals("验证码无效", toast());
        assertTrue(codeDialog.isShowing());
    }
}
