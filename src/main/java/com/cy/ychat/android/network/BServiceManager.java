/*
 * Builds one Retrofit instance in a static block, over an OkHttp client with a 20-second read
 * timeout and retry on connection failure, with Gson conversion and RxJava2 Observable support.
 * Each getter creates the proxy for one service interface on its first call, under a lock on that
 * interface's class, and returns the same proxy afterwards.
 */
package com.cy.ychat.android.network;

import android.util.Log;

import com.cy.ychat.android.common.BConsts;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 配置Retrofit和服务类Server
 */

public class BServiceManager {

    /**
     * Set during class initialization, which ends before any static getter runs, so the getters
     * read it without a lock.
     */
    private static Retrofit retrofit;
    /**
     * volatile lets the double-checked getters publish each proxy to other threads.
     */
    private static volatile BGoodsService mBGoodsService;
    private static volatile BAddressService mBAddressService;

    private static volatile BCartService mBCartService;

    private static volatile BOrderService mBOrderService;

    static {
        // Lines that start with { and end with } go to Logger.json for pretty printing; all other
        // lines go to Logcat at error level.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            if (message.startsWith("{") && message.endsWith("}")) {
                Logger.json(message);
            } else {
                Log.e("YiTuan", "\u2551 " + message);
            }
        });

        // At Level.NONE nothing is logged, so the callback above never runs.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .build();
        // Relative paths such as cart/getMyCart resolve against this base URL.
        retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)                             //底层拦截的初始化
                .baseUrl(BConsts.SHOPPING_BASE_ADDRESS)
                .build();
    }

    private BServiceManager() {

    }

    //获取电商的服务ServerManager
    public static BGoodsService getGoodsService() {
        // The second check inside the lock stops a thread that passed the first check while
        // another thread was creating the proxy from creating a second one.
        if (mBGoodsService == null) {
            synchronized (BGoodsService.class) {
                if (mBGoodsService == null) {
                    mBGoodsService = retrofit.create(BGoodsService.class);
                }
            }
        }
        return mBGoodsService;
    }

    public static BAddressService getAddressService() {
        if (mBAddressService == null) {
            synchronized (BAddressService.class) {
                if (mBAddressService == null) {
                    mBAddressService = retrofit.create(BAddressService.class);
                }
            }
        }
        return mBAddressService;
    }

    public static BCartService getCartService() {
        if (mBCartService == null) {
            synchronized (BCartService.class) {
                if (mBCartService == null) {
                    mBCartService = retrofit.create(BCartService.class);
                }
            }
        }
        return mBCartService;
    }

    public static BOrderService getOrderService() {
        if (mBOrderService == null) {
            synchronized (BOrderService.class) {
                if (mBOrderService == null) {
                    mBOrderService = retrofit.create(BOrderService.class);
                }
            }
        }

        return mBOrderService;
    }

}
