/*
 * Binds BSetMoneyActivity's cancel, amount field, remark label, add-remark and confirm views into
 * its fields, and sends clicks on cancel, add-remark and confirm to onViewClicked. The returned
 * unbinder keeps those three clickable views so unbind can remove their listeners and null every
 * field. A second unbind throws IllegalStateException.
 */
package com.cy.ychat.android.activity.conversion.gather;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BSetMoneyActivity$$ViewBinder<T extends BSetMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edt_money and tv_remark only get fields and have no click handler, so the unbinder stores
    // nothing for them.
    target.edtMoney = finder.castView(finder.findRequiredView(source, R.id.edt_money, "field 'edtMoney'"), R.id.edt_money, "field 'edtMoney'");
    target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_add_remark, "field 'tvAddRemark' and method 'onViewClicked'");
    target.tvAddRemark = finder.castView(view, R.id.tv_add_remark, "field 'tvAddRemark'");
    unbinder.tvAddRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    unbinder.tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BSetMoneyActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    View tvAddRemarkView;

    View tvSureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so any repeat call fails with an exception
      // instead of nulling the fields again.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed before the fields are nulled; the three stored views are the same
     * objects that were put into tvCancel, tvAddRemark and tvSure.
     */
    protected void unbind(T target) {
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.edtMoney = null;
      target.tvRemark = null;
      tvAddRemarkView.setOnClickListener(null);
      target.tvAddRemark = null;
      tvSureView.setOnClickListener(null);
      target.tvSure = null;
    }
  }
}
