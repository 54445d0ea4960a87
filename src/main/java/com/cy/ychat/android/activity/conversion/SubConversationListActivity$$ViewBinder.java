/*
 * Binds SubConversationListActivity's back view, title and content container through ButterKnife's
 * Finder and returns an Unbinder that undoes the binding. The back view is cast into llytBack and
 * given a debouncing listener that calls onViewClicked. It is also kept in InnerUnbinder so that
 * listener can be cleared at unbind. unbind may be called once; a second call throws.
 */
package com.cy.ychat.android.activity.conversion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class SubConversationListActivity$$ViewBinder<T extends com.cy.ychat.android.activity.conversion.SubConversationListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // Stored so unbind can still reach the view after the target's llytBack field has been nulled.
    unbinder.view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.flytContent = finder.castView(finder.findRequiredView(source, R.id.flyt_content, "field 'flytContent'"), R.id.flyt_content, "field 'flytContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.conversion.SubConversationListActivity> implements Unbinder {
    private T target;

    View view2131296871;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is cleared first so the back view no longer calls into the activity.
      view2131296871.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.flytContent = null;
    }
  }
}
