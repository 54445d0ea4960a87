/*
 * Wires RepeatActivity's search box, search frame, cancel label and four contact and group
 * containers to its fields by resource id, and puts a debounced click handler on the cancel label
 * that calls onViewClicked. bind returns an InnerUnbinder made through createUnbinder, and that
 * unbinder keeps the cancel view so unbind can remove its listener before clearing every bound
 * field. unbind works once per bind: a second call finds the target already cleared and throws.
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

// Generated code from Butter Knife. Do not modify!
public class RepeatActivity$$ViewBinder<T extends com.cy.ychat.android.activity.conversion.RepeatActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that the cancel view can be stored on it as soon as it is
    // found.
    RepeatActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.edtSearch = finder.castView(finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'"), R.id.edt_search, "field 'edtSearch'");
    target.flytSearch = finder.castView(finder.findRequiredView(source, R.id.flyt_search, "field 'flytSearch'"), R.id.flyt_search, "field 'flytSearch'");
    View view;
    // Every id goes through findRequiredView, so a layout without one of these views fails binding
    // with a message naming the missing field.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // Kept here because unbind sets the activity's field to null but still has to remove the
    // listener from the view itself.
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llytContactsItems = finder.castView(finder.findRequiredView(source, R.id.llyt_contacts_items, "field 'llytContactsItems'"), R.id.llyt_contacts_items, "field 'llytContactsItems'");
    target.llytContacts = finder.castView(finder.findRequiredView(source, R.id.llyt_contacts, "field 'llytContacts'"), R.id.llyt_contacts, "field 'llytContacts'");
    target.llytGroupsItems = finder.castView(finder.findRequiredView(source, R.id.llyt_groups_items, "field 'llytGroupsItems'"), R.id.llyt_groups_items, "field 'llytGroupsItems'");
    target.llytGroups = finder.castView(finder.findRequiredView(source, R.id.llyt_groups, "field 'llytGroups'"), R.id.llyt_groups, "field 'llytGroups'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.conversion.RepeatActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind, or an unbind after the target is released, is rejected instead of
      // touching a cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are released, so that the unbinder holds no reference to the
      // activity afterwards.
      this.target = null;
    }

    protected void unbind(T target) {
      target.edtSearch = null;
      target.flytSearch = null;
      // The anonymous listener captures the target, so removing it drops the view's reference to
      // the activity.
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.llytContactsItems = null;
      target.llytContacts = null;
      target.llytGroupsItems = null;
      target.llytGroups = null;
    }
  }
}
