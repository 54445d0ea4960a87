/*
 * Shows a product detail screen and lets the user contact customer service or add the product to a
 * cart. onCreate binds views, reads the product id from the intent, gathers the twenty detail
 * ImageViews into an ordered list and, if an id was supplied, fetches the product on an IO thread
 * and fills the pager, indicator, texts and detail images on the main thread. onViewClicked
 * handles back, chat and add-to-cart, sending users without a stored token to WelcomeActivity;
 * add-to-cart first checks the default address for a city before requesting the cart addition.
 * Every request subscription goes into one CompositeDisposable that onDestroy disposes.
 */
package com.cy.ychat.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.adapter.BCommodityImgAdapter;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.network.BServiceManager;
import com.cy.ychat.android.pojo.BCommodityInfo;
import com.cy.ychat.android.pojo.BGetCommodityInfo;
import com.cy.ychat.android.util.BToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 商品详情
 */
public class CommodityInfoActivity extends BaseActivity {
    /**
     * Intent extra key; callers put the product id under it as an int.
     */
    public static final String CommodityId = "commodity_id";
    /**
     * The view fields are filled by ButterKnife.bind in onCreate and set back to null when the
     * bindings are cleared.
     */
    @BindView(R.id.vp_goods_img)
    ViewPager vpGoodsImg;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.iv_detail1)
    ImageView ivDetail1;
    @BindView(R.id.iv_detail2)
    ImageView ivDetail2;
    @BindView(R.id.iv_detail3)
    ImageView ivDetail3;
    @BindView(R.id.iv_detail4)
    ImageView ivDetail4;
    @BindView(R.id.iv_detail5)
    ImageView ivDetail5;
    @BindView(R.id.iv_detail6)
    ImageView ivDetail6;
    @BindView(R.id.iv_detail7)
    ImageView ivDetail7;
    @BindView(R.id.iv_detail8)
    ImageView ivDetail8;
    @BindView(R.id.iv_detail9)
    ImageView ivDetail9;
    @BindView(R.id.iv_detail10)
    ImageView ivDetail10;
    @BindView(R.id.iv_detail11)
    ImageView ivDetail11;
    @BindView(R.id.iv_detail12)
    ImageView ivDetail12;
    @BindView(R.id.iv_detail13)
    ImageView ivDetail13;
    @BindView(R.id.iv_detail14)
    ImageView ivDetail14;
    @BindView(R.id.iv_detail15)
    ImageView ivDetail15;
    @BindView(R.id.iv_detail16)
    ImageView ivDetail16;
    @BindView(R.id.iv_detail17)
    ImageView ivDetail17;
    @BindView(R.id.iv_detail18)
    ImageView ivDetail18;
    @BindView(R.id.iv_detail19)
    ImageView ivDetail19;
    @BindView(R.id.iv_detail20)
    ImageView ivDetail20;
    @BindView(R.id.tv_good_stock)
    TextView tvGoodStock;

    /**
     * Collects every request subscription so onDestroy can cancel any still in flight.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * -1 means no id was supplied; both the product fetch and the add-to-cart path are skipped in
     * that case.
     */
    private int commodityId = -1;
    private BCommodityImgAdapter mBCommodityImgAdapter;
    private BCommodityInfo mBCommodityInfo;
    /**
     * Index i holds ivDetail(i+1), and the fetch callback reveals and loads images by this index.
     */
    private List<ImageView> detailImg=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_info);
        // Must follow setContentView, since the views are looked up in the layout it inflates.
        ButterKnife.bind(this);
        // A missing extra yields the -1 default, which disables the fetch below.
        commodityId = getIntent().getIntExtra(CommodityId, -1);
        detailImg.add(ivDetail1);
        detailImg.add(ivDetail2);
        detailImg.add(ivDetail3);
        detailImg.add(ivDetail4);
        detailImg.add(ivDetail5);
        detailImg.add(ivDetail6);
        detailImg.add(ivDetail7);
        detailImg.add(ivDetail8);
        detailImg.add(ivDetail9);
        detailImg.add(ivDetail10);
        detailImg.add(ivDetail11);
        detailImg.add(ivDetail12);
        detailImg.add(ivDetail13);
        detailImg.add(ivDetail14);
        detailImg.add(ivDetail15);
        detailImg.add(ivDetail16);
        detailImg.add(ivDetail17);
        detailImg.add(ivDetail18);
        detailImg.add(ivDetail19);
        detailImg.add(ivDetail20);
        if (commodityId != -1) {
            // The request runs on an IO thread and its result is delivered on the main thread,
            // because the callback writes to views.
            Disposable disposable = BServiceManager.getGoodsService().getCommodityInfo(commodityId, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp -> resp.handleResult(() -> {
                        BGetCommodityInfo data = resp.getData();
                        // A null payload leaves every view in its layout state.
                        if (data != null) {
                            ArrayList<String> pictures = data.getPictures();
                            mBCommodityInfo = data.getCommodityInfo();
                            // The pager adapter is built over the picture URL list returned with
                            // the product.
                            mBCommodityImgAdapter = new BCommodityImgAdapter(pictures, mActivity);
                            vpGoodsImg.setAdapter(mBCommodityImgAdapter);
                            // The number of indicator dots follows the pager's picture count.
                            indicator.setViewPager(vpGoodsImg);
                            tvGoodName.setText(data.getTitle());
                            // For example, price 12.5 and sales unit "斤" produce "单价：￥12.5元/斤".
                            tvGoodPrice.setText("单价：￥" + data.getPrice() + "元/" + data.getSalesUnit());
                            tvGoodStock.setText("库存："+data.getStock());
                            tvDetail.setText(data.getDetail());
                            try {
                                // goodsType serves as the count of detail images to reveal. A
                                // value of 3 shows ivDetail1 to ivDetail3 with suffixes -0, -1 and
                                // -2; a null value throws while unboxing, and a value above 20
                                // throws at index 20 after the first twenty are loaded, both
                                // ending in the empty catch.
                                Integer goodsType = data.getGoodsType();
                                for (int i=0;i<goodsType;i++){
                                    detailImg.get(i).setVisibility(View.VISIBLE);
                                    // With commodityId 70 and i 0, the file name becomes
                                    // "8-0.jpg".
                                    String imgUrl="https://shop-images.example/"+(commodityId-62)+"-"+i+".jpg";
                                    // Glide loads each image asynchronously, so the loop finishes
                                    // before any picture appears.
                                    Glide.with(mActivity).load(imgUrl).into(detailImg.get(i));
                                }
                            }catch (Exception e){

                            }
                        }
                    }), Throwable::printStackTrace);
            // Registered so the request is cancelled if the screen is destroyed before it
            // completes.
            disposables.add(disposable);
        }

    }

    /**
     * One handler serves all three clickable ids, dispatching on view.getId().
     */
    @OnClick({R.id.llyt_back, R.id.ll_service_online, R.id.tv_add_to_cart})
    public void onViewClicked(View view) {
        // Read once before the switch; a null token means the user is not logged in and is used by
        // both the chat and cart branches.
        String token = BDataManager.getInstance().readToken(mActivity);
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.ll_service_online:
                if (token == null) {
                    startActivity(new Intent(mActivity, WelcomeActivity.class).putExtra("NeedCloseAll", false));
                } else {
                    // Opens a private chat with conversation target "2" titled "客服".
                    RongIM.getInstance().startPrivateChat(this, "2", "客服");
                }
                break;
            case R.id.tv_add_to_cart:
                //未登录时先跳转到欢迎页
                if (token == null) {
                    startActivity(new Intent(mActivity, WelcomeActivity.class).putExtra("NeedCloseAll", false));
                } else {
                    if (commodityId != -1) {
                        String userId = BDataManager.getInstance().readShanLiLangUserId(this);
                        Disposable disposable = BServiceManager.getAddressService().getDefaultAddress(userId, 2)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(resp -> resp.handleResult(() -> {
                                    // A default address counts only if its city is non-empty; only
                                    // then is the cart request sent.
                                    if (!TextUtils.isEmpty(resp.getData().getCity())) {
                                        // The nested request is created inside the address
                                        // callback, so it starts only after the address check
                                        // passes, and its disposable joins the same composite.
                                        Disposable disposable1 = BServiceManager.getGoodsService().addToCart(commodityId, 1, 0, userId, 2)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(resp3 -> resp3.handleResult(() -> {
                                                    BToastUtils.showShort(mActivity, "加入购物车成功");
                                                    // After a successful add, a toast is shown and the
                                                    // cart screen is opened.
                                                    startActivity(new Intent(this, BCartActivity.class));
                                                }), Throwable::printStackTrace);
                                        disposables.add(disposable1);
                                    } else {
                                        BToastUtils.showShort(getApplicationContext(), "请先添加收货地址");
                                        // Without a city, the address screen is opened with
                                        // request code 12 and this screen then finishes.
                                        startActivityForResult(new Intent(mActivity, BAddAddressActivity.class), 12);
                                        finish();
                                    }

                                }, () -> {
                                    // In this second lambda given to handleResult, a return value
                                    // of 3 leads to the same address prompt; any other value does
                                    // nothing here.
                                    if (resp.getReturnValue() == 3) {
                                        BToastUtils.showShort(getApplicationContext(), "请先添加收货地址");
                                        startActivityForResult(new Intent(mActivity, BAddAddressActivity.class), 12);
                                        finish();
                                    }
                                }), Throwable::printStackTrace);
                        disposables.add(disposable);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After dispose, the CompositeDisposable disposes anything added later at once, so
        // callbacks that arrive late cannot keep new requests running.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
