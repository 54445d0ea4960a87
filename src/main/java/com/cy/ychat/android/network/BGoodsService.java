package com.cy.ychat.android.network;

import com.cy.ychat.android.pojo.BGetAdGoodListReturnInfo;
import com.cy.ychat.android.pojo.BGetCommodityInfo;
import com.cy.ychat.android.pojo.BGetRecommendList;
import com.cy.ychat.android.pojo.BResp;
import com.cy.ychat.android.pojo.BResultAdPicture;
import com.cy.ychat.android.pojo.BResultShanLiLanUserId;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

//电商的Server，
public interface BGoodsService {

    //获取广告图片
    @GET("goods/getAdPictureList")
    Observable<BResp<ArrayList<BResultAdPicture>>> getAdPicturesList(
            @Query("type") int type,
            @Query("version") int version
    );

    //获取推荐商品
    @GET("goods/getRecommendedList")
    Observable<BResp<BGetRecommendList>> getRecommendList(
            @Query("pageIndex") int pageIndex,
            @Query("pageNum") int pageNum,
            @Query("version") int version
    );

    //获取推荐商品 2
    @GET("goods/getRecommendedList")
    Observable<BResp<BGetRecommendList>> getRecommendByBannerList(
            @Query("pageIndex") int pageIndex,
            @Query("pageNum") int pageNum,
            @Query("version") int version,
            @Query("bannerId") int bannerId
    );


    //获取广告商品
    @GET("goods/getAdGoodsList")
    Observable<BResp<BGetAdGoodListReturnInfo>> getAdGoodList(
            @Query("bannerId") int bannerId,
            @Query("pageIndex") int pageIndex,
            @Query("pageNum") int pageNum,
            @Query("version") int version
    );


    //获得商品信息
    @GET("goods/getCommodityInfo")
    Observable<BResp<BGetCommodityInfo>> getCommodityInfo(
            @Query("commodityId") int commodityId,
            @Query("version") int versionNum
    );

    //添加到购物车
    @FormUrlEncoded
    @POST("cart/addCart")
    Observable<BResp> addToCart(
            @Field("commodityId") int commodityId,
            @Field("num") int number,
            @Field("unitType") int unitType,
            @Field("userId") String userToken,
            @Field("version") int versionNum
    );

    //获取商城Id 相关
    @FormUrlEncoded
    @POST("user/yiTuanToRegisterOrLogin")
    Observable<BResp<BResultShanLiLanUserId>> getUserIdForShanLiLang(
            @Field("userId") String userId,
            @Field("userName") String userName,
            @Field("version") String version,
            @Field("password") String password
    );
}
