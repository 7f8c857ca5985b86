/*
 * Binds PractiseActivity's fields to the views in its layout, routes clicks on seven of those
 * views to the activity's onClick, and undoes all of this in unbind. The constructor looks up each
 * view by id in the given source view and stores it in the target's field. It also keeps a private
 * reference to every view it gave a listener so unbind can detach them. unbind clears target,
 * which makes each binding single-use.
 */
package com.velrinix.keepcool.activity.home.practise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrinix.keepcool.R;

public class PractiseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; null means the bindings have already been
   * released.
   */
  private PractiseActivity target;

  /**
   * Each view field here holds one view that received a click listener, kept only so unbind can
   * remove that listener later.
   */
  private View view7f080346;

  private View view7f0803e4;

  private View view7f080363;

  private View view7f0802e9;

  private View view7f080460;

  private View view7f080357;

  private View view7f080358;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this constructor runs or the required lookups fail.
   */
  public PractiseActivity_ViewBinding(PractiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PractiseActivity_ViewBinding(final PractiseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // description names the field in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For clickable views the lookup and the cast are split, so the same view can both fill the
    // field and receive a listener; the description therefore mentions the method as well.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view7f080346 = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives too soon after the
    // previous one, then forwards the view to onClick, whose id switch picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_springWater, "field 'tvSpringWater' and method 'onClick'");
    target.tvSpringWater = Utils.castView(view, R.id.tv_springWater, "field 'tvSpringWater'", TextView.class);
    view7f0803e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Hedge, "field 'tvHedge' and method 'onClick'");
    target.tvHedge = Utils.castView(view, R.id.tv_Hedge, "field 'tvHedge'", TextView.class);
    view7f080363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.myKym = Utils.findRequiredViewAsType(source, R.id.my_kym, "field 'myKym'", TextView.class);
    target.allBurningKym = Utils.findRequiredViewAsType(source, R.id.allBurningKym, "field 'allBurningKym'", TextView.class);
    target.allProduceKym = Utils.findRequiredViewAsType(source, R.id.allProduceKym, "field 'allProduceKym'", TextView.class);
    target.surplusKym = Utils.findRequiredViewAsType(source, R.id.surplusKym, "field 'surplusKym'", TextView.class);
    target.tvShangtitle = Utils.findRequiredViewAsType(source, R.id.tv_shangtitle, "field 'tvShangtitle'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shangcv, "field 'shangcv' and method 'onClick'");
    target.shangcv = Utils.castView(view, R.id.shangcv, "field 'shangcv'", CardView.class);
    view7f0802e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvXiatitle = Utils.findRequiredViewAsType(source, R.id.tv_xiatitle, "field 'tvXiatitle'", TextView.class);
    target.tvXiafinish = Utils.findRequiredViewAsType(source, R.id.tv_xiafinish, "field 'tvXiafinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xiacv, "field 'xiacv' and method 'onClick'");
    target.xiacv = Utils.castView(view, R.id.xiacv, "field 'xiacv'", CardView.class);
    view7f080460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shangKym = Utils.findRequiredViewAsType(source, R.id.shang_kym, "field 'shangKym'", TextView.class);
    target.tvXiakym = Utils.findRequiredViewAsType(source, R.id.tv_xiakym, "field 'tvXiakym'", TextView.class);
    // tvSend and tvSendDetail have no field in the activity, so only the listener is attached and
    // the view is kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.tvSend, "method 'onClick'");
    view7f080357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendDetail, "method 'onClick'");
    view7f080358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is cleared first. Nulling the fields drops the activity's
   * references to its views, and removing the listeners drops the views' references back to the
   * activity.
   */
  @Override
  public void unbind() {
    PractiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvSpringWater = null;
    target.tvHedge = null;
    target.rv = null;
    target.myKym = null;
    target.allBurningKym = null;
    target.allProduceKym = null;
    target.surplusKym = null;
    target.tvShangtitle = null;
    target.tvFinish = null;
    target.shangcv = null;
    target.tvXiatitle = null;
    target.tvXiafinish = null;
    target.xiacv = null;
    target.shangKym = null;
    target.tvXiakym = null;

    view7f080346.setOnClickListener(null);
    view7f080346 = null;
    view7f0803e4.setOnClickListener(null);
    view7f0803e4 = null;
    view7f080363.setOnClickListener(null);
    view7f080363 = null;
    view7f0802e9.setOnClickListener(null);
    view7f0802e9 = null;
    view7f080460.setOnClickListener(null);
    view7f080460 = null;
    view7f080357.setOnClickListener(null);
    view7f080357 = null;
    view7f080358.setOnClickListener(null);
    view7f080358 = null;
  }
}
