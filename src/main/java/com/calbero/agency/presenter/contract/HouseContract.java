/*
 * Contract for loading one house by id through either of two requests. The view exposes one
 * setHouseData callback for a HouseDetailVO, plus loading show and dismiss hooks and an error()
 * hook.
 */
package com.calbero.agency.presenter.contract;

import com.calbero.agency.base.IPresenter;
import com.calbero.agency.base.IView;
import com.calbero.agency.model.vo.housedetail.HouseDetailVO;

public interface HouseContract {

    interface View extends IView {
        void showLoading();
        void dismissLoading();
        void error();
        void setHouseData(HouseDetailVO houseDetailVO);
    }


    interface Presenter extends IPresenter<View> {
        void getHouseData(String houseId);
        void getPotentialHouseData(String houseId);
    }
}
