/*
 * Wires the identity-verification screen's views to a BAuthenticationViewActivity. bind finds each
 * required view by id, casts it into the matching activity field, and gives debounced click
 * listeners to the back view, the bind view and the three clear icons. The returned InnerUnbinder
 * remembers those five clickable views, so unbind can remove their listeners and null every bound
 * field on the activity. The back view is the only one that calls both onViewClicked overloads;
 * the other views call only the View overload.
 */
package com.cy.ychat.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BAuthenticationViewActivity$$ViewBinder<T extends BAuthenticationViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description lists every binding on this id and appears only in the error that
    // findRequiredView raises when the view is missing.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack', method 'onViewClicked', and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // A back click first runs onViewClicked(View), which finishes the activity, and then
    // onViewClicked(), which calls onBackPressed, always in that order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView converts the found view to the field's declared type and fails with the description
    // if the layout's view has a different type.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pb_progress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.edt_id_no, "field 'edtIdNo'");
    target.edtIdNo = finder.castView(view, R.id.edt_id_no, "field 'edtIdNo'");
    view = finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'");
    target.edtRealName = finder.castView(view, R.id.edt_real_name, "field 'edtRealName'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = finder.castView(view, R.id.tv_bind, "field 'tvBind'");
    unbinder.tvBindView = view;
    // The bind button uses the same debounced listener, so rapid taps within the debounce window
    // start only one verification attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three clear icons share the View overload, which tells them apart by id and empties the
    // matching EditText.
    view = finder.findRequiredView(source, R.id.iv_clear_id_no, "field 'clearIdNo' and method 'onViewClicked'");
    target.clearIdNo = finder.castView(view, R.id.iv_clear_id_no, "field 'clearIdNo'");
    unbinder.clearIdNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_real_name, "field 'clearRealName' and method 'onViewClicked'");
    target.clearRealName = finder.castView(view, R.id.iv_clear_real_name, "field 'clearRealName'");
    unbinder.clearRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_phone, "field 'clearPhone' and method 'onViewClicked'");
    target.clearPhone = finder.castView(view, R.id.iv_clear_phone, "field 'clearPhone'");
    unbinder.clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BAuthenticationViewActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvBindView;

    View clearIdNoView;

    View clearRealNameView;

    View clearPhoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because the first call drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each clickable view is detached through the unbinder's own reference, because the matching
      // target field is set to null next.
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.pbProgress = null;
      target.edtIdNo = null;
      target.edtRealName = null;
      target.edtPhone = null;
      tvBindView.setOnClickListener(null);
      target.tvBind = null;
      clearIdNoView.setOnClickListener(null);
      target.clearIdNo = null;
      clearRealNameView.setOnClickListener(null);
      target.clearRealName = null;
      clearPhoneView.setOnClickListener(null);
      target.clearPhone = null;

    }
  }
}
