/*
 * Shows one customer in a swipe-refresh list: a customer/demand header filled from a
 * CustomerDetailVO, a second header over the list, and paged rows from ApiRequest.getCustomeYuekan
 * in a CustomerAgreementAdapter. The VO comes either from the fragment arguments, in which case
 * the detail request is skipped, or from the presenter through setCustomerDetail. initEventAndData
 * must run first: it reads the arguments, wires refresh and load-more, attaches both headers
 * hidden, and listens for RefreshEvent type 19, which drops the cached VO and refreshes again.
 * page and isRefresh are shared between the list callbacks and getCustmerYuekan.
 */
package com.calbero.agency.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.events.CustomerDetailEvent;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.vo.CustomerDemandItemVO;
import com.calbero.agency.model.vo.CustomerDetailVO;
import com.calbero.agency.presenter.CustomerDetailPresenter;
import com.calbero.agency.presenter.contract.CustomerDetailContract;
import com.calbero.agency.ui.activity.AddContactActivity;
import com.calbero.agency.ui.activity.AddDemandActivity;
import com.calbero.agency.ui.activity.AddYuekanActivity;
import com.calbero.agency.ui.activity.DemandListActivity;
import com.calbero.agency.ui.adapter.CustomerAgreementAdapter;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.DrawableCenterTextView;
import com.calbero.agency.widgets.NoticeView;
import com.calbero.agency.widgets.SatelliteMenu;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.calbero.agency.widgets.flowlayout.FlowLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

public class CustomerDetailFragment extends BaseFragment<CustomerDetailPresenter> implements CustomerDetailContract.View {

   /**
    * Holds the paged list rows; viewDemand and viewAgreement sit above them as header views.
    */
   private CustomerAgreementAdapter mAdapter;
   /**
    * custCode keys every request; mType is sent as "type" with the detail request and is switched
    * from "custPotien" to "custRole" by the type 19 refresh event.
    */
   private String custCode, mType;
   /**
    * Last page that loaded successfully; load-more asks for page + 1.
    */
   private int page;
   /**
    * Set by the list listener just before each getCustmerYuekan call to choose between reloading
    * page 1 and appending the next page.
    */
   private boolean isRefresh = true;
   private View viewDemand, viewAgreement;
   /**
    * While non-null, a pull-to-refresh reloads only the list and does not request the detail
    * again.
    */
   private CustomerDetailVO mDetailVO;
   /**
    * Static, so it is shared by every instance: true when the last customer shown had at least one
    * demand.
    */
   public static boolean hasDemand = false;
   private NoticeView mNoticeView;
   private SatelliteMenu mSatelliteMenu;

   @BindView(R.id.rv_customer_detail)
   SwipeRecyclerView rvCustomerDetail;

   @Override
   protected int getLayoutId() {
      return R.layout.frag_customer_detail;
   }

