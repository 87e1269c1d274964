/*
 * Checks which settings rows show for VIP and non-VIP users under the stored switches and channel,
 * how the two lookups' replies hide rows, that their failures leave rows alone, and that every row
 * opens its screen, page, share chooser or dialog. open builds the screen and waits for the
 * lookups, so replies are registered before it. Also covers the main screens' settings button, the
 * about screen and the payment entry screen after a start.
 */
package com.fensazo.wsjtds.zt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.feedback.activity.FeedbackListActivity;
import com.fensazo.wsjtds.ui.activity.main.AboutActivity;
import com.fensazo.wsjtds.ui.activity.main.SplashActivity;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.util.AppTestBase;
import com.fensazo.wsjtds.widget.DisclaimerDialog;
import com.fensazo.wsjtgj.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingActivityTest extends AppTestBase {
    /**
     * A far VIP expiry, contact number 10001, a share url and S0570001 at 1, stored with update by
     * the tests that need every row.
     */
    private static final String VIP = "{vip:{time:'2099-01-01'},contract:{num:'10001'},share_url:'http://share.example/app',"
            + "swt:[{code:'S0570001',val1:1}]}";
    /**
     * The ten rows a VIP sees when both replies allow them; the error test checks that all of them
     * still show.
     */
    private static final int[] PROMOTION_ROWS = {R.id.ll_wdjhm, R.id.ll_jhm, R.id.ll_srjhm, R.id.ll_wdyqm, R.id.ll_sryam,
            R.id.ll_yhq, R.id.ll_symx, R.id.ll_txjl, R.id.ll_tx, R.id.ll_fenxiang};

    private SettingActivity open() throws InterruptedException {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitForServer();
        return settings;
    }

    private static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both count as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void mainScreensOpenSettings() {
        // A raw Class array, so the element conversion is unchecked; both main screens must open
        // settings from tv_setting.
        for (Class<? extends Activity> main : new Class[]{MainNewActivity.class, HuaweiMainActivity.class}) {
            Activity activity = Robolectric.buildActivity(main).setup().get();
            tap(activity, R.id.tv_setting);
            assertEquals(SettingActivity.class.getName(), next(activity).getComponent().getClassName());
        }
    }

    @Test
    public void vipUserSeesLoginExpiryContactAndEveryRow() throws Exception {
        update(VIP);
        // The logged-in state comes from this stored phone, with no login request in this test.
        SpUtils.getInstance().putString("phone_number", "13800000000");
        reply("/cdkey/usecd", "{code:'0'}");
        reply("/drp/user/getinfo", "{issucc:true,data:{pid:0}}");
        SettingActivity settings = open();
        assertEquals("已登录(13800000000)", text(settings, R.id.tv_login));
        assertEquals("2099-01-01", text(settings, R.id.tv_vip_daoqi));
        assertEquals("QQ：10001", text(settings, R.id.kefu));
        for (int row : PROMOTION_ROWS) {
            assertTrue(shown(settings, row));
        }
    }

    @Test
    public void nonVipRowsFollowTheSwitchesOfTheChannel() throws Exception {
        update("{swt:[{code:'S0571105',val1:0},{code:'S0570001',val1:0}]}");
        SettingActivity settings = open();
        assertEquals("去登录", text(settings, R.id.tv_login));
        assertEquals("未开通", text(settings, R.id.tv_vip_daoqi));
        assertTrue(shown(settings, R.id.ll_sryam));
        for (int row : new int[]{R.id.ll_wdjhm, R.id.ll_jhm, R.id.ll_srjhm, R.id.ll_wdyqm, R.id.ll_yhq, R.id.ll_symx,
                R.id.ll_txjl, R.id.ll_tx, R.id.ll_fenxiang}) {
            assertFalse(shown(settings, row));
        }

        // Written directly, in place of the splash routing that sets it.
        SpUtils.getInstance().putBoolean("is_huawei", true);
        update("{swt:[{code:'S0571078',val1:0}]}");
        settings = open();
        assertFalse(shown(settings, R.id.ll_sryam));
        assertTrue(shown(settings, R.id.ll_srjhm));
        assertFalse(shown(settings, R.id.ll_fenxiang));
    }

    @Test
    public void rowsComeBackAfterBuyingVip() throws Exception {
        update("{}");
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        waitForServer();
        assertFalse(shown(controller.get(), R.id.ll_wdyqm));
        update(VIP);
        // Pausing and resuming the same instance must recompute the rows from the newly stored VIP
        // data.
        controller.pause().resume();
        waitForServer();
        for (int row : new int[]{R.id.ll_wdjhm, R.id.ll_jhm, R.id.ll_wdyqm, R.id.ll_yhq, R.id.ll_symx, R.id.ll_txjl, R.id.ll_tx}) {
            assertTrue(shown(controller.get(), row));
        }
    }

    @Test
    public void serverRepliesHideRows() throws Exception {
        update(VIP);
        reply("/cdkey/usecd", "{code:'1'}");
        reply("/drp/user/getinfo", "{issucc:true,data:{pid:7}}");
        SettingActivity settings = open();
        assertFalse(shown(settings, R.id.ll_jhm));
        assertFalse(shown(settings, R.id.ll_sryam));
        assertFalse(shown(settings, R.id.ll_yhq));
        assertTrue(shown(settings, R.id.ll_wdyqm));
        // The count covers every request since the server started, so it holds only for this first
        // open: exactly the two lookups.
        assertEquals(2, server.getRequestCount());

        reply("/cdkey/usecd", "{code:'none'}");
        assertFalse(shown(open(), R.id.ll_jhm));
    }

    @Test
    public void serverErrorsLeaveRows() throws Exception {
        update(VIP);
        SettingActivity settings = open();
        assertEquals("网络开小差了~", toast());
        assertTrue(shown(settings, R.id.ll_jhm));
        assertTrue(shown(settings, R.id.ll_sryam));

        // Requests to the same URL now fail to connect instead of getting 404.
        server.shutdown();
        settings = open();
        for (int row : PROMOTION_ROWS) {
            assertTrue(shown(settings, row));
        }
    }

    @Test
    public void everyRowOpensItsScreen() throws Exception {
        update(VIP);
        SettingActivity settings = open();
        Object[][] rows = {{R.id.ll_guanyu, AboutActivity.class}, {R.id.ll_wdjhm, OwnKeyActivity.class},
                {R.id.ll_jhm, ActivationCodeActivity.class}, {R.id.ll_wdyqm, OwnInvitationCodeActivity.class},
                {R.id.ll_sryam, EnterInvitationCodeActivity.class}, {R.id.ll_yhq, CouponActivity.class},
                {R.id.ll_symx, IncomeActivity.class}, {R.id.ll_txjl, WithdrawalsRecordActivity.class},
                {R.id.ll_tx, ImmediateWthdrawalActivity.class}, {R.id.ll_srjhm, EnterKeyActivity.class},
                {R.id.ll_vip, VipActivity.class}, {R.id.ll_yijian, FeedbackListActivity.class},
                {R.id.ll_login, CodeLoginActivity.class}};
        for (Object[] row : rows) {
            tap(settings, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), next(settings).getComponent().getClassName());
        }
        assertEquals("我的激活码", Robolectric.buildActivity(OwnKeyActivity.class).setup().get().getTitle().toString());

        // Help uses a packaged asset page and the two policies use remote pages; title and url
        // must match exactly.
        Object[][] pages = {{R.id.ll_help, "新手帮助", "file:///android_asset/help/02.html"},
                {R.id.ll_yszc, "隐私政策", "https://doc.example/cdfl/privacy_policy.html"},
                {R.id.ll_yhxy, "用户协议", "https://doc.example/cdfl/user_agreemen.html"}};
        for (Object[] page : pages) {
            tap(settings, (Integer) page[0]);
            Intent intent = next(settings);
            assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(page[1], intent.getStringExtra("title"));
            assertEquals(page[2], intent.getStringExtra("url"));
        }

        tap(settings, R.id.ll_fenxiang);
        // The started intent wraps the real ACTION_SEND under EXTRA_INTENT, as a chooser does,
        // with share_url as its text.
        Intent share = next(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://share.example/app", share.getStringExtra(Intent.EXTRA_TEXT));

        tap(settings, R.id.ll_mzsm);
        assertTrue(dialog() instanceof DisclaimerDialog);
        click(dialog(), R.id.tv_confirm);
        assertFalse(dialog().isShowing());

        // Kept last, since the screen is finishing after this tap.
        tap(settings, R.id.iv_dis);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本 1.8.8", text(about, R.id.tv_versionname));
        tap(about, R.id.bt_check_update);
        assertEquals("当前已是最新版本~", toast());
    }

    @Test
    public void paymentEntryOpensAfterTheStart() {
        SpUtils.getInstance().putBoolean("is_confirm_user_agreement", true);
        update("{config:{wxid:'wx123'}}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertFalse(pay.isFinishing());
        assertEquals(1, ((ViewGroup) pay.findViewById(android.R.id.content)).getChildCount());
    }
}
