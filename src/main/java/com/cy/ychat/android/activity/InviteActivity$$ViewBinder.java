/*
 * Looks up InviteActivity's five views by id, assigns them to its fields, and returns an unbinder
 * whose unbind sets them to null again. No listeners are attached here, so unbinding only clears
 * the fields. A second unbind throws IllegalStateException.
 */
package com.cy.ychat.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.view.VerificationCodeView;

// Generated code
public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ViewBinder<T> {

  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a layout that lacks any of these ids fails the binding, and the
    // quoted string names the field in that failure.
    view = finder.findRequiredView(source, R.id.verificationCodeView, "field 'verificationCodeView'");
    target.verificationCodeView = finder.castView(view, R.id.verificationCodeView, "field 'verificationCodeView'");

    view = finder.findRequiredView(source, R.id.loginBtn, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.loginBtn, "field 'btnLogin'");

    view = finder.findRequiredView(source, R.id.exitBtn, "field 'exitBtn'");
    target.exitBtn = finder.castView(view, R.id.exitBtn, "field 'exitBtn'");

    view = finder.findRequiredView(source, R.id.lineRouter, "field 'lineRouter'");
    target.lineRouter = finder.castView(view, R.id.lineRouter, "field 'lineRouter'");

    view = finder.findRequiredView(source, R.id.lineBody, "field 'lineBody'");
    target.lineBody = finder.castView(view, R.id.lineBody, "field 'lineBody'");

    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InviteActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target turns a repeated unbind into the IllegalStateException above.
      this.target = null;
    }

    protected void unbind(T target) {
      // Clears each bound field, so the activity no longer holds references to its views.
      target.verificationCodeView = null;
      target.btnLogin = null;
      target.exitBtn = null;
      target.lineRouter = null;
      target.lineBody = null;
    }
  }
}
