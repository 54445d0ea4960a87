/*
 * Binds WelcomeActivity's view fields and click handlers to the views in its inflated layout.
 * `bind` looks up each required view by resource id and casts it into the matching field on the
 * target. For the eight clickable views it also attaches a debouncing listener that forwards the
 * click to `target.onViewClicked`, and records the view in an `InnerUnbinder`, which `bind`
 * returns. Calling `unbind` on that object later removes those listeners and nulls the target's
 * fields; a second call throws.
 */
package com.cy.ychat.android.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

@SuppressWarnings({ "WeakerAccess", "unchecked" })
public class WelcomeActivity$$ViewBinder<T extends com.cy.ychat.android.activity.WelcomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found. It is created through `createUnbinder` so a subclass can supply its
    // own unbinder type.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // `findRequiredView` fails if the id is not in the layout. The description string names both
    // the field and the click method, so the error says which binding was missing.
    view = finder.findRequiredView(source, R.id.tv_login1, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tv_login1, "field 'tvLogin'");
    unbinder.tvLoginView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
    // still pending, so `onViewClicked` is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only cast and assigned. They are not stored in the unbinder,
    // because there is no listener to remove from them later.
    target.remembe1 = finder.castView(finder.findRequiredView(source, R.id.remembe1, "field 'remembe1'"), R.id.remembe1, "field 'remembe1'");
    view = finder.findRequiredView(source, R.id.tv_register1, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register1, "field 'tvRegister'");
    unbinder.tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup is followed by a cast to the declared field type. A layout view of a different
    // type fails here, with the field named in the message.
    target.topBar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'");
    target.phone = finder.castView(finder.findRequiredView(source, R.id.phone1, "field 'phone'"), R.id.phone1, "field 'phone'");
    target.authCode = finder.castView(finder.findRequiredView(source, R.id.authCode, "field 'authCode'"), R.id.authCode, "field 'authCode'");
    target.password = finder.castView(finder.findRequiredView(source, R.id.password1, "field 'password'"), R.id.password1, "field 'password'");
    view = finder.findRequiredView(source, R.id.remember, "field 'rememberIcon' and method 'onViewClicked'");
    target.rememberIcon = finder.castView(view, R.id.remember, "field 'rememberIcon'");
    unbinder.rememberIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chAgreement = finder.castView(finder.findRequiredView(source, R.id.ch_agreement1, "field 'chAgreement'"), R.id.ch_agreement1, "field 'chAgreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement1, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement1, "field 'tvAgreement'");
    unbinder.tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdTitle = finder.castView(finder.findRequiredView(source, R.id.pwdTitle, "field 'pwdTitle'"), R.id.pwdTitle, "field 'pwdTitle'");
    view = finder.findRequiredView(source, R.id.tv_yonghu1, "field 'tvYonghu' and method 'onViewClicked'");
    target.tvYonghu = finder.castView(view, R.id.tv_yonghu1, "field 'tvYonghu'");
    unbinder.tvYonghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgree = finder.castView(finder.findRequiredView(source, R.id.tv_agree11, "field 'tvAgree'"), R.id.tv_agree11, "field 'tvAgree'");
    target.code2 = finder.castView(finder.findRequiredView(source, R.id.code2, "field 'code2'"), R.id.code2, "field 'code2'");
    target.passwordMode = finder.castView(finder.findRequiredView(source, R.id.passwordMode, "field 'passwordMode'"), R.id.passwordMode, "field 'passwordMode'");
    target.codeBody = finder.castView(finder.findRequiredView(source, R.id.codeBody, "field 'codeBody'"), R.id.codeBody, "field 'codeBody'");
    view = finder.findRequiredView(source, R.id.loginBtn1, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = finder.castView(view, R.id.loginBtn1, "field 'loginBtn'");
    unbinder.loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qeuryCode, "field 'qeuryCode' and method 'onViewClicked'");
    target.qeuryCode = finder.castView(view, R.id.qeuryCode, "field 'qeuryCode'");
    unbinder.qeuryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.code1 = finder.castView(finder.findRequiredView(source, R.id.code1, "field 'code1'"), R.id.code1, "field 'code1'");
    // `llyt_back` has a click method but no field on the activity. The unbinder's reference is
    // therefore the only handle that lets its listener be cleared.
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this object to undo the bindings; nothing else holds a reference to the
    // clickable views.
    return unbinder;
  }

  // Hook that subclasses can override to return their own unbinder type.
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  // Holds the target and every view that got a listener, so that `unbind` can detach the listeners
  // and clear the target's view references.
  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.WelcomeActivity> implements Unbinder {
    /**
     * Set to null once `unbind` completes; a null value marks the bindings as already cleared.
     */
    private T target;

    /**
     * These view fields hold only the views that received click listeners, one per clickable id
     * bound above.
     */
    View tvLoginView;

    View tvRegisterView;

    View rememberIconView;

    View tvAgreementView;

    View tvYonghuView;

    View loginBtnView;

    View qeuryCodeView;

    View llytBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Calling `unbind` a second time throws here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after every field and listener has been reset.
      this.target = null;
    }

    /**
     * Follows the same order as `bind`. For each clickable view the listener is set to null, then
     * the target field is nulled. `llytBackView` only has its listener cleared, because it has no
     * target field.
     */
    protected void unbind(T target) {
      tvLoginView.setOnClickListener(null);
      target.tvLogin = null;
      target.remembe1 = null;
      tvRegisterView.setOnClickListener(null);
      target.tvRegister = null;
      target.topBar = null;
      target.phone = null;
      target.authCode = null;
      target.password = null;
      rememberIconView.setOnClickListener(null);
      target.rememberIcon = null;
      target.chAgreement = null;
      tvAgreementView.setOnClickListener(null);
      target.tvAgreement = null;
      target.pwdTitle = null;
      tvYonghuView.setOnClickListener(null);
      target.tvYonghu = null;
      target.tvAgree = null;
      target.code2 = null;
      target.passwordMode = null;
      target.codeBody = null;
      loginBtnView.setOnClickListener(null);
      target.loginBtn = null;
      qeuryCodeView.setOnClickListener(null);
      target.qeuryCode = null;
      target.code1 = null;
      llytBackView.setOnClickListener(null);
    }
  }
}
