/*
 * Connects an UpdateSignActivity to its layout. bind fetches back, tv_left, edContent and save by
 * id into target fields. Back and save get debouncing click listeners that call
 * target.onViewClicked. InnerUnbinder keeps those two views so unbind can drop the listeners and
 * null every bound field, once only.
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

public class UpdateSignActivity$$ViewBinder<T extends UpdateSignActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_left and edContent take no clicks, so they are cast into fields without being kept on the
    // unbinder.
    target.tv_left = finder.castView(finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'"), R.id.tv_left, "field 'tv_left'");
    target.edContent = finder.castView(finder.findRequiredView(source, R.id.edt_content, "field 'edContent'"), R.id.edt_content, "field 'edContent'");
    // save is bound to bt_login_submit, the id onViewClicked tests for submission.
    view = finder.findRequiredView(source, R.id.bt_login_submit, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.bt_login_submit, "field 'save'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /** Creates a unbinder for the target. Override to customize. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /** Simple unbinder that is created by {@link #createUnbinder(UpdateSignActivity)}. */
  protected static class InnerUnbinder<T extends UpdateSignActivity> implements Unbinder {
    private T target;

    View backView;
    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Reads target into a local and clears the field after the hook, so a second call hits the
     * null check and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Detaches each listener before nulling the field it served.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.tv_left = null;
      target.edContent = null;
      saveView.setOnClickListener(null);
      target.save = null;
    }
  }
}
