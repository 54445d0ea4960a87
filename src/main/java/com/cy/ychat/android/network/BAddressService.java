package com.cy.ychat.android.network;

import com.cy.ychat.android.pojo.BAddAddressReturnInfo;
import com.cy.ychat.android.pojo.BAddressInfo;
import com.cy.ychat.android.pojo.BChooseAddress;
import com.cy.ychat.android.pojo.BResp;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BAddressService {
    /**
     * 添加地址信息
     *
     * @param name       姓名
     * @param phone      电话
     * @param province   省份
     * @param city       城市
     * @param area       地区
     * @param street     街道
     * @param address    详细地址
     * @param status     是否是默认
     * @param userId     用户id
     * @param versionNum 版本号
     * @return BAddAddressReturnInfo 返回信息
     */
    @FormUrlEncoded
    @POST("address/addAddress")
    Observable<BResp<BAddAddressReturnInfo>> addAddress(
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("street") String street,
            @Field("address") String address,
            @Field("status") int status,
            @Field("userid") String userId,
            @Field("version") int versionNum
    );

    /**
     * 更新地址信息
     *
     * @param id         地址id
     * @param name       姓名
     * @param phone      电话
     * @param province   省份
     * @param city       城市
     * @param area       地区
     * @param street     街道
     * @param address    详细地址
     * @param status     是否是默认
     * @param userId     用户id
     * @param versionNum 版本号
     */
    @FormUrlEncoded
    @POST("address/updateAddress")
    Observable<BResp> updateAddress(
            @Field("id") int id,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("street") String street,
            @Field("address") String address,
            @Field("status") int status,
            @Field("userid") String userId,
            @Field("version") int versionNum
    );

    /**
     * 获取地址列表
     *
     * @param userId     用户id
     * @param versionNum 版本号
     * @param pageIndex  当前页数
     * @param pageSize   一页数量
     * @return BAddressInfo 列表
     */
    @GET("address/getAddressList")
    Observable<BResp<ArrayList<BAddressInfo>>> getAddressList(
            @Query("userid") String userId,
            @Query("version") int versionNum,
            @Query("pageIndex") int pageIndex,
            @Query("pageNum") int pageSize
    );

    /***
     * 删除一个地址
     * @param userId
     * @param versionNum
     * @param deleteId
     */
    @GET("address/delAddress")
    Observable<BResp> delAddress(
            @Query("userid") String userId,
            @Query("version") int versionNum,
            @Query("id") int deleteId
    );

    /**
     * 获取默认地址
     *
     * @param userId     用户id
     * @param versionNum 版本号
     * @return BAddressInfo
     */
    @GET("address/defaultAddress")
    Observable<BResp<BAddressInfo>> getDefaultAddress(
            @Query("userid") String userId,
            @Query("version") int versionNum
    );

    /***
     * 设置为默认地址
     * @param userId
     * @param versionNum
     * @param defaultId
     */
    @GET("address/setDefault")
    Observable<BResp<BAddAddressReturnInfo>> setDefaultAddress(
            @Query("userid") String userId,
            @Query("version") int versionNum,
            @Query("id") int defaultId
    );

    /**
     * 获取所以省份
     *
     * @return BChooseAddress 列表
     */
    @GET("address/provines")
    Observable<BResp<ArrayList<BChooseAddress>>> chooseProvince();

    /***
     * 通过父id获取城市
     * @param prentId
     */
    @GET("address/cites")
    Observable<BResp<ArrayList<BChooseAddress>>> chooseCities(
            @Query("re_code") String prentId
    );

    /***
     * 通过城市的父id获取区域
     * @param parentId
     */
    @GET("address/areas")
    Observable<BResp<ArrayList<BChooseAddress>>> chooseAreas(
            @Query("re_code") String parentId
    );

    /***
     * 通过区域的Id获取所有街道
     * @param parentId
     */
    @GET("address/streets")
    Observable<BResp<ArrayList<BChooseAddress>>> chooseStreets(
            @Query("re_code") String parentId
    );
}
