/*
 * Contract for a house's daikan data, split into two requests keyed by house id. The count arrives
 * as a String named dayNum, and the list as HouseDaiKanListVO items.
 */
package com.calbero.agency.presenter.contract;

import com.calbero.agency.base.BaseView;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.model.vo.HouseDaiKanListVO;

import java.util.List;

public interface HouseDaiKanContract {
    interface View extends BaseView {
        void setHouseDaiKanCount(String dayNum);
        void setHouseDaiKanList(List<HouseDaiKanListVO> dkList);
    }

    interface Presenter extends IPresenter<View> {
        void getHouseDaiKanCount(String houseId);
        void getHouseDaiKanList(String houseId);
    }
}
