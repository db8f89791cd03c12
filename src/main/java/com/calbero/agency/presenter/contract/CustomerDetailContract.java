/*
 * Contract for loading a customer's detail from a query map. The view extends BaseView rather than
 * IView and receives the result as one CustomerDetailVO.
 */
package com.calbero.agency.presenter.contract;

import com.calbero.agency.base.BaseView;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.model.vo.CustomerDetailVO;

import java.util.Map;

public interface CustomerDetailContract {
    interface View extends BaseView {
        void setCustomerDetail(CustomerDetailVO customerDetailVO);
    }

    interface Presenter extends IPresenter<View> {
        void getCustomerDetail(Map<String, String> map);
    }
}
