/*
 * Binds the four view fields of ContactsFragment from a source view and returns an Unbinder that
 * clears them again. bind looks up each id with Finder.findRequiredView, casts the view to the
 * field's type and stores it on the target. The InnerUnbinder it returns holds that target until
 * unbind runs.
 */
package com.cy.ychat.android.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class ContactsFragment$$ViewBinder<T extends com.cy.ychat.android.fragment.ContactsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made through the protected createUnbinder, so a subclass can return its own
    // InnerUnbinder for the same target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This lookup is required, and the quoted field name is what the library reports if the id is
    // missing from the source view.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.cub_index, "field 'cubIndex'");
    target.cubIndex = finder.castView(view, R.id.cub_index, "field 'cubIndex'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'");
    target.tvDialog = finder.castView(view, R.id.tv_dialog, "field 'tvDialog'");
    view = finder.findRequiredView(source, R.id.tv_contractsnum, "field 'tvContractsnum'");
    target.tvContractsnum = finder.castView(view, R.id.tv_contractsnum, "field 'tvContractsnum'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cy.ychat.android.fragment.ContactsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because target is set to null only after the first call
      // has cleared the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lvData = null;
      target.cubIndex = null;
      target.tvDialog = null;
      target.tvContractsnum = null;
    }
  }
}
