/*
 * Contract for fetching the customer list from a query map. The view gets a CustomerListVO or an
 * error signal, and no refresh flag is passed through.
 */
package com.calbero.agency.presenter.contract;

import com.calbero.agency.base.IPresenter;
import com.calbero.agency.base.IView;
import com.calbero.agency.model.vo.CustomerListVO;

import java.util.Map;

public interface CustomerListContract {
    interface View extends IView {
        void showError();
        void setCustomerList(CustomerListVO customerList);
    }


    interface Presenter extends IPresenter<View> {
        void getCustomerList(Map<String, String> map);
    }
}
