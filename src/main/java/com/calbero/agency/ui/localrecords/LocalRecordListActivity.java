/*
 * Screen listing one category of locally stored call recordings, chosen by the intent action. The
 * action sets the toolbar title, the query getData uses and the delete call the delete bar uses.
 * The right toolbar text switches between browse and delete mode, and the left slot switches
 * between the back icon and a select-all text. Deleting gathers the marked children from the
 * adapter's groups, removes them through LitePalManager, then calls reset and getData to leave
 * delete mode and reload the list.
 */
package com.calbero.agency.ui.localrecords;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.model.entity.LocalRecordEntity;
import com.calbero.agency.model.entity.LocalRecordGroupEntity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.LitePalManager;
import com.calbero.agency.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class LocalRecordListActivity extends SimpleActivity {

    private LocalRecordAdapter mAdapter;
    /**
     * Intent actions that pick the record category. They are compared with
     * getIntent().getAction(), so the launching intent must carry one of them.
     */
    public static final String ACTION_HOUSE ="ACTION_HOUSE";
    public static final String ACTION_ENTRUST ="ACTION_ENTRUST";
    public static final String ACTION_CUSTOMER ="ACTION_CUSTOMER";
    public static final String ACTION_IMPORTCUST = "ACTION_IMPORTCUST";
    public static final String ACTION_OLYUEKAN = "ACTION_OLYUEKAN";
    public static final String ACTION_CUSTOMER_PUBLIC = "ACTION_CUSTOMER_PUBLIC";

    public static final String ACTION_CUSTOMER_POTENTIAL = "ACTION_CUSTOMER_POTENTIAL";
    public static final String ACTION_HOUSE_POTENTIAL = "ACTION_HOUSE_POTENTIAL";

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.layout_delete)
    LinearLayout layoutDelete;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    /**
     * Mirrors the adapter's delete mode so that the right toolbar text knows whether to enter or
     * leave it.
     */
    private boolean deleteStatus;

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        // Switching on a String throws NullPointerException when the intent has no action. An
        // action not listed here leaves the title unset.
        switch (getIntent().getAction()) {
            case ACTION_HOUSE:
                ComToolBar.setTitle(this, "有效房源录音");
                break;
            case ACTION_ENTRUST:
                ComToolBar.setTitle(this, "网上委托录音");
                break;
            case ACTION_CUSTOMER:
                ComToolBar.setTitle(this, "私客录音");
                break;
            case ACTION_IMPORTCUST:
                ComToolBar.setTitle(this, "导入客录音");
                break;
            case ACTION_OLYUEKAN:
                ComToolBar.setTitle(this, "网上约看录音");
                break;
            case ACTION_HOUSE_POTENTIAL:
                ComToolBar.setTitle(this, "潜房录音");
                break;
            case ACTION_CUSTOMER_POTENTIAL:
                ComToolBar.setTitle(this, "潜客录音");
                break;
            case ACTION_CUSTOMER_PUBLIC:
                ComToolBar.setTitle(this, "公客录音");
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_localrecord_list;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        RxView.clicks(ComToolBar.setRightText(this, "编辑"))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // A second tap while in delete mode leaves it through reset. The first tap
                    // shows the delete bar, puts the adapter in delete mode with no marks, and
                    // replaces the back icon with the select-all text.
                    if (deleteStatus) {
                        reset();
                    } else {
                        layoutDelete.setVisibility(View.VISIBLE);
                        mAdapter.delete(false);
                        ComToolBar.setRightText(this, "取消");
                        findViewById(R.id.tv_left).setVisibility(View.VISIBLE);
                        findViewById(R.id.iv_left).setVisibility(View.GONE);
                        // Select-all only marks rows through delete(true); it does not leave
                        // delete mode.
                        RxView.clicks(ComToolBar.setLeftText(this, "全选"))
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(o1 -> mAdapter.delete(true));
                        deleteStatus = true;
                    }
                });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before any click can be delivered, so the click handlers above
        // can use mAdapter.
        mAdapter = new LocalRecordAdapter(this);
        rvList.setAdapter(mAdapter);
        RxView.clicks(layoutDelete)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // Collects only the marked child records; group marks are ignored because they
                    // are derived from their children.
                    List<LocalRecordEntity> list=new ArrayList<>();
                    for (int i=0;i<mAdapter.getData().size();i++){
                        LocalRecordGroupEntity entity = mAdapter.getData().get(i);
                        for (int j=0;j<entity.getList().size();j++){
                            LocalRecordEntity entity1 = entity.getList().get(j);
                            if (entity1.isSelected()){
                                list.add(entity1);
                            }
                        }
                    }
                    // With nothing marked, shows a prompt and stays in delete mode.
                    if (list.size()==0){
                        ToastUtil.shortShow("请选择要删除的录音");
                    }else {
                        // Deletes through the store method for the current action; an action not
                        // listed deletes nothing but still shows the success message.
                        switch (getIntent().getAction()){
                            case ACTION_HOUSE:
                                LitePalManager.deleteLocalHouseRecordByGroup(list);
                                break;
                            case ACTION_IMPORTCUST:
                                LitePalManager.deleteLocalImportcustRecordByGroup(list);
                                break;
                            case ACTION_OLYUEKAN:
                                LitePalManager.deleteLocalOlyuekanRecordByGroup(list);
                                break;
                            case ACTION_ENTRUST:
                                LitePalManager.deleteLocalEntrustRecordByGroup(list);
                                break;
                            case ACTION_CUSTOMER:
                                LitePalManager.deleteLocalCustomerRecordByGroup(list);
                                break;
                            case ACTION_HOUSE_POTENTIAL:
                                LitePalManager.deleteLocalHouseRecordByGroup(list);
                                break;
                            case ACTION_CUSTOMER_POTENTIAL:
                                LitePalManager.deleteLocalCustomerRecordByGroup(list);
                                break;
                            case ACTION_CUSTOMER_PUBLIC:
                                LitePalManager.deleteLocalCustomerRecordByGroup(list);
                                break;
                        }
                        if (list.size()>0) {
                            ToastUtil.shortShow("删除成功");
                        }
                        // reset comes before getData: it clears the marks on the old list, then
                        // getData replaces that list with a fresh query.
                        reset();
                        getData();
                    }
                });
        getData();
    }

    /**
     * Returns the screen to browse mode: restores the back icon and the right label, clears every
     * mark and hides the delete bar. It shows the empty view when the adapter holds no groups.
     */
    private void reset() {
        findViewById(R.id.iv_left).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_left).setVisibility(View.GONE);
        ComToolBar.setRightText(this, "编辑");
        mAdapter.cancelDelete();
        layoutDelete.setVisibility(View.GONE);
        deleteStatus = false;
        layoutEmpty.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the grouped records for the current action into the adapter and shows the empty view
     * when there are none. An unlisted action leaves the adapter and the empty view as they were.
     */
    private void getData() {
        List<LocalRecordGroupEntity> list=new ArrayList<>();
        switch (getIntent().getAction()){
            case ACTION_HOUSE:
               list = LitePalManager.queryLocalHouseRecordByGroup();
                mAdapter.setData(list);
                layoutEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case ACTION_IMPORTCUST:
                list = LitePalManager.queryLocalImportcustRecordByGroup();
                mAdapter.setData(list);
                layoutEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case ACTION_OLYUEKAN:
                list = LitePalManager.queryLocalOlyuekanRecordByGroup();
                mAdapter.setData(list);
                layoutEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case ACTION_ENTRUST:
                list = LitePalManager.queryLocalEntrustRecordByGroup();
                mAdapter.setData(list);
                layoutEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case ACTION_CUSTOMER:
                list = LitePalManager.queryLocalCustomerRecordByGroup();
                mAdapter.setData(list);
                layoutEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case ACTION_HOUSE_POTENTIAL:
                list = LitePalManager.queryLocalPotentialHouseRecordByGroup();
                mAdapter.setData(list);
                layoutEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case ACTION_CUSTOMER_POTENTIAL:
                list = LitePalManager.queryLocalPotentialCustomerRecordByGroup();
                mAdapter.setData(list);
                layoutEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case ACTION_CUSTOMER_PUBLIC:
                list = LitePalManager.queryLocalPublicCustomerRecordByGroup();
                mAdapter.setData(list);
                layoutEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                break;
        }

    }
}
