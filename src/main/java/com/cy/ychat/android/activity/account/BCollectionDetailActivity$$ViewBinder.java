/*
 * Loads the collection detail screen's three views by id into the activity's fields. Clicks on the
 * send label and the back row go to the activity's onViewClicked. bind returns an InnerUnbinder
 * that keeps those two clickable views, so unbind can remove their listeners and clear every bound
 * field. An unbinder can be cleared only once.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BCollectionDetailActivity$$ViewBinder<T extends BCollectionDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout. The quoted description names
    // both the field and the handler for that error.
    view = finder.findRequiredView(source, R.id.tv_send_collection, "field 'tv_send_collection' and method 'onViewClicked'");
    target.tv_send_collection = finder.castView(view, R.id.tv_send_collection, "field 'tv_send_collection'");
    // The raw view is kept on the unbinder so unbind can remove the listener without relying on
    // the activity's field.
    unbinder.tvSendCollectionView = view;
    // The debouncing listener guards against repeated clicks in quick succession reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llyt_back' and method 'onViewClicked'");
    target.llyt_back = finder.castView(view, R.id.llyt_back, "field 'llyt_back'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image view has no click handler, so the unbinder holds no reference to it and only nulls
    // the field.
    view = finder.findRequiredView(source, R.id.iv_img_detail, "field 'iv_img_detail'");
    target.iv_img_detail = finder.castView(view, R.id.iv_img_detail, "field 'iv_img_detail'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can supply an unbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BCollectionDetailActivity> implements Unbinder {
    private T target;

    View tvSendCollectionView;

    View llytBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target after clearing is what makes the guard above trip on the next call.
      target = null;
    }

    protected void unbind(T target) {
      tvSendCollectionView.setOnClickListener(null);
      target.tv_send_collection = null;
      llytBackView.setOnClickListener(null);
      target.llyt_back = null;
      target.iv_img_detail = null;
    }
  }
}
