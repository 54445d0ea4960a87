/*
 * Wires a phone, code and two-password form to an UpdatePwdActivity. bind looks up each required
 * view by id through the Finder, casts it into the matching target field, and routes clicks on
 * four views to target.onViewClicked through debouncing listeners. The four clicked views are also
 * stored on the InnerUnbinder. Its unbind removes those listeners and nulls the target fields, and
 * it may run only once.
 */
package com.cy.ychat.android.useless;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports the given description when the id is absent from the layout, so a
    // missing back view stops binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on
    // back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhone = finder.castView(finder.findRequiredView(source, R.id.etf_phone, "field 'mPhone'"), R.id.etf_phone, "field 'mPhone'");
    target.mCode = finder.castView(finder.findRequiredView(source, R.id.etf_code, "field 'mCode'"), R.id.etf_code, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.click_fcode, "field 'clickCode' and method 'onViewClicked'");
    target.clickCode = finder.castView(view, R.id.click_fcode, "field 'clickCode'");
    unbinder.clickCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPassword = finder.castView(finder.findRequiredView(source, R.id.etf_password, "field 'mPassword'"), R.id.etf_password, "field 'mPassword'");
    target.mPassword1 = finder.castView(finder.findRequiredView(source, R.id.etf_password1, "field 'mPassword1'"), R.id.etf_password1, "field 'mPassword1'");
    // ivf_clear has no matching field, so only its view is kept, on the unbinder, for later
    // listener removal.
    view = finder.findRequiredView(source, R.id.ivf_clear, "method 'onViewClicked'");
    unbinder.clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_forget_submit, "method 'onViewClicked'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /** Creates a unbinder for the target. Override to customize. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /** Simple unbinder that is created by {@link #createUnbinder(UpdatePwdActivity)}. */
  protected static class InnerUnbinder<T extends UpdatePwdActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind succeeds; unbind() treats null as the
     * already-unbound marker.
     */
    private T target;

    /**
     * These hold the same view instances the listeners were set on; they are kept only so unbind
     * can detach those listeners.
     */
    View backView;
    View clickCodeView;
    View clearView;
    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared last, so if clearing the fields throws, the unbinder still holds its target.
      this.target = null;
    }

    /**
     * Subclasses overriding this hook get a non-null target; listeners come off before the fields
     * are nulled, in the same order bind set them.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.mPhone = null;
      target.mCode = null;
      clickCodeView.setOnClickListener(null);
      target.clickCode = null;
      target.mPassword = null;
      target.mPassword1 = null;
      clearView.setOnClickListener(null);
      submitView.setOnClickListener(null);
    }
  }
}
