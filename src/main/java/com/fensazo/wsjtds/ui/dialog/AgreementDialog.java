/*
 * Shows a full-width agreement dialog that cannot be cancelled, records the user's choice under
 * the shared preference key is_confirm_user_agreement, and links the privacy policy and user
 * agreement titles in its hint to pages opened in BrowserActivity. onCreate inflates the layout,
 * binds the three TextViews and both button clicks through ButterKnife, and sizes the window.
 * While saveStatus is true it also builds the linked hint. onClick stores the choice, calls the
 * optional listener and dismisses the dialog. saveStatus is shared by onCreate and onClick: when
 * it is false, agreeing is not stored, but disagreeing still writes false.
 */
package com.fensazo.wsjtds.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;

/**
 * 自定义通知对话框
 */
public class AgreementDialog extends Dialog {

    /**
     * Used to inflate the layout and to start BrowserActivity from the link spans.
     */
    private Context context;
    /**
     * These three views are filled by ButterKnife.bind in onCreate and stay null before that, so
     * anything that touches them, such as setButtonText, works only after the dialog has been
     * created.
     */
    @BindView(R.id.sa_disagree)
    TextView mCancelText;
    @BindView(R.id.sa_agree)
    TextView mAgreeText;
    @BindView(R.id.sa_content)
    TextView mHintText;// 提示语

    // 点击事件的监听器
    private onDialogClickListener mOnDialogClickListener;
    /**
     * Defaults to true. When true, onCreate builds the linked hint and agreeing stores true;
     * setButtonText can turn it off.
     */
    private boolean saveStatus = true;

    /**
     * onConfirm runs for the agree button and onCancel for the disagree button, each before the
     * dialog dismisses itself.
     */
    public interface onDialogClickListener {
        public void onConfirm();
        public void onCancel();
    }

    /**
     * Without a listener, clicks still store the choice and dismiss the dialog; a listener can be
     * added later through setOnDialogClickListener.
     */
    public AgreementDialog(Context context) {
        super(context, R.style.AgreementDialog);
        this.context = context;
    }
    public AgreementDialog(Context context, onDialogClickListener onDialogClickListener) {
        super(context, R.style.AgreementDialog);
        this.context = context;
        mOnDialogClickListener = onDialogClickListener;
    }

    public onDialogClickListener getOnDialogClickListener() {
        return mOnDialogClickListener;
    }

    public void setOnDialogClickListener(onDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(context, R.layout.dialog_agreement, null);
        // Neither the back key nor a tap outside closes the dialog, so only the two buttons can
        // end it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow(); // 得到对话框窗口
        window.setContentView(contentView);
        // Binding to the inflated view fills the TextView fields and wires both buttons to
        // onClick; every later step that uses those fields depends on this call.
        ButterKnife.bind(this, contentView);

        window.setGravity(Gravity.CENTER); // 设置对话框的位置（居中）
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full screen width, with the height following the content.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 设置高度
        window.setAttributes(wl);

        //设置用户服务协议提示语
        if (saveStatus)
            initTextView();

    }
    /**
     * Joins dialog_hint1, app_name and dialog_hint2, then turns the two bracketed titles into
     * coloured links without underlines. The joined text must contain both titles: if either is
     * missing, indexOf returns -1 and setSpan throws.
     */
    private void initTextView() {

        String privacyContent=getContext().getString(R.string.dialog_hint1)+getContext().getString(R.string.app_name)+getContext().getString(R.string.dialog_hint2);
        final int i = privacyContent.indexOf("《隐私政策》");
        final int j = privacyContent.indexOf("《用户协议》");
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(privacyContent);
        // Opens the bundled privacy policy page in BrowserActivity, which receives it through the
        // url and title extras.
        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("url", "file:///android_asset/help/yszc.html");
                intent.putExtra("title", "隐私政策");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default link underline so only the colour span marks the title.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan cs2 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("url", "file:///android_asset/help/yhxy.html");
                intent.putExtra("title", "用户协议");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Each span covers the whole title, brackets included: if i = 10, the privacy span runs
        // from 10 to 16, because the title is 6 characters long.
        spannableString.setSpan(cs1, i, i + "《隐私政策》".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(cs2, j, j + "《用户协议》".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHintText.setText(spannableString);

        // Two separate span objects are needed because one span instance can be attached to only
        // one range at a time.
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(Color.parseColor("#ff6222"));
        ForegroundColorSpan foregroundColorSpan2 =
                new ForegroundColorSpan(Color.parseColor("#ff6222"));
        spannableString.setSpan(foregroundColorSpan, i, i + "《隐私政策》".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, j, j + "《用户协议》".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick methods; without
        // it the links do nothing.
        mHintText.setMovementMethod(LinkMovementMethod.getInstance());
        // setText keeps its own copy of the text, so the colour spans added after the first call
        // appear only once the text is set again here.
        mHintText.setText(spannableString);
        // A fully transparent highlight means tapping a link leaves no coloured background.
        mHintText.setHighlightColor(Color.parseColor("#00000000"));

    }
    /**
     * Agree stores true only while saveStatus is set, but disagree always stores false. In both
     * cases a null listener is skipped and the dialog is then dismissed.
     */
    @OnClick({R.id.sa_disagree, R.id.sa_agree})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sa_agree:// 同意
                if (saveStatus)
                    SpUtils.getInstance().putBoolean("is_confirm_user_agreement",true);
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.sa_disagree:// 取消
                SpUtils.getInstance().putBoolean("is_confirm_user_agreement",false);
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onCancel();
                }
                dismiss();
                break;
        }
    }

    /**
     * 设置按钮内容
     *
     * @param cancel
     *            取消按钮内容
     * @param confirm
     *            同意按钮内容
     * @param saveStatus
     *            如果保存状态，点击同意按钮以后保存同意状态
     * @param content
     *            提示语
     */
    public void setButtonText(String cancel, String confirm, boolean saveStatus,String content) {
        // Can run only once onCreate has bound the views. By then any linked hint is already
        // built, so content replaces it with plain text, and the new saveStatus affects only later
        // clicks.
        mCancelText.setText(cancel);
        mAgreeText.setText(confirm);
        this.saveStatus = saveStatus;
        mHintText.setText(content);
    }

}
