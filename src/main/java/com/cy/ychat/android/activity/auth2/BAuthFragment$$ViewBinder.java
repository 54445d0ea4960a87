/*
 * Connects the authorization fragment's layout to its fields. It finds the required scopeTV,
 * appIcon, appName and authButton views in source, casts them onto the target, and sends debounced
 * clicks on authButton to onViewClicked. A single lookup serves authButton as both a field and a
 * click target. The unbinder keeps its own reference to that view, so unbind can remove the click
 * listener before it nulls the fields.
 */
package com.cy.ychat.android.activity.auth2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BAuthFragment$$ViewBinder<T extends BAuthFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    target.scopeTV = finder.castView(finder.findRequiredView(source, R.id.scopeTV, "field 'scopeTV'"), R.id.scopeTV, "field 'scopeTV'");
    target.appIcon = finder.castView(finder.findRequiredView(source, R.id.appIcon, "field 'appIcon'"), R.id.appIcon, "field 'appIcon'");
    target.appName = finder.castView(finder.findRequiredView(source, R.id.appName, "field 'appName'"), R.id.appName, "field 'appName'");
    // The assignment inside the call keeps the found view in view, so the listener below is
    // attached to the same object.
    target.authButton = finder.castView(view = finder.findRequiredView(source, R.id.authButton, "field 'authButton' and method 'onViewClicked'"), R.id.authButton, "field 'authButton'");
    unbinder.authButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BAuthFragment> implements Unbinder {
    View authButtonView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Makes unbind single-use, since the target is cleared right after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.scopeTV = null;
      target.appIcon = null;
      target.appName = null;

      // The listener is removed through the stored view, before the target's authButton field is
      // cleared.
      authButtonView.setOnClickListener(null);
      target.authButton = null;
    }
  }
}
