/*
 * Thin CenterDialog wrapper that reads and writes child views by id.
 */
package com.fensazo.wsjtds.feedback.tool;

import android.app.Activity;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;

/**
 * A CenterDialog whose fields and button are read and set by id once it is shown.
 */
public class LogoutDialog extends CenterDialog {

    public LogoutDialog(Activity activity, int layoutResID, int[] listenedItems, boolean cancelable) {
        super(activity, layoutResID, listenedItems, cancelable);
    }

    public String getEditText(int id) {
        // The id must name a TextView, EditText included, inside this dialog's layout; otherwise
        // the lookup or the cast fails.
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    public void setEnabled(int id, boolean enabled) {
        // This works on any view type, because enabling is defined on View.
        findViewById(id).setEnabled(enabled);
    }

    public void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
