/*
 * Binds the pay-password screen's views into the activity's fields and sends clicks on the back
 * view and the complete view to its onViewClicked. bind looks up each view by id, casts it and
 * assigns it to the target field. The two clickable views are also kept in the unbinder, so their
 * listeners can be removed later. After unbind the fields and listeners are cleared; a second
 * unbind call throws.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class BPayPwdActivity$$ViewBinder<T extends BPayPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks this id, and the description string goes into
    // that error, so renaming a field or id means changing both places.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // ButterKnife's debouncing listener drops a repeat tap that comes before the previous one has
    // been handled, so a double tap on back finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
    target.ps = finder.castView(finder.findRequiredView(source, R.id.ps, "field 'ps'"), R.id.ps, "field 'ps'");
    target.tvAlert = finder.castView(finder.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'"), R.id.tv_alert, "field 'tvAlert'");
    target.llytAlert = finder.castView(finder.findRequiredView(source, R.id.llyt_alert, "field 'llytAlert'"), R.id.llyt_alert, "field 'llytAlert'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    unbinder.tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory so a subclass binder can return its own InnerUnbinder subclass
   * with more views to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BPayPwdActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvCompleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so this guard turns a second call into a
      // clear error instead of a NullPointerException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // This only works after bind has stored llytBackView and tvCompleteView; an unbinder that
      // was never bound would hit null here.
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.tvMsg = null;
      target.ps = null;
      target.tvAlert = null;
      target.llytAlert = null;
      tvCompleteView.setOnClickListener(null);
      target.tvComplete = null;
    }
  }
}
