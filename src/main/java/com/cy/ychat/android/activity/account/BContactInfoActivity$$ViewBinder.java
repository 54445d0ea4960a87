/*
 * Binds this activity's view fields to layout views by resource id and attaches click handlers,
 * then returns an unbinder that undoes both. For each id, bind looks up the view in source, casts
 * it to the field's declared type and assigns it to the target. For clickable views it also
 * records the view in the unbinder and sets a DebouncingOnClickListener that forwards the click to
 * the activity. unbind is valid once after bind: it clears the recorded listeners and nulls the
 * target's fields, and a second call throws.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * T is bounded by the activity type, so a subclass of the activity can reuse this binder and still
 * have every field assignment type-checked.
 */
public class BContactInfoActivity$$ViewBinder<T extends BContactInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found, because unbind later detaches listeners through these stored
    // references.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method, so the message produced for a missing
    // required view says which binding needed it.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    // castView checks that the view found under this id matches the field's type, which here is
    // LinearLayout.
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // DebouncingOnClickListener from ButterKnife suppresses rapid repeat clicks before calling
    // doClick, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Most clickable views share onViewClicked, which tells them apart by view id. A new
        // clickable id therefore also needs a case in that switch.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one expression and are not stored in
    // the unbinder, because unbind only has to null their fields.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.rivAvatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    target.tvShowname = finder.castView(finder.findRequiredView(source, R.id.tv_showname, "field 'tvShowname'"), R.id.tv_showname, "field 'tvShowname'");
    target.ivSex = finder.castView(finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'"), R.id.iv_sex, "field 'ivSex'");
    target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    target.tvGroupName = finder.castView(finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'"), R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.flyt_preview, "field 'flytPreview' and method 'onViewClicked'");
    target.flytPreview = finder.castView(view, R.id.flyt_preview, "field 'flytPreview'");
    unbinder.flytPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_remark, "field 'flytRemark' and method 'onViewClicked'");
    target.flytRemark = finder.castView(view, R.id.flyt_remark, "field 'flytRemark'");
    unbinder.flytRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id binds both a field and a no-argument method that share the name comeintypeview. The
    // handler ignores the clicked view and calls that method directly.
    view = finder.findRequiredView(source, R.id.comeintypeview, "field 'comeintypeview' and method 'comeintypeview'");
    target.comeintypeview = finder.castView(view, R.id.comeintypeview, "field 'comeintypeview'");
    unbinder.comeintypeviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comeintypeview();
      }
    });
    target.comeinType = finder.castView(finder.findRequiredView(source, R.id.comeintype, "field 'comeinType'"), R.id.comeintype, "field 'comeinType'");
    // The target field is llTuijianren, but the unbinder stores this view as llTjrView, named
    // after the ll_tjr id. Both names refer to the same view.
    view = finder.findRequiredView(source, R.id.ll_tjr, "field 'llTuijianren' and method 'clickTuijianren'");
    target.llTuijianren = finder.castView(view, R.id.ll_tjr, "field 'llTuijianren'");
    unbinder.llTjrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTuijianren();
      }
    });
    target.tvTuijianren = finder.castView(finder.findRequiredView(source, R.id.tv_tjr, "field 'tvTuijianren'"), R.id.tv_tjr, "field 'tvTuijianren'");
    target.tvSignature = finder.castView(finder.findRequiredView(source, R.id.tv_signature, "field 'tvSignature'"), R.id.tv_signature, "field 'tvSignature'");
    target.flytSignature = finder.castView(finder.findRequiredView(source, R.id.flyt_signature, "field 'flytSignature'"), R.id.flyt_signature, "field 'flytSignature'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.flytAddress = finder.castView(finder.findRequiredView(source, R.id.flyt_address, "field 'flytAddress'"), R.id.flyt_address, "field 'flytAddress'");
    target.swBlack = finder.castView(finder.findRequiredView(source, R.id.sw_black, "field 'swBlack'"), R.id.sw_black, "field 'swBlack'");
    target.flytBlack = finder.castView(finder.findRequiredView(source, R.id.flyt_black, "field 'flytBlack'"), R.id.flyt_black, "field 'flytBlack'");
    view = finder.findRequiredView(source, R.id.flyt_complain, "field 'flytComplain' and method 'onViewClicked'");
    target.flytComplain = finder.castView(view, R.id.flyt_complain, "field 'flytComplain'");
    unbinder.flytComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_delete, "field 'flytDelete' and method 'onViewClicked'");
    target.flytDelete = finder.castView(view, R.id.flyt_delete, "field 'flytDelete'");
    unbinder.flytDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSend = finder.castView(finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'"), R.id.tv_send, "field 'tvSend'");
    target.flyt_jinzhi = finder.castView(finder.findRequiredView(source, R.id.flyt_jinzhi, "field 'flyt_jinzhi'"), R.id.flyt_jinzhi, "field 'flyt_jinzhi'");
    target.sw_jinzhi = finder.castView(finder.findRequiredView(source, R.id.sw_jinzhi, "field 'sw_jinzhi'"), R.id.sw_jinzhi, "field 'sw_jinzhi'");
    target.tvDel = finder.castView(finder.findRequiredView(source, R.id.tv_del, "field 'tvDel'"), R.id.tv_del, "field 'tvDel'");
    view = finder.findRequiredView(source, R.id.ll_del, "field 'llDel' and method 'onViewClicked'");
    target.llDel = finder.castView(view, R.id.ll_del, "field 'llDel'");
    unbinder.llDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_send binds only a click handler and has no field on the target. The unbinder reference is
    // therefore the only way to reach it when clearing its listener.
    view = finder.findRequiredView(source, R.id.ll_send, "method 'onViewClicked'");
    unbinder.llSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * createUnbinder is protected so that a subclass binder can return its own InnerUnbinder
   * subclass. This matters because InnerUnbinder's unbind(T) is an overridable hook.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * InnerUnbinder holds the target together with every view that received a click listener. These
   * views are the ones whose listeners unbind must remove.
   */
  protected static class InnerUnbinder<T extends BContactInfoActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View flytPreviewView;

    View flytRemarkView;

    View comeintypeviewView;

    View llTjrView;

    View flytComplainView;

    View flytDeleteView;

    View llDelView;

    View llSendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null only after a completed unbind, so a repeated call fails here instead
      // of touching fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared through the overridable hook first, and the reference is dropped
      // afterwards.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed through the stored view rather than the target field. This works
      // the same for ll_send, which has no field, and releases the anonymous listeners that
      // capture the target.
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.rivAvatar = null;
      target.tvShowname = null;
      target.ivSex = null;
      target.tvRemark = null;
      target.tvGroupName = null;
      flytPreviewView.setOnClickListener(null);
      target.flytPreview = null;
      flytRemarkView.setOnClickListener(null);
      target.flytRemark = null;
      comeintypeviewView.setOnClickListener(null);
      target.comeintypeview = null;
      target.comeinType = null;
      llTjrView.setOnClickListener(null);
      target.llTuijianren = null;
      target.tvTuijianren = null;
      target.tvSignature = null;
      target.flytSignature = null;
      target.tvAddress = null;
      target.flytAddress = null;
      target.swBlack = null;
      target.flytBlack = null;
      flytComplainView.setOnClickListener(null);
      target.flytComplain = null;
      flytDeleteView.setOnClickListener(null);
      target.flytDelete = null;
      target.tvSend = null;
      target.flyt_jinzhi = null;
      target.sw_jinzhi = null;
      target.tvDel = null;
      llDelView.setOnClickListener(null);
      target.llDel = null;
      llSendView.setOnClickListener(null);
    }
  }
}
