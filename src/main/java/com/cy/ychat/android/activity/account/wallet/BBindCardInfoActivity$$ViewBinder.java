/*
 * Wires the card-binding screen's layout to its activity. bind looks up four text fields by
 * resource id and stores them on the activity. It then attaches click listeners to seven controls,
 * and all of them forward to the activity's single onViewClicked handler. The clickable views are
 * kept on the returned InnerUnbinder, not on the activity, so that unbind can later detach their
 * listeners. Call bind once after the content view is set; a second call to unbind throws.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BBindCardInfoActivity$$ViewBinder<T extends BBindCardInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an exception naming the quoted field if the id is absent from the
    // layout. A layout change that drops a view therefore fails at bind time rather than as a
    // later null field.
    target.edtCardNumber = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_card_number, "field 'edtCardNumber'"), R.id.edt_card_number, "field 'edtCardNumber'");
    target.edtIdNo = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_id_no, "field 'edtIdNo'"), R.id.edt_id_no, "field 'edtIdNo'");
    target.edtRealName = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'"), R.id.edt_real_name, "field 'edtRealName'");
    target.edtPhone = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
    unbinder.llytBack = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    // Every listener passes the clicked view through unchanged, and the activity tells the seven
    // sources apart by view id. The debouncing base class drops repeat clicks that arrive in quick
    // succession.
    unbinder.llytBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.ivClearCardNumber = finder.findRequiredView(source, R.id.iv_clear_card_number, "method 'onViewClicked'");
    unbinder.ivClearCardNumber.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.ivClearIdNo = finder.findRequiredView(source, R.id.iv_clear_id_no, "method 'onViewClicked'");
    unbinder.ivClearIdNo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.ivClearRealName = finder.findRequiredView(source, R.id.iv_clear_real_name, "method 'onViewClicked'");
    unbinder.ivClearRealName.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.ivClearPhone = finder.findRequiredView(source, R.id.iv_clear_phone, "method 'onViewClicked'");
    unbinder.ivClearPhone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.tvBind = finder.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    unbinder.tvBind.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.tvDel = finder.findRequiredView(source, R.id.tv_del, "method 'onViewClicked'");
    unbinder.tvDel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply an InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BBindCardInfoActivity> implements Unbinder {
    private T target;

    View llytBack;

    View ivClearCardNumber;

    View ivClearIdNo;

    View ivClearRealName;

    View ivClearPhone;

    View tvBind;

    View tvDel;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag. It is nulled after the first unbind, so a
      // second call throws here instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edtCardNumber = null;
      target.edtIdNo = null;
      target.edtRealName = null;
      target.edtPhone = null;

      // Removing the listeners drops the anonymous classes, which capture the activity, so views
      // that outlive it no longer keep it reachable.
      llytBack.setOnClickListener(null);
      ivClearCardNumber.setOnClickListener(null);
      ivClearIdNo.setOnClickListener(null);
      ivClearRealName.setOnClickListener(null);
      ivClearPhone.setOnClickListener(null);
      tvBind.setOnClickListener(null);
      tvDel.setOnClickListener(null);
    }
  }
}
