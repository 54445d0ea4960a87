/*
 * Binds the detail screen's view fields and click handlers to views found in the given source, and
 * returns an Unbinder that later undoes the binding. bind looks up each required id, casts the
 * view to the field's declared type and assigns it to the target. Three clickable views get
 * listeners that forward to target.onViewClicked, and those views are kept in the InnerUnbinder so
 * their listeners can be removed. The returned Unbinder nulls every bound field and detaches those
 * listeners, and a second unbind throws, so bind runs once after the layout is set and unbind at
 * most once.
 */
package com.cy.ychat.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binder for CommodityInfoActivity or a subclass of it; it writes directly into the target's
 * package-private view fields.
 */
public class CommodityInfoActivity$$ViewBinder<T extends CommodityInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each click view can be recorded on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup: the quoted description names the field in the error reported when the id
    // is absent from the source, so a layout without this id fails here at bind time.
    view = finder.findRequiredView(source, R.id.vp_goods_img, "field 'vpGoodsImg'");
    // castView casts to the field's declared type, here ViewPager, so a layout whose view has a
    // different class also fails during bind rather than at first use.
    target.vpGoodsImg = finder.castView(view, R.id.vp_goods_img, "field 'vpGoodsImg'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    // The twenty detail images are bound one by one; the activity later gathers them into a list
    // in this same numeric order.
    view = finder.findRequiredView(source, R.id.iv_detail1, "field 'ivDetail1'");
    target.ivDetail1 = finder.castView(view, R.id.iv_detail1, "field 'ivDetail1'");
    view = finder.findRequiredView(source, R.id.iv_detail2, "field 'ivDetail2'");
    target.ivDetail2 = finder.castView(view, R.id.iv_detail2, "field 'ivDetail2'");
    view = finder.findRequiredView(source, R.id.iv_detail3, "field 'ivDetail3'");
    target.ivDetail3 = finder.castView(view, R.id.iv_detail3, "field 'ivDetail3'");
    view = finder.findRequiredView(source, R.id.iv_detail4, "field 'ivDetail4'");
    target.ivDetail4 = finder.castView(view, R.id.iv_detail4, "field 'ivDetail4'");
    view = finder.findRequiredView(source, R.id.iv_detail5, "field 'ivDetail5'");
    target.ivDetail5 = finder.castView(view, R.id.iv_detail5, "field 'ivDetail5'");
    view = finder.findRequiredView(source, R.id.iv_detail6, "field 'ivDetail6'");
    target.ivDetail6 = finder.castView(view, R.id.iv_detail6, "field 'ivDetail6'");
    view = finder.findRequiredView(source, R.id.iv_detail7, "field 'ivDetail7'");
    target.ivDetail7 = finder.castView(view, R.id.iv_detail7, "field 'ivDetail7'");
    view = finder.findRequiredView(source, R.id.iv_detail8, "field 'ivDetail8'");
    target.ivDetail8 = finder.castView(view, R.id.iv_detail8, "field 'ivDetail8'");
    view = finder.findRequiredView(source, R.id.iv_detail9, "field 'ivDetail9'");
    target.ivDetail9 = finder.castView(view, R.id.iv_detail9, "field 'ivDetail9'");
    view = finder.findRequiredView(source, R.id.iv_detail10, "field 'ivDetail10'");
    target.ivDetail10 = finder.castView(view, R.id.iv_detail10, "field 'ivDetail10'");
    view = finder.findRequiredView(source, R.id.iv_detail11, "field 'ivDetail11'");
    target.ivDetail11 = finder.castView(view, R.id.iv_detail11, "field 'ivDetail11'");
    view = finder.findRequiredView(source, R.id.iv_detail12, "field 'ivDetail12'");
    target.ivDetail12 = finder.castView(view, R.id.iv_detail12, "field 'ivDetail12'");
    view = finder.findRequiredView(source, R.id.iv_detail13, "field 'ivDetail13'");
    target.ivDetail13 = finder.castView(view, R.id.iv_detail13, "field 'ivDetail13'");
    view = finder.findRequiredView(source, R.id.iv_detail14, "field 'ivDetail14'");
    target.ivDetail14 = finder.castView(view, R.id.iv_detail14, "field 'ivDetail14'");
    view = finder.findRequiredView(source, R.id.iv_detail15, "field 'ivDetail15'");
    target.ivDetail15 = finder.castView(view, R.id.iv_detail15, "field 'ivDetail15'");
    view = finder.findRequiredView(source, R.id.iv_detail16, "field 'ivDetail16'");
    target.ivDetail16 = finder.castView(view, R.id.iv_detail16, "field 'ivDetail16'");
    view = finder.findRequiredView(source, R.id.iv_detail17, "field 'ivDetail17'");
    target.ivDetail17 = finder.castView(view, R.id.iv_detail17, "field 'ivDetail17'");
    view = finder.findRequiredView(source, R.id.iv_detail18, "field 'ivDetail18'");
    target.ivDetail18 = finder.castView(view, R.id.iv_detail18, "field 'ivDetail18'");
    view = finder.findRequiredView(source, R.id.iv_detail19, "field 'ivDetail19'");
    target.ivDetail19 = finder.castView(view, R.id.iv_detail19, "field 'ivDetail19'");
    view = finder.findRequiredView(source, R.id.iv_detail20, "field 'ivDetail20'");
    target.ivDetail20 = finder.castView(view, R.id.iv_detail20, "field 'ivDetail20'");
    view = finder.findRequiredView(source, R.id.tv_good_stock, "field 'tvGoodStock'");
    target.tvGoodStock = finder.castView(view, R.id.tv_good_stock, "field 'tvGoodStock'");
    // Click bindings store the view on the unbinder instead of a target field, because unbind
    // needs the view to clear its listener.
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.llytBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and calls doClick for
    // the rest.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three clickable views share this one target method, which tells them apart by view
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_service_online, "method 'onViewClicked'");
    unbinder.llServiceOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_to_cart, "method 'onViewClicked'");
    unbinder.tvAddToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The caller keeps this Unbinder; it is the only handle that can clear the bindings made
    // above.
    return unbinder;
  }

  /**
   * Protected hook so a subclass of this binder can return its own InnerUnbinder subtype carrying
   * extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target plus the three click views whose listeners must be detached on unbind.
   */
  protected static class InnerUnbinder<T extends CommodityInfoActivity> implements Unbinder {
    /**
     * Non-null until unbind runs; null marks the bindings as already cleared.
     */
    private T target;

    View llytBackView;

    View llServiceOnlineView;

    View tvAddToCartView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final entry point: it guards against repeat calls and delegates the actual clearing to the
     * protected unbind(T).
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the reset succeeds, so a second call reaches the IllegalStateException
      // above.
      this.target = null;
    }

    /**
     * Sets every bound view field on the target to null, then removes the three click listeners.
     */
    protected void unbind(T target) {
      target.vpGoodsImg = null;
      target.indicator = null;
      target.tvGoodName = null;
      target.tvGoodPrice = null;
      target.tvDetail = null;
      target.ivDetail1 = null;
      target.ivDetail2 = null;
      target.ivDetail3 = null;
      target.ivDetail4 = null;
      target.ivDetail5 = null;
      target.ivDetail6 = null;
      target.ivDetail7 = null;
      target.ivDetail8 = null;
      target.ivDetail9 = null;
      target.ivDetail10 = null;
      target.ivDetail11 = null;
      target.ivDetail12 = null;
      target.ivDetail13 = null;
      target.ivDetail14 = null;
      target.ivDetail15 = null;
      target.ivDetail16 = null;
      target.ivDetail17 = null;
      target.ivDetail18 = null;
      target.ivDetail19 = null;
      target.ivDetail20 = null;
      target.tvGoodStock = null;

      // Each anonymous listener captures the target, so removing it stops the view from keeping
      // the activity reachable.
      llytBackView.setOnClickListener(null);

      llServiceOnlineView.setOnClickListener(null);

      tvAddToCartView.setOnClickListener(null);
    }
  }
}
