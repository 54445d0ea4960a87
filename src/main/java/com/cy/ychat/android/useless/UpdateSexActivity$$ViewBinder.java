/*
 * Binds an UpdateSexActivity to its layout. bind fetches each required view by id and casts back,
 * both check boxes and the save view into target fields. Clicks on back, save and the two row
 * layouts go to target.onViewClicked through debouncing listeners. The four clicked views are
 * retained on InnerUnbinder, so a single later unbind can remove their listeners and null the
 * fields; a second unbind throws.
 */
package com.cy.ychat.android.useless;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class UpdateSexActivity$$ViewBinder<T extends UpdateSexActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves both the field and the click listener, so back is fetched once and gets
    // one listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check boxes are bound as fields only; taps on them are not wired here, only taps on
    // their row layouts below.
    target.male = finder.castView(finder.findRequiredView(source, R.id.male, "field 'male'"), R.id.male, "field 'male'");
    target.famale = finder.castView(finder.findRequiredView(source, R.id.famale, "field 'famale'"), R.id.famale, "field 'famale'");
    // The save field is bound to the bt_login_submit id, so its clicks reach onViewClicked under
    // that id.
    view = finder.findRequiredView(source, R.id.bt_login_submit, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.bt_login_submit, "field 'save'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row layouts are stored only on the unbinder, not on the activity, so unbind can still
    // detach their listeners.
    view = finder.findRequiredView(source, R.id.ll_male, "method 'onViewClicked'");
    unbinder.maleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_famale, "method 'onViewClicked'");
    unbinder.famaleLayoutView = view;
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

  /** Simple unbinder that is created by {@link #createUnbinder(UpdateSexActivity)}. */
  protected static class InnerUnbinder<T extends UpdateSexActivity> implements Unbinder {
    /**
     * Null means the bindings were already cleared.
     */
    private T target;

    View backView;
    View maleLayoutView;
    View famaleLayoutView;
    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Follows bind order, detaching each listener and nulling the fields it filled; the row
     * layouts have only listeners to remove.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.male = null;
      target.famale = null;
      saveView.setOnClickListener(null);
      target.save = null;
      maleLayoutView.setOnClickListener(null);
      famaleLayoutView.setOnClickListener(null);
    }
  }
}
