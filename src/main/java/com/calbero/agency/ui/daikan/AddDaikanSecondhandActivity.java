/*
 * Collects the houses, accompanying staff and time range for a second-hand viewing record, then
 * hands the filled AddDaikanRequest on to DaikanContentActivity. The request, the customer code,
 * the demand type and a default accompany arrive as intent extras. With ACTION_YZD, the time
 * picker and the house list are also prefilled from an OlYuekanYzdVO. Houses come back from the
 * picking screens as RxBus events, are de-duplicated by getHouseDelcode() and capped at five, and
 * each keeps its own accompany. SelectAccompanyActivity can change that accompany by list
 * position. The next-step button copies the adapter rows and the picker times into the request in
 * a single pass.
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
import com.calbero.agency.events.SelectSecDaikanHouEvent;
import com.calbero.agency.model.request.AddDaikanRequest;
import com.calbero.agency.model.request.TCmLookAccompany;
import com.calbero.agency.model.request.TCmLookHouse;
import com.calbero.agency.model.vo.HouseDanItemVO;
import com.calbero.agency.model.vo.OlYuekanYzdVO;
import com.calbero.agency.ui.activity.CusAddFangDanActivity;
import com.calbero.agency.ui.activity.SelectHouseListActivity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.TimePickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class AddDaikanSecondhandActivity extends SimpleActivity {

    /**
     * Has the same value as DaikanContentActivity.ACTION_YZD, so forwarding this action on the
     * next intent makes DaikanContentActivity take its recommend-house path.
     */
    public static final String ACTION_YZD = "ACTION_YZD";

    /**
     * Comes from the "params" extra and must be non-null with a non-null gettCmLook(), because the
     * save click writes the house list, the accompany list and the times into it before forwarding
     * it.
     */
    private AddDaikanRequest requestParams;

    private String custCode;
    private String demandType;
    private String maxSelectNum;
    /**
     * Default accompany from the "accompany" extra. It is attached to every house added here,
     * whether prefilled or picked, until SelectAccompanyEvent replaces it for one row.
     */
    private TCmLookAccompany mTCmLookAccompany;

    private CheckStatusTextView tvSave;

    @BindView(R.id.rv_adddaikan_house)
    RecyclerView rvHouse;

    private DaikanSecHouseAdapter mAdapter;

    private RelativeLayout layoutHouseList;

    private TextView tvAddHouse;
    private TextView tvListTitle;
    private ImageView ivAddHouse;

    private TimePickerView vTimePicker;

    /**
     * Set only on the ACTION_YZD path and forwarded under the key "yzdVo" on that same path.
     */
    private OlYuekanYzdVO yzdVo;

    @Override
    protected void  initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this,
                R.drawable.back)).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> finish());
        ComToolBar.setTitle(this, "二手带看");
        tvSave=ComToolBar.setRightText(this,"下一步");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_add_daikan_onehand;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        // demandType is compared with "1" in both add-house handlers, so callers are expected to
        // pass the "type" extra.
        custCode=getIntent().getStringExtra("custCode");
        demandType=getIntent().getStringExtra("type");
        maxSelectNum=getIntent().getStringExtra("max");
        mTCmLookAccompany=(TCmLookAccompany) getIntent().getSerializableExtra("accompany");
        requestParams=(AddDaikanRequest) getIntent().getSerializableExtra("params");
        rvHouse.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DaikanSecHouseAdapter(this);
        // The header holds the add-house controls, the list title and the time picker, and scrolls
        // with the list once it is set as the adapter header.
        View headView=LayoutInflater.from(this).inflate(R.layout.view_adddaikan_header,null);
        layoutHouseList=(RelativeLayout) headView.findViewById(R.id.layout_adddaikan_list);
        tvAddHouse=(TextView)headView.findViewById(R.id.tv_adddaikan_addhouse);
        tvListTitle=(TextView) headView.findViewById(R.id.tv_adddaikan_list_title);
        ivAddHouse=(ImageView)headView.findViewById(R.id.iv_adddaikan_addhouse);
        vTimePicker=(TimePickerView)headView.findViewById(R.id.view_timepicker);
        // Prefills the start and end dates and the house rows from the YZD object. Without the
        // action, the list starts empty and the picker keeps its own defaults.
        if (getIntent().getAction() != null &&
                getIntent().getAction().equals(ACTION_YZD)) {
            yzdVo = (OlYuekanYzdVO) getIntent().getSerializableExtra("yzdVO");
            vTimePicker.setDefaultStartDate(yzdVo.getStartTime());
            vTimePicker.setDefaultEndDate(yzdVo.getEndTime());
            final List<HouseDanItemVO> houses = new ArrayList<>();
            // fromIterable without a scheduler emits synchronously on this thread, so houses is
            // complete before setNewData is called.
            Flowable.fromIterable(yzdVo.getHouseVOList()).subscribe(vo -> {
                HouseDanItemVO v =new HouseDanItemVO();
                v.setHouseId(vo.getHouseId());
                v.setHouseDelcode(vo.getHouseDelCode());
                v.setImg(vo.getImg());
                v.setName(vo.getEstateName());
                v.setBuildingNo(vo.getBuildingName());
                v.setHousePkid(vo.getPkid());
                v.setAgency(mTCmLookAccompany);
                houses.add(v);
            });
            mAdapter.setNewData(houses);
        }
        tvListTitle.setText("二手房源");
        // demandType "1" opens SelectHouseListActivity. For any other type, a house sheet is added
        // instead, with "2" mapped to "r" and every other value, e.g. "3", to "s".
        RxView.clicks(tvAddHouse).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
            Intent intent=new Intent();
            if(!demandType.equals("1")){//添加房源单
                String fangdanType="";
                if("2".equals(demandType))
                    fangdanType="r";
                else
                    fangdanType="s";
                CusAddFangDanActivity.startThisActivity(AddDaikanSecondhandActivity.this,custCode,fangdanType,"ADD_HOUSE");
                return;
            }
            intent.setClass(AddDaikanSecondhandActivity.this, SelectHouseListActivity.class);
            intent.putExtra("custCode",custCode);
            intent.putExtra("type",demandType);
            startActivity(intent);
        });

        // Same routing as the add-house text so both entry points behave alike. A change to one
        // must be copied to the other.
        RxView.clicks(ivAddHouse).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
            Intent intent=new Intent();
            if(!demandType.equals("1")){//添加房源单
                String fangdanType="";
                if("2".equals(demandType))
                    fangdanType="r";
                else
                    fangdanType="s";
                CusAddFangDanActivity.startThisActivity(AddDaikanSecondhandActivity.this,custCode,fangdanType,"ADD_HOUSE");
                return;
            }
            intent.setClass(AddDaikanSecondhandActivity.this, SelectHouseListActivity.class);
            intent.putExtra("custCode",custCode);
            intent.putExtra("type",demandType);
            startActivity(intent);

        });

        // The header must be set and the adapter attached before refreshView, which toggles views
        // living in that header.
        mAdapter.setHeaderView(headView);
        rvHouse.setAdapter(mAdapter);
        refreshView();

        // Relays whole-data changes, such as the notifyDataSetChanged after an accompany change,
        // to the adapter's dataChanged.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mAdapter.dataChanged();
            }
        });

        // The accompany layout opens the picker with the row's current accompany and its position,
        // which comes back in SelectAccompanyEvent. Any other child view with a listener removes
        // the row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HouseDanItemVO vo = (HouseDanItemVO) mAdapter.getItem(position);
            if(view.getId()==R.id.layout_select_accompany){
                Intent intent = new Intent(this,SelectAccompanyActivity.class);
                intent.putExtra("accompany",vo.getAgency());
                intent.putExtra("position",position);
                startActivity(intent);
            }else{
                mAdapter.remove(position);
                refreshView();
            }
        });

        RxBus.getDefault().toFlowable(SelectAccompanyEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    // Looks the row up by the position sent to SelectAccompanyActivity. If rows
                    // were removed in the meantime, the position may point to a different house.
                    HouseDanItemVO vo = mAdapter.getItem(event.getPosition());
                    vo.setAgency(event.getTCmLookAccompany());
                    mAdapter.notifyDataSetChanged();
                });

        RxBus.getDefault().toFlowable(SelectSecDaikanHouEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
            // Duplicates are found by comparing getHouseDelcode() of every incoming house with
            // every house already listed. They are then removed from the event's own list in
            // place.
            List<HouseDanItemVO> list=o.getVos();

            final List<HouseDanItemVO> listRep=new ArrayList<>();

            List<HouseDanItemVO> listSelected=mAdapter.getData();
            Flowable.fromIterable(listSelected).subscribe(v -> Flowable.fromIterable(list).subscribe(vo -> {
                if(vo.getHouseDelcode().equals(v.getHouseDelcode())){
                    listRep.add(vo);
                }
            }));

            list.removeAll(listRep);
            Flowable.fromIterable(list).subscribe(vo -> vo.setAgency(mTCmLookAccompany));
            // The limit is all-or-nothing. With 3 houses listed and 4 incoming, of which 1 is a
            // duplicate, 3 + 3 = 6 is rejected and nothing is added, while 2 new houses would give
            // 5 and be accepted.
            if(mAdapter.getData().size()+list.size()>5){
                ToastUtil.shortShow("带看房源超限，一次带看最多能选5套房！");
            }else{
                mAdapter.addData(list);
                refreshView();
            }
        });

        // The listener receives the combined status and both recolours and enables the button, so
        // an incomplete form cannot be submitted by tapping.
        tvSave.setListener(status -> {
            tvSave.setTextColor(status?getResources().getColor(R.color.text_black):getResources().getColor(R.color.text_gray));
            tvSave.setEnabled(status);
        });
        // The button's status follows the time picker and the house adapter.
        tvSave.addObserable(vTimePicker,mAdapter);
        RxView.clicks(tvSave).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
            // A second check of the five-house cap, applied at submit time to whatever the adapter
            // holds.
            if(mAdapter.getData().size()>5){
                ToastUtil.shortShow("带看房源超限，一次带看最多能选5套房！");
            }else{
                final List<TCmLookAccompany> listAccompany=new ArrayList<>();
                final List<TCmLookHouse> listHouse=new ArrayList<>();
                // Builds two parallel lists in adapter order, one accompany per house. The address
                // joins name and building, e.g. "A" and "3" give "A-3栋".
                Flowable.fromIterable(mAdapter.getData()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(vo -> {
                    listAccompany.add(vo.getAgency());
                    TCmLookHouse tCmLookHouse=new TCmLookHouse();
                    tCmLookHouse.setHouseId(vo.getHouseId());
                    tCmLookHouse.setHouAddr(vo.getName()+"-"+vo.getBuildingNo()+"栋");
                    tCmLookHouse.setHousedelCode(vo.getHouseDelcode());
                    listHouse.add(tCmLookHouse);
                });
                requestParams.settCmLookAccompanyList(listAccompany);
                requestParams.settCmLookHouseList(listHouse);
                requestParams.gettCmLook().setStartTime(vTimePicker.getSelectedStartTime());
                requestParams.gettCmLook().setEndTime(vTimePicker.getSelectedEndTime());
                Intent intent=new Intent(this,DaikanContentActivity.class);
                // On the YZD path, the action and yzdVo are forwarded. Otherwise ACTION_SECONDHAND
                // tells DaikanContentActivity to show the write-back tab.
                if (getIntent().getAction() != null &&
                        getIntent().getAction().equals(ACTION_YZD)) {
                    intent.setAction(ACTION_YZD);
                    intent.putExtra("yzdVo", yzdVo);
                }else {
                    intent.setAction(DaikanContentActivity.ACTION_SECONDHAND);
                }
                intent.putExtra("params",requestParams);
                startActivity(intent);
            }
        });

    }

    /**
     * With no rows, only the large add-house text is shown. With at least one row, the list header
     * with its add icon replaces it. It is called after every add and remove.
     */
    private void refreshView(){
        if(mAdapter.getData()==null||mAdapter.getData().size()==0){
            tvAddHouse.setVisibility(View.VISIBLE);
            layoutHouseList.setVisibility(View.GONE);
        }else{
            tvAddHouse.setVisibility(View.GONE);
            layoutHouseList.setVisibility(View.VISIBLE);
        }

    }

}
