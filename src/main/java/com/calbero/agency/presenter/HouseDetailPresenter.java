/*
 * Drives a house detail screen with six independent requests: getHouseData, checkRommNum,
 * houFavor, addWangPu, getShikanStatus and getSeqId. Each method follows one pattern: show
 * loading, register the request through addSubscribe, and dismiss loading first in both the
 * success and the error consumer before updating the view or toasting. Failures never set a view
 * error state here; they only toast the message built by ErrorHanding.handleError. houFavor and
 * addWangPu echo caller-supplied int arguments back to the view so it can apply the change it
 * asked for.
 */
package com.calbero.agency.presenter;

import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BasePresenter;
import com.calbero.agency.model.dto.AddWangpuDto;
import com.calbero.agency.model.entity.VideoEntity;
import com.calbero.agency.model.entity.VideoResult;
import com.calbero.agency.model.vo.GetShikanVO;
import com.calbero.agency.model.vo.housedetail.HouFavorResVO;
import com.calbero.agency.model.vo.housedetail.HouseDetailVO;
import com.calbero.agency.model.vo.housedetail.HouseRoomNumVO;
import com.calbero.agency.presenter.contract.HouseDetailContract;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class HouseDetailPresenter extends BasePresenter<HouseDetailContract.View> implements HouseDetailContract.Presenter {


    @Override
    public void getHouseData(String houseDelCode) {
        mView.showLoading();
        addSubscribe(ApiRequest.getHouseDetail(houseDelCode)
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

    /**
     * The params map goes to ApiRequest.lookRoomNum as given, and the HouseRoomNumVO reaches
     * setRoomNum without any success check.
     */
    @Override
    public void checkRommNum(Map<String, String> params) {
        mView.showLoading();
        addSubscribe(ApiRequest.lookRoomNum(params)
                .subscribe(new Consumer<HouseRoomNumVO>() {
                    @Override
                    public void accept(HouseRoomNumVO vo) throws Exception {
                        mView.dismissLoading();
                        mView.setRoomNum(vo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                }));
    }


    /**
     * type and flag are final so the anonymous Consumer can capture them. They are not sent in the
     * request; they are only handed back to setHouFavor when the result reports success.
     */
    @Override
    public void houFavor(Map<String, String> params, final int type,final int flag) {
        mView.showLoading();
        addSubscribe(ApiRequest.houFavor(params)
                .subscribe(new Consumer<HouFavorResVO>() {
                    @Override
                    public void accept(HouFavorResVO res) throws Exception {
                        mView.dismissLoading();
                        // The server message is toasted on both outcomes. A rejected request never
                        // calls setHouFavor, so the view keeps its previous state.
                        if (res.isSuccess()) {
                            ToastUtil.shortShow(res.getMessage());
                            mView.setHouFavor(type,flag);
                        } else {
                            ToastUtil.shortShow(res.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                }));
    }

    /**
     * flag is captured in the same way as in houFavor and is returned to setWangPu only when the
     * result reports success.
     */
    @Override
    public void addWangPu(Map<String, String> params,final int flag) {
        mView.showLoading();
        addSubscribe(ApiRequest.addHoudelStore(params)
                .subscribe(new Consumer<AddWangpuDto>() {
                    @Override
                    public void accept(AddWangpuDto res) throws Exception {
                        mView.dismissLoading();
                        if (res.isSuccess()) {
                            ToastUtil.shortShow(res.getMessage());
                            mView.setWangPu(flag);
                        } else {
                            ToastUtil.shortShow(res.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                }));
    }

    @Override
    public void getShikanStatus(String houseId, String delCode) {
        mView.showLoading();
        // The request map is built here, so callers pass the two ids separately. The map keys are
        // houseId and delCode.
        HashMap<String,String> map = new HashMap<>();
        map.put("houseId",houseId);
        map.put("delCode",delCode);
        addSubscribe(ApiRequest.getShikanStatus(map)
                .subscribe(new Consumer<GetShikanVO>() {
                    @Override
                    public void accept(GetShikanVO vo) throws Exception {
                        mView.dismissLoading();
                        // Without permission the view never receives the GetShikanVO. The server's
                        // message is toasted instead, and setShikanStatus is not called.
                        if (vo.isHasPermission()){
                            mView.setShikanStatus(vo);
                        }
                        else {
                            ToastUtil.shortShow(vo.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                }));
    }

    /**
     * Sends the VideoEntity to ApiRequest.getVideoSeqId and forwards the VideoResult unchanged to
     * setSeqId.
     */
    @Override
    public void getSeqId(VideoEntity entity) {
        mView.showLoading();
        // This subscription is added through addSubscribe, so it is disposed with the presenter.
        addSubscribe(ApiRequest.getVideoSeqId(entity).subscribe(new Consumer<VideoResult>() {
            @Override
            public void accept(VideoResult videoResult) throws Exception {
                mView.dismissLoading();
                mView.setSeqId(videoResult);
            }
        },new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.dismissLoading();
                ToastUtil.shortShow(ErrorHanding.handleError(throwable));
            }
        }));
    }
}
