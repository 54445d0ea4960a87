/*
 * Connects the views of a LookLogisticsActivity to its fields, sends back-button clicks to
 * onViewClicked, and undoes both through InnerUnbinder. bind finds each view by id, casts it to
 * the field's type, and keeps the back view inside the unbinder so its listener can be removed
 * later. unbind works once, and a second call throws IllegalStateException.
 */
package com.cy.ychat.android.useless;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.useless.util.MyGridView;
import com.cy.ychat.android.useless.util.MyListView;

public class LookLogisticsActivity$$ViewBinder<T extends LookLogisticsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    LookLogisticsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // The lv_list id fills the gridView field. The description string names the field in the error
    // thrown when the layout lacks the view.
    target.gridView = finder.castView(finder.<View>findRequiredView(source, R.id.lv_list, "field 'gridView'"), R.id.lv_list, "field 'gridView'");
    target.lvLook = finder.castView(finder.<View>findRequiredView(source, R.id.lv_look, "field 'lvLook'"), R.id.lv_look, "field 'lvLook'");
    target.mGs = finder.castView(finder.<View>findRequiredView(source, R.id.tv_wlgs, "field 'mGs'"), R.id.tv_wlgs, "field 'mGs'");
    target.mKddh = finder.castView(finder.<View>findRequiredView(source, R.id.tv_kddh, "field 'mKddh'"), R.id.tv_kddh, "field 'mKddh'");
    // The view is kept on the unbinder only because it carries a listener that unbind must remove.
    unbinder.view2131296687 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    unbinder.view2131296687.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LookLogisticsActivity> implements Unbinder {
    private T target;

    View view2131296687;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which makes a repeated call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the fields and the listener drops the references between the views and the
     * activity.
     */
    protected void unbind(T target) {
      target.gridView = null;
      target.lvLook = null;
      target.mGs = null;
      target.mKddh = null;

      view2131296687.setOnClickListener(null);
    }
  }
}
