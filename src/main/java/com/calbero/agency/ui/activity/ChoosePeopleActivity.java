/*
 * Lets the user pick one agent from a list, with behaviour set by the Intent action: the action
 * picks the toolbar title, which extras are read, the data source for refresh, load-more and
 * search, and what a tapped item does. The accompany actions list a locally saved history, while
 * the other actions fetch pages of 20 through the presenter. Results come back through the
 * contract callbacks, which use the shared page and isRequestRefresh fields to decide whether to
 * replace or append rows. A pick then either posts a ChoosePeopleEvent and finishes, sends an
 * assignment request through the presenter, or opens a follow-up screen.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.events.ChoosePeopleEvent;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.dto.AssignPubCusDTO;
import com.calbero.agency.model.dto.CommonResultDTO;
import com.calbero.agency.model.request.ParamHoutrackAdd;
import com.calbero.agency.model.request.THmTrack;
import com.calbero.agency.model.vo.AgencyInfoVO;
import com.calbero.agency.presenter.ChoosePeoplePresenter;
import com.calbero.agency.presenter.contract.ChoosePeopleContract;
import com.calbero.agency.ui.adapter.ChoosePeopleAdapter;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.KeyBoardUtils;
import com.calbero.agency.utils.LitePalManager;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 选择xx人
 */

