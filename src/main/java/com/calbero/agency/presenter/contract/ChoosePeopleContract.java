/*
 * Contract for choosing from AgencyInfoVO entries and assigning to them. By name, each Presenter
 * request pairs with a View callback. List and search results for customers and public houses
 * arrive through separate setters, and each of the three assign requests reports through its own
 * result method.
 */
package com.calbero.agency.presenter.contract;

import com.calbero.agency.base.IPresenter;
import com.calbero.agency.base.IView;
import com.calbero.agency.model.dto.AssignPubCusDTO;
import com.calbero.agency.model.dto.CommonResultDTO;
import com.calbero.agency.model.request.ParamHoutrackAdd;
import com.calbero.agency.model.vo.AgencyInfoVO;

import java.util.List;
import java.util.Map;

public interface ChoosePeopleContract {

    interface View extends IView {
        void showError();

        void setAgencyList(List<AgencyInfoVO> data);

        void setHouseAgencyList(List<AgencyInfoVO> data);

        void setSearchAgencyList(List<AgencyInfoVO> data);

        void setSearchHouseAegencyList(List<AgencyInfoVO> data);

        void setAccompany(List<AgencyInfoVO> data);

        void assignPublicCustomerResult(AssignPubCusDTO result);

        void assignPublicHouseResult(AssignPubCusDTO result);

        /**
         * assignOlYuekan reports a CommonResultDTO, while the two public assignments report
         * AssignPubCusDTO.
         */
        void assignOlYuekanResult(CommonResultDTO result);
    }


    interface Presenter extends IPresenter<View> {
        void getAgencyList(Map<String, String> map);

        void getPubHouseAgencyList(Map<String, String> map);

        void searchAgencyList(Map<String, String> map);

        void searchPubHouseAgencyList(Map<String, String> map);

        void getAccompany(Map<String, String> map);

        void assignPublicCustomer(Map<String, String> map);

        /**
         * Unlike every other request here, this one takes a ParamHoutrackAdd object instead of a
         * string map.
         */
        void assignPublicHouse(ParamHoutrackAdd addParam);

        void assignOlYuekan(Map<String, String> map);
    }
}
