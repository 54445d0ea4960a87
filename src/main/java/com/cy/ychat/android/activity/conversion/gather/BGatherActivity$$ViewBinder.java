/*
 * Binds BGatherActivity's layout views into its fields and sends clicks on four views (back, send,
 * set-money and save) to the activity's single onViewClicked handler. bind looks up each id in the
 * source, casts it into the matching target field, and records each clickable view in the returned
 * unbinder. unbind later removes those listeners and nulls every field. findRequiredView is used
 * for every id, so the layout must contain all of them.
 */
package com.cy.ychat.android.activity.conversion.gather;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * T is bounded to BGatherActivity so the binder can write the activity's package-visible view
 * fields directly.
 */
public class BGatherActivity$$ViewBinder<T extends BGatherActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as it is bound;
    // those stored references are what unbind uses to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // Each bound click, whichever view it comes from, is forwarded to the same onViewClicked,
    // which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivQr = finder.castView(finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr'"), R.id.iv_qr, "field 'ivQr'");
    target.rivAvatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    target.tvSetMoney = finder.castView(finder.findRequiredView(source, R.id.tv_set_money, "field 'tvSetMoney'"), R.id.tv_set_money, "field 'tvSetMoney'");
    target.tvSave = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    unbinder.tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    target.tvMoney1 = finder.castView(finder.findRequiredView(source, R.id.tv_money1, "field 'tvMoney1'"), R.id.tv_money1, "field 'tvMoney1'");
    target.tvRemark1 = finder.castView(finder.findRequiredView(source, R.id.tv_remark1, "field 'tvRemark1'"), R.id.tv_remark1, "field 'tvRemark1'");
    target.ivQr1 = finder.castView(finder.findRequiredView(source, R.id.iv_qr1, "field 'ivQr1'"), R.id.iv_qr1, "field 'ivQr1'");
    target.rivAvatar1 = finder.castView(finder.findRequiredView(source, R.id.riv_avatar1, "field 'rivAvatar1'"), R.id.riv_avatar1, "field 'rivAvatar1'");
    target.tvNickname = finder.castView(finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
    target.llytQrView = finder.castView(finder.findRequiredView(source, R.id.llyt_qr_view, "field 'llytQrView'"), R.id.llyt_qr_view, "field 'llytQrView'");
    // ll_set_money and ll_save have no field on the activity; only their click listeners are
    // wired, so the unbinder's reference is the only handle kept for them.
    view = finder.findRequiredView(source, R.id.ll_set_money, "method 'onViewClicked'");
    unbinder.llSetMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder that clears more
   * views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until it is unbound, plus the four clickable views whose listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends BGatherActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvSendView;

    View llSetMoneyView;

    View llSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes any second unbind throw IllegalStateException
      // instead of touching the fields again.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removing the listeners stops the views from calling back into the activity, and nulling the
     * fields drops the activity's view references; ll_set_money and ll_save only lose their
     * listener because they have no field.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.ivQr = null;
      target.rivAvatar = null;
      target.tvSetMoney = null;
      target.tvSave = null;
      tvSendView.setOnClickListener(null);
      target.tvSend = null;
      target.tvMoney = null;
      target.tvRemark = null;
      target.tvMoney1 = null;
      target.tvRemark1 = null;
      target.ivQr1 = null;
      target.rivAvatar1 = null;
      target.tvNickname = null;
      target.llytQrView = null;
      llSetMoneyView.setOnClickListener(null);
      llSaveView.setOnClickListener(null);
    }
  }
}
