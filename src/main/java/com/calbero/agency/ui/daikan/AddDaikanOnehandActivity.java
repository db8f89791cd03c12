/*
 * Handles the second step of a first-hand viewing. The user builds a list of up to five houses,
 * each with its own accompanying person, sets a start and end time, and moves on to
 * DaikanContentActivity. Houses are created or edited in AddOnehandHouseActivity and come back as
 * SelectOneDaikanHouEvent on RxBus. An accompanying person is changed in SelectAccompanyActivity
 * and comes back as SelectAccompanyEvent carrying the list position. A house being edited is taken
 * out of the list and kept in editingHouse; onResume puts it back unless a new house event arrived
 * first. On Next the list is split into the accompany and house lists of the request received from
 * the first step.
 */
package com.calbero.agency.ui.daikan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.SelectAccompanyEvent;
import com.calbero.agency.events.SelectOneDaikanHouEvent;
import com.calbero.agency.model.request.AddDaikanRequest;
import com.calbero.agency.model.request.TCmLookAccompany;
import com.calbero.agency.model.request.TCmLookHouse;
import com.calbero.agency.model.vo.DaikanHouseVO;
import com.calbero.agency.model.vo.OlYuekanYzdVO;
import com.calbero.agency.ui.activity.AddOnehandHouseActivity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:一手房录带看第二页, 添加多房源，录入多陪看
 */

public class AddDaikanOnehandActivity extends SimpleActivity {
    @BindView(R.id.rv_adddaikan_house)
    RecyclerView rvHouse;
    private TextView tvAddHouse;//头部tipText
    private ImageView ivAddHouse;
    private RelativeLayout layoutHouseList;
    private TextView tvListTitle;
    private CheckStatusTextView tvSave;
    private TimePickerView vTimePicker;

    private DaikanOneHouseAdapter mAdapter;
    public final static String ACTION_YZD = "ACTION_YZD";

