/*
 * Connects the login activity's fields to the views in its layout and routes seven of those views'
 * clicks to one handler, then returns an object that undoes both. bind() finds each view by
 * resource id, casts it to the field's declared type and assigns it. Each clickable view is also
 * kept in the unbinder and given a debouncing listener that forwards to target.onViewClicked. The
 * unbinder holds the activity until unbind() clears the listeners and fields once; any later call
 * throws.
 */
package com.cy.ychat.android.activity.account;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

/**
 * Typed on T rather than on the activity itself, so a subclass of BLoginActivity can reuse these
 * bindings. The fields are written directly, so the activity must keep them non-private and
 * reachable from this package.
 */
public class BLoginActivity$$ViewBinder<T extends BLoginActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any listed id stops binding with an
   * error quoting the description string. In that case the return below is never reached.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method because this view serves as both.
    // The same text feeds the error message when the id is missing.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // Kept in the unbinder so unbind() can remove the listener from this exact view, even after
    // the activity's field has been nulled.
    unbinder.llytBackView = view;
    // The debouncing base class ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are only cast and assigned. The unbinder keeps no reference to
    // them because there is no listener to remove.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.flyt_pwd_login, "field 'flytPwdLogin'");
    target.flytPwdLogin = finder.castView(view, R.id.flyt_pwd_login, "field 'flytPwdLogin'");
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    unbinder.tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_code_login, "field 'flytCodeLogin'");
    target.flytCodeLogin = finder.castView(view, R.id.flyt_code_login, "field 'flytCodeLogin'");
    view = finder.findRequiredView(source, R.id.tv_change_login_way, "field 'tvChangeLoginWay' and method 'onViewClicked'");
    target.tvChangeLoginWay = finder.castView(view, R.id.tv_change_login_way, "field 'tvChangeLoginWay'");
    unbinder.tvChangeLoginWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    unbinder.tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view = finder.findRequiredView(source, R.id.ch_forget_password, "field 'chForgetPassword'");
    target.chForgetPassword = finder.castView(view, R.id.ch_forget_password, "field 'chForgetPassword'");
    view = finder.findRequiredView(source, R.id.tv_message_way, "field 'messageWay' and method 'onViewClicked'");
    target.messageWay = finder.castView(view, R.id.tv_message_way, "field 'messageWay'");
    unbinder.messageWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.tv_tip, "field 'mTips'");
    view = finder.findRequiredView(source, R.id.ch_agreement, "field 'chAgreement'");
    target.chAgreement = finder.castView(view, R.id.ch_agreement, "field 'chAgreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    unbinder.tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yonghu, "field 'tvYonghu' and method 'onViewClicked'");
    target.tvYonghu = finder.castView(view, R.id.tv_yonghu, "field 'tvYonghu'");
    unbinder.tvYonghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agree1, "field 'tvAgree'");
    target.tvAgree = finder.castView(view, R.id.tv_agree1, "field 'tvAgree'");
    // Reached only after every lookup succeeded, so all seven stored views are non-null when
    // unbind() later uses them.
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can override it to return its own InnerUnbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BLoginActivity> implements Unbinder {
    /**
     * Set to null by unbind(); a null value is how a repeated unbind() is detected.
     */
    private T target;

    /**
     * Each of these view fields holds a clickable view so its listener can be detached later;
     * bind() fills them in directly.
     */
    View llytBackView;

    View tvGetCodeView;

    View tvChangeLoginWayView;

    View tvLoginView;

    View messageWayView;

    View tvAgreementView;

    View tvYonghuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard and the clearing of target always wrap the overridable unbind(T). A
     * second call throws IllegalStateException instead of touching fields that are already null.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is removed before its field is nulled. This way the views stop referencing
     * listeners that capture target.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.edtPhone = null;
      target.edtPwd = null;
      target.flytPwdLogin = null;
      target.edtCode = null;
      tvGetCodeView.setOnClickListener(null);
      target.tvGetCode = null;
      target.flytCodeLogin = null;
      tvChangeLoginWayView.setOnClickListener(null);
      target.tvChangeLoginWay = null;
      tvLoginView.setOnClickListener(null);
      target.tvLogin = null;
      target.forgetPassword = null;
      target.chForgetPassword = null;
      messageWayView.setOnClickListener(null);
      target.messageWay = null;
      target.mTips = null;
      target.chAgreement = null;
      tvAgreementView.setOnClickListener(null);
      target.tvAgreement = null;
      tvYonghuView.setOnClickListener(null);
      target.tvYonghu = null;
      target.tvAgree = null;
    }
  }
}
