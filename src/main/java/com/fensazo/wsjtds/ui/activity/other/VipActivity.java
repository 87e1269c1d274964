/*
 * VIP screen that only shows the shared plain layout.
 */
package com.fensazo.wsjtds.ui.activity.other;

import com.fensazo.wsjtds.base.PlainActivity;

public class VipActivity extends PlainActivity {
}
