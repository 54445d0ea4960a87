/*
 * Binds the forgot-payment-password screen's views to the activity's fields and sends clicks on
 * its back, get-code and confirm views to the activity's onViewClicked. The unbinder made here
 * keeps the clickable views so it can later remove their listeners and clear the fields.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BForgotPayPwdActivity$$ViewBinder<T extends BForgotPayPwdActivity> implements ViewBinder<T> {
  /**
   * Each view is looked up in source, cast to its field type and stored on target. The three
   * clickable views are also stored on the unbinder and given one shared routing to onViewClicked,
   * which tells them apart by id.
   */
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming this field and method if the layout has no view
    // with this id, so a renamed id shows up as soon as the screen is bound.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // The unbinder keeps this view so unbind can remove its listener even after target.llytBack
    // has been cleared.
    unbinder.llytBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, which keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only show text or take input are cast and assigned without a listener, so the
    // unbinder has no copy of them.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
    target.edtCode = finder.castView(finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'"), R.id.edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    unbinder.tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPwd = finder.castView(finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'"), R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = finder.castView(view, R.id.tv_comfirm, "field 'tvComfirm'");
    unbinder.tvComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind is called and the clickable views whose listeners it must
   * remove. createUnbinder is the one place it is built.
   */
  protected static class InnerUnbinder<T extends BForgotPayPwdActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvGetCodeView;

    View tvComfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so a second call always hits the null check and throws rather than touching fields
     * that were already cleared.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each listener before nulling the matching field, which stops a late click from
     * calling onViewClicked on a target whose fields are null.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.tvMsg = null;
      target.edtCode = null;
      tvGetCodeView.setOnClickListener(null);
      target.tvGetCode = null;
      target.edtPwd = null;
      tvComfirmView.setOnClickListener(null);
      target.tvComfirm = null;
    }
  }
}