   /**
    * Arguments are read back in initEventAndData; vo may be null, and then the detail is fetched
    * through the presenter on refresh.
    */
   public static CustomerDetailFragment getInstance(String custCode, String type, CustomerDetailVO vo) {
      CustomerDetailFragment fragment = new CustomerDetailFragment();
      Bundle bundle = new Bundle();
      bundle.putString("custCode", custCode);
      bundle.putString("type", type);
      bundle.putSerializable("vo", vo);
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   protected void initEventAndData() {
      // Needs arguments set by getInstance; without them getArguments() returns null here.
      custCode = getArguments().getString("custCode");
      mType = getArguments().getString("type");
      mDetailVO = (CustomerDetailVO) getArguments().get("vo");
      // A passed-in VO's code takes precedence over the "custCode" argument.
      if (mDetailVO != null) {
         custCode = mDetailVO.getCustCode();
      }
      rvCustomerDetail.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
         @Override
         public void onRefresh() {
            // A refresh always restarts the list at page 1 and fetches the detail only when no VO
            // is cached.
            isRefresh = true;
            getCustmerYuekan();
            if (mDetailVO == null) {
               getCustomerDetail();
            }
         }

         @Override
         public void onLoadMore() {
            isRefresh = false;
            getCustmerYuekan();
         }

      });
      mAdapter = new CustomerAgreementAdapter();
      rvCustomerDetail.setAdapter(mAdapter);
      mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

      });
      // Inflated once with no parent so the adapter can attach them as headers; kept GONE until
      // data arrives.
      viewDemand = LayoutInflater.from(getActivity()).inflate(R.layout.view_customer_detail_header, null);
      viewDemand.setVisibility(View.GONE);
      viewAgreement = LayoutInflater.from(getActivity()).inflate(R.layout.view_customer_detail_header2, null);
      viewAgreement.setVisibility(View.GONE);
      TextView tvAgreement = (TextView) viewAgreement.findViewById(R.id.tv_title);
      ImageView ivAgreement = (ImageView) viewAgreement.findViewById(R.id.iv_add);
      ivAgreement.setVisibility(View.GONE);
      tvAgreement.setText("约看");
      // bindUntilEvent(DESTROY) ends this click subscription when the fragment is destroyed.
      RxView.clicks(ivAgreement).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(o -> {
         startActivity(new Intent(getActivity(), AddYuekanActivity.class));
      });
      // Added in this order, so the customer/demand header sits above the list header.
      mAdapter.addHeaderView(viewDemand);
      mAdapter.addHeaderView(viewAgreement);
      // On a type 19 event the cached VO is cleared so the refresh that follows also requests the
      // detail, with "custPotien" upgraded to "custRole".
      RxBus.getDefault().toFlowable(RefreshEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY)).filter(event -> event.getType() == 19).subscribe(event -> {
         if (mType.equals("custPotien")) {
            mType = "custRole";
         }
         mDetailVO = null;
         rvCustomerDetail.startRefresh();
      });
      // Starts the first load; with a passed-in VO the header is filled at once from it.
      rvCustomerDetail.startRefresh();
      if (mDetailVO != null) {
         setCustomerDetail(mDetailVO);
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Dismisses the notice view if one is set, when the fragment is destroyed.
      if (mNoticeView != null) {
         mNoticeView.dismiss();
      }
   }



   /**
    * The page counter moves only when a response arrives, so a failed load-more asks for the same
    * page again on the next call.
    */
   private void getCustmerYuekan() {
      // Mode and page are copied into finals so the callback uses the values of this request.
      // Example: page is 2 and a load-more asks for 3; on success page becomes 3. A refresh while
      // page is 3 asks for 1 and resets page to 1.
      final boolean refresh = isRefresh;
      final int requestPage;
      if (refresh) {
         requestPage = 1;
      } else {
         requestPage = page + 1;
      }
      Map<String, String> map = new HashMap<>();
      map.put("custCode", custCode);
      map.put("page", String.valueOf(requestPage));
      // Matches the 20 in the short-page check below.
      map.put("pageSize", "20");
      ApiRequest.getCustomeYuekan(map).subscribe(vos -> {
         page = requestPage;
         viewAgreement.setVisibility(View.VISIBLE);
         if (refresh) {
            // An empty first page drops the list header; a non-empty one re-adds it if an earlier
            // empty page detached it, which getParent() == null shows.
            if (vos.size() == 0) {
               mAdapter.removeHeaderView(viewAgreement);
            } else if (viewAgreement.getParent() == null) {
               mAdapter.addHeaderView(viewAgreement);
            }
            mAdapter.setNewData(vos);
            // A first page with fewer rows than fill the screen turns load-more off.
            mAdapter.disableLoadMoreIfNotFullPage();
            rvCustomerDetail.refreshComplete();
         } else {
            // A short page means the end: 13 rows calls loadMoreEnd, while a full 20 keeps
            // load-more enabled.
            if (vos.size() < 20) {
               rvCustomerDetail.loadMoreEnd();
            } else {
               rvCustomerDetail.loadMoreComplete();
            }
            mAdapter.addData(vos);
         }
      }, throwable -> {
         // On failure, the refresh or load-more spinner is ended here.
         if (refresh) {
            rvCustomerDetail.refreshComplete();
         } else {
            rvCustomerDetail.loadMoreFail();
         }
         ToastUtil.shortShow(ErrorHanding.handleError(throwable));
      });
   }



   /**
    * The presenter's reply comes back through this view's contract callbacks, such as
    * setCustomerDetail.
    */
   private void getCustomerDetail() {
      Map<String, String> map = new HashMap<>();
      map.put("custCode", custCode);
      map.put("type", mType);
      mPresenter.getCustomerDetail(map);
   }

   @Override
   protected CustomerDetailPresenter createPresenter() {
      return new CustomerDetailPresenter();
   }

   @Override
   protected boolean isLazyLoad() {
      return true;
   }

   @Override
   public void showLoading() {

   }

   @Override
   public void showContent() {

   }

   @Override
   public void showEmpty() {

   }

   @Override
   public void showError() {
      // Any detail error closes the host activity.
      getActivity().finish();
   }

   @Override
   public void setCustomerDetail(CustomerDetailVO vo) {
      // Set before the success check, so the name is stored even when the response failed.
      CustomerDetailActivity.custName = vo.getName();
      // A failed response shows its message and closes the host activity.
      if (!vo.isSuccess()) {
         ToastUtil.shortShow(vo.getMessage());
         getActivity().finish();
      } else {
         viewDemand.setVisibility(View.VISIBLE);
         TextView tvName = (TextView) viewDemand.findViewById(R.id.tv_customer_name);
         TextView tvDiaogongText = (TextView) viewDemand.findViewById(R.id.tv_customer_diaogong_text);
         TextView tvDiaogong = (TextView) viewDemand.findViewById(R.id.tv_customer_diaogong);
         TextView tvCustCode = (TextView) viewDemand.findViewById(R.id.tv_customer_code);
         TextView tvCustSource = (TextView) viewDemand.findViewById(R.id.tv_customer_source);
         TextView tvAddPhone = (TextView) viewDemand.findViewById(R.id.tv_customerdetail_addphone);
         ImageView ivVip = (ImageView) viewDemand.findViewById(R.id.iv_customer_vip);
         ImageView ivCopy = (ImageView) viewDemand.findViewById(R.id.iv_customer_copy);

         // The "copy" flag comes from the host activity's launching intent.
         boolean isCopy = getActivity().getIntent().getBooleanExtra("copy", false);
         tvName.setText(vo.getName());

         // The checks run in order: VIP hides the Diaogong fields; otherwise the copy flag hides
         // them and shows the copy icon; otherwise the public type or an empty time hides them;
         // only then is the time shown. The VIP branch leaves the copy icon as it was.
         if (vo.isVip()) {
            tvDiaogongText.setVisibility(View.GONE);
            tvDiaogong.setVisibility(View.GONE);
         } else if (isCopy) {
            tvDiaogongText.setVisibility(View.GONE);
            tvDiaogong.setVisibility(View.GONE);
            ivCopy.setVisibility(View.VISIBLE);
         } else {
            if ("custPublic".equals(mType) || TextUtils.isEmpty(vo.getDiaogongTime())) {
               tvDiaogongText.setVisibility(View.GONE);
               tvDiaogong.setVisibility(View.GONE);
               ivCopy.setVisibility(View.GONE);
            } else {
               tvDiaogongText.setVisibility(View.VISIBLE);
               tvDiaogong.setVisibility(View.VISIBLE);
               tvDiaogong.setText(vo.getDiaogongTime());
               ivCopy.setVisibility(View.GONE);
            }

         }
         tvCustCode.setText(vo.getCustCode());
         // Example: origin "A" and source "B" give "A | B"; an empty origin gives just "B".
         tvCustSource.setText(TextUtils.isEmpty(vo.getOrigin()) ? vo.getSource() : vo.getOrigin() + " | " + vo.getSource());


         if (vo.isVip()) {
            ivVip.setVisibility(View.VISIBLE);
         } else {
            ivVip.setVisibility(View.GONE);
         }

         // Each call of setCustomerDetail subscribes these header controls again, ending only at
         // DESTROY.
         RxView.clicks(tvAddPhone).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(o -> {
            Intent intent = new Intent(getActivity(), AddContactActivity.class);
            intent.setAction("ACTION_CUSTOMER_DETAIL");
            intent.putExtra("custCode", custCode);
            getActivity().startActivity(intent);
         });

         TextView tvAddDemand = (TextView) viewDemand.findViewById(R.id.tv_title);
         ImageView ivAddDemand = (ImageView) viewDemand.findViewById(R.id.iv_add);
         TextView tvDemandType = (TextView) viewDemand.findViewById(R.id.tv_demand_type);
         TextView tvDemandTime = (TextView) viewDemand.findViewById(R.id.tv_demand_time);
         TextView tvDemandDesc = (TextView) viewDemand.findViewById(R.id.tv_desc);
         FlowLayout viewIntention = (FlowLayout) viewDemand.findViewById(R.id.view_customer_detail_demand_intention);
         DrawableCenterTextView tvAdddemand = (DrawableCenterTextView) viewDemand.findViewById(R.id.tv_adddemand);
         tvAddDemand.setText("需求");
         // Only the first demand in the list is shown; further demands are reached through the
         // "more" link when isShowMoreDemand is set.
         if (vo.getDemandList().size() > 0) {
            hasDemand = true;
            ivAddDemand.setVisibility(View.VISIBLE);
            viewDemand.findViewById(R.id.layout_demand).setVisibility(View.VISIBLE);
            tvAdddemand.setVisibility(View.GONE);
            CustomerDemandItemVO demandVo = vo.getDemandList().get(0);
            tvDemandType.setText(demandVo.getDemandType());
            // Demands of this one type get colorAccent; every other type gets text_yellow.
            if (demandVo.getDemandType().equals("求购")) {
               tvDemandType.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
               tvDemandType.setTextColor(getResources().getColor(R.color.text_yellow));
            }
            tvDemandTime.setText(demandVo.getCreateTime());
            tvDemandDesc.setText(demandVo.getContent());
            tvDemandDesc.setVisibility(TextUtils.isEmpty(demandVo.getContent()) ? View.GONE : View.VISIBLE);
            // The intention tags show the price, area and room ranges and the district, in that
            // order.
            viewIntention.setTexts(new String[]{demandVo.getPriceInterval(), demandVo.getAreaInterval(), demandVo.getRoomInterval(), demandVo.getDistrict()});
         } else {
            hasDemand = false;
            ivAddDemand.setVisibility(View.GONE);
            viewDemand.findViewById(R.id.layout_demand).setVisibility(View.GONE);
            tvAdddemand.setVisibility(View.VISIBLE);
         }
         // The text button shown when there is no demand and the add icon shown when there is one
         // open the same add-demand screen.
         RxView.clicks(tvAdddemand).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(o -> {
            Intent intent = new Intent(getActivity(), AddDemandActivity.class);
            intent.setAction("ACTION_ADDDEMAND");
            intent.putExtra("custCode", custCode);
            startActivity(intent);
         });
         RxView.clicks(ivAddDemand).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(o -> {
            Intent intent = new Intent(getActivity(), AddDemandActivity.class);
            intent.setAction("ACTION_ADDDEMAND");
            intent.putExtra("custCode", custCode);
            startActivity(intent);
         });
         TextView tvDemandMore = (TextView) viewDemand.findViewById(R.id.tv_customer_detail_demand_more);
         if (vo.isShowMoreDemand()) {
            tvDemandMore.setVisibility(View.VISIBLE);
         } else {
            tvDemandMore.setVisibility(View.GONE);
         }
         RxView.clicks(tvDemandMore).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(o -> {
            Intent intent = new Intent(getActivity(), DemandListActivity.class);
            intent.putExtra("custCode", custCode);
            startActivity(intent);
         });

         // Posts the customer's code, pkid and virtual number on RxBus for subscribers elsewhere.
         CustomerDetailEvent event = new CustomerDetailEvent(vo.getCustCode(), vo.getPkid(), vo.getVirtualNum());
         RxBus.getDefault().post(event);
      }
   }
}
