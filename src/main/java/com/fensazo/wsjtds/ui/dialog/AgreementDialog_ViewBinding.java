/*
 * Connects AgreementDialog's three TextView fields to views found under a source view and sends
 * taps on both buttons to AgreementDialog.onClick; unbind undoes these links.
 */
package com.fensazo.wsjtds.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View view7f0904e2;

  private View view7f0904e0;

  /**
   * Uses the window's decor view as the search root, so the dialog's content must already be set
   * when this runs.
   */
  public AgreementDialog_ViewBinding(AgreementDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is absent or the view is not a TextView.
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.sa_content, "field 'mHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sa_disagree, "field 'mCancelText' and method 'onClick'");
    target.mCancelText = Utils.castView(view, R.id.sa_disagree, "field 'mCancelText'", TextView.class);
    // Keeps the clicked view so unbind can remove its listener later.
    view7f0904e2 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing a click on to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sa_agree, "field 'mAgreeText' and method 'onClick'");
    target.mAgreeText = Utils.castView(view, R.id.sa_agree, "field 'mAgreeText'", TextView.class);
    view7f0904e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintText = null;
    target.mCancelText = null;
    target.mAgreeText = null;

    // Removing the listeners drops the views' references back to the dialog.
    view7f0904e2.setOnClickListener(null);
    view7f0904e2 = null;
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
  }
}
