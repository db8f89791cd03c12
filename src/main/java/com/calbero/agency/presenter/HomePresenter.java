/*
 * Loads work-target data and reshapes it for a list view. Only the first row group is used, and
 * only when its group name equals a fixed string. Network errors are only toasted, never shown as
 * a view state.
 */
package com.calbero.agency.presenter;

import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BasePresenter;
import com.calbero.agency.model.dto.WorkTargetDTO;
import com.calbero.agency.presenter.contract.HomeContract;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    @Override
    public void getWorkTargets(Map<String, String> params) {
        addSubscribe(ApiRequest.getWorkTarget(params)
                .subscribe(new Consumer<WorkTargetDTO>() {
                    @Override
                    public void accept(WorkTargetDTO workTargetDTO) throws Exception {
                        List<WorkTargetDTO.RowsBean.ContentBean> list;
                        // If the first group's name differs, nothing reaches the view and no
                        // message appears. An empty rows list makes get(0) throw, which RxJava 2
                        // routes to the error consumer below.
                        if ("工作量指标首页".equals(workTargetDTO.getRows().get(0).getGroupName())) {
                            list = workTargetDTO.getRows().get(0).getContent();
                            for (int i = 0; i < list.size(); i++) {
                                // Each real item is tagged 0, and one blank bean tagged 1 is
                                // appended. For example, 3 items become 4 entries with the last
                                // one marked 1. The DTO's own list is modified in place.
                                list.get(i).setItemTitle(0);
                            }
                            WorkTargetDTO.RowsBean.ContentBean bean = new WorkTargetDTO.RowsBean.ContentBean();
                            bean.setItemTitle(1);
                            list.add(bean);
                            mView.setWorkTargets(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                }));
    }
}
