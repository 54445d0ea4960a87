/*
 * Connects TransferActivity's layout to its fields and click handler with ButterKnife. bind finds
 * each required view by id in the source and casts it into the matching target field. It also
 * gives the cancel, add-remark and transfer views a click listener that forwards to onViewClicked.
 * The returned InnerUnbinder keeps those three clickable views so that a later unbind can detach
 * their listeners and null every field bound on the same target.
 */
package com.cy.ychat.android.activity.conversion.transfer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class TransferActivity$$ViewBinder<T extends TransferActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field and method when the id is not in the
    // layout, so the layout must hold every id used here.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // Kept on the unbinder because unbind needs the view itself to remove its listener after the
    // target's field is cleared.
    unbinder.viewTvCancel = view;
    // The debouncing listener drops clicks that arrive too soon after one it has just dispatched,
    // then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rivAvatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.edtMoney = finder.castView(finder.findRequiredView(source, R.id.edt_money, "field 'edtMoney'"), R.id.edt_money, "field 'edtMoney'");
    target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_add_remark, "field 'tvAddRemark' and method 'onViewClicked'");
    target.tvAddRemark = finder.castView(view, R.id.tv_add_remark, "field 'tvAddRemark'");
    unbinder.viewTvAddRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tansfer, "field 'tvTansfer' and method 'onViewClicked'");
    target.tvTansfer = finder.castView(view, R.id.tv_tansfer, "field 'tvTansfer'");
    unbinder.viewTvTansfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TransferActivity> implements Unbinder {
    private T target;

    View viewTvCancel;

    View viewTvAddRemark;

    View viewTvTansfer;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: the first call clears the bindings and drops the target, and a second call
     * throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reverses bind in the same order: it removes the listeners from the three clickable views and
     * sets each field to null.
     */
    protected void unbind(T target) {
      viewTvCancel.setOnClickListener(null);
      target.tvCancel = null;
      target.rivAvatar = null;
      target.tvName = null;
      target.edtMoney = null;
      target.tvRemark = null;
      viewTvAddRemark.setOnClickListener(null);
      target.tvAddRemark = null;
      viewTvTansfer.setOnClickListener(null);
      target.tvTansfer = null;
      target.tvTitle = null;
    }
  }
}
