/*
 * Builds the login request from the credentials and device details, and first checks that a device
 * id can be read. If none can, it shows a permission dialog instead of sending anything. On a
 * successful response it selects the menu entry matching the app's code, stores the session fields
 * with SPUtils, and reports a numeric result to the view.
 */
package com.calbero.agency.presenter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.api.NetWorkConstant;
import com.calbero.agency.base.BasePresenter;
import com.calbero.agency.model.dto.LoginResultDTO;
import com.calbero.agency.presenter.contract.LoginContract;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.SystemUtil;
import com.calbero.agency.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Used to read the device id, build the dialog, open the settings page and look up the app's
     * menu code string.
     */
    private Context mContext;

    public LoginPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void login(String userName, String userPassword, boolean showLoad) {
        // Request body for ApiRequest.login; source, version and appSys are fixed values, and the
        // rest come from the arguments and SystemUtil.
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put("source", "agencyApp");
        loginMap.put("username", userName);
        loginMap.put("password", userPassword);
        loginMap.put("version", "50.1");
        loginMap.put("appSys", "android");
        loginMap.put("appModel", SystemUtil.getIMEI(mContext));
        loginMap.put("equipmentName", SystemUtil.getPhoneBrand());
        // The device id is read again here; when it is null the map built above is never sent.
        if (SystemUtil.getIMEI(mContext) == null) {
            // No device id available: ask the user to grant the permission in the app settings
            mView.dismissLoading();
            // The dialog is built on mContext, so the presenter must be given a context that can
            // show a window.
            new AlertDialog.Builder(mContext)
                    .setView(R.layout.dialog_permission)
                    .setCancelable(false)
                    .setPositiveButton("好的", (dialog, which) -> {
                        dialog.dismiss();
                        // Opens this app's settings page through SystemUtil; nothing here retries
                        // the login afterwards.
                        SystemUtil.intentgetAppDetailSettingIntent(mContext);
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        } else {
            addSubscribe(ApiRequest.login(loginMap).subscribe(response -> {
                if (response.isSuccess()) {
                    LoginResultDTO loginItem = response.getContent();
                    // stored in seconds
                    long tokenExpDate = response.getTokenExpDate() / 1000;
                    LoginResultDTO.SessionUserBean userItem = loginItem.getSessionUser();
                    String empId = response.getEmpId();
                    String token = response.getToken();
                    String realName = userItem.getRealName();
                    String empCode = userItem.getEmployeeCode();
                    String depName = userItem.getServiceDepName();
                    String jobName = userItem.getServiceJobName();
                    String imgUrl = loginItem.getAvatarUrl();
                    String jobCode = userItem.getServiceJobCode();
                    String serviceCompanyId = userItem.getServiceCompanyId();
                    String serviceCompanyName = userItem.getServiceCompanyName();
                    String serviceDepId = userItem.getServiceDepId();
                    // The server message is toasted only for a non-empty job code other than
                    // "JSKZY"; an empty code or "JSKZY" shows nothing.
                    if (!TextUtils.isEmpty(jobCode) && !"JSKZY".equals(jobCode)) {
                        ToastUtil.shortShow(response.getMsg());
                    }
                    // Cleared before the search, so when this account has no matching entry, a
                    // menu from an earlier login does not remain.
                    NetWorkConstant.setMenuList(null);
                    if (loginItem != null && loginItem.getSessionUser() != null) {
                        String appCode = mContext.getText(R.string.SALES_APP_MOBILE).toString();
                        List<LoginResultDTO.SessionUserBean.MenuListBean> menuList = loginItem.getSessionUser().getMenuList();
                        if (menuList != null && menuList.size() > 0) {
                            for (int i=0; i<menuList.size(); i++) {
                                LoginResultDTO.SessionUserBean.MenuListBean menuListBean = menuList.get(i);
                                // The first entry whose code equals the SALES_APP_MOBILE string
                                // wins; any later duplicates are ignored.
                                if (appCode.equals(menuListBean.getCode())) {
                                    NetWorkConstant.setMenuList(menuListBean);
                                    break;
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(loginItem.getIsmultiJob())) {
                        // Any count above one counts as multi-job: "2" stores true and "1" stores
                        // false. An empty value leaves the stored flag unchanged.
                        boolean multijob = Integer.parseInt(loginItem.getIsmultiJob()) > 1;
                        SPUtils.setBoolean(SPUtils.IS_MULTIJOB, multijob);
                    }
                    // Session values are written only on the success path, and the expiry is
                    // stored in seconds.
                    SPUtils.setLong(SPUtils.TOKEN_EXPDATE, tokenExpDate);
                    SPUtils.setString(SPUtils.EMPID, empId);
                    SPUtils.setString(SPUtils.TOKEN, token);
                    SPUtils.setString(SPUtils.JOBCODE, jobCode);
                    SPUtils.setString(SPUtils.USERNAME, userName);
                    SPUtils.setString(SPUtils.REALNAME, realName);
                    SPUtils.setString(SPUtils.EMPCODE, empCode);
                    SPUtils.setString(SPUtils.DEPNAME, depName);
                    SPUtils.setString(SPUtils.DEPID, serviceDepId);
                    SPUtils.setString(SPUtils.JOBNAME, jobName);
                    SPUtils.setString(SPUtils.IMG_URL, imgUrl);
                    SPUtils.setString(SPUtils.SERVICE_COMPANYID, serviceCompanyId);
                    SPUtils.setString(SPUtils.SERVICE_COMPANYNAME, serviceCompanyName);
                    mView.loginResult(1, null);
                } else if ("0".equals(response.getCode())) {
                    mView.loginResult(0, response.getMsg());
                } else if ("2".equals(response.getCode())) {
                    mView.loginResult(2, response.getMsg());
                } else {
                    mView.loginResult(3, response.getMsg());
                }
            }, throwable -> {
                // Request failures share result 3 with unknown server codes and carry the text
                // from ErrorHanding.
                mView.loginResult(3, ErrorHanding.handleError(throwable));
            }));
        }
    }
}
