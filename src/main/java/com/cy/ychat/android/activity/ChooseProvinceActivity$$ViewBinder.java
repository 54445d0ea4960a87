/*
 * Wires ChooseProvinceActivity to its layout: the address RecyclerView is found and assigned to
 * the activity, and the back view gets a debounced listener that calls onViewClicked. The returned
 * InnerUnbinder keeps the back view so unbind can clear the field and detach the listener.
 */
package com.cy.ychat.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class ChooseProvinceActivity$$ViewBinder<T extends ChooseProvinceActivity> implements ViewBinder<T> {
  	@Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
      InnerUnbinder<T> result = createUnbinder(target);
          // findRequiredView throws, naming the field, if the inflated layout has no view with
          // this id.
          target.rvChooseAddress = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_choose_address, "field 'rvChooseAddress'"), R.id.rv_choose_address, "field 'rvChooseAddress'");
          result.llytBackView = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
			result.llytBackView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
				target.onViewClicked();
			}
			});
          return result;
    }

  	protected InnerUnbinder<T> createUnbinder(T target) {
	 	return new InnerUnbinder<>(target);
    }

	protected static class InnerUnbinder<T extends ChooseProvinceActivity> implements Unbinder {
	  	private T target;
		View llytBackView;

    	protected InnerUnbinder(T target) {
       	 	this.target = target;
    	}

	  	@Override
    	public final void unbind() {
     		// Unbinding twice throws, because the target reference is nulled after the first call.
     		if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.rvChooseAddress = null;
			llytBackView.setOnClickListener(null);

		}
	}
}
