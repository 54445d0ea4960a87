/*
 * Wires the views of AddFriendAccceptActivity's layout into its fields and sends clicks on the
 * cancel, complete and clear-note views to its single onViewClicked method. bind looks each view
 * up by id in source, casts it into the target's field, and keeps every clickable view in an
 * InnerUnbinder. That unbinder later removes the listeners and nulls the fields, and it can be
 * used only once.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class AddFriendAccceptActivity$$ViewBinder<T extends AddFriendAccceptActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails when the id is missing from source, and its description names both
    // the field and the method so the failing binding can be identified.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The unbinder keeps the raw view so that its listener can still be removed after the target's
    // field has been nulled.
    unbinder.tvCancelView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on complete does
    // not trigger two handler calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    unbinder.tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The note field has no click handler, so the unbinder keeps no view for it and only nulls the
    // field.
    target.edtNoteName = finder.castView(finder.findRequiredView(source, R.id.edt_note_name, "field 'edtNoteName'"), R.id.edt_note_name, "field 'edtNoteName'");
    view = finder.findRequiredView(source, R.id.iv_clear_note_name, "field 'ivClearNoteName' and method 'onViewClicked'");
    target.ivClearNoteName = finder.castView(view, R.id.iv_clear_note_name, "field 'ivClearNoteName'");
    unbinder.ivClearNoteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddFriendAccceptActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    View tvCompleteView;

    View ivClearNoteNameView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener removal is paired with nulling its field; edtNoteName has no listener, so only
     * its field is cleared.
     */
    protected void unbind(T target) {
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      tvCompleteView.setOnClickListener(null);
      target.tvComplete = null;
      target.edtNoteName = null;
      ivClearNoteNameView.setOnClickListener(null);
      target.ivClearNoteName = null;
    }
  }
}
