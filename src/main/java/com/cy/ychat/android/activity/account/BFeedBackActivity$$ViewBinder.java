/*
 * Connects the feedback screen's views to the activity's fields and sends back and submit taps to
 * the activity's onViewClicked. bind looks up each required view by id and casts it into the
 * matching target field. It keeps the two clickable views in an InnerUnbinder so that unbind can
 * remove their listeners. unbind then nulls every field, and a second call throws
 * IllegalStateException.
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

public class BFeedBackActivity$$ViewBinder<T extends BFeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // The back view is stored here because the target field is nulled on unbind, and the listener
    // still has to be removed from the view itself.
    unbinder.llytBackView = view;
    // Back and submit both call the same onViewClicked, which tells them apart by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = finder.castView(view, R.id.gv_photo, "field 'gvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    unbinder.tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind and keeps the views that carry listeners.
   */
  protected static class InnerUnbinder<T extends BFeedBackActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a binding that was already released, so a repeated unbind fails
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared through the saved views, because the fields are nulled on the
      // following lines.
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
