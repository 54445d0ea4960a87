/*
 * Binds the search header's clickable frame, its hint row and its text field into the activity's
 * header ViewHolder, finding each by id in the inflated header view. The returned InnerUnbinder
 * nulls those three fields once and throws if asked again.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BAddFreindPhoneContactsActivity$ViewHolder$$ViewBinder<T extends BAddFreindPhoneContactsActivity.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // All three ids are required; the activity toggles llytSearch and edtSearch visibility and
    // listens on flytSearch, so a missing one fails here rather than later.
    target.llytSearch = finder.castView(finder.findRequiredView(source, R.id.llyt_search, "field 'llytSearch'"), R.id.llyt_search, "field 'llytSearch'");
    target.edtSearch = finder.castView(finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'"), R.id.edt_search, "field 'edtSearch'");
    target.flytSearch = finder.castView(finder.findRequiredView(source, R.id.flyt_search, "field 'flytSearch'"), R.id.flyt_search, "field 'flytSearch'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BAddFreindPhoneContactsActivity.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after releasing is what makes a second unbind detectable.
      this.target = null;
    }

    protected void unbind(T target) {
      target.llytSearch = null;
      target.edtSearch = null;
      target.flytSearch = null;
    }
  }
}
