/*
 * Connects an UpdatePlatformActivity's back button, counter label, text field and submit button,
 * and undoes that through InnerUnbinder. The back and submit views both forward clicks to
 * onViewClicked through debouncing listeners. They are kept on the unbinder so those listeners can
 * be detached. The counter and text field are fields only. Unbinding a second time throws
 * IllegalStateException.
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

public class UpdatePlatformActivity$$ViewBinder<T extends UpdatePlatformActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    UpdatePlatformActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup feeds both the field and the listener, and the local view is reused for the
    // submit button.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The counter label is bound without a listener, so it gets no unbinder slot.
    target.tv_left = finder.castView(finder.<View>findRequiredView(source, R.id.tv_left, "field 'tv_left'"), R.id.tv_left, "field 'tv_left'");
    target.edContent = finder.castView(finder.<View>findRequiredView(source, R.id.edt_content, "field 'edContent'"), R.id.edt_content, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.bt_login_submit, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.bt_login_submit, "field 'save'");
    // Stored so the submit listener can be removed at unbind time.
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

  protected static class InnerUnbinder<T extends UpdatePlatformActivity> implements Unbinder {
    private T target;

    View view2131296325;

    View view2131296338;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard rejects repeated calls.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clears both listeners and all four fields. After this, neither clickable view refers back
      // to the activity.
      view2131296325.setOnClickListener(null);
      target.back = null;
      target.tv_left = null;
      target.edContent = null;
      view2131296338.setOnClickListener(null);
      target.save = null;
    }
  }
}
