/*
 * Binds the views of BBindPayAccountActivity's layout to its fields and sends clicks on five of
 * them to target.onViewClicked. bind looks up each view by id in source through Finder, casts it
 * into the matching field, and for each clickable view also stores a reference on an
 * InnerUnbinder. The returned unbinder later uses those references to detach the listeners and
 * null every bound field. An unbinder can run only once, because it drops its target after the
 * first call.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BBindPayAccountActivity$$ViewBinder<T extends BBindPayAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the layout has no such id, so every id bound
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // Only clickable views are kept on the unbinder, because only they carry a listener that must
    // be removed later.
    unbinder.llytBackView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap leads to one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields like this one get no listener, so the unbinder keeps no reference to them.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    unbinder.tvCompleteView = view;
    // All five click listeners forward to the same onViewClicked, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
    target.tvAccount = finder.castView(finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'"), R.id.tv_account, "field 'tvAccount'");
    target.edtAccount = finder.castView(finder.findRequiredView(source, R.id.edt_account, "field 'edtAccount'"), R.id.edt_account, "field 'edtAccount'");
    view = finder.findRequiredView(source, R.id.iv_clear_account, "field 'ivClearAccount' and method 'onViewClicked'");
    target.ivClearAccount = finder.castView(view, R.id.iv_clear_account, "field 'ivClearAccount'");
    unbinder.ivClearAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtRealName = finder.castView(finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'"), R.id.edt_real_name, "field 'edtRealName'");
    view = finder.findRequiredView(source, R.id.iv_clear_real_name, "field 'ivClearRealName' and method 'onViewClicked'");
    target.ivClearRealName = finder.castView(view, R.id.iv_clear_real_name, "field 'ivClearRealName'");
    unbinder.ivClearRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rebind, "field 'tvRebind' and method 'onViewClicked'");
    target.tvRebind = finder.castView(view, R.id.tv_rebind, "field 'tvRebind'");
    unbinder.tvRebindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder to clear the bindings when the views are no longer needed.
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity plus the five clickable views whose listeners it must detach.
   */
  protected static class InnerUnbinder<T extends BBindPayAccountActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvCompleteView;

    View ivClearAccountView;

    View ivClearRealNameView;

    View tvRebindView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target marks the bindings as cleared and releases the activity.
      target = null;
    }

    /**
     * Walks the fields in the same order as bind, removing each listener before nulling its field.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      tvCompleteView.setOnClickListener(null);
      target.tvComplete = null;
      target.tvMsg = null;
      target.tvAccount = null;
      target.edtAccount = null;
      ivClearAccountView.setOnClickListener(null);
      target.ivClearAccount = null;
      target.edtRealName = null;
      ivClearRealNameView.setOnClickListener(null);
      target.ivClearRealName = null;
      tvRebindView.setOnClickListener(null);
      target.tvRebind = null;
    }
  }
}
