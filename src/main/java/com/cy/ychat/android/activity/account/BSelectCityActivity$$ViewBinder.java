/*
 * Binds the city-selection screen's views to the activity's fields, hooks the cancel view's click
 * to the activity, and returns an unbinder that undoes both. bind looks each view up by id, casts
 * it to the field's type and assigns it. The cancel view is also kept in the unbinder so its click
 * listener can be removed later. The unbinder can be used once: after it clears the bindings it
 * drops its target, and a second unbind call throws.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.view.BCustomIndexBar;

public class BSelectCityActivity$$ViewBinder<T extends com.cy.ychat.android.activity.account.BSelectCityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the click method, so a failed lookup for
    // this id reports which binding needed it.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // Kept so unbind can detach the click listener from this exact view after the field itself has
    // been nulled.
    unbinder.tvCancelView = view;
    // The debouncing listener ignores further clicks that come in before the previous one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = (ListView) finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.cub_index, "field 'cubIndex'");
    target.cubIndex = (BCustomIndexBar) finder.castView(view, R.id.cub_index, "field 'cubIndex'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'");
    target.tvDialog = (TextView) finder.castView(view, R.id.tv_dialog, "field 'tvDialog'");
    return unbinder;
  }

  /**
   * Factory hook; a subclass can override it to return its own unbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.account.BSelectCityActivity> implements Unbinder {
    /**
     * Non-null while bindings are live; set to null after unbind, which marks the bindings as
     * cleared.
     */
    private T target;

    View tvCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the listener first, then nulls every field that bind assigned, so the view tree is
     * no longer reachable through the activity.
     */
    protected void unbind(T target) {
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.lvData = null;
      target.cubIndex = null;
      target.tvDialog = null;
    }
  }
}
