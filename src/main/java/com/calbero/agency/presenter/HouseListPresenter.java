/*
 * Loads the house list for caller-supplied params and hands the HouseListVO to setHouseList.
 * Failures set the view's error state and toast the message from ErrorHanding.handleError. The
 * @NonNull annotations on the consumer arguments are RxJava annotations and add no runtime check.
 */
package com.calbero.agency.presenter;

import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BasePresenter;
import com.calbero.agency.model.vo.HouseListVO;
import com.calbero.agency.presenter.contract.HouseListContract;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class HouseListPresenter extends BasePresenter<HouseListContract.View> implements HouseListContract.Presenter {

    /**
     * Hosting fragment, stored at construction. getHouseList does not bind to its lifecycle and
     * uses addSubscribe alone.
     */
    private RxFragment mContext;

    public HouseListPresenter(RxFragment mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getHouseList(Map<String, String> params) {
        addSubscribe(ApiRequest.getHouseList(params)
                .subscribe(new Consumer<HouseListVO>() {
                    @Override
                    public void accept(@NonNull HouseListVO vo) throws Exception {
                        mView.setHouseList(vo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.showError();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                }));

    }
}
