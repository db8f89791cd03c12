/*
 * Sends two kinds of track-add requests through ApiRequest and reports each outcome to the view. A
 * loading indicator is shown before each request and dismissed on every result. The server's
 * message is toasted, and only a successful result triggers the view's addHouseTrackSuccess
 * callback. Both methods hand their subscriptions to addSubscribe from BasePresenter, and only the
 * customer variant is also bound to the host activity's lifecycle.
 */
package com.calbero.agency.presenter;

import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BasePresenter;
import com.calbero.agency.model.dto.CommonResultDTO;
import com.calbero.agency.model.dto.housedetail.AddFollowResDto;
import com.calbero.agency.model.request.ParamHoutrackAdd;
import com.calbero.agency.presenter.contract.AddGenjinContract;
import com.calbero.agency.utils.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class AddGenjinPresenter extends BasePresenter<AddGenjinContract.View> implements AddGenjinContract.Presenter {

    /**
     * Host activity, used only to bind the customer-track request to its DESTROY event.
     */
    private RxAppCompatActivity mContext;

    public AddGenjinPresenter(RxAppCompatActivity mContext) {

        this.mContext = mContext;
    }

    @Override
    public void addHouseTrack(ParamHoutrackAdd base) {
        mView.showLoading();
        addSubscribe(ApiRequest.addHouTrack(base)
                .subscribe(new Consumer<AddFollowResDto>() {
                    @Override
                    public void accept(AddFollowResDto dto) throws Exception {
                        mView.dismissLoading();
                        // A failed operation still toasts the server message, but it returns
                        // before the success callback.
                        if (!dto.isOperSuccess()) {
                            ToastUtil.shortShow(dto.getOperMsg());
                            return;
                        }
                        ToastUtil.shortShow(dto.getOperMsg());
                        mView.addHouseTrackSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        ToastUtil.shortShow("添加失败");
                    }
                }));
    }

    @Override
    public void addCusTrack(Map<String, String> params) {
        mView.showLoading();
        addSubscribe(ApiRequest.addCustomerTrack(params)
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommonResultDTO>() {
                    @Override
                    public void accept(CommonResultDTO dto) throws Exception {
                        mView.dismissLoading();
                        if (!dto.isSuccess()) {
                            ToastUtil.shortShow(dto.getMsg());
                            return;
                        }
                        ToastUtil.shortShow(dto.getMsg());
                        // The customer path reuses the house-track success callback, so the view
                        // gets the same signal for both requests.
                        mView.addHouseTrackSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        ToastUtil.shortShow("添加失败");
                    }
                }));
    }
}
