/*
 * Contract for home screen work targets. The presenter takes a query map, the view receives only
 * the content beans nested under WorkTargetDTO rows, and no error callback is declared.
 */
package com.calbero.agency.presenter.contract;

import com.calbero.agency.base.IPresenter;
import com.calbero.agency.base.IView;
import com.calbero.agency.model.dto.WorkTargetDTO;

import java.util.List;
import java.util.Map;

public interface HomeContract {
    interface View extends IView {
        void setWorkTargets(List<WorkTargetDTO.RowsBean.ContentBean> contentBeans);
    }


    interface Presenter extends IPresenter<View> {
        void getWorkTargets(Map<String, String> map);
    }
}
