/*
 * Connects the payment-password screen to its layout: bind looks up each required view in source,
 * casts it, stores it in the matching activity field, and gives the four clickable views
 * debouncing listeners that all forward to the activity's onViewClicked. The clickable views are
 * also recorded in an InnerUnbinder, which bind returns. Calling its unbind later removes those
 * listeners and nulls the activity's view fields.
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

public class BPaymentPwdAbout1Activity$$ViewBinder<T extends BPaymentPwdAbout1Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded in it as soon as it is found; the same
    // object is returned at the end of bind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    View view;
    // The description string goes into the error findRequiredView raises when the id is absent
    // from the layout, so a missing view stops binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = (TextView) finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    unbinder.tvCompleteView = view;
    // Every listener here calls the same onViewClicked, which tells the buttons apart by view id;
    // the debouncing listener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOldpwd = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_oldpwd, "field 'llOldpwd'"), R.id.ll_oldpwd, "field 'llOldpwd'");
    target.llNewpwd = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_newpwd, "field 'llNewpwd'"), R.id.ll_newpwd, "field 'llNewpwd'");
    target.llCompwd = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_compwd, "field 'llCompwd'"), R.id.ll_compwd, "field 'llCompwd'");
    target.mOldPwd = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_old_pwd, "field 'mOldPwd'"), R.id.edt_old_pwd, "field 'mOldPwd'");
    target.mNewPwd = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_new_pwd, "field 'mNewPwd'"), R.id.edt_new_pwd, "field 'mNewPwd'");
    target.mComPwd = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_new_pwd_again, "field 'mComPwd'"), R.id.edt_new_pwd_again, "field 'mComPwd'");
    target.llCode = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.flyt_code_login, "field 'llCode'"), R.id.flyt_code_login, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onViewClicked'");
    target.tvYzm = (TextView) finder.castView(view, R.id.tv_yzm, "field 'tvYzm'");
    unbinder.tvYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCode = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_code, "field 'mCode'"), R.id.edt_code, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    unbinder.tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow has no activity field; only its view is kept, through ivBackView, so its
    // listener can be removed on unbind.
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

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the views whose listeners must be detached; the view fields are
   * package-visible so bind can fill them.
   */
  protected static class InnerUnbinder<T extends BPaymentPwdAbout1Activity> implements Unbinder {
    private T target;

    View tvCompleteView;

    View tvYzmView;

    View tvGetCodeView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are nulled, which is what makes the check above reject
      // repeat calls.
      this.target = null;
    }

    /**
     * Each listener is detached next to the field it pairs with, so the views stop holding
     * listeners that reference the activity.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      tvCompleteView.setOnClickListener(null);
      target.tvComplete = null;
      target.llOldpwd = null;
      target.llNewpwd = null;
      target.llCompwd = null;
      target.mOldPwd = null;
      target.mNewPwd = null;
      target.mComPwd = null;
      target.llCode = null;
      tvYzmView.setOnClickListener(null);
      target.tvYzm = null;
      target.mCode = null;
      tvGetCodeView.setOnClickListener(null);
      target.tvGetCode = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
