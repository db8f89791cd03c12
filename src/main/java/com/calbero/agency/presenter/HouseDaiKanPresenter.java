/*
 * Loads Daikan data for one house, keyed by houseDelCode. A count request passes only
 * lookHouseCount to the view, and a list request drives the view's empty, content or error state.
 * Both subscriptions go through addSubscribe.
 */
package com.calbero.agency.presenter;

import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BasePresenter;
import com.calbero.agency.model.vo.HouseDaikanCountVO;
import com.calbero.agency.presenter.contract.HouseDaiKanContract;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;

import io.reactivex.functions.Consumer;

public class HouseDaiKanPresenter extends BasePresenter<HouseDaiKanContract.View> implements HouseDaiKanContract.Presenter {

    @Override
    public void getHouseDaiKanCount(String houseDelCode) {
        addSubscribe(ApiRequest.getHouseDaiKanCount(houseDelCode)
                .subscribe(new Consumer<HouseDaikanCountVO>() {
                    @Override
                    public void accept(HouseDaikanCountVO counts) throws Exception {
                        mView.setHouseDaiKanCount(counts.getLookHouseCount());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                // A failed count request only toasts, leaving the view's state as it was, unlike
                // the list request below.
                ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                }));
    }

    @Override
    public void getHouseDaiKanList(String houseDelCode) {
        addSubscribe(ApiRequest.getHouseDaiKanList(houseDelCode)
                .subscribe(datas -> {
                    // Zero entries switch the view to its empty state, and setHouseDaiKanList is
                    // then never called. Otherwise the content state is set before the data is
                    // handed over.
                    if (datas.size() == 0){
                        mView.showEmpty();
                    }
                    else {
                        mView.showContent();
                        mView.setHouseDaiKanList(datas);
                    }

                }, throwable -> {
                    mView.showError();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                }));
    }
}
