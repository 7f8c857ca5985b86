/*
 * Connects CPTForActivity's view fields and click handling to its layout. The constructor finds
 * each view by id under the source view and stores it in the matching activity field. For the six
 * clickable views it also installs a debouncing listener that forwards to target.onClick, and
 * keeps a reference to each. unbind reverses this by nulling every activity field and removing
 * each stored listener. It may run only once per binding.
 */
package com.velrinix.keepcool.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrinix.keepcool.R;

public class CPTForActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private CPTForActivity target;

  /**
   * Toolbar view, kept so unbind can remove its click listener.
   */
  private View view7f080346;

  /**
   * Alipay switch link, kept for listener removal.
   */
  private View view7f08040b;

  /**
   * Alipay row, kept for listener removal.
   */
  private View view7f0802ba;

  /**
   * Bank card switch link, kept for listener removal.
   */
  private View view7f080407;

  /**
   * Bank card row, kept for listener removal.
   */
  private View view7f0802b8;

  /**
   * Conversion card, kept for listener removal.
   */
  private View view7f0800c8;

  @UiThread
  public CPTForActivity_ViewBinding(CPTForActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CPTForActivity_ViewBinding(final CPTForActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is missing from the
    // layout, so layout and fields must stay in step.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views that also take clicks are found first, cast to the field type, then stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view7f080346 = view;
    // Debouncing listener: a second click arriving before the first has been handled is ignored,
    // so onClick cannot fire twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCtp = Utils.findRequiredViewAsType(source, R.id.tv_ctp, "field 'tvCtp'", TextView.class);
    target.etCtp = Utils.findRequiredViewAsType(source, R.id.et_ctp, "field 'etCtp'", EditText.class);
    target.sxfl = Utils.findRequiredViewAsType(source, R.id.sxfl, "field 'sxfl'", TextView.class);
    target.tvZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao, "field 'tvZhifubao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhifubao_qiehuan, "field 'tvZhifubaoQiehuan' and method 'onClick'");
    target.tvZhifubaoQiehuan = Utils.castView(view, R.id.tv_zhifubao_qiehuan, "field 'tvZhifubaoQiehuan'", TextView.class);
    view7f08040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zhifubaoIv = Utils.findRequiredViewAsType(source, R.id.zhifubao_iv, "field 'zhifubaoIv'", ImageView.class);
    target.zhifubaoIv2 = Utils.findRequiredViewAsType(source, R.id.zhifubao_iv2, "field 'zhifubaoIv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao' and method 'onClick'");
    target.rlZhifubao = Utils.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'", RelativeLayout.class);
    view7f0802ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYinhangka = Utils.findRequiredViewAsType(source, R.id.tv_yinhangka, "field 'tvYinhangka'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yinhangka_qiehuan, "field 'tvYinhangkaQiehuan' and method 'onClick'");
    target.tvYinhangkaQiehuan = Utils.castView(view, R.id.tv_yinhangka_qiehuan, "field 'tvYinhangkaQiehuan'", TextView.class);
    view7f080407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yinhangkaIv = Utils.findRequiredViewAsType(source, R.id.yinhangka_iv, "field 'yinhangkaIv'", ImageView.class);
    target.yinhangkaIv2 = Utils.findRequiredViewAsType(source, R.id.yinhangka_iv2, "field 'yinhangkaIv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yinhangka, "field 'rlYinhangka' and method 'onClick'");
    target.rlYinhangka = Utils.castView(view, R.id.rl_yinhangka, "field 'rlYinhangka'", RelativeLayout.class);
    view7f0802b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDuihuan = Utils.findRequiredViewAsType(source, R.id.tv_duihuan, "field 'tvDuihuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_conversion, "field 'cvConversion' and method 'onClick'");
    target.cvConversion = Utils.castView(view, R.id.cv_conversion, "field 'cvConversion'", CardView.class);
    view7f0800c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CPTForActivity target = this.target;
    // A second unbind call throws here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvCtp = null;
    target.etCtp = null;
    target.sxfl = null;
    target.tvZhifubao = null;
    target.tvZhifubaoQiehuan = null;
    target.zhifubaoIv = null;
    target.zhifubaoIv2 = null;
    target.rlZhifubao = null;
    target.tvYinhangka = null;
    target.tvYinhangkaQiehuan = null;
    target.yinhangkaIv = null;
    target.yinhangkaIv2 = null;
    target.rlYinhangka = null;
    target.tvDuihuan = null;
    target.cvConversion = null;

    // Removing each listener drops the anonymous listener's reference to the activity, then the
    // stored view is released.
    view7f080346.setOnClickListener(null);
    view7f080346 = null;
    view7f08040b.setOnClickListener(null);
    view7f08040b = null;
    view7f0802ba.setOnClickListener(null);
    view7f0802ba = null;
    view7f080407.setOnClickListener(null);
    view7f080407 = null;
    view7f0802b8.setOnClickListener(null);
    view7f0802b8 = null;
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
  }
}
