/*
 * Puts the ListView with id lv_data into the fragment's field on bind, and returns a one-time
 * unbinder that nulls it again.
 */
package com.cy.ychat.android.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

/**
 * Binds RedpacketListFragment's list (lv_data) and returns the unbinder that clears it.
 */
public class RedpacketListFragment$$ViewBinder<T extends RedpacketListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Required lookup: if the inflated layout has no lv_data, bind throws instead of leaving
    // lvData null.
    View view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = (ListView) finder.castView(view, R.id.lv_data, "field 'lvData'");
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RedpacketListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // After the field, the target is dropped, so a repeated unbind throws.
      target.lvData = null;
      target = null;
    }
  }
}
