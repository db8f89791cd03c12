/*
 * Contract for adding customer and house track entries. Customer tracks take a string map and
 * house tracks a ParamHoutrackAdd object. Each kind has its own success callback, and the view
 * also shows and dismisses a loading indicator.
 */
package com.calbero.agency.presenter.contract;

import com.calbero.agency.base.IPresenter;
import com.calbero.agency.base.IView;
import com.calbero.agency.model.request.ParamHoutrackAdd;

import java.util.Map;

public interface AddGenjinContract {
    interface View extends IView {
        void showLoading();
        void dismissLoading();
        void addCusTrackSuccess();
        void addHouseTrackSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void addCusTrack(Map<String, String> map);
        void addHouseTrack(ParamHoutrackAdd map);
    }
}
