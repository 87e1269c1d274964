package com.fensazo.wsjtds.zt;

/**
 * The main screen of a blocked user.
 */
public class HuaweiMainActivity extends MainNewActivity {
}
