// Stand-in for the StatusBarUtil library (not served by any registry): a translucent status bar.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;

public class StatusBarUtil {

    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        // This stub only tints the bar; the StatusBarUtil library also lets the content draw under
        // it.
        activity.getWindow().setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
    }
}