public class ChoosePeopleActivity extends BaseActivity<ChoosePeoplePresenter> implements ChoosePeopleContract.View {
    /**
     * Each switch below compares getIntent().getAction() with these values.
     */
    public static final String ACTION_ACCOMPANY = "ACTION_ACCOMPANY";//添加陪看
    public static final String ACTION_ACCOMPANY_OUT = "ACTION_ACCOMPANY_OUT";//陪看
    public static final String ACTION_PUBLIC_CUSTOMER = "ACTION_PUBLIC_CUSTOMER";//公客分派
    public static final String ACTION_PUBLIC_HOUSE = "ACTION_PUBLIC_HOUSE";//公盘分派
    public static final String ACTION_IMPORTCUST_DISPATCH = "ACTION_IMPORTCUST_DISPATCH";//导入客源分派
    public static final String ACTION_ACTIVATE_PERSON = "ACTION_ACTIVATE_PERSON";//激活人
    public static final String ACTION_ACTIVATE_AFFILIATION = "ACTION_ACTIVATE_AFFILIATION";//归属人
    public static final String ACTION_OLYUEKAN = "ACTION_OLYUEKAN";//线上分派

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_choose_people)
    SwipeRecyclerView rvPeople;

    private ChoosePeopleAdapter mAdapter;
    /**
     * Page number sent to the presenter; refresh resets it to 1, load-more raises it and showError
     * lowers it after a failed load-more.
     */
    private int page;
    /**
     * True when the last list request was a refresh; the list callbacks and showError use it to
     * choose between replacing and appending rows.
     */
    private boolean isRequestRefresh = true;
    /**
     * Read only for ACTION_PUBLIC_CUSTOMER from the "pubCusCode" extra and sent as custCode on
     * assignment.
     */
    private String mPubCusCode;
    /**
     * Read only for ACTION_PUBLIC_HOUSE; clickItem parses mHouseId as a long.
     */
    private String mPubHouseCode,mHouseId;//公盘 编号和房源id
    private String importCustPkid;
    /**
     * Read from the "pkid" extra for ACTION_OLYUEKAN and sent as lookplanId.
     */
    private String mLookPlanId;

    @Override
    protected void initComToolBar() {
        // The back click subscription lives until DESTROY, so it is released with the activity.
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        // Besides the title, this switch reads the extras that clickItem later needs.
        switch (getIntent().getAction()){
            case ACTION_ACCOMPANY://添加陪看
            case ACTION_ACCOMPANY_OUT:
                ComToolBar.setTitle(this, "选择陪看人");
                break;
            case ACTION_PUBLIC_CUSTOMER:
                ComToolBar.setTitle(this, "选择分派人");
                mPubCusCode = getIntent().getStringExtra("pubCusCode");
                break;
            case ACTION_ACTIVATE_PERSON:
                ComToolBar.setTitle(this, "选择激活人");
                break;
            case ACTION_ACTIVATE_AFFILIATION:
                ComToolBar.setTitle(this, "选择归属人");
                break;
            case ACTION_PUBLIC_HOUSE:
                ComToolBar.setTitle(this, "选择分派人");
                mPubHouseCode = getIntent().getStringExtra("mPubHouCode");
                mHouseId = getIntent().getStringExtra("mHouseId");
            case ACTION_IMPORTCUST_DISPATCH:
                ComToolBar.setTitle(this, "选择分派人");
                break;
            case ACTION_OLYUEKAN:
                ComToolBar.setTitle(this, "选择分派人");
                mLookPlanId = getIntent().getStringExtra("pkid");
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_choose_people;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        rvPeople.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 1 and marks the request as a refresh so
                // the result replaces the list.
                isRequestRefresh = true;
                page = 1;
                switch (getIntent().getAction()) {
                    case ACTION_ACCOMPANY_OUT: //陪看
                    case ACTION_ACCOMPANY://添加陪看
                        // fromIterable emits synchronously on subscribe, so the list is filled
                        // before setNewData runs; the saved history is shown as one page and
                        // load-more is closed at once.
                        List<AgencyInfoVO> list = new ArrayList<>();
                        Flowable.fromIterable(LitePalManager.getCustAccompanyHistory())
                                .subscribe(model -> list.add(model.transform()));
                        mAdapter.setNewData(list);
                        rvPeople.stopRefresh();
                        rvPeople.loadMoreEnd();
                        break;
                    case ACTION_IMPORTCUST_DISPATCH:
                    case ACTION_PUBLIC_CUSTOMER:
                    case ACTION_PUBLIC_HOUSE:
                    case ACTION_ACTIVATE_PERSON:
                    case ACTION_ACTIVATE_AFFILIATION:
                    case ACTION_OLYUEKAN:
                    default:
                        // The other actions ask the server for page 1 through getAgencyList.
                        getAgencyList();
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                isRequestRefresh = false;
                // The page is incremented before the request; a failed load-more rolls it back in
                // showError, so the next attempt asks for the same page again.
                page++;
                switch (getIntent().getAction()) {
                    case ACTION_ACCOMPANY_OUT: //陪看
                    case ACTION_ACCOMPANY://添加陪看
                        // The history has no further pages, so load-more ends straight away.
                        rvPeople.stopRefresh();
                        rvPeople.loadMoreEnd();
                        break;
                    case ACTION_IMPORTCUST_DISPATCH:
                    case ACTION_PUBLIC_CUSTOMER:
                    case ACTION_OLYUEKAN:
                    case ACTION_PUBLIC_HOUSE:
                    case ACTION_ACTIVATE_PERSON:
                    case ACTION_ACTIVATE_AFFILIATION:
                    default:
                        getAgencyList();
                        break;
                }
            }
        });

        mAdapter = new ChoosePeopleAdapter();
        rvPeople.setAdapter(mAdapter);

        // On each text change, non-empty text turns off pull-to-refresh and paging and runs a
        // one-shot search whose result replaces the list; emptying the box turns both back on and
        // starts a refresh so the paged list returns. For example, typing "li" under
        // ACTION_PUBLIC_HOUSE sends userName=li and jobCodes=JWYGW to searchPubHouseAgencyList.
        RxTextView.afterTextChangeEvents(etSearch)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(textViewAfterTextChangeEvent -> {
            rvPeople.enableRefresh(false);
            rvPeople.enableLoadMore(false);
            String text = etSearch.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                Map<String, String> map = new HashMap<>();
                switch (getIntent().getAction()){
                    case ACTION_ACCOMPANY_OUT: //陪看
                    case ACTION_ACCOMPANY://添加陪看
                        map.put("accompanyPerson", text);
                        mPresenter.getAccompany(map);
                        break;
                    case ACTION_PUBLIC_CUSTOMER:
                    case ACTION_IMPORTCUST_DISPATCH:
                    case ACTION_OLYUEKAN:
                        map.put("userName", text);
                        mPresenter.searchAgencyList(map);
                        break;
                    case ACTION_PUBLIC_HOUSE:
                    case ACTION_ACTIVATE_PERSON:
                    case ACTION_ACTIVATE_AFFILIATION:
                        map.put("userName", text);
                        map.put("jobCodes", "JWYGW");
                        mPresenter.searchPubHouseAgencyList(map);
                        break;
                }
            } else {
                rvPeople.enableRefresh(true);
                rvPeople.enableLoadMore(true);
                rvPeople.startRefresh();
            }
        });

        // Each adapter item is cast to AgencyInfoVO, so the adapter must hold only that type.
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            clickItem((AgencyInfoVO) adapter.getItem(position));
        }));

        // Starts the first load once the listener and adapter are in place.
        rvPeople.startRefresh();
    }

    @Override
    protected ChoosePeoplePresenter createPresenter() {
        return new ChoosePeoplePresenter(this);
    }

    /**
     * Sends the current page with a fixed pageSize of 20, which matches the 20-row last-page test
     * in setAgencyList and setHouseAgencyList. Customer-side actions go to getAgencyList, while
     * house and activation actions add jobCodes and go to getPubHouseAgencyList. The accompany
     * actions match no case, so no request is sent for them.
     */
    private void getAgencyList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", "20");
        switch (getIntent().getAction()){
            case ACTION_PUBLIC_CUSTOMER:
            case ACTION_IMPORTCUST_DISPATCH:
            case ACTION_OLYUEKAN:
                mPresenter.getAgencyList(params);
                break;
            case ACTION_ACTIVATE_AFFILIATION:
            case ACTION_ACTIVATE_PERSON:
            case ACTION_PUBLIC_HOUSE:
                params.put("jobCodes", "JWYGW");
                mPresenter.getPubHouseAgencyList(params);
                break;
        }
    }

    /**
     * 选择事件的点击事件
     */
    private void clickItem(AgencyInfoVO info) {
        // The map is filled only by the cases that call the presenter.
        Map<String, String> map = new HashMap<>();
        // The keyboard is hidden before the screen finishes or navigates away.
        KeyBoardUtils.hideKeyboard(this);
        switch (getIntent().getAction()) {
            case ACTION_ACCOMPANY://添加陪看
                //保存到数据库
                LitePalManager.saveCustAccompanyHistory(info);
                RxBus.getDefault().post(new ChoosePeopleEvent(0, info));
                this.finish();
                break;
            case ACTION_OLYUEKAN: //线上预约分派
                // Sends the look plan id with the chosen agent's user, org and job code; the
                // answer arrives in assignOlYuekanResult.
                map.put("lookplanId", mLookPlanId);
                map.put("agentId", info.getUserId());
                map.put("groupId", info.getOrgId());
                map.put("jobCode", info.getJobCode());
                mPresenter.assignOlYuekan(map);
                break;
            case ACTION_ACCOMPANY_OUT: //陪看
                //保存到数据库
                LitePalManager.saveCustAccompanyHistory(info);
                RxBus.getDefault().post(new ChoosePeopleEvent(5, info));
                this.finish();
                break;
            case ACTION_PUBLIC_CUSTOMER: //公客分派
                // The answer arrives in assignPublicCustomerResult.
                map.put("orgId", info.getOrgId());
                map.put("jobCode", info.getJobCode());
                map.put("userId", info.getUserId());
                map.put("custCode", mPubCusCode);
                mPresenter.assignPublicCustomer(map);
                break;
            case ACTION_PUBLIC_HOUSE: //公盘分派
                // No request is sent here. A track record is built from the chosen agent and the
                // house extras and handed to GenjinContentActivity under the same action, and this
                // screen stays open. mHouseId must hold a numeric string, or parseLong throws
                // NumberFormatException.
                THmTrack houseMessage = new THmTrack();
                houseMessage.setAssignGrouId(info.getOrgId());
                houseMessage.setDelCode(mPubHouseCode);
                houseMessage.setHouseId(Long.parseLong(mHouseId));
                houseMessage.setTrackType("10022003");
                houseMessage.setAssignId(info.getUserId());
                houseMessage.setTrackDescription("ceshi............................");

                ParamHoutrackAdd addBean = new ParamHoutrackAdd();
                addBean.settHmTrack(houseMessage);

                Intent intent = new Intent(ChoosePeopleActivity.this,GenjinContentActivity.class);
                intent.setAction(ACTION_PUBLIC_HOUSE);
                intent.putExtra("houseTrackParams", addBean);
                ChoosePeopleActivity.this.startActivity(intent);
                break;
            case ACTION_IMPORTCUST_DISPATCH://导入客源
                // These picks post an event with their own code for subscribers and close the
                // screen.
                RxBus.getDefault().post(new ChoosePeopleEvent(1, info));
                this.finish();
                break;
            case ACTION_ACTIVATE_PERSON:
                RxBus.getDefault().post(new ChoosePeopleEvent(3, info));
                this.finish();
                break;
            case ACTION_ACTIVATE_AFFILIATION:
                RxBus.getDefault().post(new ChoosePeopleEvent(4, info));
                this.finish();
                break;
        }
    }

    @Override
    public void showError() {
        // The branch depends on the last refresh or load-more request, not on which presenter call
        // failed. For example, if load-more for page 3 fails, page goes back to 2.
        if (isRequestRefresh) {
            rvPeople.refreshFail();
        } else {
            page--;
            rvPeople.loadMoreFail();
        }
    }

    @Override
    public void setAccompany(List<AgencyInfoVO> infoVOS) {
        // Accompany search results replace the list, and load-more is turned off when the rows do
        // not fill a page.
        mAdapter.setNewData(infoVOS);
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void setAgencyList(List<AgencyInfoVO> infoVOS) {
        // On refresh, the list is replaced even when it is empty, and the empty layout is shown
        // first. On load-more, rows are appended, and fewer than 20 rows marks the last page: 12
        // rows ends paging, while 20 rows allows another load.
        if (isRequestRefresh) {
            if (infoVOS.size() == 0) {
                // 显示空布局
                rvPeople.refreshEmpty();
            }
            mAdapter.setNewData(infoVOS);
            mAdapter.disableLoadMoreIfNotFullPage();
            rvPeople.refreshComplete();
        } else {
            if (infoVOS.size() < 20) {
                rvPeople.loadMoreEnd();
            } else {
                rvPeople.loadMoreComplete();
            }
            mAdapter.addData(infoVOS);
        }
    }

    @Override
    public void setHouseAgencyList(List<AgencyInfoVO> infoVOS) {
        // Same replace-or-append logic as setAgencyList, for the house and activation lists.
        if (isRequestRefresh) {
            if (infoVOS.size() == 0) {
                // 显示空布局
                rvPeople.refreshEmpty();
            }
            mAdapter.setNewData(infoVOS);
            mAdapter.disableLoadMoreIfNotFullPage();
            rvPeople.refreshComplete();
        } else {
            if (infoVOS.size() < 20) {
                rvPeople.loadMoreEnd();
            } else {
                rvPeople.loadMoreComplete();
            }
            mAdapter.addData(infoVOS);
        }
    }

    @Override
    public void setSearchAgencyList(List<AgencyInfoVO> infoVOS) {
        // Search results replace the list with load-more off; clearing the search box restores
        // paging.
        mAdapter.setNewData(infoVOS);
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void setSearchHouseAegencyList(List<AgencyInfoVO> infoVOS) {
        mAdapter.setNewData(infoVOS);
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void assignPublicCustomerResult(AssignPubCusDTO result) {
        // The server message is shown whatever the outcome. On success, after a one-second delay
        // bound to DESTROY, a refresh event is posted and the public customer list is opened; if
        // the screen is destroyed first, nothing fires. This screen is not finished here.
        ToastUtil.shortShow(result.getMessage());
        if (result.isSuccess()) {
            Flowable.timer(1000, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxUtil.scheduleTnansform())
                    .subscribe(aLong -> {
                        RxBus.getDefault().post(new RefreshEvent(7));
                        startActivity(new Intent(mContext, PublicCusListActivity.class));
                    });
        }
    }

    @Override
    public void assignPublicHouseResult(AssignPubCusDTO result) {
    }

    @Override
    public void assignOlYuekanResult(CommonResultDTO result) {
        // On success, the toast, refresh event and finish all wait one second and are dropped if
        // the screen is destroyed first. On failure, the message is shown at once.
        if (result.isSuccess()) {
            Flowable.timer(1000, TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxUtil.scheduleTnansform())
                    .subscribe(aLong -> {
                        ToastUtil.shortShow(result.getMsg());
                        RxBus.getDefault().post(new RefreshEvent(1));
                        finish();
                    });
        } else {
            ToastUtil.shortShow(result.getMsg());
        }
    }
}
