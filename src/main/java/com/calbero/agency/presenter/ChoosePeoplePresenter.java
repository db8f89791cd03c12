/*
 * Loads and submits people-selection data. Five list requests, two of them search variants, push
 * AgencyInfoVO lists to matching view setters. Three assign requests pass the server's result
 * object to the view untouched, leaving the view to decide how to treat success or failure. Each
 * request is registered through addSubscribe, and none shows a loading indicator. Every failure is
 * handled the same way: ErrorHanding.handleError turns the throwable into a message, that message
 * is toasted, and then the view's showError is called.
 */
package com.calbero.agency.presenter;

import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BasePresenter;
import com.calbero.agency.model.dto.AssignPubCusDTO;
import com.calbero.agency.model.dto.CommonResultDTO;
import com.calbero.agency.model.request.ParamHoutrackAdd;
import com.calbero.agency.model.vo.AgencyInfoVO;
import com.calbero.agency.presenter.contract.ChoosePeopleContract;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class ChoosePeoplePresenter extends BasePresenter<ChoosePeopleContract.View> implements ChoosePeopleContract.Presenter {

    private RxAppCompatActivity mContext;

    public ChoosePeoplePresenter(RxAppCompatActivity mContext) {
        this.mContext = mContext;
    }

    /**
     * Passes the caller's params unchanged to ApiRequest.getAccompanyPeopleList and hands the
     * resulting list straight to setAccompany. An empty list is delivered like any other.
     */
    @Override
    public void getAccompany(Map<String, String> params) {
        addSubscribe(ApiRequest.getAccompanyPeopleList(params)
                .subscribe(new Consumer<List<AgencyInfoVO>>() {
                    @Override
                    public void accept(List<AgencyInfoVO> dtos) throws Exception {
                        mView.setAccompany(dtos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        mView.showError();
                    }
                }));

    }

    /**
     * Browse form of the agency list, whose result goes only to setAgencyList.
     */
    @Override
    public void getAgencyList(Map<String, String> params) {
        addSubscribe(ApiRequest.getAgencyList(params)
                .subscribe(new Consumer<List<AgencyInfoVO>>() {
                    @Override
                    public void accept(List<AgencyInfoVO> dtos) throws Exception {
                        mView.setAgencyList(dtos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        mView.showError();
                    }
                }));
    }

    /**
     * Search form of the agency list. Its result goes to setSearchAgencyList, so the view keeps a
     * browse result and a search result in separate setters.
     */
    @Override
    public void searchAgencyList(Map<String, String> params) {
        addSubscribe(ApiRequest.searchAgencyList(params)
                .subscribe(new Consumer<List<AgencyInfoVO>>() {
                    @Override
                    public void accept(List<AgencyInfoVO> dtos) throws Exception {
                        mView.setSearchAgencyList(dtos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        mView.showError();
                    }
                }));
    }

    /**
     * Public-house counterpart of the agency pair above. Plain results go to setHouseAgencyList
     * and search results to setSearchHouseAegencyList.
     */
    @Override
    public void getPubHouseAgencyList(Map<String, String> params) {
        addSubscribe(ApiRequest.getPubHouseAgencyList(params)
                .subscribe(new Consumer<List<AgencyInfoVO>>() {
                    @Override
                    public void accept(List<AgencyInfoVO> dtos) throws Exception {
                        mView.setHouseAgencyList(dtos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        mView.showError();
                    }
                }));


    }

    @Override
    public void searchPubHouseAgencyList(Map<String, String> params) {
        addSubscribe(ApiRequest.searchPubHouseAgencyList(params)
                .subscribe(new Consumer<List<AgencyInfoVO>>() {
                    @Override
                    public void accept(List<AgencyInfoVO> dtos) throws Exception {
                        mView.setSearchHouseAegencyList(dtos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        mView.showError();
                    }
                }));

    }

    /**
     * The AssignPubCusDTO is forwarded without checking any success flag, so
     * assignPublicCustomerResult on the view must inspect the result itself.
     */
    @Override
    public void assignPublicCustomer(Map<String, String> params) {
        addSubscribe(ApiRequest.assignPublicCustomer(params)
                .subscribe(new Consumer<AssignPubCusDTO>() {
                    @Override
                    public void accept(AssignPubCusDTO resultDTO) throws Exception {
                        mView.assignPublicCustomerResult(resultDTO);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        mView.showError();
                    }
                }));

    }

    /**
     * Takes a ParamHoutrackAdd object rather than a map, the same request type AddGenjinPresenter
     * uses for house tracks. It shares the AssignPubCusDTO result type with the customer
     * assignment.
     */
    @Override
    public void assignPublicHouse(ParamHoutrackAdd params) {
        addSubscribe(ApiRequest.assignPubHouse(params)
                .subscribe(new Consumer<AssignPubCusDTO>() {
                    @Override
                    public void accept(AssignPubCusDTO resultDTO) throws Exception {
                        mView.assignPublicHouseResult(resultDTO);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        mView.showError();
                    }
                }));

    }

    /**
     * Like the other assign calls, this hands the CommonResultDTO straight to the view. Only
     * errors signalled by the request stream reach the error consumer, which toasts and then calls
     * showError.
     */
    @Override
    public void assignOlYuekan(Map<String, String> params) {

        addSubscribe(ApiRequest.assignOlYuekan(params)
                .subscribe(new Consumer<CommonResultDTO>() {
                    @Override
                    public void accept(CommonResultDTO resultDTO) throws Exception {
                        mView.assignOlYuekanResult(resultDTO);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        mView.showError();

                    }
                }));
    }
}
