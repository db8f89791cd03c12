/*
 * Transformers for Flowables: one sets the threads, the other unwraps an ApiResponse or turns it
 * into an error.
 */
package com.calbero.agency.utils;

import android.text.TextUtils;

import com.calbero.agency.api.ApiResponse;
import com.calbero.agency.net.ServerException;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx变换：线程切换与接口返回值统一处理
 */
public class RxUtil {

    /**
     * 在io线程订阅，主线程观察
     */
    public static <T> FlowableTransformer<T, T> scheduleTnansform() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 取出content；isSuccess为false（或没有content）时以ServerException(msg)结束
     */
    public static <T> FlowableTransformer<ApiResponse<T>, T> handleResult() {
        // flatMap turns each response into either one content item or an error that ends the
        // stream. ErrorHanding later shows the ServerException's message as it is.
        return upstream -> upstream.flatMap(response -> {
            if (response.isSuccess() && response.getContent() != null) {
                return Flowable.just(response.getContent());
            }
            String msg = response.getMsg();
            // A null or empty msg falls back to a generic text, so the error always has a message
            // to show.
            return Flowable.error(new ServerException(TextUtils.isEmpty(msg) ? "服务器返回数据异常" : msg));
        });
    }
}
