/*
 * Binds the QR result screen's back bar and result text to the activity's fields and routes taps
 * on the back bar to onViewClicked. bind has to run after the layout is set, because each view is
 * found by id as a required view. The returned unbinder keeps the back bar so it can later remove
 * the listener and clear the fields.
 */
package com.cy.ychat.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class QRResultActivity$$ViewBinder<T extends QRResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = (LinearLayout) finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // The debouncing listener filters repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvResult = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'"), R.id.tv_result, "field 'tvResult'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QRResultActivity> implements Unbinder {
    private T target;

    View llytBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one nulls target after clearing the
      // bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvResult = null;
    }
  }
}
