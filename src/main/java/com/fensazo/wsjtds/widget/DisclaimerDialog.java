/*
 * Disclaimer dialog with a single confirm button; the owner learns of the tap through the
 * listener.
 */
package com.fensazo.wsjtds.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.fensazo.wsjtds.R;

/**
 * Shows the disclaimer; its button reports a confirm.
 */
public class DisclaimerDialog extends Dialog {
    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onClick(boolean isConfirm);
    }

    public DisclaimerDialog(Context context) {
        // The AgreementDialog style sets the dialog's look.
        super(context, R.style.AgreementDialog);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_disclaimer);
        // The click calls the listener directly, so it must be set before the user can tap. Only
        // true is ever reported, and the dialog does not dismiss itself.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> listener.onClick(true));
    }
}
