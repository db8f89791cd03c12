/*
 * Contract for LoginPresenter. loginResult receives 1 on success, 0 or 2 for those server codes
 * and 3 for other failures, with the matching message.
 */
package com.calbero.agency.presenter.contract;

import com.calbero.agency.base.IPresenter;
import com.calbero.agency.base.IView;

public interface LoginContract {

    interface View extends IView {
        void showLoading();
        void dismissLoading();
        void loginResult(int result, String msg);
    }


    interface Presenter extends IPresenter<View> {
        void login(String userName, String userPassword, boolean showLoad);
    }
}
