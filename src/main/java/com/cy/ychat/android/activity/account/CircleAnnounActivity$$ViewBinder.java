/*
 * Connects the circle announcement screen's views to its activity and sends clicks on the back
 * area and the submit button to onViewClicked. bind finds each required view by id through the
 * Finder and casts it into the matching activity field. For the two clickable views it also keeps
 * the view in the unbinder, so their listeners can be removed later. The unbinder it returns
 * clears those listeners and nulls every bound field. Calling unbind a second time throws, because
 * the target is set to null after the first call.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class CircleAnnounActivity$$ViewBinder<T extends CircleAnnounActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is what findRequiredView reports when the id is missing from the
    // layout, so it names both the field and the click method that depend on this view.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // The unbinder holds its own reference because unbind removes this listener through it, not
    // through the activity field.
    unbinder.llytBackView = view;
    // ButterKnife's debouncing listener passes the click to doClick and drops rapid repeated
    // clicks, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.edtContent = finder.castView(finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'"), R.id.edt_content, "field 'edtContent'");
    target.gvPhoto = finder.castView(finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'"), R.id.gv_photo, "field 'gvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    unbinder.tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeft = finder.castView(finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'");
    return unbinder;
  }

  /**
   * This is an override point, so a binder for a subclass of the activity can supply its own
   * unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CircleAnnounActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target field doubles as the "already unbound" flag, because it becomes null once the
      // first unbind completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes both click listeners and nulls all six fields that bind assigned.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.edtContent = null;
      target.gvPhoto = null;
      tvSubmitView.setOnClickListener(null);
      target.tvSubmit = null;
      target.tvLeft = null;
    }
  }
}
