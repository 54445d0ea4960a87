/*
 * Binds the safety-question layout to BSetSafeQuestionActivity. bind finds each view in source by
 * id and casts it into the target field of the matching name. The complete and back views also get
 * a click listener that forwards to target.onViewClicked. Those two views are kept in the returned
 * InnerUnbinder so unbind can remove their listeners before nulling all nine bound fields. The
 * activity's init reads the spinners, so bind must finish before it runs.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BSetSafeQuestionActivity$$ViewBinder<T extends BSetSafeQuestionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder exists before any view is found, so each clickable view can be recorded in it
    // right after its lookup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The title, the three spinners and the three answer fields take no listener, so they are only
    // assigned here and nulled on unbind.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.spQuestion1 = finder.castView(finder.findRequiredView(source, R.id.sp_question1, "field 'spQuestion1'"), R.id.sp_question1, "field 'spQuestion1'");
    target.edtQuestion1 = finder.castView(finder.findRequiredView(source, R.id.edt_question1, "field 'edtQuestion1'"), R.id.edt_question1, "field 'edtQuestion1'");
    target.spQuestion2 = finder.castView(finder.findRequiredView(source, R.id.sp_question2, "field 'spQuestion2'"), R.id.sp_question2, "field 'spQuestion2'");
    target.edtQuestion2 = finder.castView(finder.findRequiredView(source, R.id.edt_question2, "field 'edtQuestion2'"), R.id.edt_question2, "field 'edtQuestion2'");
    target.spQuestion3 = finder.castView(finder.findRequiredView(source, R.id.sp_question3, "field 'spQuestion3'"), R.id.sp_question3, "field 'spQuestion3'");
    target.edtQuestion3 = finder.castView(finder.findRequiredView(source, R.id.edt_question3, "field 'edtQuestion3'"), R.id.edt_question3, "field 'edtQuestion3'");
    // The id, the field name and the messages all use the spelling "cimplete". They must keep
    // matching the layout id and the activity field.
    view = finder.findRequiredView(source, R.id.tv_cimplete, "field 'tvCimplete' and method 'onViewClicked'");
    target.tvCimplete = finder.castView(view, R.id.tv_cimplete, "field 'tvCimplete'");
    unbinder.viewCimplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back container's clicks also go to onViewClicked, which sends them to the activity's
    // back confirmation.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BSetSafeQuestionActivity> implements Unbinder {
    private T target;

    View viewCimplete;

    View viewBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so calling unbind again throws rather than clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the two listeners through the views kept during bind, then nulls every field bound
     * there.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.spQuestion1 = null;
      target.edtQuestion1 = null;
      target.spQuestion2 = null;
      target.edtQuestion2 = null;
      target.spQuestion3 = null;
      target.edtQuestion3 = null;
      viewCimplete.setOnClickListener(null);
      target.tvCimplete = null;
      viewBack.setOnClickListener(null);
      target.llytBack = null;
    }
  }
}
