/*
 * Contract for loading customer genjin data from a query map. Despite the getCustomerDetail and
 * setCustomerDetail names, the view receives a CustomerGenjinListVO, and showError covers
 * failures.
 */
package com.calbero.agency.presenter.contract;

import com.calbero.agency.base.IPresenter;
import com.calbero.agency.base.IView;
import com.calbero.agency.model.vo.CustomerGenjinListVO;

import java.util.Map;

public interface CustomerGenjinContract {
    interface View extends IView {
        void showError();
        void setCustomerDetail(CustomerGenjinListVO customerDetailVO);
    }

    interface Presenter extends IPresenter<View> {
        void getCustomerDetail(Map<String, String> map);
    }
}
