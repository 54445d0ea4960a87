/*
 * Wires ChooseCityActivity to its layout: bind looks up the address list and stores it on the
 * activity, and attaches a debounced click listener to the back view that calls onViewClicked. It
 * returns an InnerUnbinder that holds the back view so unbind can null the field and remove the
 * listener.
 */
package com.cy.ychat.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> implements ViewBinder<T> {
  	@Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
      InnerUnbinder<T> result = createUnbinder(target);
          // findRequiredView fails with an exception naming the field if the layout lacks this id.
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

	protected static class InnerUnbinder<T extends ChooseCityActivity> implements Unbinder {
	  	private T target;
		View llytBackView;

    	protected InnerUnbinder(T target) {
       	 	this.target = target;
    	}

	  	@Override
    	public final void unbind() {
     		// A second unbind throws, because the target is cleared after the first one.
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
