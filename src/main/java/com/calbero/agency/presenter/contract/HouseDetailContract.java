/*
 * Contract for the house detail screen. Besides loading a HouseDetailVO, the presenter handles
 * favoriting, a room-number check, a wangpu action, requesting a sequence id for a VideoEntity,
 * and shikan status for an action and house. Each request has its own View setter, and several
 * report plain int results.
 */
package com.calbero.agency.presenter.contract;

import com.calbero.agency.base.IPresenter;
import com.calbero.agency.base.IView;
import com.calbero.agency.model.entity.VideoEntity;
import com.calbero.agency.model.entity.VideoResult;
import com.calbero.agency.model.vo.GetShikanVO;
import com.calbero.agency.model.vo.housedetail.HouseDetailVO;
import com.calbero.agency.model.vo.housedetail.HouseRoomNumVO;

import java.util.Map;

public interface HouseDetailContract {
    interface View extends IView {
        void showLoading();
        void dismissLoading();
        void setHouseData(HouseDetailVO houseDetailVO);
        /**
         * Carries both a favorType and a result, matching the favorType argument of houFavor.
         */
        void setHouFavor(int favorType, int result);
        void setRoomNum(HouseRoomNumVO roomNumVO);
        void setWangPu(int result);
        void setSeqId(VideoResult result);
        void setShikanStatus(GetShikanVO result);
    }

    interface Presenter extends IPresenter<View> {
        void getHouseData(String houseId);
        void houFavor(Map<String, String> params, int currentUserId, int favorType);
        void checkRommNum(Map<String, String> params);
        void addWangPu(Map<String, String> params, int event_shaitu);
        void getSeqId(VideoEntity entity);
        void getShikanStatus(String actionId, String houId);
    }
}
