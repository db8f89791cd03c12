/*
 * Shows a paged list of import customers for the current user, where the title text also acts as
 * the category selector: mapType turns it into the importlevel request value, and the same value
 * is passed to the adapter so rows render for that level. initEventAndData wires the back, title
 * and search clicks, the pull-to-refresh and load-more callbacks, the search and refresh bus
 * events, and the row button clicks, then starts the first load. Every list load goes through
 * getCustomerList, which shares page, isRefresh and the three filter fields with those callbacks.
 * Row buttons lead to calling a virtual number, marking a row invalid, dispatching, receiving
 * after a server check, or listing recordings.
 */
package com.calbero.agency.ui.importcus;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.ImportCustSearchEvent;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.calbero.agency.model.vo.ImportCustomerVO;
import com.calbero.agency.ui.activity.AddDemandActivity;
import com.calbero.agency.ui.activity.RecordListActivity;
import com.calbero.agency.utils.CallPhoneUtil;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.NoticeView;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.google.common.collect.ImmutableBiMap;
import com.jakewharton.rxbinding2.view.RxView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：导入客
 */

public class ImportCustomerActivity extends SimpleActivity {

    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_customer)
    SwipeRecyclerView mRecyclerView;

    private ImportCustomerAdapter mAdapter;
    private StickyRecyclerHeadersDecoration headersDecoration;

    /**
     * Popup choices, filled once from the job code in initEventAndData; any other job code leaves
     * this empty, so the popup then has no entries.
     */
    private List<String> titles = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Keys must match the title text exactly, because getCustomerList looks up tvTitle's current
     * text here both for the request and for the adapter level; for example, choosing the group
     * entry sends importlevel 2.
     */
    ImmutableBiMap<String, String> mapType = ImmutableBiMap.of(
            "我的导入客", "1",
            "组内导入客", "2",
            "区域导入客", "3",
            "战区导入客", "4",
            "店组导入客", "0"
    );
    /**
     * True makes the next load start again from page 1 and replace the list; false asks for the
     * next page and appends it. The response callbacks read it to pick between these paths.
     */
    private boolean isRefresh = true;
    /**
     * Last page requested; starts at 0 and any refresh sets it to 1 before the first request is
     * built.
     */
    private int page;
    /**
     * Search filters; an empty value means the matching parameter is left out of the request.
     */
    private String paramStartTime = "";
    private String paramEndTime = "";
    private String paramSrc = "";
    private NoticeView mNoticeView;

    @Override
    protected int getLayout() {
        return R.layout.act_import_customer;
    }

    @Override
    protected void initComToolBar() {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        RxView.clicks(ivBack)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        // The job code picks both the popup choices and the starting title, so the first load uses
        // that title's level; other codes leave the title as the layout set it.
        switch (SPUtils.getJobCode()) {
            case "JWYGW"://顾问
                titles.addAll(Arrays.asList("我的导入客", "组内导入客", "区域导入客", "战区导入客"));
                tvTitle.setText("我的导入客");
                break;
            case "JFHJL"://店长
                titles.addAll(Arrays.asList("店组导入客", "组内导入客", "区域导入客", "战区导入客"));
                tvTitle.setText("店组导入客");
                break;
            default:
                break;
        }

        // 导入客分类下拉框
        RxView.clicks(tvTitle)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> showPopupwindow());

        // 搜索
        RxView.clicks(ivSearch)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> startActivity(new Intent(this, ImportCustSearchActivity.class)));

        // 接收搜索带回参数，刷新数据
        RxBus.getDefault().toFlowable(ImportCustSearchEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    // Search results keep the received filters and load page 1 directly, unlike
                    // onRefresh below, which clears them.
                    paramStartTime = event.getStartTime();
                    paramEndTime = event.getEndTime();
                    paramSrc = event.getSrc();
                    isRefresh = true;
                    mRecyclerView.getRecView().scrollToPosition(0);
                    mRecyclerView.showRefreshing();
                    getCustomerList();
                });

        mRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops any search filters and goes back to the unfiltered list.
                paramStartTime = "";
                paramEndTime = "";
                paramSrc = "";
                isRefresh = true;
                mRecyclerView.getRecView().scrollToPosition(0);
                getCustomerList();
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current filters and requests the next page.
                isRefresh = false;
                getCustomerList();
            }
        });

        mAdapter = new ImportCustomerAdapter(this);
        headersDecoration = new StickyRecyclerHeadersDecoration(mAdapter);
        mRecyclerView.getRecView().addItemDecoration(headersDecoration);
        mRecyclerView.setAdapter(mAdapter);

        // setImportLevel calls notifyDataSetChanged after every load, and this observer then
        // rebuilds the sticky headers for the rows now shown.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecoration.invalidateHeaders();
            }
        });

        // Clicks on the child ids registered in the adapter's convert arrive here; the row is
        // looked up by adapter position, and one Intent is prepared for the two branches that
        // start a screen with it.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ImportCustomerVO vo = (ImportCustomerVO) adapter.getItem(position);
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.iv_call://拨打电话
                    getVirtualNum(vo.getId());
                    break;
                case R.id.tv_invalid://导入客无效
                    ImportCustInvalidActivity.startThisActivity(this, vo.getId());
                    break;
                case R.id.tv_dispatch://派发
                    intent.setClass(this, AddDemandActivity.class);
                    intent.setAction("ACTION_IMPORTCUST_DISPATCH");
                    intent.putExtra("pkid", vo.getId());
                    startActivity(intent);
                    break;
                case R.id.tv_receive://申领
                    checkReceive(vo.getId());
                    break;
                case R.id.tv_record://录音
                    intent.setClass(this, RecordListActivity.class);
                    intent.putExtra("vo", vo);
                    intent.setAction("ACTION_IMPORTCUST");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        });

        // Starts the first load only after the listeners, decoration and adapter are in place.
        mRecyclerView.startRefresh();

        //添加导入客后，接收刷新的广播
        RxBus.getDefault().toFlowable(RefreshEvent.class)
                .filter(event -> event.getType() == 14)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    // This subscription is bound to the activity lifecycle; the null check
                    // guards against views that are not bound.
                    if(mRecyclerView != null){
                        mRecyclerView.startRefresh();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mNoticeView != null)
            mNoticeView.dismiss();
    }

    /**
     * 导入客列表
     */
    private void getCustomerList() {
        // For example, after pages 1 and 2 a load-more requests page 3, while a refresh at any
        // point goes back to page 1.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // This size of 10 must match the short-page check in the load-more branch below.
        map.put("pageSize", "10");
        // The level is read from the title text at request time, so the title must be one of
        // mapType's keys.
        map.put("importlevel", mapType.get(tvTitle.getText().toString()));
        if (!TextUtils.isEmpty(paramSrc))
            map.put("importSrc", paramSrc);
        if (!TextUtils.isEmpty(paramStartTime))
            map.put("startDate", paramStartTime);
        if (!TextUtils.isEmpty(paramEndTime))
            map.put("endDate", paramEndTime);

        ApiRequest.getImportCusList(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(vo -> {
                    List<ImportCustomerVO> vos = vo.getList();
                    if (isRefresh) {
                        // An empty first page shows the empty state and leaves the adapter's old
                        // rows unchanged; otherwise the rows are replaced.
                        if (vos.size() == 0) {
                            mRecyclerView.refreshEmpty();
                        } else {
                            mRecyclerView.showContent();
                            mAdapter.setNewData(vos);
                        }
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mRecyclerView.refreshComplete();
                    } else {
                        // A short page marks the end of the list. For example, 7 rows end loading,
                        // while exactly 10 allow one more request even if it returns nothing.
                        if (vos.size() < 10) {
                            mRecyclerView.loadMoreEnd();
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        mAdapter.addData(vos);
                    }

                    //重点：设置adapter的导入客类别
                    mAdapter.setImportLevel(Integer.valueOf(mapType.get(tvTitle.getText().toString())));
                }, throwable -> {
                    // A failed load-more steps page back so the retry asks for the same page. For
                    // example, with page 3 shown, load-more asks for 4 and fails, page returns to
                    // 3, and the next try asks for 4 again. A failed refresh needs no rollback
                    // because page is already 1.
                    if (isRefresh) {
                        mRecyclerView.refreshFail();
                    } else {
                        page--;
                        mRecyclerView.loadMoreFail();
                    }
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * 导入客分类下拉框
     */
    private void showPopupwindow() {
        // The popup and its entry list are built on the first open and reused, so the selected
        // marks carry over between openings.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            ListView listView = (ListView) LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_list, null);

            List<SelectItemEntity> list = new ArrayList<>();
            for (int i = 0; i < titles.size(); i++) {
                SelectItemEntity entity = new SelectItemEntity();
                entity.setText(titles.get(i));
                entity.setCode(i + "");
                // Marks the entry matching the current title so convert colours it as selected.
                if (entity.getText().equals(tvTitle.getText()))
                    entity.setSelected(true);
                list.add(entity);
            }

            listView.setAdapter(new CommonAdapter<SelectItemEntity>(mContext, R.layout.item_popup_list, list) {
                @Override
                protected void convert(ViewHolder viewHolder, SelectItemEntity item, int position) {
                    TextView tv = viewHolder.getView(R.id.tv_item);
                    tv.setText(item.getText());
                    if (item.isSelected()) {
                        tv.setTextColor(getResources().getColor(R.color.colorAccent));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.text_black));
                    }
                }
            });

            // Clears every mark before marking the tapped entry, then sets the title that
            // getCustomerList reads the level from, and reloads from page 1.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                Flowable.fromIterable(list).forEach(entity -> entity.setSelected(false));
                list.get(position).setSelected(true);
                tvTitle.setText(list.get(position).getText());

                mRecyclerView.startRefresh();
                popupWindow.dismiss();
            });

            popupWindow.setContentView(listView);
            // setElevation exists only from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                popupWindow.setElevation(3F);
            }
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_stroke_gray_corner2));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setWidth(SizeUtils.dp2px(this, 150F));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Centres the popup under the title. For example, with a 300 px title and a 450 px popup
        // (150 dp at 3x density), xoff is (300 - 450) / 2 = -75.
        popupWindow.showAsDropDown(tvTitle, (tvTitle.getWidth() - popupWindow.getWidth()) / 2, 0);

        // The arrow points up while the popup is open, and the dismiss listener below puts the
        // down arrow back.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.ic_drop_up), null);

        popupWindow.setOnDismissListener(() -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.ic_drop_down), null));
    }

    /**
     * 申领前先判断能否申领，可以申领跳转申领页面
     */
    private void checkReceive(String pkid) {
        // Shows a loading dialog until the check returns; both the success and the error callback
        // dismiss it.
        showLoadingDialog(this, false);
        Map<String, String> map = new HashMap<>();
        map.put("pkid", pkid);
        ApiRequest.checktImportCusReceive(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dto -> {
                    dismissLaoding();
                    // A failed check only shows the server's reason; a passed one opens the
                    // receive screen for this pkid.
                    if (!dto.isOperSuccess()) {
                        ToastUtil.shortShow(dto.getOperMsg());
                    } else {
                        Intent intent = new Intent(this, AddDemandActivity.class);
                        intent.setAction("ACTION_IMPORTCUST_RECEIVE");
                        intent.putExtra("pkid", pkid);
                        startActivity(intent);
                    }
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * 根据导入客id获取虚拟号码
     */
    private void getVirtualNum(String pkid) {
        // Asks the server for a virtual number for this pkid and dials that number; both outcomes
        // close the loading dialog first.
        this.showLoadingDialog(this, false);
        Map<String, String> params = new HashMap<>();
        params.put("pkid", pkid);
        ApiRequest.getImportVirtualNum(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dto -> {
                    this.dismissLaoding();
                    call(dto.getVirtualMobile());
                }, throwable -> {
                    this.dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * 拨打电话
     */
    private void call(String num) {
        CallPhoneUtil.startCall(this, num, true);
    }
}
