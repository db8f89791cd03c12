/*
 * Builds a Retrofit for each backend host, and all of them share one Gson and one OkHttp
 * configuration. Each getter builds a fresh Retrofit from the current value of its host constant.
 * Only the client behind getCommonClient attaches the saved token.
 */
package com.calbero.agency.net;

import android.text.TextUtils;

import com.calbero.agency.api.ApiResponse;
import com.calbero.agency.api.NetWorkConstant;
import com.calbero.agency.api.ResultJsonDeser;
import com.calbero.agency.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 实例：每个服务端一个。base url 在取实例时读 NetWorkConstant，切换环境后立即生效。
 */
public class NetworkManager {

    /**
     * ApiResponse is parsed by ResultJsonDeser; every other type uses Gson's default reflective
     * mapping.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(ApiResponse.class, new ResultJsonDeser())
            .create();

    /**
     * Connecting waits up to 15 seconds, and reading and writing up to 30 each; TOKEN_CLIENT
     * inherits these settings through newBuilder and shares this client's connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    // 业务接口带上登录后保存的token
    private static final OkHttpClient TOKEN_CLIENT = CLIENT.newBuilder()
            .addInterceptor(chain -> {
                // Read on every request rather than once, so a token saved after login is sent
                // without rebuilding the client.
                String token = SPUtils.getString(SPUtils.TOKEN, "");
                Request request = chain.request();
                // An empty token sends no header, and a request that already carries a token
                // header keeps its own value.
                if (!TextUtils.isEmpty(token) && request.header("token") == null) {
                    request = request.newBuilder().header("token", token).build();
                }
                return chain.proceed(request);
            })
            .build();

    /**
     * Retrofit rejects a base URL that is not a valid HTTP URL, or whose path does not end with a
     * slash, by throwing IllegalArgumentException here.
     */
    private static Retrofit build(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** 业务接口 */
    public static Retrofit getCommonClient() {
        return build(NetWorkConstant.PORT_URL, TOKEN_CLIENT);
    }

    /** 图片上传 */
    public static Retrofit getUpLoadPicClient() {
        return build(NetWorkConstant.UPLOAD_IMG_HOST, CLIENT);
    }

    /** 外网（网店、房源状态） */
    public static Retrofit getOutLineClient() {
        return build(NetWorkConstant.OUTLINE, CLIENT);
    }

    /** 虚拟号 */
    public static Retrofit getVirtualClient() {
        return build(NetWorkConstant.GET_VIRTUAL_HOST, CLIENT);
    }

    /** 视频通信id */
    public static Retrofit getVideoClient() {
        return build(NetWorkConstant.GET_SEQ_HOST, CLIENT);
    }
}
