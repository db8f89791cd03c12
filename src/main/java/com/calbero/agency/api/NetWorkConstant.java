/*
 * Holds the base URLs that the app's network calls are built from, plus a JSON round-trip of the
 * login menu list through SPUtils. setIp overwrites most of the URL fields in one step, chosen by
 * the id of the selected environment button, so these fields act as shared mutable state for the
 * whole process. setMenuList serializes the menu with Gson and stores the text under
 * SPUtils.MENU_LIST. getMenuList reads that key back and rebuilds the object, so it can only
 * return what an earlier setMenuList saved.
 */
package com.calbero.agency.api;

import com.calbero.agency.R;
import com.calbero.agency.model.dto.LoginResultDTO;
import com.calbero.agency.utils.SPUtils;
import com.google.gson.Gson;

public class NetWorkConstant {

    /**
     * These fields are non-final so that setIp can retarget them at runtime; a caller that copied
     * a value before setIp ran keeps the old URL.
     */
    public static String PORT_URL = "https://app.agency.example/sales-mobile-web/";
    public static  String GET_VIRTUAL_HOST = "https://app.agency.example/";

    public static  String OUTLINE="https://gateway.agency.example/v3/zfapi_apush/json/reply/";
    public static  String OUTLINE_WEB_SHOP="https://web.agency.example/m/";
    public static  String HOUSE_TYPE_HOST="https://img.agency.example/salesweb/image/";
    public static  String GET_SEQ_HOST="https://app.agency.example/filesvr-vedio-web/";
    public static  String VIDEO_CALLBACK="https://app.agency.example/callback-web/callback/vedio/merge";
    public static String UPLOAD_IMG_HOST="https://app.agency.example/";
    /**
     * Final, so setIp leaves it unchanged across environments; setIp also never touches
     * VIDEO_CALLBACK or version_code.
     */
    public static final String RONG_CLOUD_HOST ="http://api.cn.ronghub.com";
    public static final String version_code = "50.1";

    /**
     * 设置host ip
     *
     * @param id 所选环境对应的按钮id
     */
    public static void setIp(int id) {
        // Each case sets the same seven fields. rb3 and rb4 assign exactly the values of the field
        // initializers, so choosing either one puts the defaults back.
        switch (id) {
            case R.id.rb1:
                PORT_URL = "http://10.4.19.108:18084/sales-mobile-web/";
                GET_VIRTUAL_HOST="http://10.4.19.104:18083/";
                OUTLINE="http://10.4.99.40:88/021/json/reply/";
                OUTLINE_WEB_SHOP="http://web.agency.example:85/m/";
                HOUSE_TYPE_HOST="https://img.agency.example/salesweb/image/";
                UPLOAD_IMG_HOST="http://10.4.19.105:18081/";
                GET_SEQ_HOST="https://app.agency.example/aist-filesvr-web-test/";
                break;
            // Differs from rb1 only in PORT_URL and HOUSE_TYPE_HOST.
            case R.id.rb2:
                PORT_URL = "http://10.28.11.67:80/sales-mobile-web/";
                GET_VIRTUAL_HOST="http://10.4.19.104:18083/";
                OUTLINE="http://10.4.99.40:88/021/json/reply/";
                OUTLINE_WEB_SHOP="http://web.agency.example:85/m/";
                HOUSE_TYPE_HOST="http://10.4.19.105:8080/gmimage/image/";
                UPLOAD_IMG_HOST="http://10.4.19.105:18081/";
                GET_SEQ_HOST="https://app.agency.example/aist-filesvr-web-test/";
                break;
            case R.id.rb3:
                PORT_URL = "https://app.agency.example/sales-mobile-web/";
                GET_VIRTUAL_HOST="https://app.agency.example/";
                OUTLINE="https://gateway.agency.example/v3/zfapi_apush/json/reply/";
                OUTLINE_WEB_SHOP="https://web.agency.example/m/";
                HOUSE_TYPE_HOST="https://img.agency.example/salesweb/image/";
                UPLOAD_IMG_HOST="https://app.agency.example/";
                GET_SEQ_HOST="https://app.agency.example/filesvr-vedio-web/";
                break;
            case R.id.rb4:
                PORT_URL = "https://app.agency.example/sales-mobile-web/";
                GET_VIRTUAL_HOST="https://app.agency.example/";
                OUTLINE="https://gateway.agency.example/v3/zfapi_apush/json/reply/";
                OUTLINE_WEB_SHOP="https://web.agency.example/m/";
                HOUSE_TYPE_HOST="https://img.agency.example/salesweb/image/";
                UPLOAD_IMG_HOST="https://app.agency.example/";
                GET_SEQ_HOST="https://app.agency.example/filesvr-vedio-web/";
                break;
            // Any other id leaves every URL as it was.
            default:
                break;
        }
    }

    public static void setMenuList(LoginResultDTO.SessionUserBean.MenuListBean menuListBean) {
        // Gson.toJson(null) yields the text "null", which getMenuList turns back into null.
        Gson gson = new Gson();
        String menuListStr = gson.toJson(menuListBean);
        SPUtils.setString(SPUtils.MENU_LIST, menuListStr);
    }

    public static LoginResultDTO.SessionUserBean.MenuListBean getMenuList() {
        String menuListStr = SPUtils.getString(SPUtils.MENU_LIST, null);
        // A null default is passed to getString so that this check can detect a missing entry.
        if (menuListStr == null) {
            return null;
        }
        Gson gson = new Gson();
        LoginResultDTO.SessionUserBean.MenuListBean menuListBean = gson.fromJson(menuListStr,
                LoginResultDTO.SessionUserBean.MenuListBean.class);
        return menuListBean;
    }
}
