/*
 * Connects an UpdateNameActivity's back button, text field and submit button to its fields, and
 * undoes that through InnerUnbinder. The back and submit views each get a listener that calls
 * onViewClicked. They are also stored on the unbinder so the listeners can be removed. Unbinding
 * twice throws IllegalStateException.
 */
package com.cy.ychat.android.useless;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class UpdateNameActivity$$ViewBinder<T extends UpdateNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    UpdateNameActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A single lookup serves both the field and the click listener, so the local view is reused
    // for the submit button below.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Stored so unbind can detach this listener.
    unbinder.view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field has no listener, so it needs no unbinder slot.
    target.edContent = finder.castView(finder.<View>findRequiredView(source, R.id.edt_content, "field 'edContent'"), R.id.edt_content, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.bt_login_submit, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.bt_login_submit, "field 'save'");
    unbinder.view2131296338 = view;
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

  protected static class InnerUnbinder<T extends UpdateNameActivity> implements Unbinder {
    private T target;

    View view2131296325;

    View view2131296338;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call fails here instead of touching
      // already-cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed as well as fields nulled, so neither view keeps a path back to the
      // activity.
      view2131296325.setOnClickListener(null);
      target.back = null;
      target.edContent = null;
      view2131296338.setOnClickListener(null);
      target.save = null;
    }
  }
}
