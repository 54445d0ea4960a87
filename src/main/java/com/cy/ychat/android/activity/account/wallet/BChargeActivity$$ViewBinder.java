/*
 * Binds the charge screen's views into BChargeActivity's package-visible fields and sends clicks
 * on three of them to its onViewClicked handler. bind looks up each required view by id, casts it
 * to the field's type and assigns it. For the clickable views it also keeps the raw view in the
 * returned unbinder. The unbinder holds the target until one unbind call clears the listeners and
 * nulls every bound field.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BChargeActivity$$ViewBinder<T extends BChargeActivity>
  implements ViewBinder<T>
{
  /**
   * Each lookup fails at once if its id is missing from the source, so all seven ids must be in
   * the layout. The description string names the field for that error.
   */
  public Unbinder bind(Finder finder, final T target, Object source)
  {
    BChargeActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = ((TextView)finder.castView(view, R.id.tv_cancel, "field 'tvCancel'"));
    unbinder.tvCancelView = view;
    // The debouncing wrapper forwards the click to onViewClicked, which tells the three clickable
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'"));
    target.ivPayWay = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.iv_pay_way, "field 'ivPayWay'"), R.id.iv_pay_way, "field 'ivPayWay'"));
    target.tvPayWay = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'"), R.id.tv_pay_way, "field 'tvPayWay'"));
    view = finder.findRequiredView(source, R.id.flyt_charge, "field 'flytCharge' and method 'onViewClicked'");
    target.flytCharge = ((FrameLayout)finder.castView(view, R.id.flyt_charge, "field 'flytCharge'"));
    unbinder.flytChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.edtChargeMoney = ((EditText)finder.castView(finder.findRequiredView(source, R.id.edt_charge_money, "field 'edtChargeMoney'"), R.id.edt_charge_money, "field 'edtChargeMoney'"));
    view = finder.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = ((TextView)finder.castView(view, R.id.tv_charge, "field 'tvCharge'"));
    unbinder.tvChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }
  
  /**
   * Protected, so a subclass binder can override it to return its own unbinder type.
   */
  protected BChargeActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T activity)
  {
    return new BChargeActivity$$ViewBinder.InnerUnbinder<T>(activity);
  }
  
  protected static class InnerUnbinder<T extends BChargeActivity>
    implements Unbinder
  {
    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    View flytChargeView;
    private T target;
    View tvCancelView;
    View tvChargeView;
    
    protected InnerUnbinder(T activity)
    {
      this.target = activity;
    }
    
    /**
     * Runs the cleanup once; a second call finds target null and throws, so each bind must be
     * paired with exactly one unbind.
     */
    public final void unbind()
    {
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      this.target = null;
    }
    
    protected void unbind(T activity)
    {
      // Detaching the listeners stops the three views from calling onViewClicked on an activity
      // whose fields are now null.
      this.tvCancelView.setOnClickListener(null);
      activity.tvCancel = null;
      activity.tvTitle = null;
      activity.ivPayWay = null;
      activity.tvPayWay = null;
      this.flytChargeView.setOnClickListener(null);
      activity.flytCharge = null;
      activity.edtChargeMoney = null;
      this.tvChargeView.setOnClickListener(null);
      activity.tvCharge = null;
    }
  }
}
