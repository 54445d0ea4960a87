/*
 * Binds BChangeLoginPwdActivity's views: the phone label, the old, new, confirm and code inputs,
 * the two switchable containers, and five clickable views (cancel, request code, complete, type
 * toggle and back). All five clicks go to onViewClicked(View), which dispatches on the view id.
 * The unbinder keeps those five views so that it can remove their listeners once the fields are
 * cleared.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BChangeLoginPwdActivity$$ViewBinder<T extends BChangeLoginPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap on a button does not fire
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity can tell, by its id, which button was
        // pressed.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reqCode, "field 'reqCode' and method 'onViewClicked'");
    target.reqCode = finder.castView(view, R.id.reqCode, "field 'reqCode'");
    unbinder.reqCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    unbinder.tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_old_pwd, "field 'edtOldPwd'");
    target.edtOldPwd = finder.castView(view, R.id.edt_old_pwd, "field 'edtOldPwd'");
    // The field etCode is bound to the id code. The field name and the id differ, and any change
    // to either must keep this pairing.
    view = finder.findRequiredView(source, R.id.code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.edt_new_pwd, "field 'edtNewPwd'");
    target.edtNewPwd = finder.castView(view, R.id.edt_new_pwd, "field 'edtNewPwd'");
    view = finder.findRequiredView(source, R.id.edt_new_pwd_again, "field 'edtNewPwdAgain'");
    target.edtNewPwdAgain = finder.castView(view, R.id.edt_new_pwd_again, "field 'edtNewPwdAgain'");
    view = finder.findRequiredView(source, R.id.ll_old_pass, "field 'llOldPass'");
    target.llOldPass = finder.castView(view, R.id.ll_old_pass, "field 'llOldPass'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.ll_code, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    unbinder.tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon gets only a click binding. The activity has no field for it, so the unbinder
    // alone holds the view.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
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
   * Holds one reference per clickable view so that each listener can be removed even after the
   * activity's fields are nulled.
   */
  protected static class InnerUnbinder<T extends BChangeLoginPwdActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    View reqCodeView;

    View tvCompleteView;

    View tvTypeView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the matching field is cleared, and each view is reached through
     * the unbinder's own reference.
     */
    protected void unbind(T target) {
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      reqCodeView.setOnClickListener(null);
      target.reqCode = null;
      target.phone = null;
      tvCompleteView.setOnClickListener(null);
      target.tvComplete = null;
      target.edtOldPwd = null;
      target.etCode = null;
      target.edtNewPwd = null;
      target.edtNewPwdAgain = null;
      target.llOldPass = null;
      target.llCode = null;
      tvTypeView.setOnClickListener(null);
      target.tvType = null;
      // Only the listener is cleared for the back icon, since there is no target field to null.
      ivBackView.setOnClickListener(null);
    }
  }
}
