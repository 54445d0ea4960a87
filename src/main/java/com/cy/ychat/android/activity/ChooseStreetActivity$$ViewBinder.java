/*
 * Wires ChooseStreetActivity to its layout. It stores the address list and the submit TextView on
 * the activity. Both the submit view and the back view get debounced listeners that call
 * onViewClicked(View), and the activity tells them apart by view id. The returned InnerUnbinder
 * keeps both views, so unbind can detach their listeners and null the activity's fields.
 */
package com.cy.ychat.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class ChooseStreetActivity$$ViewBinder<T extends ChooseStreetActivity> implements ViewBinder<T> {
  	@Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
      InnerUnbinder<T> result = createUnbinder(target);
          target.rvChooseAddress = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_choose_address, "field 'rvChooseAddress'"), R.id.rv_choose_address, "field 'rvChooseAddress'");
          // The submit view is needed twice, as the tvSubmit field and as a click source, so it is
          // looked up once and cast afterwards.
          result.tvSubmitView = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
			target.tvSubmit = (TextView) finder.castView(result.tvSubmitView, R.id.tv_submit, "field 'tvSubmit'");
			result.tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
				// The clicked view is passed on so onViewClicked can switch on its id.
				target.onViewClicked(p0);
			}
			});
          result.llytBackView = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
			result.llytBackView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
				target.onViewClicked(p0);
			}
			});
          return result;
    }

  	protected InnerUnbinder<T> createUnbinder(T target) {
	 	return new InnerUnbinder<>(target);
    }

	protected static class InnerUnbinder<T extends ChooseStreetActivity> implements Unbinder {
	  	private T target;
		View tvSubmitView;
		View llytBackView;

    	protected InnerUnbinder(T target) {
       	 	this.target = target;
    	}

	  	@Override
    	public final void unbind() {
     		// A repeated unbind throws, because the target is cleared after the first call.
     		if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		/**
		 * Listeners are removed as well as fields nulled, so the views no longer call into the
		 * activity.
		 */
		protected void unbind(T target) {
			target.rvChooseAddress = null;
			tvSubmitView.setOnClickListener(null);
			target.tvSubmit = null;
			llytBackView.setOnClickListener(null);

		}
	}
}
