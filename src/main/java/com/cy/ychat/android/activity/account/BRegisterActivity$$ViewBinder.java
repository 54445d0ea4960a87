/*
 * Binds the register screen's views to the activity's fields and sends clicks on seven of them to
 * its single onViewClicked handler, then returns an unbinder that undoes both. bind looks up each
 * view by id in the given source, casts it to the field's type and stores it. For clickable views
 * it also keeps the View in the unbinder so the listener can be removed later. unbind may run only
 * once per bind; a second call throws because the target reference is cleared after the first.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

/**
 * The type bound T lets the same binder serve BRegisterActivity or any subclass, since every field
 * and handler it touches is declared there.
 */
public class BRegisterActivity$$ViewBinder<T extends BRegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each click-target View can be recorded in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks the id and names the field in the message.
    // castView then casts to the field's declared type, so a view of the wrong class fails here
    // rather than at first use.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.code3 = finder.castView(finder.findRequiredView(source, R.id.code3, "field 'code3'"), R.id.code3, "field 'code3'");
    target.edtPhone = finder.castView(finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
    target.edtCode = finder.castView(finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'"), R.id.edt_code, "field 'edtCode'");
    // One lookup serves both the field and the listener, and the description names both so a
    // missing view reports each binding that needed it.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    unbinder.viewTvGetCode = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap does not fire twice. Every listener here forwards the
    // clicked View so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtPwd = finder.castView(finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'"), R.id.edt_pwd, "field 'edtPwd'");
    target.chAgreement = finder.castView(finder.findRequiredView(source, R.id.ch_agreement, "field 'chAgreement'"), R.id.ch_agreement, "field 'chAgreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    unbinder.viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yonghu, "field 'tvYonghu' and method 'onViewClicked'");
    target.tvYonghu = finder.castView(view, R.id.tv_yonghu, "field 'tvYonghu'");
    unbinder.viewTvYonghu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    unbinder.viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAgree = finder.castView(finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'"), R.id.tv_agree, "field 'tvAgree'");
    target.edtPwdAgain = finder.castView(finder.findRequiredView(source, R.id.edt_pwd_again, "field 'edtPwdAgain'"), R.id.edt_pwd_again, "field 'edtPwdAgain'");
    target.edtNickName = finder.castView(finder.findRequiredView(source, R.id.edt_nick_name, "field 'edtNickName'"), R.id.edt_nick_name, "field 'edtNickName'");
    target.rivAvatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    // The view with id code1 is stored in the field messageWay, so the id and field names differ.
    view = finder.findRequiredView(source, R.id.code1, "field 'messageWay' and method 'onViewClicked'");
    target.messageWay = finder.castView(view, R.id.code1, "field 'messageWay'");
    unbinder.viewCode1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last two ids have no field on the activity; the View is kept only in the unbinder so
    // its listener can be detached.
    view = finder.findRequiredView(source, R.id.llyt_back_register, "method 'onViewClicked'");
    unbinder.viewLlytBackRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_avatar, "method 'onViewClicked'");
    unbinder.viewFlytAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own unbinder carrying extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus every View that received a click listener, since two of those Views are
   * not reachable from the target's fields.
   */
  protected static class InnerUnbinder<T extends BRegisterActivity> implements Unbinder {
    private T target;

    View viewTvGetCode;

    View viewTvAgreement;

    View viewTvYonghu;

    View viewTvRegister;

    View viewCode1;

    View viewLlytBackRegister;

    View viewFlytAvatar;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so a subclass cannot skip the guard or the clearing of target; a second call throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(T) returns, so a throw inside it leaves the bindings counted as
      // still present.
      this.target = null;
    }

    /**
     * Nulls fields and detaches listeners in binding order. It dereferences the stored Views
     * directly, so it relies on bind having completed and set all seven.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.code3 = null;
      target.edtPhone = null;
      target.edtCode = null;
      viewTvGetCode.setOnClickListener(null);
      target.tvGetCode = null;
      target.edtPwd = null;
      target.chAgreement = null;
      viewTvAgreement.setOnClickListener(null);
      target.tvAgreement = null;
      viewTvYonghu.setOnClickListener(null);
      target.tvYonghu = null;
      viewTvRegister.setOnClickListener(null);
      target.tvRegister = null;
      target.tvAgree = null;
      target.edtPwdAgain = null;
      target.edtNickName = null;
      target.rivAvatar = null;
      viewCode1.setOnClickListener(null);
      target.messageWay = null;
      viewLlytBackRegister.setOnClickListener(null);
      viewFlytAvatar.setOnClickListener(null);
    }
  }
}
