/*
 * Activity that shows the payment-entry layout and keeps its newest launch intent as the current
 * intent; the base class's data and view hooks do nothing here.
 */
package com.fensazo.wsjtgj.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.flbf.cd.fljt.R;
import com.gtdev5.geetolsdk.mylibrary.beans.Config;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.Constants;

public class WXPayEntryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);

        // Constants.updateBean must already be set here, or this dereference throws; only the
        // returned config is null-checked.
        Config config = Constants.updateBean.getConfig();
        if (config != null && !TextUtils.isEmpty(config.getWxid())) {
            config.getWxid().length();

        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent keeps returning the intent that first created the activity
        // instead of the one delivered on reuse.
        setIntent(intent);

    }
    @Override
    protected int getLayoutID() {
        return R.layout.activity_wxpay_entry;
    }
    @Override
    protected void initData() {

    }
    @Override
    protected void initView() {

    }

}
