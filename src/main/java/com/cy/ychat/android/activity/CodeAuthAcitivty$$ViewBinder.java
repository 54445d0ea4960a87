/*
 * Binds CodeAuthAcitivty's views and clicks for ButterKnife. bind looks up each required view by
 * id in the source and casts it into the target's fields. Clicks on three views go to the target's
 * onViewClicked through debouncing listeners. The returned InnerUnbinder keeps the views that got
 * listeners, so unbind can detach them and null the target fields. unbind may be called only once.
 */
package com.cy.ychat.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.view.VerificationCodeView;

@SuppressWarnings("ALL")
public class CodeAuthAcitivty$$ViewBinder<T extends com.cy.ychat.android.activity.CodeAuthAcitivty> implements ViewBinder<T> {
  /**
   * Keeps the three clickable views itself, because llyt_back2 and loginBtn1 are not stored in any
   * field of the target.
   */
  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.CodeAuthAcitivty> implements Unbinder {
    View resetBtnView;

    View llytBack2View;

    View loginBtn1View;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call throws, because target is set to null after the first one finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Protected so a subclass unbinder can clear more bindings; the final unbind() calls it while
     * target is still set.
     */
    protected void unbind(T target) {
      resetBtnView.setOnClickListener(null);
      target.resetBtn = null;
      target.count2 = null;
      target.phone2 = null;
      target.verificationCodeView = null;
      llytBack2View.setOnClickListener(null);
      loginBtn1View.setOnClickListener(null);
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.resetBtn, "field 'resetBtn' and method 'onViewClicked'");
    target.resetBtn = finder.castView(view, R.id.resetBtn, "field 'resetBtn'");
    unbinder.resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.count2, "field 'count2'");
    target.count2 = finder.castView(view, R.id.count2, "field 'count2'");
    view = finder.findRequiredView(source, R.id.phone2, "field 'phone2'");
    target.phone2 = finder.castView(view, R.id.phone2, "field 'phone2'");
    // The field is named verificationCodeView but is bound from id verificationCodeView2.
    view = finder.findRequiredView(source, R.id.verificationCodeView2, "field 'verificationCodeView'");
    target.verificationCodeView = finder.castView(view, R.id.verificationCodeView2, "field 'verificationCodeView'");
    view = finder.findRequiredView(source, R.id.llyt_back2, "method 'onViewClicked'");
    unbinder.llytBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loginBtn1, "method 'onViewClicked'");
    unbinder.loginBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * bind gets its unbinder only through this method, so a subclass binder can override it to
   * return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }
}
