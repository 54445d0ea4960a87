/*
 * Shows the current user's addresses in a vertical RecyclerView and lets the user pick, set as
 * default, edit, add or delete one. onCreate binds the views, installs the adapter callbacks and
 * calls loadAddressList, which fetches the list on an io thread and passes it to the adapter on
 * the main thread. Edit and add both start BAddAddressActivity with request code CHANGE_ADDRESS,
 * and a RESULT_OK return for that code reloads the list. Every network subscription goes into one
 * CompositeDisposable that onDestroy disposes, so result handlers stop once the screen is
 * destroyed.
 */
package com.cy.ychat.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.adapter.BAddressAdapter;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.network.BServiceManager;
import com.cy.ychat.android.pojo.BAddressInfo;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BAddressActivity extends BaseActivity {

	/**
	 * One request code is shared by the edit and add flows, so onActivityResult handles both the
	 * same way, by reloading the list.
	 */
	private static final int CHANGE_ADDRESS=1;

	RecyclerView rvAddress;

	private BAddressAdapter mBAddressAdapter = new BAddressAdapter();
	private CompositeDisposable disposables = new CompositeDisposable();
	private boolean isChoose = false; //判断是否是选择地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		ButterKnife.bind(this);
		// When the caller passes IsChoose=true, tapping a row returns that address to the caller;
		// by default a row tap does nothing.
		isChoose = getIntent().getBooleanExtra("IsChoose", false);
		rvAddress.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		final String  shanLiLangUserId = BDataManager.getInstance().readShanLiLangUserId(this);
		mBAddressAdapter.setOnItemClickCallback(new BAddressAdapter.OnItemClickCallback() {
			@Override
			public void onItemClick(BAddressInfo bAddressInfo) {
				// In choose mode the picked BAddressInfo goes back as the "AddressInfo" extra with
				// RESULT_OK, and this screen closes.
				if (isChoose) {
					Intent intent = new Intent();
					intent.putExtra("AddressInfo", bAddressInfo);
					setResult(RESULT_OK, intent);
					finish();
				}
			}

			@Override
			public void setDefault(final BAddressInfo addressInfo) {
				// The default change is sent to the server, but its success handler is empty, so
				// the list on screen is not reloaded here.
				Disposable disposable = BServiceManager.getAddressService()
						.setDefaultAddress(shanLiLangUserId, 2, addressInfo.getId())
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(resp -> resp.handleResult(() -> {}), Throwable::printStackTrace);
				disposables.add(disposable);
			}

			@Override
			public void edit(BAddressInfo addressInfo) {
				Intent intent = new Intent(mActivity, BAddAddressActivity.class);
				intent.putExtra("AddressInfo", addressInfo);
				startActivityForResult(intent, CHANGE_ADDRESS);
			}

			@Override
			public void del(final BAddressInfo addressInfo, int pos) {
				// The delete request is sent only after the user confirms the dialog; it runs on
				// an io thread, and its result is handled on the main thread.
				BCustomDialog.alert(mActivity, "确认删除？", (dialog, which) -> {
					Disposable disposable = BServiceManager.getAddressService()
							.delAddress(shanLiLangUserId, 2, addressInfo.getId())
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(resp -> resp.handleResult(() -> {
								// On success the address is removed from the adapter's list by
								// equality, and the list is passed back through setData, so the
								// row disappears without a new fetch.
								ArrayList<BAddressInfo> list = mBAddressAdapter.getData();
								list.remove(addressInfo);
								mBAddressAdapter.setData(list);
								BToastUtils.showShort(mActivity, "删除成功");
							}), throwable -> {
								throwable.printStackTrace();
								BToastUtils.showShort(mActivity, "删除失败");
							});
					disposables.add(disposable);
				}).show();
			}
		});
		rvAddress.setAdapter(mBAddressAdapter);
		loadAddressList();
	}

	private void loadAddressList() {
		final String  shanLiLangUserId = BDataManager.getInstance().readShanLiLangUserId(this);
		Disposable disposable = BServiceManager.getAddressService()
				.getAddressList(shanLiLangUserId, 2, 1, 100)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(resp -> resp.handleResult(() -> {
			// An empty result leaves the adapter's current data unchanged instead of clearing it.
			if(resp.getData().size()>0){
				ArrayList<BAddressInfo> BAddressInfos = resp.getData();
				if (BAddressInfos != null) {
					mBAddressAdapter.setData(BAddressInfos);
				}
			}
		}), Throwable::printStackTrace);
		disposables.add(disposable);
	}

	/**
	 * Click target for both the back view and the add button, wired up by the generated view
	 * binder; any other id falls through and does nothing.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.llyt_back:
				finish();
				break;
			case R.id.tv_add_address:
				startActivityForResult(new
						Intent(mActivity, BAddAddressActivity.class),CHANGE_ADDRESS);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the add or edit screen triggers a new fetch; a cancelled
		// edit leaves the list as it is.
		if(resultCode==RESULT_OK&&requestCode==CHANGE_ADDRESS){
			loadAddressList();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposing cancels any address requests still in flight, so their handlers never run
		// against the destroyed activity.
		if (disposables != null && !disposables.isDisposed()) {
			disposables.dispose();
		}
	}
}
