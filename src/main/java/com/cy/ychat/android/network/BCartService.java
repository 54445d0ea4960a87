/*
 * Declares the cart endpoints as Retrofit methods that return RxJava Observables: one reads a page
 * of the user's cart for a city, and one deletes cart entries. BServiceManager.getCartService
 * builds the proxy.
 */
package com.cy.ychat.android.network;

import com.cy.ychat.android.pojo.BGetCartReturnInfo;
import com.cy.ychat.android.pojo.BResp;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BCartService {

    //购物车的访问服务、
    @GET("cart/getMyCart")
    Observable<BResp<BGetCartReturnInfo>> getCardReturnInfo(
            @Query("userId") String userId,
            @Query("version") int versionNum,
            @Query("pageIndex") int pageIndex,
            @Query("pageNum") int pageNums,
            @Query("city") String city
    );

    /**
     * Retrofit sends each element of cartId as its own cartId form field.
     */
    @FormUrlEncoded
    @POST("cart/delCart")
    Observable<BResp> delCart(
            @Field("cartId") ArrayList<Integer> cartId,
            @Field("version") int versionNum
    );
}
