/*
 * Contract for loading a customer's daikan list from a query map. The view receives a
 * CustomerDaikanListVO or is told to show its error state.
 */
package com.calbero.agency.presenter.contract;

import com.calbero.agency.base.IPresenter;
import com.calbero.agency.base.IView;
import com.calbero.agency.model.vo.CustomerDaikanListVO;

import java.util.Map;

public interface CustomerDaikanContract {
    interface View extends IView {
        void showError();
        void setCustomerDaikan(CustomerDaikanListVO customerDaikanListVO);
    }

    interface Presenter extends IPresenter<View> {
        void getCustomerDaikan(Map<String, String> map);
    }
}
