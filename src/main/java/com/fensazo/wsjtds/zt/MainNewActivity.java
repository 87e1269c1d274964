/*
 * Main screen that uses the main layout and opens the settings screen from its setting button.
 */
package com.fensazo.wsjtds.zt;

import android.content.Intent;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;

public class MainNewActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Each tap starts a new SettingActivity, and no launch flags stop repeated taps from
        // stacking copies.
        findViewById(R.id.tv_setting).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
    }

    @Override
    protected void initData() {
    }
}
