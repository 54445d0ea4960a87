/*
 * Binds SearchAllActivity's seven view fields to views found by id in the given source, and routes
 * clicks on the cancel view to onViewClicked. bind must run before the activity touches those
 * fields. It returns an InnerUnbinder that keeps the target and the cancel view. Calling unbind
 * once detaches the click listener and nulls every bound field; a second call throws because the
 * target reference was cleared by the first.
 */
package com.cy.ychat.android.activity.conversion;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class SearchAllActivity$$ViewBinder<T extends SearchAllActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails instead of returning null when the id is absent, so a missing layout
    // view shows up here at bind time. The description string only names the field in that failure
    // message.
    target.edtSearch = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'"), R.id.edt_search, "field 'edtSearch'");
    target.flytSearch = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.flyt_search, "field 'flytSearch'"), R.id.flyt_search, "field 'flytSearch'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The raw view is kept in the unbinder so its listener can still be removed after
    // target.tvCancel has been set to null.
    unbinder.tvCancelView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding one call to the
    // activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llytContactsItems = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llyt_contacts_items, "field 'llytContactsItems'"), R.id.llyt_contacts_items, "field 'llytContactsItems'");
    target.llytContacts = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llyt_contacts, "field 'llytContacts'"), R.id.llyt_contacts, "field 'llytContacts'");
    target.llytChatRecordItems = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llyt_chat_record_items, "field 'llytChatRecordItems'"), R.id.llyt_chat_record_items, "field 'llytChatRecordItems'");
    target.llytChatRecord = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llyt_chat_record, "field 'llytChatRecord'"), R.id.llyt_chat_record, "field 'llytChatRecord'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchAllActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // Guards against a double unbind, because target is nulled after the first one completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so an exception during unbinding leaves the
      // bindings marked as still active.
      this.target = null;
    }

    protected void unbind(T target) {
      target.edtSearch = null;
      target.flytSearch = null;
      // Detaches the click listener before the field is nulled, so a late click cannot call into a
      // finished activity.
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.llytContactsItems = null;
      target.llytContacts = null;
      target.llytChatRecordItems = null;
      target.llytChatRecord = null;
    }
  }
}
