/*
 * Holds first launch behind the agreement dialogs; after the base class calls jumpToNext, it seeds
 * local user data, caches server config into Constants and preferences, and chooses the main
 * screen. The choice comes from VIP state, the channel flag isHuawei, two server switches and
 * whether the cached IP address matches a configured region, and it is stored as "is_block". The
 * IP lookup is asynchronous and only caches its result.
 */
package com.fensazo.wsjtds.ui.activity.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.githang.statusbar.StatusBarCompat;
import com.gtdev5.geetolsdk.mylibrary.beans.Region;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.base.Addresss;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.base.BaseSplashActivity;
import com.fensazo.wsjtds.bean.ShopUserBean;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.fensazo.wsjtds.easyphotos.utils.string.StringUtils;
import com.fensazo.wsjtds.model.AppDataModel;
import com.fensazo.wsjtds.ui.dialog.AgreementDialog;
import com.fensazo.wsjtds.ui.dialog.ServiceAgreementDialog;
import com.fensazo.wsjtds.util.MyHttpUtils;
import com.fensazo.wsjtds.util.SPUtil;
import com.fensazo.wsjtds.util.SwitchUtils;
import com.fensazo.wsjtds.util.UserDataUtils;
import com.fensazo.wsjtds.zt.HuaweiMainActivity;
import com.fensazo.wsjtds.zt.MainNewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SplashActivity extends BaseSplashActivity {

    private boolean isRestrict = false;
    private AgreementDialog mDialog1;
    private AgreementDialog mDialog2;

    private String channel;
    private boolean isHuawei;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, since Android applies a theme only to views created after
        // setTheme.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarCompat.setStatusBarColor(mActivity, getResources().getColor(R.color.splash_title));
        }
        // Until the agreement flag is true, nothing else runs. Otherwise a cached update bean that
        // lacks VIP data goes straight to initData, while a complete one triggers getUpdateInfo.
        if (!SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false)) {
            showDialog1();
        } else {
            UpdateBean update = DataSaveUtils.getInstance().getUpdate();
            if (update == null || update.getVip() == null) {
                initData();
            } else {
                getUpdateInfo();
            }
        }
    }

    private void showDialog1() {
        ServiceAgreementDialog.showServiceAgreementDialog(this, null,
                new ServiceAgreementDialog.CallBack() {
                    @Override
                    public void onSure() {
                        initData();
                    }

                    @Override
                    public void onCancel() {
                        showDialog2();
                    }
                });
    }

    /**
     * Built once and reused. Confirm returns to the agreement dialog and cancel finishes the
     * activity, so the loop only ends when the user accepts or the app closes.
     */
    private void showDialog2() {
        if (mDialog2 == null) {
            mDialog2 = new AgreementDialog(this, new AgreementDialog.onDialogClickListener() {
                @Override
                public void onConfirm() {
                    showDialog1();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }

        // Skips showing when the dialog is already visible or the activity is finishing, since
        // showing a dialog on a finishing activity can leak its window.
        if (!mDialog2.isShowing() && !isFinishing()) {
            mDialog2.show();
            mDialog2.setButtonText("关闭软件", "查看协议", false,
                    "十分抱歉喔，若您不同意本软件的《用户协议》和《隐私政策》，将无法使用我们的软件。");
        }
    }

    @Override
    protected void jumpToNext() {
        AppDataModel.getInstance().saveUpdate(DataSaveUtils.getInstance().getUpdate());


        // Must come before gotoMainActivity, because initDatabase sets isHuawei, which the routing
        // logic reads.
        initDatabase();

        //更新 base页面个人信息SP
        initBaseDialogSP();


        Constants.vip = DataSaveUtils.getInstance().getVip();
        Constants.updateBean = DataSaveUtils.getInstance().getUpdate();


        //开启的功能开关 code
        List<Swt> listSwt = DataSaveUtils.getInstance().getSwt();
        // Enabled switches (val1 == 1) are joined as their codes with every "S02" removed, each
        // followed by "&". For example, enabled codes S0201 and S0205 give "01&05&". The address
        // handling below runs only when this list is non-empty.
        if (listSwt != null && listSwt.size() != 0) {
            StringBuilder code = new StringBuilder();
            for (Swt swt : listSwt) {
                if (swt.getVal1() == 1) {
                    code.append(swt.getCode().replace("S02", ""));
                    code.append("&");
                }
            }
            SPUtil.put(mContext, "fun_vip_name", code.toString());

            String strAdress = SpUtils.getInstance().getString("ip_address", null);
            // A cached address is reused without a network call; otherwise a lookup starts only if
            // the update bean carries an IP.
            if (!TextUtils.isEmpty(strAdress)) {
                Addresss addresss = MyHttpUtils.getInstance().fromJson(strAdress, Addresss.class);
                showHaveAddressView(addresss);
            } else {
                if (!TextUtils.isEmpty(DataSaveUtils.getInstance().getUpdate().getIp())) {
                    getAddress(DataSaveUtils.getInstance().getIp());
                }
            }

        }

        // Runs right after getAddress is started, so this routing decision never waits for the
        // lookup's response.
        gotoMainActivity();


        if (Constants.vip != null) {
            Constants.vip.setIsout(false);
        }

    }


    private void initDatabase() {
        // Each seeder fills its data when none exists and otherwise refreshes the icons or bank
        // data already present.
        initWxUserData();
        initZfbUserData();
        initBankCardData();


        channel = CommonUtils.getChannelValue(this, "UMENG_CHANNEL");
        isHuawei = StringUtils.containsString(channel, "Huawei");
        SpUtils.getInstance().putBoolean("is_huawei", isHuawei);
    }

    private void initBankCardData() {
        if (!UserDataUtils.hasBankDatas()) {
            UserDataUtils.setBankCards(this);
        } else {
            UserDataUtils.updateBankData();
        }
    }


    private void initZfbUserData() {
        if (!UserDataUtils.hasZfbUsers()) {
            UserDataUtils.setZfbUsers(this);
        } else {
            UserDataUtils.updateZfbUserIcon();
        }
    }

    private void initWxUserData() {
        if (!UserDataUtils.hasWxUsers()) {
            UserDataUtils.setWxUsers(this);
        } else {
            UserDataUtils.updateWxUserIcon();
        }
    }


    private void initBaseDialogSP() {
        boolean is_init_dialog_sp_new = (boolean) SPUtil.get(mContext, "is_init_dialog_sp_new", false);
        // Runs once. The flag is set only after two users are copied, so with fewer than two shop
        // users nothing is stored and the copy is retried on the next launch.
        if (!is_init_dialog_sp_new) {

            List<ShopUserBean> list = SQLdaoManager.queryAllShopUser();
            if (list.size() > 1) {
                SPUtil.put(mContext, "person_1_id", list.get(0).get_id());
                SPUtil.put(mContext, "person_1_n", list.get(0).getName());
                SPUtil.put(mContext, "person_1_i", list.get(0).getImage());
                SPUtil.put(mContext, "person_2_id", list.get(1).get_id());
                SPUtil.put(mContext, "person_2_n", list.get(1).getName());
                SPUtil.put(mContext, "person_2_i", list.get(1).getImage());

                SPUtil.put(mContext, "person_chat_b", "");
                SPUtil.put(mContext, "person_group", list.get(0).get_id());
                SPUtil.put(mContext, "is_init_dialog_sp_new", true);
            }

        }
    }


    private void gotoMainActivity() {
        List<Region> listArea = DataSaveUtils.getInstance().getAllRegions();
        // Uses only the cached "ip_address" JSON, read with an empty-string default when none is
        // stored. Any single matching region sets isRestrict, and nothing here resets it.
        if (listArea != null && listArea.size() > 0) {
            Addresss ipAddress = MyHttpUtils.getInstance().fromJson(SpUtils.getInstance().getString("ip_address", ""), Addresss.class);
            for (Region region : DataSaveUtils.getInstance().getAllRegions()) {
                if (CommonUtils.isShowWebPageByIpAddesss(ipAddress, region.getName(), this)) {
                    isRestrict = true;
                }
            }
        }
        if (DataSaveUtils.getInstance().isVip()) {
            SpUtils.getInstance().putBoolean("is_block", false);
        } else {


            // Non-VIP case: let A = not restricted and S0570807 open, and B = not restricted and
            // S0570995 open. The screen is unblocked only if (A or not isHuawei) and (B or
            // isHuawei). When isHuawei is false this reduces to B, when true to A, and a region
            // match makes both false.
            if (((!isRestrict && SwitchUtils.isOpenSwitch("S0570807", true)) || !isHuawei)) {
                if ((!isRestrict && SwitchUtils.isOpenSwitch("S0570995", true)) || isHuawei) {
                    SpUtils.getInstance().putBoolean("is_block", false);
                } else {
                    SpUtils.getInstance().putBoolean("is_block", true);
                }
            } else {
                SpUtils.getInstance().putBoolean("is_block", true);
            }
        }

        // Both branches finish the splash, so back navigation does not return to it; the stored
        // flag, not a local variable, picks the target.
        if (SpUtils.getInstance().getBoolean("is_block")) {
            startActivity(new Intent(this, HuaweiMainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainNewActivity.class));
            finish();
        }
    }


    /**
     * Posts the IP to a location endpoint. Failure and error callbacks do nothing, which leaves
     * "ip_address" unset, so the next launch with a non-empty switch list tries again.
     */
    public void getAddress(String ip) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", "YOUR_JISUAPI_APPKEY");
        params.put("ip", ip);
        MyHttpUtils.getInstance().post("https://api.jisuapi.com/ip/location", params, new BaseCallback<Addresss>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, Addresss addresss) {
                String strAdress = MyHttpUtils.getInstance().toJson(addresss);
                SpUtils.getInstance().putString("ip_address", strAdress);
                showHaveAddressView(addresss);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    private void showHaveAddressView(Addresss addresss) {
        String area = DataSaveUtils.getInstance().getUpdate().getRegion();
        // Stores the result in a static field of BaseActivity, so every activity shares it and
        // each call overwrites it.
        BaseActivity.showWebPageByIpAddesss = CommonUtils.isShowWebPageByIpAddesss(addresss, area, this);
    }

}