    private AddDaikanRequest requestParams;//第一页传入的带看实体类
    private TCmLookAccompany mTCmLookAccompany;
    private OlYuekanYzdVO yzdVo;
    private DaikanHouseVO editingHouse;//正在编辑的房源
    /**
     * The list position that onResume restores the edited house to; it has meaning only while
     * editingHouse is non-null.
     */
    private int editingPosition;

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());

        ComToolBar.setTitle(this, "一手带看");
        tvSave = ComToolBar.setRightText(this, "下一步");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_add_daikan_onehand;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Both objects come from AddDaikanActivity. requestParams already holds the TCmLook that
        // the Next handler adds times to.
        requestParams = (AddDaikanRequest) getIntent().getSerializableExtra("params");
        mTCmLookAccompany = (TCmLookAccompany) getIntent().getSerializableExtra("accompany");

        rvHouse.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DaikanOneHouseAdapter(this);
        // The add controls, list title and time picker sit in this header, so they are looked up
        // in the inflated header rather than in the activity layout.
        View headView = LayoutInflater.from(this).inflate(R.layout.view_adddaikan_header, null);
        layoutHouseList = (RelativeLayout) headView.findViewById(R.id.layout_adddaikan_list);
        tvAddHouse = (TextView) headView.findViewById(R.id.tv_adddaikan_addhouse);
        tvListTitle = (TextView) headView.findViewById(R.id.tv_adddaikan_list_title);
        ivAddHouse = (ImageView) headView.findViewById(R.id.iv_adddaikan_addhouse);
        vTimePicker = (TimePickerView) headView.findViewById(R.id.view_timepicker);

        tvListTitle.setText("一手房源");

        // For appointment starts, reads the "yzdVO" extra and uses the appointment's start and end
        // times as the picker's defaults.
        if (getIntent().getAction() != null && getIntent().getAction().equals(AddDaikanActivity.ACTION_YZD)) {
            yzdVo = (OlYuekanYzdVO) getIntent().getSerializableExtra("yzdVO");
            vTimePicker.setDefaultStartDate(yzdVo.getStartTime());
            vTimePicker.setDefaultEndDate(yzdVo.getEndTime());
        }

        // Both the header text and the icon open the editor in add mode, with the first step's
        // accompanying person as the default. The new house returns through
        // SelectOneDaikanHouEvent.
        RxView.clicks(tvAddHouse)//添加房源
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    Intent intent = new Intent(this, AddOnehandHouseActivity.class);
                    intent.putExtra("accompany", mTCmLookAccompany);
                    intent.setAction("ACTION_ADD");
                    startActivity(intent);
                });
        RxView.clicks(ivAddHouse)//添加房源
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    Intent intent = new Intent(this, AddOnehandHouseActivity.class);
                    intent.putExtra("accompany", mTCmLookAccompany);
                    intent.setAction("ACTION_ADD");
                    startActivity(intent);
                });
        mAdapter.setHeaderView(headView);
        rvHouse.setAdapter(mAdapter);
        // Sets the header to its empty state before any house exists.
        refreshView();
        // Only full data-set changes, such as the notifyDataSetChanged after an accompany change,
        // are forwarded to the adapter's dataChanged hook.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mAdapter.dataChanged();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//点击编辑房源事件
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the editor with this house, then takes the house out of the list and
                // remembers it and its position. A saved edit arrives as SelectOneDaikanHouEvent,
                // which clears editingHouse and appends the house at the end. Backing out lets
                // onResume reinsert the old copy at its old position.
                Intent intent = new Intent(AddDaikanOnehandActivity.this, AddOnehandHouseActivity.class);
                intent.putExtra("accompany", mTCmLookAccompany);
                intent.putExtra("house", (Serializable) mAdapter.getItem(position));
                intent.setAction("ACTION_EDIT");
                startActivity(intent);
                editingHouse = mAdapter.getItem(position);
                editingPosition = position;
                mAdapter.remove(position);//修改预览的列表
                refreshView();
            }
        });

        // The accompany selector opens SelectAccompanyActivity with the house's current person and
        // its position. Any other child click deletes the house.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DaikanHouseVO vo = (DaikanHouseVO) adapter.getItem(position);
            if (view.getId() == R.id.layout_select_accompany) {
                Intent intent = new Intent(this, SelectAccompanyActivity.class);
                intent.putExtra("accompany", vo.getAgency());
                intent.putExtra("position", position);
                startActivity(intent);
            } else {
                mAdapter.remove(position);
                refreshView();
            }
        });

        RxBus.getDefault().toFlowable(SelectAccompanyEvent.class)//收到陪看人变化事件
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    // The event's position indexes the adapter data directly, so the list must
                    // keep its order between opening the selector and receiving the event.
                    DaikanHouseVO vo = mAdapter.getItem(event.getPosition());
                    vo.setAgency(event.getTCmLookAccompany());//编辑更改
                    mAdapter.notifyDataSetChanged();
                });
        RxBus.getDefault().toFlowable(SelectOneDaikanHouEvent.class)//收到新房源添加事件,展示到界面
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // Cleared before the limit check, so once an event arrives onResume no longer
                    // restores the old copy.
                    editingHouse = null;
                    // With 5 houses, size() is 5 > 4, so a sixth is refused with a toast. With 4
                    // houses the new one is added, giving 5.
                    if (mAdapter.getData().size() > 4) {
                        ToastUtil.shortShow("带看房源超限，一次带看最多能选5套房！");
                    } else {
                        mAdapter.addData(o.getVo());
                        refreshView();
                    }
                });
        RxView.clicks(tvSave)//点击下一步
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // A list of up to 5 houses passes; a size above 5 shows the toast instead.
                    if (mAdapter.getData().size() > 5) {
                        ToastUtil.shortShow("带看房源超限，一次带看最多能选5套房！");
                    } else {
                        final List<TCmLookAccompany> listAccompany = new ArrayList<>();
                        final List<TCmLookHouse> listHouse = new ArrayList<>();
                        // Emission is synchronous, so both lists are complete before they are set
                        // on the request. Accompany and house entries keep the same order, one
                        // pair per house.
                        Flowable.fromIterable(mAdapter.getData())//把list里面的两个单独类型的字段读取出来，放到两个子list里面放到里面
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(vo -> {
                                    listAccompany.add(vo.getAgency());
                                    TCmLookHouse tCmLookHouse = new TCmLookHouse();
                                    // The house address is used both as the remark and as houAddr.
                                    tCmLookHouse.setRemark(vo.getAddress());
                                    // Image ids are joined with a trailing comma: ids a and b give
                                    // "a,b,".
                                    StringBuffer sb = new StringBuffer();
                                    Flowable.fromIterable(vo.getImgIdList())
                                            .subscribe(s -> sb.append(s + ","));
                                    tCmLookHouse.setFilesId(sb.toString());
                                    tCmLookHouse.setHouseId(vo.getHouseId());
                                    tCmLookHouse.setHouAddr(vo.getAddress());
                                    listHouse.add(tCmLookHouse);
                                });
                        requestParams.settCmLookAccompanyList(listAccompany);
                        requestParams.settCmLookHouseList(listHouse);
                        // The times are taken from the picker when Next is pressed and written
                        // into the TCmLook that the first step created.
                        requestParams.gettCmLook().setStartTime(vTimePicker.getSelectedStartTime());
                        requestParams.gettCmLook().setEndTime(vTimePicker.getSelectedEndTime());
                        Intent intent = new Intent(this, DaikanContentActivity.class);
                        // Appointment starts pass the object under "yzdVo" (lower-case o, unlike
                        // the incoming "yzdVO"); other starts are marked ACTION_ONEHAND.
                        if (getIntent().getAction() != null && getIntent().getAction().equals(AddDaikanActivity.ACTION_YZD)) {
                            intent.setAction(AddDaikanActivity.ACTION_YZD);
                            intent.putExtra("yzdVo", yzdVo);
                        } else
                            intent.setAction("ACTION_ONEHAND");
                        intent.putExtra("params", requestParams);
                        startActivity(intent);
                    }
                });
        tvSave.setListener(status -> {//变色
            tvSave.setTextColor(status ? getResources().getColor(R.color.text_black) : getResources().getColor(R.color.text_gray));
            tvSave.setEnabled(status);
        });
        // Next is enabled or disabled according to the status reported by the time picker and the
        // adapter.
        tvSave.addObserable(vTimePicker, mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (editingHouse != null) {//编辑页未保存返回，恢复房源
            // Puts the house back where it was: editing the second house (position 1) and backing
            // out restores it as the second item.
            mAdapter.addData(editingPosition, editingHouse);
            editingHouse = null;
            refreshView();
        }
    }


    /**
     * Shows the add prompt when the list is null or empty, and the list header otherwise. It is
     * called after each add, remove or restore.
     */
    private void refreshView() {
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            tvAddHouse.setVisibility(View.VISIBLE);
            layoutHouseList.setVisibility(View.GONE);
        } else {
            tvAddHouse.setVisibility(View.GONE);
            layoutHouseList.setVisibility(View.VISIBLE);
        }
    }
}
