/*
 * ButterKnife-style binder: the constructor looks up fourteen named views and assigns them to
 * SettingActivity fields, then attaches one shared listener to every id in CLICK_IDS. unbind
 * reverses both steps and can run only once. The activity's view fields are valid only between
 * construction and unbind.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

/**
 * Binds the views of SettingActivity and routes taps on its rows to its onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Taps on these twenty ids reach onClick. Some also get a field below, while others are bound
   * only for clicks. Adding an id here is enough to route its taps, because clickViews is sized
   * from this array.
   */
  private static final int[] CLICK_IDS = {R.id.iv_dis, R.id.ll_wdjhm, R.id.ll_jhm, R.id.ll_wdyqm, R.id.ll_sryam,
      R.id.ll_yhq, R.id.ll_symx, R.id.ll_txjl, R.id.ll_tx, R.id.ll_vip, R.id.ll_srjhm, R.id.ll_help, R.id.ll_guanyu,
      R.id.ll_yhxy, R.id.ll_yszc, R.id.ll_yijian, R.id.ll_mzsm, R.id.ll_login, R.id.ll_logout, R.id.ll_fenxiang};

  private SettingActivity target;

  /**
   * Keeps the views that received the listener so unbind can clear exactly those; index i matches
   * CLICK_IDS[i].
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  /**
   * The window's decor view is the search root, so the activity's content must be set before
   * binding.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.tv_vip_daoqi = Utils.findRequiredViewAsType(source, R.id.tv_vip_daoqi, "field 'tv_vip_daoqi'", TextView.class);
    target.ll_wdjhm = Utils.findRequiredViewAsType(source, R.id.ll_wdjhm, "field 'll_wdjhm'", LinearLayout.class);
    target.ll_jhm = Utils.findRequiredViewAsType(source, R.id.ll_jhm, "field 'll_jhm'", LinearLayout.class);
    target.ll_wdyqm = Utils.findRequiredViewAsType(source, R.id.ll_wdyqm, "field 'll_wdyqm'", LinearLayout.class);
    target.ll_sryam = Utils.findRequiredViewAsType(source, R.id.ll_sryam, "field 'll_sryam'", LinearLayout.class);
    target.ll_yhq = Utils.findRequiredViewAsType(source, R.id.ll_yhq, "field 'll_yhq'", LinearLayout.class);
    target.ll_symx = Utils.findRequiredViewAsType(source, R.id.ll_symx, "field 'll_symx'", LinearLayout.class);
    target.ll_txjl = Utils.findRequiredViewAsType(source, R.id.ll_txjl, "field 'll_txjl'", LinearLayout.class);
    target.ll_tx = Utils.findRequiredViewAsType(source, R.id.ll_tx, "field 'll_tx'", LinearLayout.class);
    target.kefu = Utils.findRequiredViewAsType(source, R.id.kefu, "field 'kefu'", TextView.class);
    target.ll_srjhm = Utils.findRequiredViewAsType(source, R.id.ll_srjhm, "field 'll_srjhm'", LinearLayout.class);
    target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", LinearLayout.class);
    // One debouncing listener serves every row, so a quick double tap calls onClick once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on unchanged, so onClick receives the exact row view.
        target.onClick(p0);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // A missing id throws here, so the layout must contain all twenty views.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binder counts as unbound even if a later step
    // throws.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvLogin = null;
    target.llVip = null;
    target.tv_vip_daoqi = null;
    target.ll_wdjhm = null;
    target.ll_jhm = null;
    target.ll_wdyqm = null;
    target.ll_sryam = null;
    target.ll_yhq = null;
    target.ll_symx = null;
    target.ll_txjl = null;
    target.ll_tx = null;
    target.kefu = null;
    target.ll_srjhm = null;
    target.ll_fenxiang = null;

    for (View view : clickViews) {
      // Removing the listeners drops each view's reference to the listener, which holds target.
      view.setOnClickListener(null);
    }
    // Nulled so the binder no longer holds the views.
    clickViews = null;
  }
}
