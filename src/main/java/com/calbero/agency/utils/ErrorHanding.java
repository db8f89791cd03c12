/*
 * Turns a request failure into a message for the user. It logs the exception first, then checks
 * exception types in order. A TokenOutTimeException also starts LoginActivity as a new task that
 * clears the existing one.
 */
package com.calbero.agency.utils;

import android.content.Intent;

import com.calbero.agency.App;
import com.calbero.agency.net.ServerException;
import com.calbero.agency.net.TokenOutTimeException;
import com.calbero.agency.ui.activity.LoginActivity;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求中的异常转成给用户看的提示；token过期时回到登录页
 */
public class ErrorHanding {

    public static String handleError(Throwable throwable) {
        Logger.e(throwable, "request error");
        // Checked first. FLAG_ACTIVITY_NEW_TASK lets the application context start an activity,
        // and CLEAR_TASK drops the screens behind login.
        if (throwable instanceof TokenOutTimeException) {
            App app = App.getInstance();
            Intent intent = new Intent(app, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            app.startActivity(intent);
            return throwable.getMessage();
        }
        // Server errors carry their own text, such as the msg that RxUtil.handleResult wraps.
        if (throwable instanceof ServerException) {
            return throwable.getMessage();
        }
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            return "网络连接失败，请检查网络";
        }
        if (throwable instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        // For example, a 500 response gives 服务器异常（500）.
        if (throwable instanceof HttpException) {
            return "服务器异常（" + ((HttpException) throwable).code() + "）";
        }
        if (throwable instanceof JsonParseException) {
            return "数据解析异常";
        }
        // Fallback for any other Throwable.
        return "请求失败，请稍后重试";
    }
}
