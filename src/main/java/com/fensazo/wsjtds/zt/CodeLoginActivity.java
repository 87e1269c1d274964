/*
 * Two-step phone login: getCode asks the helper library to send a code and keeps the returned key
 * in mKey, then login sends phone, code and key to the app server. On success it stores the
 * returned data, phone and key, writes three preference entries and closes the screen. The nested
 * Callback shows one toast for network and server errors, while replies that report failure show
 * the server's message if it has one.
 */
package com.fensazo.wsjtds.zt;

import android.widget.EditText;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.feedback.tool.HttpHelper;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs in by phone and verification code, and stores the login where Settings reads it.
 */
public class CodeLoginActivity extends BaseActivity {
    private EditText etTel;
    private EditText etCode;
    /**
     * Set only by a successful code request, so it stays null until then; each later successful
     * request overwrites it.
     */
    private String mKey;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void initView() {
        etTel = findViewById(R.id.et_tel);
        etCode = findViewById(R.id.et_code);
        // Listeners are attached here because initView runs after the layout is inflated and
        // bound.
        findViewById(R.id.tv_code).setOnClickListener(v -> getCode());
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
    }

    @Override
    protected void initData() {
    }

    private void getCode() {
        String tel = etTel.getText().toString().trim();
        // Only an empty number is rejected; its format is left to the server.
        if (Utils.isEmpty(tel)) {
            ToastUtils.showShortToast("请输入手机号");
            return;
        }
        // The template code and the empty argument are passed to the helper library unchanged.
        HttpUtils.getInstance().getVarCode(tel, "STP_143624", "", new Callback() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean != null && resultBean.isIssucc()) {
                    // The reply's code field becomes the key that the login request must carry.
                    mKey = resultBean.getCode();
                    ToastUtils.showShortToast("验证码发送成功");
                } else {
                    // A failed reply without a message shows nothing.
                    showMsg(resultBean);
                }
            }
        });
    }

    private void login() {
        String tel = etTel.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (Utils.isEmpty(tel)) {
            ToastUtils.showShortToast("请输入手机号");
            return;
        }
        if (Utils.isEmpty(code)) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }
        // Login is refused until a code request has succeeded during this screen's lifetime.
        if (Utils.isEmpty(mKey)) {
            ToastUtils.showShortToast("验证码无效");
            return;
        }
        HttpHelper.login(tel, code, mKey, new Callback() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean != null && resultBean.isIssucc()) {
                    // The reply's data goes in as the first argument. mKey is read again here when
                    // the reply arrives, so a code request made in between changes the key stored.
                    Utils.setLoginInfo(resultBean.getData(), tel, mKey);
                    // These writes come after setLoginInfo, so the helper library holds the login
                    // before the preference flag marks the user as logged in.
                    SpUtils.getInstance().putString(BaseActivity.USER_NAME, tel);
                    SpUtils.getInstance().putBoolean("user_name", true);
                    SpUtils.getInstance().putString("phone_number", tel);
                    ToastUtils.showShortToast("登录成功");
                    // Closing returns to the screen that opened the login.
                    finish();
                } else {
                    showMsg(resultBean);
                }
            }
        });
    }

    private void showMsg(ResultBean resultBean) {
        // Shared by both failure replies; a null reply or an empty message shows no toast.
        if (resultBean != null && !CommonUtils.isEmpty(resultBean.getMsg())) {
            ToastUtils.showShortToast(resultBean.getMsg());
        }
    }

    /**
     * Static nested base that holds no activity reference; the anonymous subclasses in getCode and
     * login supply onSuccess.
     */
    private abstract static class Callback extends BaseCallback<ResultBean> {
        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onFailure(Request request, Exception e) {
            // Network failures and error responses show the same toast, so the user cannot tell
            // them apart.
            ToastUtils.showShortToast("网络开小差了~");
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            ToastUtils.showShortToast("网络开小差了~");
        }
    }
}
