/*
 * Binds the signature editor's cancel label, complete label, text field and counter into the
 * activity. The complete label and the back row both send clicks to onViewClicked through
 * debouncing listeners. The back row is bound only for its click and gets no field. The returned
 * InnerUnbinder keeps the two clickable views so unbind can detach their listeners and null the
 * four fields. A second unbind throws.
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

public class BEditSignatureActivity$$ViewBinder<T extends BEditSignatureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The cancel label is bound as a field only. No listener is attached here, so this binding
    // gives taps on it no effect.
    target.tvCancel = finder.castView(finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
    // The description mentions both the field and the method, because this view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    unbinder.tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtSignature = finder.castView(finder.findRequiredView(source, R.id.edt_signature, "field 'edtSignature'"), R.id.edt_signature, "field 'edtSignature'");
    target.tvNumLeft = finder.castView(finder.findRequiredView(source, R.id.tv_num_left, "field 'tvNumLeft'"), R.id.tv_num_left, "field 'tvNumLeft'");
    // The back row has no matching activity field. The unbinder's reference is the only one this
    // binder keeps, and it is needed to remove the listener later.
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * An overridable hook that lets a subclass binder return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BEditSignatureActivity> implements Unbinder {
    private T target;

    View tvCompleteView;

    View llytBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against clearing twice; the target is nulled right after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCancel = null;
      tvCompleteView.setOnClickListener(null);
      target.tvComplete = null;
      target.edtSignature = null;
      target.tvNumLeft = null;
      // There is no activity field to null for the back row, only its listener to remove.
      llytBackView.setOnClickListener(null);
    }
  }
}
