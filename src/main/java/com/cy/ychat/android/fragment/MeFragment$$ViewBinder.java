/*
 * Wires MeFragment's view fields and click handlers to an inflated layout through ButterKnife's
 * Finder, and returns an InnerUnbinder that undoes that wiring. bind looks up each required view
 * by resource id and casts it into the matching target field where there is one. For clickable
 * views it installs a DebouncingOnClickListener that forwards to target.onViewClicked, and records
 * the view in the unbinder so the listener can be removed later. The unbinder holds the target
 * until unbind runs, and a second unbind call throws.
 */
package com.cy.ychat.android.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binder for MeFragment and its subclasses; the target's bound fields must be reachable from this
 * package because they are assigned directly.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails if an id is missing from the source, so every id listed here must exist
   * in the layout; the quoted description is used in that failure message.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Goes through an overridable factory, so a subclass binder can supply its own InnerUnbinder
    // subclass with extra cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = (RoundedImageView) finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // The description names both the field and the handler because this single view is stored on
    // the target and also receives clicks.
    view = finder.findRequiredView(source, R.id.flyt_edit, "field 'flytEdit' and method 'onViewClicked'");
    target.flytEdit = (FrameLayout) finder.castView(view, R.id.flyt_edit, "field 'flytEdit'");
    // The unbinder keeps its own reference because unbind clears the listener through it,
    // independent of the target field it also nulls.
    unbinder.flytEditView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same handler, which tells the source apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mVersion'");
    target.mVersion = (TextView) finder.castView(view, R.id.tv_version, "field 'mVersion'");
    view = finder.findRequiredView(source, R.id.ll_circle, "field 'll_circle' and method 'onViewClicked'");
    target.ll_circle = (LinearLayout) finder.castView(view, R.id.ll_circle, "field 'll_circle'");
    unbinder.llCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view18 needs no cast because the target field is a plain View.
    view = finder.findRequiredView(source, R.id.view18, "field 'view18'");
    target.view18 = view;
    // From here on the views have no target field; only the unbinder keeps them, solely to detach
    // their listeners.
    view = finder.findRequiredView(source, R.id.tv_update_info, "method 'onViewClicked'");
    unbinder.tvUpdateInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_order, "method 'onViewClicked'");
    unbinder.flytOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_address, "method 'onViewClicked'");
    unbinder.flytAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_wallet, "method 'onViewClicked'");
    unbinder.flytWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_authentication, "method 'onViewClicked'");
    unbinder.flytAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_kefu, "method 'onViewClicked'");
    unbinder.flytKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feekback, "method 'onViewClicked'");
    unbinder.llFeekbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    unbinder.llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_collection, "method 'onViewClicked'");
    unbinder.flytCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_about, "method 'onViewClicked'");
    unbinder.flytAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_pass, "method 'onViewClicked'");
    unbinder.llChangePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay_pass, "method 'onViewClicked'");
    unbinder.llPayPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_version, "method 'onViewClicked'");
    unbinder.flytVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    unbinder.llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The target stays referenced by the returned unbinder until unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus every view that got a click listener, so teardown can detach listeners
   * without looking views up again.
   */
  protected static class InnerUnbinder<T extends MeFragment> implements Unbinder {
    /**
     * Set to null once unbinding is done; null marks the bindings as already cleared.
     */
    private T target;

    View flytEditView;

    View llCircleView;

    View tvUpdateInfoView;

    View flytOrderView;

    View flytAddressView;

    View flytWalletView;

    View flytAuthenticationView;

    View flytKefuView;

    View llFeekbackView;

    View llSettingView;

    View flytCollectionView;

    View flytAboutView;

    View llChangePassView;

    View llPayPassView;

    View flytVersionView;

    View llFeedbackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Must be called at most once after bind; a second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) finishes, so an exception there leaves the unbinder
      // still bound.
      this.target = null;
    }

    /**
     * Nulls each target field and detaches each stored listener; for flytEdit and ll_circle the
     * listener is removed before the field is cleared. The stored view references themselves are
     * left in place.
     */
    protected void unbind(T target) {
      target.rivAvatar = null;
      target.tvNickname = null;
      target.tvPhone = null;
      flytEditView.setOnClickListener(null);
      target.flytEdit = null;
      target.mVersion = null;
      llCircleView.setOnClickListener(null);
      target.ll_circle = null;
      target.view18 = null;
      tvUpdateInfoView.setOnClickListener(null);
      flytOrderView.setOnClickListener(null);
      flytAddressView.setOnClickListener(null);
      flytWalletView.setOnClickListener(null);
      flytAuthenticationView.setOnClickListener(null);
      flytKefuView.setOnClickListener(null);
      llFeekbackView.setOnClickListener(null);
      llSettingView.setOnClickListener(null);
      flytCollectionView.setOnClickListener(null);
      flytAboutView.setOnClickListener(null);
      llChangePassView.setOnClickListener(null);
      llPayPassView.setOnClickListener(null);
      flytVersionView.setOnClickListener(null);
      llFeedbackView.setOnClickListener(null);
    }
  }
}
