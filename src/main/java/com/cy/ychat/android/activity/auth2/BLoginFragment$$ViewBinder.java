/*
 * Binds BLoginFragment's six view fields from a root view by id and routes the login button's
 * clicks to onViewClicked. It returns an unbinder that later clears those fields and removes the
 * click listener. bind has to run before unbind, and unbind can run only once.
 */
package com.cy.ychat.android.activity.auth2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BLoginFragment$$ViewBinder<T extends BLoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that it can keep the login button's view, which it needs
    // later to remove the click listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the root, and its error message includes
    // the description string.
    view = finder.findRequiredView(source, R.id.scopeTV, "field 'scopeTV'");
    target.scopeTV = finder.castView(view, R.id.scopeTV, "field 'scopeTV'");
    view = finder.findRequiredView(source, R.id.appIcon, "field 'appIcon'");
    target.appIcon = finder.castView(view, R.id.appIcon, "field 'appIcon'");
    view = finder.findRequiredView(source, R.id.appName, "field 'appName'");
    target.appName = finder.castView(view, R.id.appName, "field 'appName'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = finder.castView(view, R.id.tv_login, "field 'loginButton'");
    // This view is kept separately because unbind nulls target.loginButton and must still reach
    // the same view to remove its listener.
    unbinder.loginButtonView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // starts only one login chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass of the binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BLoginFragment> implements Unbinder {
    private T target;

    View loginButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.scopeTV = null;
      target.appIcon = null;
      target.appName = null;
      target.edtPhone = null;
      target.edtPwd = null;
      // The listener is removed through the saved view rather than the field, because the field
      // may already have been changed on the target.
      loginButtonView.setOnClickListener(null);
      target.loginButton = null;
    }
  }
}
