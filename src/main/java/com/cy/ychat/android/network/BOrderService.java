package com.cy.ychat.android.network;

import com.cy.ychat.android.pojo.BClearCommodityReturnInfo;
import com.cy.ychat.android.pojo.BCreateOrderReturnInfo;
import com.cy.ychat.android.pojo.BGetOrderListReturnInfo;
import com.cy.ychat.android.pojo.BPayForReturnInfo;
import com.cy.ychat.android.pojo.BResp;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

//电商的具体的订单处理类
public interface BOrderService {

    //结算购物车
    @FormUrlEncoded
    @POST("order/clearCommodity")
    Observable<BResp<BClearCommodityReturnInfo>> clearCommodity(
            @Field("cartList[]") ArrayList<Integer> cartList,
            @Field("distribution") String distribution,
            @Field("addressid") int addressid,
            @Field("userId") String userId,
            @Field("version") int version
    );

    //生产订单
    @FormUrlEncoded
    @POST("order/createOrder")
    Observable<BResp<BCreateOrderReturnInfo>> createOrder(
            @Field("cartList[]") ArrayList<Integer> cartList,
            @Field("consignee") String consignee,//收件人
            @Field("mobilePhone") String mobilePhone,
            @Field("address") String address,
            @Field("addressid") int addressid,
            @Field("distribution") String distribution,//何种配送:
            @Field("remark") String remark,//用户留下的信息
            @Field("totalPrice") float totalPrice,//最终的价格
            @Field("userId") String userId,
            @Field("payType") int payType,//支付方式
            @Field("convertType") int convertType,//可兑换的券类型
            @Field("myCouponid") String myCouponid,//自己所拥有的Id
            @Field("leaveMsg") String leaveMsg,
            @Field("expressFee") int expressFee,//总的运费多少
            @Field("deliveryTime") int deliveryTime,
            @Field("invoiceid") int invoiceid,
            @Field("carriage") int carriage,//具体的运费
            @Field("version") int version
    );

    /**
     * 分页 获取订单列表
     *
     * @param userId
     * @param offSet
     * @param size
     * @param versionNum
     */
    @GET("order/getOrderList")
    Observable<BResp<BGetOrderListReturnInfo>> getOrderList(
            @Query("userId") String userId,
            @Query("pageIndex") int offSet,
            @Query("pageNum") int size,
            @Query("version") int versionNum
    );

    /**
     * 分页 获取订单列表
     *
     * @param userId
     * @param offSet
     * @param size
     * @param versionNum
     * @param status
     */
    @GET("order/getOrderList")
    Observable<BResp<BGetOrderListReturnInfo>> getOrderList(
            @Query("userId") String userId,
            @Query("pageIndex") int offSet,
            @Query("pageNum") int size,
            @Query("version") int versionNum,
            @Query("status") int status
    );

    //支付订单
    @FormUrlEncoded
    @POST("order/payfor")
    Observable<BResp<BPayForReturnInfo>> payFor(
            @Field("orderId") String orderId,
            @Field("userId") String userId,
            @Field("payType") int payType,
            @Field("password") String password,
            @Field("token") String token,
            @Field("version") int version
    );
}
