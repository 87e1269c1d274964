/*
 * Shows a privacy consent dialog only while the stored flag is_confirm_user_agreement is false,
 * and makes the bracketed titles in its fixed text link to web pages in BrowserActivity. An
 * optional backdrop view stays visible while consent is pending and is hidden once consent is
 * given or already on record. The static dialog field is shared by every call and by the button
 * listeners. Those listeners store the choice, update the backdrop, dismiss the dialog and then
 * call the optional CallBack.
 */
package com.fensazo.wsjtds.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;

public class ServiceAgreementDialog {
    /**
     * One shared instance, so a call made while the dialog is visible on a live activity does
     * nothing.
     */
    private static AlertDialog dialog;

    /**
     * yszc_bg and callBack may be null. If the flag is already true, no dialog appears and only
     * the backdrop is hidden.
     */
    public static void showServiceAgreementDialog(Activity context, View yszc_bg, ServiceAgreementDialog.CallBack callBack) {
        if (dialog != null && dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed()) return;
        // Reads false when nothing has been stored yet, so a first run always prompts.
        boolean isConfirm = SpUtils.getInstance().getBoolean("is_confirm_user_agreement",false);
        if (!isConfirm) {
            if (yszc_bg != null)
                yszc_bg.setVisibility(View.VISIBLE);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
            // Reuses the dialog_agreement layout; only sa_content is filled here, and the buttons
            // keep the texts set in the layout.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
            TextView mHintText = view.findViewById(R.id.sa_content);
            SpannableStringBuilder s = new SpannableStringBuilder();
            s.append("亲爱的用户，欢迎使用本软件!!!\n为了保护您的隐私和个人信息，\n在您使用本软件前请认真阅读\n《隐私政策》和《用户协议》，\n在您同意并接受全部条款后\n方可使用本软件，\n谢谢您的合作!!!");
            // 隐私协议

            ClickableSpan cs1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context, BrowserActivity.class);
                    intent.putExtra("url", "https://doc.example/cdfl/privacy_policy.html");
                    intent.putExtra("title", "隐私政策");
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            // 用户协议
            ClickableSpan cs2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context, BrowserActivity.class);
                    intent.putExtra("url", "https://doc.example/cdfl/user_agreemen.html");
                    intent.putExtra("title", "用户协议");
                    context.startActivity(intent);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // 为《隐私政策》和《用户协议》设置点击事件
            s.setSpan(cs1, 46, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(cs2, 53, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHintText.setText(s);


            // Separate instances are needed because one span instance can cover only one range.
            ForegroundColorSpan foregroundColorSpan =
                    new ForegroundColorSpan(Color.parseColor("#ff6222"));
            ForegroundColorSpan foregroundColorSpan2 =
                    new ForegroundColorSpan(Color.parseColor("#ff6222"));
            s.setSpan(foregroundColorSpan, 46, 52,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(foregroundColorSpan2, 53, 59,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, taps would never reach the ClickableSpans.
            mHintText.setMovementMethod(LinkMovementMethod.getInstance());
            mHintText.setHighlightColor(Color.parseColor("#00000000"));
            // Set again so the colour spans added after the first setText appear.
            mHintText.setText(s);


            builder.setView(view);
            // The back key cannot close it, so only the buttons decide.
            builder.setCancelable(false);
            dialog = builder.create();
            // The owner activity is recorded so the check at the top can tell whether a showing
            // dialog belongs to a destroyed activity.
            dialog.setOwnerActivity(context);
            dialog.show();
            // Listeners are attached after show; the buttons live in the inflated view given to
            // the builder.
            view.findViewById(R.id.sa_disagree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing stores false and keeps the backdrop visible, so the next call
                    // prompts again.
                    SpUtils.getInstance().putBoolean("is_confirm_user_agreement",false);
                    if (yszc_bg != null)
                        yszc_bg.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                    if (callBack != null) {
                        callBack.onCancel();
                    }
                }
            });
            view.findViewById(R.id.sa_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores true so that later calls skip the dialog and only hide the backdrop.
                    SpUtils.getInstance().putBoolean("is_confirm_user_agreement",true);

                    if (yszc_bg != null)
                        yszc_bg.setVisibility(View.GONE);
                    // The dialog is dismissed before the callback runs, so the callback sees it
                    // already closed.
                    dialog.dismiss();
                    if (callBack != null) {
                        callBack.onSure();
                    }
                }
            });
        } else {
            // Consent is already recorded, so only the backdrop is hidden.
            if (yszc_bg != null)
                yszc_bg.setVisibility(View.GONE);
        }
    }




    /**
     * onSure follows agreeing and onCancel follows refusing; both run after the dialog is
     * dismissed.
     */
    public interface CallBack{
        void onSure();
        void onCancel();
    }
}
