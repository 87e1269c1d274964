/*
 * Drives the splash screen through the agreement dialog's agree, decline and link paths, and
 * checks how stored update data, the channel metadata and a cached address choose the next screen
 * and the shared flags. Each test builds a fresh activity with launch, reads the newest dialog
 * through the base class helpers and takes the intent the screen started next. Switch and region
 * data go in through update before launch, so that order matters.
 */
package com.fensazo.wsjtds.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;


import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;
import com.fensazo.wsjtds.ui.dialog.AgreementDialog;
import com.fensazo.wsjtds.util.AppTestBase;
import com.fensazo.wsjtds.util.SPUtil;
import com.fensazo.wsjtds.zt.HuaweiMainActivity;
import com.fensazo.wsjtds.zt.MainNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends AppTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup runs create, start and resume, so the dialog or the next started intent already exists
     * when this returns.
     */
    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Agreeing must start MainNewActivity, finish the splash and seed two shop users, two person
     * names, the group id, the dialog flag and one bank card.
     */
    @Test
    public void agreeingStartsTheAppAndSeedsTheDatabase() {
        SplashActivity splash = launch();
        assertTrue(text(dialog(), R.id.sa_content).contains("《隐私政策》和《用户协议》"));
        click(dialog(), R.id.sa_agree);

        assertEquals(MainNewActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(2, SQLdaoManager.queryAllShopUser().size());
        assertEquals("小美", SPUtil.get(context, "person_1_n", ""));
        assertEquals("阿强", SPUtil.get(context, "person_2_n", ""));
        // The two defaults differ, 0 and -1, so this fails when person_group was never written.
        assertEquals(SPUtil.get(context, "person_1_id", 0), SPUtil.get(context, "person_group", -1));
        assertEquals(true, SPUtil.get(context, "is_init_dialog_sp_new", false));
        assertEquals(1L, SQLdaoManager.count(SQLdaoManager.BANK_CARD));

        // A later start seeds nothing again and asks no more.
        SplashActivity again = launch();
        assertEquals(MainNewActivity.class.getName(), next(again).getComponent().getClassName());
        assertEquals(2, SQLdaoManager.queryAllShopUser().size());
    }

    /**
     * Declining swaps in an AgreementDialog whose agree button shows the agreement again and whose
     * decline button ends the app without storing consent.
     */
    @Test
    public void decliningCyclesUntilTheAppIsClosed() {
        SplashActivity splash = launch();
        Dialog first = dialog();
        click(first, R.id.sa_disagree);
        Dialog second = dialog();
        assertTrue(second instanceof AgreementDialog);
        assertEquals("关闭软件", text(second, R.id.sa_disagree));
        assertEquals("查看协议", text(second, R.id.sa_agree));
        assertTrue(text(second, R.id.sa_content).startsWith("十分抱歉喔"));

        // From here on dialog() returns the newest dialog, which is why the AgreementDialog is
        // kept in second.
        click(second, R.id.sa_agree);
        assertFalse(second.isShowing());
        assertTrue(dialog().isShowing());
        assertFalse(dialog() instanceof AgreementDialog);

        click(dialog(), R.id.sa_disagree);
        assertTrue(second.isShowing());
        click(second, R.id.sa_disagree);
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
        assertFalse(SpUtils.getInstance().getBoolean("is_confirm_user_agreement"));
    }

    /**
     * Link spans open BrowserActivity with title and url extras; span 1 of the first dialog is the
     * user agreement, span 0 of an AgreementDialog the privacy policy, and the browser shows the
     * title and loads the url.
     */
    @Test
    public void agreementLinksOpenTheBrowser() {
        SplashActivity splash = launch();
        tapLink(dialog(), 1);
        Intent intent = next(splash);
        assertEquals("用户协议", intent.getStringExtra("title"));
        assertEquals("https://doc.example/cdfl/user_agreemen.html", intent.getStringExtra("url"));
        click(dialog(), R.id.sa_agree);

        AgreementDialog agreement = new AgreementDialog(splash);
        agreement.show();
        tapLink(agreement, 0);
        intent = next(splash);
        assertEquals("隐私政策", intent.getStringExtra("title"));
        // This link points at a packaged asset page, while the first dialog's agreement link
        // pointed at a remote page.
        assertEquals("file:///android_asset/help/yszc.html", intent.getStringExtra("url"));

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("隐私政策", browser.getTitle().toString());
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Calls a link span's onClick directly, since performClick on the TextView would not reach a
     * span; the text must be Spanned and the index within the spans found, or this throws.
     */
    private static void tapLink(Dialog dialog, int index) {
        TextView content = dialog.findViewById(R.id.sa_content);
        Spanned text = (Spanned) content.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[index].onClick(content);
    }

    /**
     * Consent is stored first so the start routes at once; with S0201 and S0207 at 1 and the
     * channel metadata set below, it goes to HuaweiMainActivity.
     */
    @Test
    public void switchesAndChannelDecideTheMainScreen() throws Exception {
        SpUtils.getInstance().putBoolean("is_confirm_user_agreement", true);
        update("{swt:[{code:'S0201',val1:1},{code:'S0203',val1:0},{code:'S0207',val1:1},{code:'S0570807',val1:0}]}");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "Huawei");
        SplashActivity splash = launch();
        assertEquals(HuaweiMainActivity.class.getName(), next(splash).getComponent().getClassName());
        // The expected 01&07& lines up with the two S02 switches set to 1, each followed by &;
        // S0203, at 0, is absent.
        assertEquals("01&07&", SPUtil.get(context, "fun_vip_name", ""));
        assertTrue(SpUtils.getInstance().getBoolean("is_huawei"));
        assertTrue(SpUtils.getInstance().getBoolean("is_block"));

        // With a VIP time set and S0201 gone, the same channel metadata now leads to
        // MainNewActivity and is_block turns false.
        update("{vip:{time:'2099-01-01'},swt:[{code:'S0570807',val1:0}]}");
        splash = launch();
        assertEquals(MainNewActivity.class.getName(), next(splash).getComponent().getClassName());
        assertFalse(SpUtils.getInstance().getBoolean("is_block"));
    }

    /**
     * A cached address with city 深圳 sets the static flag when the region list names that city and
     * clears it when it does not.
     */
    @Test
    public void cachedAddressDecidesTheWebPage() {
        // The flag is static and outlives each test, so it is reset first; a true left behind
        // could otherwise pass the first check.
        BaseActivity.showWebPageByIpAddesss = false;
        SpUtils.getInstance().putBoolean("is_confirm_user_agreement", true);
        // Stored as JSON text; its province 广东 is on neither list, so only the city decides the
        // two results below.
        SpUtils.getInstance().putString("ip_address", "{result:{province:'广东',city:'深圳'}}");
        update("{region:'北京,深圳',swt:[{code:'S0201',val1:1}]}");
        launch();
        assertTrue(BaseActivity.showWebPageByIpAddesss);

        update("{region:'北京',swt:[{code:'S0201',val1:1}]}");
        launch();
        assertFalse(BaseActivity.showWebPageByIpAddesss);

        // A non-VIP user in one of the restricted regions is blocked.
        update("{regions:[{name:'北京'},{name:'深圳'}],swt:[{code:'S0201',val1:1}]}");
        assertEquals(HuaweiMainActivity.class.getName(), next(launch()).getComponent().getClassName());
        assertTrue(SpUtils.getInstance().getBoolean("is_block"));
    }

    @Test
    public void theAgreementShowsAgainOnARecreatedScreen() {
        ActivityController<SplashActivity> rotated = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog first = dialog();
        // Recreating, as on rotation, must build a new agreement dialog; rotated.get() then
        // returns the new instance, which is where the started intent must be read.
        rotated.recreate();
        assertNotSame(first, dialog());
        click(dialog(), R.id.sa_agree);
        assertEquals(MainNewActivity.class.getName(), next(rotated.get()).getComponent().getClassName());
    }
}
