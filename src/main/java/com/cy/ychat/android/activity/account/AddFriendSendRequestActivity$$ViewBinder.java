/*
 * Binds the friend-request screen's views to the activity's fields and sends their taps to its
 * onViewClicked handler, then returns an unbinder that undoes the binding. bind finds each
 * required view in the source by resource id and casts it into the matching target field. For the
 * four clickable views, it also keeps the View in the unbinder and attaches a debouncing click
 * listener. The two edit texts get no listener and are not kept. Calling unbind on the returned
 * object removes those listeners and nulls every bound field, and a second call throws.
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

public class AddFriendSendRequestActivity$$ViewBinder<T extends AddFriendSendRequestActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description text when the id is absent from the source, so
    // every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // Kept so unbind can remove this listener later; unbind clears listeners through these saved
    // views, not through the target's fields.
    unbinder.tvCancelView = view;
    // All four clickable views share one handler, and the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    unbinder.tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_msg, "field 'edtMsg'");
    target.edtMsg = finder.castView(view, R.id.edt_msg, "field 'edtMsg'");
    view = finder.findRequiredView(source, R.id.iv_clear_msg, "field 'ivClearMsg' and method 'onViewClicked'");
    target.ivClearMsg = finder.castView(view, R.id.iv_clear_msg, "field 'ivClearMsg'");
    unbinder.ivClearMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_note_name, "field 'edtNoteName'");
    target.edtNoteName = finder.castView(view, R.id.edt_note_name, "field 'edtNoteName'");
    view = finder.findRequiredView(source, R.id.iv_clear_note_name, "field 'ivClearNoteName' and method 'onViewClicked'");
    target.ivClearNoteName = finder.castView(view, R.id.iv_clear_note_name, "field 'ivClearNoteName'");
    unbinder.ivClearNoteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own unbinder; by default it wraps the target directly.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddFriendSendRequestActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    View tvCompleteView;

    View ivClearMsgView;

    View ivClearNoteNameView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a repeat call
      // fails here instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      tvCompleteView.setOnClickListener(null);
      target.tvComplete = null;
      target.edtMsg = null;
      ivClearMsgView.setOnClickListener(null);
      target.ivClearMsg = null;
      target.edtNoteName = null;
      ivClearNoteNameView.setOnClickListener(null);
      target.ivClearNoteName = null;
    }
  }
}
