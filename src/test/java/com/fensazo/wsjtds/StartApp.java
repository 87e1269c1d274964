/*
 * Runs the splash screen under Robolectric and writes each non-empty text of its latest dialog to
 * standard output, walking the views depth first.
 */
package com.fensazo.wsjtds;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensazo.wsjtds.ui.activity.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher would and prints what the screen shows (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A dialog must have been shown during setup; with none, getLatestDialog gives null and
        // this line throws.
        print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void print(View view) {
        // Text views print only when non-empty and are not searched further; any other view that
        // is not a group prints nothing.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
