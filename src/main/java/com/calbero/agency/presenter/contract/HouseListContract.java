/*
 * Contract for fetching the house list from a query map. The view receives a HouseListVO or is
 * told to show its error state.
 */
package com.calbero.agency.presenter.contract;

import com.calbero.agency.base.IPresenter;
import com.calbero.agency.base.IView;
import com.calbero.agency.model.vo.HouseListVO;

import java.util.Map;

public interface HouseListContract {
    interface View extends IView {
        void showError();
        void setHouseList(HouseListVO houseList);
    }


    interface Presenter extends IPresenter<View> {
        void getHouseList(Map<String, String> map);
    }

}
