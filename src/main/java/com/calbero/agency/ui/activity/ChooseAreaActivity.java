/*
 * A two-level area picker whose mode comes from the launching intent's action. In ACTION_AREA
 * mode, rows are built locally from MapData.mapArea; picking one with a code opens this same
 * activity in ACTION_DISTRICT mode with that area as the "area" extra. District mode loads the
 * sub-areas from the server for that area's code and puts an "全部" row first. A final choice posts
 * ChooseAreaEvent(area, district), and every open instance subscribes to that event and finishes,
 * so one choice closes both levels.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.constant.MapData;
import com.calbero.agency.events.ChooseAreaEvent;
import com.calbero.agency.model.vo.AreaVO;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.utils.loading.LoadingAndRetryManager;
import com.calbero.agency.widgets.itemdecoration.LinearLayoutDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseAreaActivity extends SimpleActivity{

    /**
     * The intent must carry one of these actions: a switch on a null String throws
     * NullPointerException, and any other action leaves the list unfilled.
     */
    public final static String ACTION_AREA = "ACTION_AREA";
    public final static String ACTION_DISTRICT = "ACTION_DISTRICT";

    @BindView(R.id.rv_choose_area)
    RecyclerView rvArea;

    private BaseQuickAdapter mAdapter;
    private LoadingAndRetryManager mManager;
    /**
     * The parent area. In district mode it is read from the "area" extra in initComToolBar and
     * supplies the districtCode for the request. In area mode it becomes a placeholder ("", "全部")
     * when the select-all row is chosen.
     */
    private AreaVO voArea;

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());

        // getAreaList's district branch relies on voArea having been set in this branch.
        switch (getIntent().getAction()) {
            case ACTION_AREA:
                ComToolBar.setTitle(this, "选择区域");
                break;
            case ACTION_DISTRICT:
                ComToolBar.setTitle(this, "选择片区");
                voArea = (AreaVO) getIntent().getSerializableExtra("area");
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_choose_area;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        rvArea.setLayoutManager(new LinearLayoutManager(this));
        rvArea.addItemDecoration(new LinearLayoutDecoration(this, 1,
                SizeUtils.dp2px(this, 0.3f),
                getResources().getColor(R.color.line_gray)));

        mAdapter = new BaseQuickAdapter<AreaVO, BaseViewHolder>(R.layout.item_area) {
            @Override
            protected void convert(BaseViewHolder helper, AreaVO item) {
                helper.setText(R.id.tv_item_area, item.getAreaName());

            }
        };
        // Wraps the list in a loading/retry view whose retry callback runs getAreaList again.
        mManager = LoadingAndRetryManager.generate(rvArea, () -> getAreaList());
        mManager.startRefresh();
        rvArea.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AreaVO vo = (AreaVO) adapter.getItem(position);
            switch (getIntent().getAction()){
                case ACTION_AREA:

                    // A row with an empty code means the whole city. For example, tapping it posts
                    // ChooseAreaEvent(("", "全部"), row) and closes at once, without opening the
                    // district level.
                    if(TextUtils.isEmpty(vo.getAreaCode())){
                        voArea = new AreaVO();
                        voArea.setAreaCode("");
                        voArea.setAreaName("全部");
                        RxBus.getDefault().post(new ChooseAreaEvent(voArea, vo));
                        finish();
                    }else {
                        Intent intent = new Intent(this, ChooseAreaActivity.class);
                        intent.setAction(ACTION_DISTRICT);
                        intent.putExtra("area",vo);
                        startActivity(intent);
                    }


                    break;
                case ACTION_DISTRICT:

                    // Only posts the event; the ChooseAreaEvent subscription below closes this
                    // screen and the area-level screen beneath it.
                    RxBus.getDefault().post(new ChooseAreaEvent(voArea, vo));
                    break;
            }
        });

        // Each instance, at either level, finishes on any ChooseAreaEvent until it is destroyed.
        RxBus.getDefault().toFlowable(ChooseAreaEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> finish());

        getAreaList();
    }


    /**
     * Fills the list for the current mode: area mode from static data, district mode from the
     * server.
     */
    private void getAreaList() {

        switch (getIntent().getAction()){
            case ACTION_AREA:
                List<AreaVO> list = new ArrayList<>();
                AreaVO areaVO;
                // Pairs key i with value i from two separate views of the map, which relies on
                // keySet and values listing entries in the same order.
                for (int i = 0; i < MapData.mapArea.size(); i++) {
                    areaVO = new AreaVO();
                    areaVO.setAreaName(MapData.mapArea.keySet().asList().get(i));
                    areaVO.setAreaCode(MapData.mapArea.values().asList().get(i));
                    list.add(areaVO);
                }
                // Area mode needs no network, so the content view is shown immediately.
                mManager.showContent();
                mAdapter.setNewData(list);


                break;

            case ACTION_DISTRICT:

                Map<String, String> map = new HashMap<>();
                map.put("districtCode", voArea.getAreaCode());
                ApiRequest.getPianqu(map)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(vos -> {
                            mManager.showContent();
                            mAdapter.setNewData(vos);
                            // The "全部" row, with an empty code, is inserted at index 0 after the
                            // server rows, so the first row always picks the whole area.
                            AreaVO vo = new AreaVO();
                            vo.setAreaCode("");
                            vo.setAreaName("全部");
                            mAdapter.addData(0, vo);
                        }, throwable -> {
                            // On failure the retry view is shown; tapping retry reruns
                            // getAreaList.
                            mManager.showError();
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        });
                break;
        }

    }
}
