/*
 * Binds BCardVerifyCodeActivity's views through Butter Knife's Finder. bind looks up each required
 * view by resource id and fills three of the activity's view fields. It attaches debounced click
 * listeners to the get-code, back and bind views, and all three forward to the activity's single
 * onViewClicked handler. The returned InnerUnbinder keeps the clickable views so that unbind can
 * later detach their listeners and clear the activity's fields.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BCardVerifyCodeActivity$$ViewBinder<T extends BCardVerifyCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The third argument names the field and method that need this view, for the error reported
    // when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    // Only views that get a listener are kept on the unbinder, since those listeners must be
    // removed in unbind.
    unbinder.tvGetCodeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.edt_verify_code, "field 'edtVerifyCode'");
    target.edtVerifyCode = finder.castView(view, R.id.edt_verify_code, "field 'edtVerifyCode'");
    // The back view is bound only for its click, so no activity field receives it.
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    unbinder.tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BCardVerifyCodeActivity> implements Unbinder {
    private T target;

    View tvGetCodeView;

    View llytBackView;

    View tvBindView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the "already unbound" flag: it is nulled after the first unbind, so
      // a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners from the three kept views and nulls the activity's three view fields,
     * so the activity stops referencing them.
     */
    protected void unbind(T target) {
      tvGetCodeView.setOnClickListener(null);
      target.tvGetCode = null;
      target.tvTitle = null;
      target.edtVerifyCode = null;
      llytBackView.setOnClickListener(null);
      tvBindView.setOnClickListener(null);
    }
  }
}
