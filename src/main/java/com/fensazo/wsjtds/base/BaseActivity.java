/*
 * Base for ordinary screens: onCreate sets the subclass's layout, binds annotated views through
 * ButterKnife, then calls initView and initData in that order.
 */
package com.fensazo.wsjtds.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Key of the logged-in phone number; "user_name" holds whether someone is logged in.
     */
    public static final String USER_NAME = "login_user_name";
    /**
     * This flag is static, so one value is shared by every screen for the life of the process.
     */
    public static boolean showWebPageByIpAddesss;

    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(getLayoutID());
        // Binding must follow setContentView because the views exist only once the layout is
        // inflated; initView runs after it so it can use them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * colorRes is a color resource id, resolved to a color value before it is applied.
     */
    protected void initStatuBar(int colorRes) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(colorRes));
    }

    protected abstract int getLayoutID();

    protected abstract void initView();

    protected abstract void initData();
}
