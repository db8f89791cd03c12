/*
 * Contract for public customer lists. PublicCusListPresenter passes the isRefresh flag from
 * getCustomerList back unchanged, together with the CustomerListVO.
 */
package com.calbero.agency.presenter.contract;

import com.calbero.agency.base.IPresenter;
import com.calbero.agency.base.IView;
import com.calbero.agency.model.vo.CustomerListVO;

import java.util.Map;

public interface PublicCusListContract {
    interface View extends IView {
        void showError();
        void setCustomerList(boolean isRefresh, CustomerListVO customerList);
    }

    interface Presenter extends IPresenter<View> {
        void getCustomerList(boolean isRefresh, Map<String, String> map);
    }
}
