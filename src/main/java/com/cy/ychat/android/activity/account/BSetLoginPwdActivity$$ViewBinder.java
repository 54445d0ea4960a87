/*
 * Binds the set-login-password layout to BSetLoginPwdActivity. bind finds each view by id in
 * source and casts it into the target field of the same name. The cancel and complete views also
 * get a click listener that forwards to target.onViewClicked. The returned InnerUnbinder keeps
 * those two views so unbind can detach their listeners and then null every bound field. unbind
 * works only once per binding.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BSetLoginPwdActivity$$ViewBinder<T extends com.cy.ychat.android.activity.account.BSetLoginPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found. createUnbinder is protected so a subclass binder can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    unbinder.viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two password fields get no listener, so they are not kept in the unbinder and are only
    // cleared from the target on unbind.
    target.edtNewPwd = finder.castView(finder.findRequiredView(source, R.id.edt_new_pwd, "field 'edtNewPwd'"), R.id.edt_new_pwd, "field 'edtNewPwd'");
    target.edtNewPwdAgain = finder.castView(finder.findRequiredView(source, R.id.edt_new_pwd_again, "field 'edtNewPwdAgain'"), R.id.edt_new_pwd_again, "field 'edtNewPwdAgain'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.account.BSetLoginPwdActivity> implements Unbinder {
    private T target;

    View viewCancel;

    View viewComplete;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching stale
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      viewCancel.setOnClickListener(null);
      target.tvCancel = null;
      viewComplete.setOnClickListener(null);
      target.tvComplete = null;
      target.edtNewPwd = null;
      target.edtNewPwdAgain = null;
    }
  }
}
