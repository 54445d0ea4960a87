/*
 * Wires the views of the group-avatar activity to its fields and its click handler. bind looks up
 * each required view by id, casts it into the matching field on the target, and attaches debounced
 * listeners that call onViewClicked to the back and more views. It returns an InnerUnbinder that
 * keeps those two clickable views, so that unbind can detach their listeners and null every bound
 * field. Each binding can be cleared only once.
 */
package com.cy.ychat.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class GroupAvatarActivity$$ViewBinder<T extends GroupAvatarActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the method, so a missing id produces a
    // failure message that says what needed the view.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // The view is stored on the unbinder because unbind clears its listener through this reference
    // rather than through the target field, which it nulls.
    unbinder.viewLlytBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    unbinder.viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
    // tvTitle and vpContent get no listener, so the unbinder keeps no reference to them.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind runs. Setting target to null marks the binding as cleared,
   * so a second unbind call throws instead of touching stale views.
   */
  protected static class InnerUnbinder<T extends GroupAvatarActivity> implements Unbinder {
    private T target;

    View viewLlytBack;

    View viewIvMore;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches listeners from the stored views and nulls each field that bind set. Subclasses can
     * override this to release more.
     */
    protected void unbind(T target) {
      viewLlytBack.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      viewIvMore.setOnClickListener(null);
      target.ivMore = null;
      target.vpContent = null;
    }
  }
}
