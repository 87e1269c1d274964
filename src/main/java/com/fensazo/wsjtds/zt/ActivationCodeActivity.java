/*
 * Activation code screen, showing only the shared plain layout.
 */
package com.fensazo.wsjtds.zt;

import com.fensazo.wsjtds.base.PlainActivity;

public class ActivationCodeActivity extends PlainActivity {
}
