/*
 * Builds the settings screen: it shows the login state, the VIP expiry text and a contact number,
 * and it decides which activation-code, invitation-code, coupon, income and withdrawal rows are
 * shown. Row visibility is set in layers. On each resume, VIP status shows or hides the rows, and
 * then two remote switches (a pair chosen by a stored flag) hide whole groups. Network replies
 * that arrive later may hide more rows. Row clicks open other screens or dialogs. Account deletion
 * runs as a chain of three dialogs: a confirmation, then a phone number with an SMS code (a
 * countdown timer plus the server key kept in mKey), then a final confirmation that calls the
 * server, clears local login data and the database, registers again and refreshes the update data,
 * with all of these steps sharing the single progressDialog field.
 */
package com.fensazo.wsjtds.zt;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.jaeger.library.StatusBarUtil;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.fensazo.wsjtds.feedback.activity.FeedbackListActivity;
import com.fensazo.wsjtds.feedback.tool.HttpHelper;
import com.fensazo.wsjtds.feedback.tool.LogoutDialog;
import com.fensazo.wsjtds.ui.activity.main.AboutActivity;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.util.SwitchUtils;
import com.fensazo.wsjtds.widget.DisclaimerDialog;
import com.fensazo.wsjtds.zt.bean.BaseActivationBean;
import com.fensazo.wsjtds.zt.bean.DrpUserGetinfo;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The superclass supplies the layout through getLayoutID and calls initView and initData. It also
 * provides the mContext and mActivity fields used by the dialogs and toasts below.
 */
public class SettingActivity extends BaseActivity {
    /**
     * The text comes from the stored phone number on every resume, and is set directly after a
     * plain logout because onResume does not run at that point.
     */
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * One progress dialog shared by every nested callback of the deletion chain. Each terminal
     * callback dismisses it and sets it to null, so a later request starts from an empty field.
     */
    ProgressDialog progressDialog;
    /**
     * Hidden for good in initView when the stored is_block flag is true. Nothing in this class
     * makes it visible again.
     */
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    /**
     * Shows the VIP time string for a VIP, and "未开通" for everyone else.
     */
    @BindView(R.id.tv_vip_daoqi)
    TextView tv_vip_daoqi;
    @BindView(R.id.ll_wdjhm)//我的激活码
            LinearLayout ll_wdjhm;
    /**
     * Besides the VIP and switch rules, the checkCdkeyUse reply can hide this row. onResume treats
     * its GONE state as the sign that the query must run again.
     */
    @BindView(R.id.ll_jhm)//激活码
            LinearLayout ll_jhm;
    @BindView(R.id.ll_wdyqm)//我的邀请码
            LinearLayout ll_wdyqm;
    @BindView(R.id.ll_sryam)//输入邀请码
            LinearLayout ll_sryam;
    @BindView(R.id.ll_yhq)//优惠券
            LinearLayout ll_yhq;
    @BindView(R.id.ll_symx)//收益明细
            LinearLayout ll_symx;
    @BindView(R.id.ll_txjl)//提现记录
            LinearLayout ll_txjl;
    @BindView(R.id.ll_tx)//立即提现
            LinearLayout ll_tx;
    /**
     * Filled on resume with the contact number from the cached update data, when a contract entry
     * exists.
     */
    @BindView(R.id.kefu)
    TextView kefu;
    @BindView(R.id.ll_srjhm)
    LinearLayout ll_srjhm;
    /**
     * Shown or hidden only by the switch list read in initData.
     */
    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;

