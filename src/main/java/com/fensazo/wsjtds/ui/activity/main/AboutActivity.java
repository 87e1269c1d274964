/*
 * Shows an about screen with a fixed version label and a check-update button that only displays a
 * toast saying the app is current, without making any request.
 */
package com.fensazo.wsjtds.ui.activity.main;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    private TextView tv_versionname;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Dereferences tv_versionname, which initView assigns, so this depends on initView having
        // run first; the version text is a literal and is not read from the package.
        tv_versionname.setText("当前版本 " + "1.8.8");
    }

    @Override
    protected void initView() {
        setTitle("关于");
        initStatuBar(R.color.colorPrimary);
        tv_versionname = findViewById(R.id.tv_versionname);
        findViewById(R.id.bt_check_update).setOnClickListener(v -> checkUpdate());
    }

    private void checkUpdate() {
        ToastUtils.showLongToast("当前已是最新版本~");
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_about;
    }
}
