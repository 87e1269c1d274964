/*
 * Gives its many empty subclasses one shared layout and no setup.
 */
package com.fensazo.wsjtds.base;

import com.fensazo.wsjtds.R;

/**
 * A screen that shows only its title, the label its manifest entry gives.
 */
public abstract class PlainActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