    @Override
    protected int getLayoutID() {
        // Inflated by the superclass, which then binds the views annotated above.
        return R.layout.activity_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so the
        // dialog is dismissed here.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (mTimeCount != null) {
            // The countdown is stopped, and onFinish puts back the "获取验证码" text and re-enables
            // the code button. The field is then set to null.
            mTimeCount.cancel();
            mTimeCount.onFinish();
            mTimeCount = null;
        }
    }

    @Override
    protected void initView() {

        // Alpha 0 makes the status bar fully transparent over this screen.
        StatusBarUtil.setTranslucent(this, 0);

        if (SpUtils.getInstance().getBoolean("is_block")) {
            llVip.setVisibility(View.GONE);
        }
        // Activation-code availability is queried once per creation, and again by onResume only
        // when a VIP finds the row hidden; the promotion info is fetched on every resume.
        checkCdkeyUse();

    }

    @Override
    protected void initData() {
        // Looks for the switch entry with code S0570001. A val1 of 1 shows the share row and any
        // other value hides it, so val1 2 gives GONE. If several entries match, the last one wins.
        // If no entry matches, the row keeps its layout visibility. A null list hides the row.
        List<Swt> swtList = DataSaveUtils.getInstance().getUpdate().getSwt();
        if (swtList != null) {
            for (Swt swt : swtList) {
                if (swt.getCode().equals("S0570001")) {
                    if (swt.getVal1() == 1) {
                        ll_fenxiang.setVisibility(View.VISIBLE);
                    } else {
                        ll_fenxiang.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            ll_fenxiang.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty stored phone number means the user is logged in, and the number is put into
        // the label.
        String login_phone = SpUtils.getInstance().getString("phone_number");
        if (!TextUtils.isEmpty(login_phone)) {
            tvLogin.setText("已登录(" + login_phone + ")");
        } else {
            tvLogin.setText("去登录");
        }
        // For a VIP with an empty time string, the label keeps whatever text it had before.
        if (DataSaveUtils.getInstance().isVip()) {
            if (Utils.isNotEmpty(DataSaveUtils.getInstance().getVip().getTime())) {
                tv_vip_daoqi.setText(DataSaveUtils.getInstance().getVip().getTime());
            }
        } else {

            tv_vip_daoqi.setText("未开通");
        }
        // Any exception while reading the cached update data is ignored, and the contact label
        // keeps its earlier text.
        try {
            if (DataSaveUtils.getInstance().getUpdate().getContract() != null) {
                kefu.setText("QQ：" + DataSaveUtils.getInstance().getUpdate().getContract().getNum());
            }
        } catch (Exception e) {

        }


        // A VIP gets the rows back on each resume, and a hidden activation-code row is queried
        // again; the switches below and the async replies then hide what they govern.
        if (!DataSaveUtils.getInstance().isVip()) {
            //不显示
            ll_wdyqm.setVisibility(View.GONE);//我的邀请码
            // Only seven rows are hidden here. The rows for entering an invitation code and
            // entering an activation code are left as they are, so the switches below are what
            // hide those two.
            ll_jhm.setVisibility(View.GONE);//激活码
            ll_wdjhm.setVisibility(View.GONE);//我的激活码
            ll_tx.setVisibility(View.GONE);//立即提现
            ll_yhq.setVisibility(View.GONE);//优惠券
            ll_symx.setVisibility(View.GONE);//收益明细
            ll_txjl.setVisibility(View.GONE);//提现记录
        } else {
            ll_wdyqm.setVisibility(View.VISIBLE);
            ll_wdjhm.setVisibility(View.VISIBLE);
            ll_tx.setVisibility(View.VISIBLE);
            ll_yhq.setVisibility(View.VISIBLE);
            ll_symx.setVisibility(View.VISIBLE);
            ll_txjl.setVisibility(View.VISIBLE);
            // Showing the row again and querying at once lets a stale GONE state, left by a
            // non-VIP resume or a failed earlier check, be corrected. The reply can still hide the
            // row.
            if (ll_jhm.getVisibility() == View.GONE) {
                ll_jhm.setVisibility(View.VISIBLE);
                checkCdkeyUse();
            }
        }
        // Exactly one of the two promotion queries runs on each resume, chosen by the stored flag.
        // Its reply comes back after the switch block below has run, so it can hide the
        // invitation-input and coupon rows after the switches are applied.
        if (SpUtils.getInstance().getBoolean("is_huawei", false)) {
            getPromotionCodeInfoHuawei();
        } else {
            getPromotionCodeInfo();
        }

//根据开关显示隐藏相关功能
        if (SpUtils.getInstance().getBoolean("is_huawei", false)) {


            // These switch checks must come after the VIP block, because that block makes rows
            // visible and would otherwise undo a closed switch. A closed first switch hides the
            // six invitation and income rows, and a closed second switch hides the three
            // activation-code rows.
            if (!SwitchUtils.isOpenSwitch("S0571078", true)) {
                ll_yhq.setVisibility(View.GONE);//优惠券
                ll_symx.setVisibility(View.GONE);//收益明细
                ll_sryam.setVisibility(View.GONE);//输入邀请码
                ll_wdyqm.setVisibility(View.GONE);//我的邀请码
                ll_tx.setVisibility(View.GONE);//立即提现
                ll_txjl.setVisibility(View.GONE);//提现记录
            }
            if (!SwitchUtils.isOpenSwitch("S0571103", true)) {
                ll_jhm.setVisibility(View.GONE);//激活码
                ll_srjhm.setVisibility(View.GONE);//输入激活码
                ll_wdjhm.setVisibility(View.GONE);//我的激活码
            }


        } else {
            // Same two groups as the branch above, governed by the other pair of switch codes.
            if (!SwitchUtils.isOpenSwitch("S0571104", true)) {
                ll_yhq.setVisibility(View.GONE);//优惠券
                ll_symx.setVisibility(View.GONE);//收益明细
                ll_sryam.setVisibility(View.GONE);//输入邀请码
                ll_wdyqm.setVisibility(View.GONE);//我的邀请码
                ll_tx.setVisibility(View.GONE);//立即提现
                ll_txjl.setVisibility(View.GONE);//提现记录
            }
            if (!SwitchUtils.isOpenSwitch("S0571105", true)) {
                ll_jhm.setVisibility(View.GONE);//激活码
                ll_srjhm.setVisibility(View.GONE);//输入激活码
                ll_wdjhm.setVisibility(View.GONE);//我的激活码
            }

        }
    }

    /**
     * ButterKnife routes only the ids listed in the annotation here. A view whose id is missing
     * from the list never reaches this switch, even if it has a case.
     */
    @OnClick({R.id.iv_dis, R.id.ll_wdjhm, R.id.ll_jhm, R.id.ll_wdyqm, R.id.ll_sryam, R.id.ll_yhq, R.id.ll_symx, R.id.ll_txjl, R.id.ll_tx, R.id.ll_vip, R.id.ll_srjhm, R.id.ll_help, R.id.ll_guanyu, R.id.ll_yhxy, R.id.ll_yszc, R.id.ll_yijian, R.id.ll_mzsm, R.id.ll_login, R.id.ll_logout, R.id.ll_fenxiang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dis:
                finish();
                break;
            case R.id.ll_fenxiang:
                // Shares only the share URL from the cached update data, with an empty text before
                // it.
                GTShareUtils.shareText(this, "", DataSaveUtils.getInstance().getUpdate().getShare_url());
                break;
            case R.id.ll_guanyu:
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                break;
            case R.id.ll_wdjhm:
                //跳转我的激活码
                startActivity(new Intent(this, OwnKeyActivity.class));
                break;
            case R.id.ll_jhm:
                //跳转激活码界面
                startActivity(new Intent(this, ActivationCodeActivity.class));
                break;
            case R.id.ll_wdyqm:
                //跳转我的邀请码
                startActivity(new Intent(this, OwnInvitationCodeActivity.class));
                break;
            case R.id.ll_sryam:
                //跳转输入邀请码
                startActivity(new Intent(this, EnterInvitationCodeActivity.class));
                break;
            case R.id.ll_yhq:
                //跳转优惠券
                startActivity(new Intent(this, CouponActivity.class));
                break;
            case R.id.ll_symx:
                //跳转收益明细
                startActivity(new Intent(this, IncomeActivity.class));
                break;
            case R.id.ll_txjl:
                //跳转提现记录
                startActivity(new Intent(this, WithdrawalsRecordActivity.class));
                break;
            case R.id.ll_tx:
                //跳转立即提现
                startActivity(new Intent(this, ImmediateWthdrawalActivity.class));
                break;

            case R.id.ll_srjhm://跳转输入激活码
                startActivity(new Intent(this, EnterKeyActivity.class));

                break;
            case R.id.ll_vip:
                startActivity(new Intent(SettingActivity.this, VipActivity.class));
                break;

            case R.id.ll_help:

                // Opens a local asset page in the in-app browser, with the title passed as an
                // extra.
                Intent intent = new Intent(SettingActivity.this, BrowserActivity.class);
                intent.putExtra("title", "新手帮助");
                intent.putExtra("url", "file:///android_asset/help/02.html");
                startActivity(intent);
                break;

            case R.id.ll_mzsm:
                DisclaimerDialog disclaimerDialog = new DisclaimerDialog(SettingActivity.this);
                // The listener dismisses the dialog for either choice, because the isConfirm value
                // is not checked.
                disclaimerDialog.setOnDialogClickListener(isConfirm -> disclaimerDialog.dismiss());
                disclaimerDialog.show();
                break;
            case R.id.ll_login:
                // 已登录时确认退出登录，否则进入登录页面
                if (Utils.isNotEmpty(Utils.getUserId())) {
                    new AlertDialog.Builder(SettingActivity.this).setTitle("提示").setMessage("是否确认退出登录").
                            setPositiveButton("确认", (dialog, which) -> {
                                Utils.setLoginInfo("", "", "");
                                SpUtils.getInstance().putBoolean("user_name", false);
                                SpUtils.getInstance().putString("phone_number", "");

                                Toast.makeText(SettingActivity.this, "退出登录成功", Toast.LENGTH_LONG).show();
                                tvLogin.setText("登录");
                            }).setNegativeButton("取消", (dialog, which) -> {
                    }).show();
                } else {

                    Intent intent2 = new Intent(SettingActivity.this, CodeLoginActivity.class);
                    startActivity(intent2);
                }

                break;
            case R.id.ll_logout:

                // Account deletion is offered only to a logged-in user, and starts with the first
                // confirmation dialog.
                if (Utils.isNotEmpty(Utils.getUserId())) {
                    logout1();
                } else {
                    ToastUtils.showShortToast("您还未登录，无需注销");
                }

                break;

            case R.id.ll_yszc:
                Intent intent1 = new Intent(SettingActivity.this, BrowserActivity.class);
                intent1.putExtra("url", "https://doc.example/cdfl/privacy_policy.html");
                intent1.putExtra("title", "隐私政策");

                startActivity(intent1);
                break;

            case R.id.ll_yhxy:
                Intent intent2 = new Intent(SettingActivity.this, BrowserActivity.class);
                intent2.putExtra("url", "https://doc.example/cdfl/user_agreemen.html");
                intent2.putExtra("title", "用户协议");
                startActivity(intent2);

                break;
            case R.id.ll_yijian:
                startActivity(new Intent(this, FeedbackListActivity.class));
                break;
        }
    }

    /**
     * 获取分销用户信息，有上级时隐藏输入邀请码和优惠券
     */
    private void getPromotionCodeInfo() {
        // On a successful reply with data, a closed promotion switch ends the method early,
        // because onResume has already hidden those rows. A non-zero pid hides the
        // invitation-input and coupon rows, while a pid of 0 leaves them as they are. Failures and
        // errors are ignored and the rows keep their visibility. Any exception thrown while
        // reading the reply is only printed.
        HttpsUtils.drpUserGetinfo(new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> responseInfo) {
                if (responseInfo != null && responseInfo.isIssucc()) {
                    try {
                        if (responseInfo.getData() != null) {
                            if (!SwitchUtils.isOpenSwitch("S0571104", true)) {
                                return;
                            }
                            if (responseInfo.getData().getPid() != 0) {
                                ll_sryam.setVisibility(View.GONE);//输入邀请码
                                ll_yhq.setVisibility(View.GONE);//优惠券

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 获取分销用户信息（华为渠道），有上级时隐藏输入邀请码和优惠券
     */
    private void getPromotionCodeInfoHuawei() {
        // Reads the data whenever the reply and its data are not null. The pid is checked before
        // the switch: with a non-zero pid and the switch open, the invitation-input and coupon
        // rows are hidden.
        HttpsUtils.drpUserGetinfo(new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> responseInfo) {
                if (responseInfo != null && responseInfo.getData() != null) {

                    if (responseInfo.getData().getPid() != 0) {
                        if (!SwitchUtils.isOpenSwitch("S0571078", true)) {
                            return;
                        }

                        ll_sryam.setVisibility(View.GONE);//输入邀请码
                        ll_yhq.setVisibility(View.GONE);//优惠券
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    // 查询激活码使用情况，不可用时隐藏激活码入口
    private void checkCdkeyUse() {
        // The reply code is parsed as an integer, and any value other than 0 hides the
        // activation-code row, so "0" keeps it and "1" hides it. If parsing throws, for example on
        // a non-numeric or null code, the catch also hides the row. A transport failure is ignored
        // and the row keeps its visibility. An error reply shows a toast.
        HttpsUtils.cdkeyUsecd(new BaseCallback<BaseActivationBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationBean responseInfo) {
                try {
                    if (!TextUtils.isEmpty(responseInfo.toString())) {
                        if (Integer.parseInt(responseInfo.getCode()) != 0) {
                            ll_jhm.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    ll_jhm.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Toast.makeText(mContext, "网络开小差了~", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * First step of account deletion. Cancel closes the dialog. Next opens the phone and code
     * dialog before closing this one. Every show and dismiss is guarded by isFinishing so that
     * nothing touches a window after the activity has begun to finish.
     */
    private void logout1() {
        int[] clicks = {R.id.tv_cancel, R.id.tv_next};
        CenterDialog dialog = new CenterDialog(mActivity, R.layout.logout_1, clicks, false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            if (view.getId() == R.id.tv_cancel) {
                if (!isFinishing()) dialog.dismiss();
            } else if (view.getId() == R.id.tv_next) {
                logout2();
                if (!isFinishing()) dialog.dismiss();
            }
        });
        if (!isFinishing()) dialog.show();
    }

    private void logout2() {
        // The stored login name is read once, when this dialog is built. Both buttons compare the
        // typed number against this value.
        String loginPhone = SpUtils.getInstance().getString(BaseActivity.USER_NAME);
        // The views whose clicks the dialog passes to the listener below. The boolean differs from
        // the other two dialogs, where false is passed.
        int[] clicks = {R.id.tv_next, R.id.tv_cancel, R.id.et_tel, R.id.et_code, R.id.tv_code};
        LogoutDialog dialog = new LogoutDialog(mActivity, R.layout.logout_2, clicks, true);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            // Validates the number before anything starts. The countdown starts before the request
            // is sent, so the button shows the countdown even if the request later fails.
            if (view.getId() == R.id.tv_code) {
                String tel = dialog.getEditText(R.id.et_tel);
                if (Utils.isEmpty(tel)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }

                // The typed number must be the stored login phone.
                if (!tel.equals(loginPhone)) {
                    ToastUtils.showShortToast("请输入本机已登录的手机号");
                    return;
                }

                if (mTimeCount != null) {
                    mTimeCount.cancel();
                }
                // Counts down 59000 ms in 1000 ms steps on this dialog, then resets the button.
                // Each tap replaces the earlier timer.
                mTimeCount = new TimeCount(dialog, 59000, 1000);
                mTimeCount.start();

                // Requests an SMS code for the typed number with a fixed template id. On success
                // the button is disabled and the returned code is kept in mKey, which the final
                // server call needs. An unsuccessful reply shows its message when it has one.
                // Failures and errors are silent.
                HttpUtils.getInstance().getVarCode(tel, "STP_143624", "", new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        if (resultBean != null && resultBean.isIssucc()) {
                            // The timer's onFinish enables the button again, so this disabling
                            // lasts only until the countdown ends.
                            dialog.setEnabled(R.id.tv_code, false);
                            mKey = resultBean.getCode();
                            ToastUtils.showShortToast("验证码发送成功");
                        } else {
                            if (resultBean != null && !CommonUtils.isEmpty(resultBean.getMsg())) {
                                ToastUtils.showShortToast(resultBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }
                });

            } else if (view.getId() == R.id.tv_cancel) {
                if (!isFinishing()) dialog.dismiss();
            } else if (view.getId() == R.id.tv_next) {
                // Checks in order that the number is not empty, that it matches the login name,
                // that the code is not empty, and that mKey is not empty. An empty mKey means no
                // code was sent successfully in this activity.
                String tel = dialog.getEditText(R.id.et_tel);
                String code = dialog.getEditText(R.id.et_code);
                if (Utils.isEmpty(tel)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }

                if (!tel.equals(loginPhone)) {
                    ToastUtils.showShortToast("请输入本机已登录的手机号");
                    return;
                }

                if (Utils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }

                if (Utils.isEmpty(mKey)) {
                    ToastUtils.showShortToast("验证码无效");
                    return;
                }

                // The next dialog is shown before this one is dismissed. Only the typed number,
                // the code and the stored key are carried forward.
                logout3(tel, code, mKey);
                if (!isFinishing()) dialog.dismiss();
            }
        });
        if (!isFinishing()) dialog.show();
    }

    /**
     * Final confirmation. Next sends the deletion request with the number, the code and the key.
     * The dialog stays open until the whole chain succeeds.
     */
    private void logout3(String tel, String code, String key) {
        int[] clicks = {R.id.tv_next, R.id.tv_cancel};
        CenterDialog dialog = new CenterDialog(mActivity, R.layout.logout_3, clicks, false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            if (view.getId() == R.id.tv_cancel) {
                if (!isFinishing()) dialog.dismiss();
            } else if (view.getId() == R.id.tv_next) {
                HttpHelper.loginOut(tel, code, key, new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {
                        // Any progress dialog still showing is replaced, so at most one is on
                        // screen while the request runs.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        progressDialog = new ProgressDialog(SettingActivity.this.mContext);
                        progressDialog.setMessage("注销账号中...");
                        progressDialog.show();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // On success the local login info, the user name keys and the phone number
                        // are cleared, and onResume is called directly so the labels and rows
                        // reflect the logged-out state. All local database rows are then deleted,
                        // and a new registration starts.
                        if (resultBean != null && resultBean.isIssucc()) {
                            Utils.setLoginInfo("", "", "");
                            SpUtils.getInstance().putString(BaseActivity.USER_NAME, "");
                            SpUtils.getInstance().putBoolean("user_name", false);
                            SpUtils.getInstance().putString("phone_number", "");
                            onResume();

                            SQLdaoManager.deleteAll();

                            // 重新注册
                            HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {
                                @Override
                                public void onRequestBefore() {

                                }

                                @Override
                                public void onFailure(Request request, Exception e) {
                                    if (null != progressDialog && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }

                                @Override
                                public void onSuccess(Response response, ResultBean resultBean) {
                                    // The update data is refreshed only after a successful
                                    // registration. Each later failure dismisses the progress
                                    // dialog but leaves the confirmation dialog open.
                                    if (resultBean != null && resultBean.isIssucc()) {
                                        //更新用户信息
                                        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
                                            @Override
                                            public void onRequestBefore() {

                                            }

                                            @Override
                                            public void onFailure(Request request, Exception e) {
                                                if (null != progressDialog && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                            }

                                            @Override
                                            public void onSuccess(Response response, UpdateBean updateBean) {
                                                // The final confirmation dialog is closed once the
                                                // update succeeds; the progress dialog either way.
                                                if (updateBean != null && updateBean.getIssucc()) {
                                                    ToastUtils.showShortToast("账号注销成功！");
                                                    onResume();
                                                    if (!isFinishing()) dialog.dismiss();
                                                }
                                                if (null != progressDialog && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                            }

                                            @Override
                                            public void onError(Response response, int errorCode, Exception e) {
                                                if (null != progressDialog && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                            }
                                        });
                                    } else {
                                        // An unsuccessful registration only closes the progress
                                        // dialog, without a toast.
                                        if (null != progressDialog && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                            progressDialog = null;
                                        }
                                    }
                                }

                                @Override
                                public void onError(Response response, int errorCode, Exception e) {
                                    if (null != progressDialog && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }
                            });
                        } else {
                            // When the deletion is refused, the progress dialog is closed and the
                            // server's message is shown if it has one. The confirmation dialog
                            // stays open so the user can try again.
                            if (null != progressDialog && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            if (resultBean != null && !CommonUtils.isEmpty(resultBean.getMsg())) {
                                ToastUtils.showShortToast(resultBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                });
            }
        });
        if (!isFinishing()) dialog.show();
    }

    /**
     * Holds the key returned by the last successful SMS request in this activity. The next dialog
     * checks it before calling logout3.
     */
    String mKey;

    /**
     * Holds at most one timer. A new tap cancels it and replaces it, and onDestroy cancels it and
     * sets it to null.
     */
    private TimeCount mTimeCount;

    /**
     * A countdown tied to one phone and code dialog, which it updates on every tick and when it
     * finishes.
     */
    class TimeCount extends CountDownTimer {
        private LogoutDialog logoutDialog;

        public TimeCount(LogoutDialog dialog, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.logoutDialog = dialog;
        }

        @Override
        public void onFinish() {
            // Restores the button label and enables the button again, which also undoes the
            // disabling done after a successful SMS request.
            logoutDialog.setText(R.id.tv_code, "获取验证码");
            logoutDialog.setEnabled(R.id.tv_code, true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so a remaining 58400 ms shows as "58s".
            logoutDialog.setText(R.id.tv_code, (millisUntilFinished / 1000) + "s");
        }
    }
}
