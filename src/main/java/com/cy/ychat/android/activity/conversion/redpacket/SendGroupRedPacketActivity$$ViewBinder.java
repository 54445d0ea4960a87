/*
 * Connects SendGroupRedPacketActivity's view fields to views in its layout by id, and sends clicks
 * on five views (cancel, type change, send, ll_pinqi and iv_back) to the activity's onViewClicked.
 * bind fills the fields and returns an InnerUnbinder that holds the clickable views. Calling
 * unbind on it later removes those listeners and nulls the fields again. The unbinder can be used
 * only once.
 */
package com.cy.ychat.android.activity.conversion.redpacket;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class SendGroupRedPacketActivity$$ViewBinder<T extends SendGroupRedPacketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is not in the layout, so a
    // layout without any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.viewCancel = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so onViewClicked runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are cast and assigned with no listener, so the unbinder does not need to
    // keep them.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvMoneyTitle = finder.castView(finder.findRequiredView(source, R.id.tv_money_title, "field 'tvMoneyTitle'"), R.id.tv_money_title, "field 'tvMoneyTitle'");
    target.edtMoney = finder.castView(finder.findRequiredView(source, R.id.edt_money, "field 'edtMoney'"), R.id.edt_money, "field 'edtMoney'");
    target.tvMsgRpType = finder.castView(finder.findRequiredView(source, R.id.tv_msg_rp_type, "field 'tvMsgRpType'"), R.id.tv_msg_rp_type, "field 'tvMsgRpType'");
    view = finder.findRequiredView(source, R.id.tv_msg_rp_type_change, "field 'tvMsgRpTypeChange' and method 'onViewClicked'");
    target.tvMsgRpTypeChange = finder.castView(view, R.id.tv_msg_rp_type_change, "field 'tvMsgRpTypeChange'");
    unbinder.viewMsgRpTypeChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtRpCount = finder.castView(finder.findRequiredView(source, R.id.edt_rp_count, "field 'edtRpCount'"), R.id.edt_rp_count, "field 'edtRpCount'");
    target.tvMsgGroupMember = finder.castView(finder.findRequiredView(source, R.id.tv_msg_group_member, "field 'tvMsgGroupMember'"), R.id.tv_msg_group_member, "field 'tvMsgGroupMember'");
    target.edtRemark = finder.castView(finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'"), R.id.edt_remark, "field 'edtRemark'");
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    unbinder.viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAlert = finder.castView(finder.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'"), R.id.tv_alert, "field 'tvAlert'");
    target.tvType2 = finder.castView(finder.findRequiredView(source, R.id.tv_type2, "field 'tvType2'"), R.id.tv_type2, "field 'tvType2'");
    target.tvNums = finder.castView(finder.findRequiredView(source, R.id.tv_nums, "field 'tvNums'"), R.id.tv_nums, "field 'tvNums'");
    // ll_pinqi and iv_back have no field on the activity; only their click is bound, and the
    // unbinder keeps the view so it can detach the listener.
    view = finder.findRequiredView(source, R.id.ll_pinqi, "method 'onViewClicked'");
    unbinder.viewPinqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the five clickable views, which is everything needed to undo bind.
   */
  protected static class InnerUnbinder<T extends SendGroupRedPacketActivity> implements Unbinder {
    private T target;

    /**
     * These views are kept only so their click listeners can be cleared in unbind.
     */
    View viewCancel;

    View viewMsgRpTypeChange;

    View viewSend;

    View viewPinqi;

    View viewBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: target is nulled after unbinding, so a second call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each listener and nulls each field that bind set, so neither the activity nor the
     * listeners still refer to the views.
     */
    protected void unbind(T target) {
      viewCancel.setOnClickListener(null);
      target.tvCancel = null;
      target.tvTitle = null;
      target.tvMoneyTitle = null;
      target.edtMoney = null;
      target.tvMsgRpType = null;
      viewMsgRpTypeChange.setOnClickListener(null);
      target.tvMsgRpTypeChange = null;
      target.edtRpCount = null;
      target.tvMsgGroupMember = null;
      target.edtRemark = null;
      target.tvMoney = null;
      viewSend.setOnClickListener(null);
      target.tvSend = null;
      target.tvAlert = null;
      target.tvType2 = null;
      target.tvNums = null;
      viewPinqi.setOnClickListener(null);
      viewBack.setOnClickListener(null);
    }
  }
}
