/*
 * Loads house detail either by houseDelCode or, for potential houses, by houseId. Both results go
 * to the same setHouseData, so the view renders them alike. Each call shows loading and dismisses
 * it on both the success and the error path.
 */
package com.calbero.agency.presenter;

import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BasePresenter;
import com.calbero.agency.model.vo.housedetail.HouseDetailVO;
import com.calbero.agency.presenter.contract.HouseContract;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;

import io.reactivex.functions.Consumer;

public class HousePresenter extends BasePresenter<HouseContract.View> implements HouseContract.Presenter {


    @Override
    public void getHouseData(String houseDelCode) {
        mView.showLoading();
        addSubscribe(ApiRequest.getHouseDetail(houseDelCode).subscribe(houseDetailVO -> {
            mView.dismissLoading();
            mView.setHouseData(houseDetailVO);
        }, throwable -> {
            mView.dismissLoading();
            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
            // After the toast, error() lets the view react to a failed load. The potential-house
            // request below makes no such call and only toasts.
            mView.error();
        }));
    }
    /**
     * Uses ApiRequest.getPotentialHouseDetail but the same HouseDetailVO type, so potential and
     * regular houses share one display path.
     */
    @Override
    public void getPotentialHouseData(String houseId) {
        mView.showLoading();
        addSubscribe(ApiRequest.getPotentialHouseDetail(houseId)
                .subscribe(new Consumer<HouseDetailVO>() {
                    @Override
                    public void accept(HouseDetailVO houseDetailVO) throws Exception {
                        mView.dismissLoading();
                        mView.setHouseData(houseDetailVO);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                }));
    }
}
