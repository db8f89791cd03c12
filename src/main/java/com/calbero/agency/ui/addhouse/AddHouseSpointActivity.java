/*
 * Screen where the user picks a house's selling points for sale, rent, or both, starting from an
 * AddHouseVO passed in the launching Intent. initEventAndData shows the sale and/or rent panel
 * according to the VO's entrust type. It then fills ten drop-down multi-select views from the
 * shared MapData option maps and pre-ticks entries already stored in the VO's sell point.
 * closeDropViews keeps only one drop-down expanded at a time. Tapping the toolbar's next text runs
 * save, which checks that each shown panel has 4 to 8 choices, puts them as codes into a
 * HouseSellPointVO, posts it on the RxBus and closes the screen.
 */
package com.calbero.agency.ui.addhouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.constant.MapData;
import com.calbero.agency.events.SelectSellPointEvent;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.calbero.agency.model.vo.AddHouseVO;
import com.calbero.agency.model.vo.HouseSellPointVO;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.DropMultiSelectView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class AddHouseSpointActivity extends SimpleActivity {

    /**
     * Container for the five sale drop-downs; initEventAndData makes it visible only for the sale
     * and rent-and-sale entrust types.
     */
    @BindView(R.id.layout_point_sell)
    LinearLayout layoutSell;
    @BindView(R.id.view_sell_house_type)
    DropMultiSelectView viewSellHouseType;
    @BindView(R.id.view_sell_house_structure)
    DropMultiSelectView viewSellHouseStructure;
    @BindView(R.id.view_sell_house_position)
    DropMultiSelectView viewSellHousePosition;
    @BindView(R.id.view_sell_house_addition)
    DropMultiSelectView viewSellHouseAddition;
    @BindView(R.id.view_sell_house_fitment)
    DropMultiSelectView viewSellHouseFitment;

    /**
     * Container for the five rent drop-downs; initEventAndData makes it visible only for the rent
     * and rent-and-sale entrust types.
     */
    @BindView(R.id.layout_point_rent)
    LinearLayout layoutRent;
    @BindView(R.id.view_rent_house_type)
    DropMultiSelectView viewRentHouseType;
    @BindView(R.id.view_rent_house_structure)
    DropMultiSelectView viewRentHouseStructure;
    @BindView(R.id.view_rent_house_position)
    DropMultiSelectView viewRentHousePosition;
    @BindView(R.id.view_rent_house_addition)
    DropMultiSelectView viewRentHouseAddition;
    @BindView(R.id.view_rent_house_fitment)
    DropMultiSelectView viewRentHouseFitment;

    /**
     * Bound but hidden at start, because saving is triggered from the toolbar's next text instead.
     */
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Toolbar right-hand text created in initComToolBar; its clicks trigger save.
     */
    private TextView tvNext;
    /**
     * House data received through the Intent. Its entrust type chooses which panels appear, and
     * its sell point, when not null, supplies the initially ticked entries.
     */
    private AddHouseVO mVO;
    /**
     * Entrust type copied from mVO. save switches on it again, so validation covers exactly the
     * panels that were made visible.
     */
    private String type;

    /**
     * 跳转AddHouseSpointActivity
     *
     * @param vo      AddHouseVO
     */
    public static void startThisActivity(Context context, AddHouseVO vo) {
        Intent intent = new Intent(context, AddHouseSpointActivity.class);
        // The key "vo" must match the getSerializableExtra call in initEventAndData, which reads
        // the VO back.
        intent.putExtra("vo", vo);
        context.startActivity(intent);
    }

    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(this, "添加卖点");
        // The back arrow finishes the activity; bindUntilEvent(DESTROY) disposes this click
        // subscription when the activity is destroyed.
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    finish();
                });
        // Kept in a field because initEventAndData subscribes to its clicks later.
        tvNext = ComToolBar.setRightText(this, "下一步");
    }

    @Override
    protected int getLayout() {
        // This layout must contain every id that AddHouseSpointActivity_ViewBinding looks up, or
        // binding fails.
        return R.layout.act_add_house_sellpoint;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // The bottom button is hidden because the toolbar's next text does the saving.
        btnSave.setVisibility(View.GONE);
        mVO = (AddHouseVO) getIntent().getSerializableExtra("vo");
        // The recognized values are sale (出售), rent (出租) and rent-and-sale (租售). Any other value
        // changes neither panel's visibility, and save later posts an empty result for it.
        type = mVO.getEntrustType();  // 获取房源类型
        switch (type) {
            case "出售":
                layoutSell.setVisibility(View.VISIBLE);
                break;
            case "出租":
                layoutRent.setVisibility(View.VISIBLE);
                break;
            case "租售":
                layoutSell.setVisibility(View.VISIBLE);
                layoutRent.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // 出售
        {
            // 出售 - 户型
            List<SelectItemEntity> listSellType = new ArrayList<>();
            // fromIterable has no scheduler here, so every key is emitted synchronously inside
            // subscribe and listSellType is complete before setList below. Each key is the display
            // text and its map value is what gets compared. An entry is pre-ticked when that value
            // is in the VO's saved sale type list.
            Flowable.fromIterable(MapData.mapSellPointType.keySet().asList())
                    .subscribe(s -> {
                        SelectItemEntity entity = new SelectItemEntity();
                        entity.setText(s);
                        if (mVO.getSellPoint() != null) {
                            if (mVO.getSellPoint().getListSellType().contains(MapData.mapSellPointType.get(s))) {
                                entity.setSelected(true);
                            }
                        }
                        listSellType.add(entity);
                    });
            viewSellHouseType.setTitle("户型");
            viewSellHouseType.setList(listSellType);
            // In each panel the per-drop-down caps are 2, 1, 2, 2 and 1, which sum to 8, the upper
            // end of the range save accepts.
            viewSellHouseType.setMaxSelectedNum(2);
            viewSellHouseType.setSubTitle("(0-2个)");
            // When this drop-down reports opening (status true), all ten are collapsed first and
            // then this one is reopened, so only it stays expanded. Swapping the two calls would
            // collapse it again right after opening.
            viewSellHouseType.setStatusListener((status) -> {
                if (status) {
                    closeDropViews();
                    viewSellHouseType.toggle(true);
                }
            });

            // 出售 - 房屋结构
            List<SelectItemEntity> listSellStructure = new ArrayList<>();
            // Built the same way as the type list, but matched against the saved sale structure
            // values.
            Flowable.fromIterable(MapData.mapSellPointStructure.keySet().asList())
                    .subscribe(s -> {
                        SelectItemEntity entity = new SelectItemEntity();
                        entity.setText(s);
                        if (mVO.getSellPoint() != null) {
                            if (mVO.getSellPoint().getListSellStructure()
                                    .contains(MapData.mapSellPointStructure.get(s))) {
                                entity.setSelected(true);
                            }
                        }
                        listSellStructure.add(entity);
                    });
            viewSellHouseStructure.setTitle("房屋结构");
            viewSellHouseStructure.setList(listSellStructure);
            viewSellHouseStructure.setMaxSelectedNum(1);
            viewSellHouseStructure.setSubTitle("(0-1个)");
            viewSellHouseStructure.setStatusListener(status -> {
                if (status) {
                    closeDropViews();
                    viewSellHouseStructure.toggle(true);
                }
            });

            // 出售 - 位置
            List<SelectItemEntity> listSellPosition = new ArrayList<>();
            Flowable.fromIterable(MapData.mapSellPointPosition.keySet().asList())
                    .subscribe(s -> {
                        SelectItemEntity entity = new SelectItemEntity();
                        entity.setText(s);
                        if (mVO.getSellPoint() != null) {
                            if (mVO.getSellPoint().getListSellPosition()
                                    .contains(MapData.mapSellPointPosition.get(s))) {
                                entity.setSelected(true);
                            }
                        }
                        listSellPosition.add(entity);
                    });
            viewSellHousePosition.setTitle("位置");
            viewSellHousePosition.setList(listSellPosition);
            viewSellHousePosition.setMaxSelectedNum(2);
            viewSellHousePosition.setSubTitle("(0-2个)");
            viewSellHousePosition.setStatusListener(status -> {
                if (status) {
                    closeDropViews();
                    viewSellHousePosition.toggle(true);
                }
            });

            // 出售 - 附加
            List<SelectItemEntity> listSellAddition = new ArrayList<>();
            Flowable.fromIterable(MapData.mapSellPointAddition.keySet().asList())
                    .subscribe(s -> {
                        SelectItemEntity entity = new SelectItemEntity();
                        entity.setText(s);
                        if (mVO.getSellPoint() != null) {
                            if (mVO.getSellPoint().getListSellAddition()
                                    .contains(MapData.mapSellPointAddition.get(s))) {
                                entity.setSelected(true);
                            }
                        }
                        listSellAddition.add(entity);
                    });
            viewSellHouseAddition.setTitle("附加");
            viewSellHouseAddition.setList(listSellAddition);
            viewSellHouseAddition.setMaxSelectedNum(2);
            viewSellHouseAddition.setSubTitle("(0-2个)");
            viewSellHouseAddition.setStatusListener(status -> {
                if (status) {
                    closeDropViews();
                    viewSellHouseAddition.toggle(true);
                }
            });

            // 出售 - 装修
            List<SelectItemEntity> listSellFitment = new ArrayList<>();
            // Like the lists above; the fitment cap is 1, the same as structure.
            Flowable.fromIterable(MapData.mapSellPointFitment.keySet().asList())
                    .subscribe(s -> {
                        SelectItemEntity entity = new SelectItemEntity();
                        entity.setText(s);
                        if (mVO.getSellPoint() != null) {
                            if (mVO.getSellPoint().getListSellFitment()
                                    .contains(MapData.mapSellPointFitment.get(s))) {
                                entity.setSelected(true);
                            }
                        }
                        listSellFitment.add(entity);
                    });
            viewSellHouseFitment.setTitle("装修");
            viewSellHouseFitment.setList(listSellFitment);
            viewSellHouseFitment.setMaxSelectedNum(1);
            viewSellHouseFitment.setSubTitle("(0-1个)");
            viewSellHouseFitment.setStatusListener(status -> {
                if (status) {
                    closeDropViews();
                    viewSellHouseFitment.toggle(true);
                }
            });
        }
        // 出租
        {
            // 出租 - 户型
            List<SelectItemEntity> listRentType = new ArrayList<>();
            // The rent panel reuses the same MapData option maps as the sale panel, so both sides
            // offer identical choices. Only the saved lists compared against differ: they are the
            // rent ones, still read from getSellPoint.
            Flowable.fromIterable(MapData.mapSellPointType.keySet().asList())
                    .subscribe(s -> {
                        SelectItemEntity entity = new SelectItemEntity();
                        entity.setText(s);
                        if (mVO.getSellPoint() != null) {
                            if (mVO.getSellPoint().getListRentType().contains(MapData.mapSellPointType.get(s))) {
                                entity.setSelected(true);
                            }
                        }
                        listRentType.add(entity);
                    });
            viewRentHouseType.setTitle("户型");
            viewRentHouseType.setList(listRentType);
            viewRentHouseType.setMaxSelectedNum(2);
            viewRentHouseType.setSubTitle("(0-2个)");
            viewRentHouseType.setStatusListener(status -> {
                if (status) {
                    closeDropViews();
                    viewRentHouseType.toggle(true);
                }
            });

            // 出租 - 房屋结构
            List<SelectItemEntity> listRentStructure = new ArrayList<>();
            Flowable.fromIterable(MapData.mapSellPointStructure.keySet().asList())
                    .subscribe(s -> {
                        SelectItemEntity entity = new SelectItemEntity();
                        entity.setText(s);
                        if (mVO.getSellPoint() != null) {
                            if (mVO.getSellPoint().getListRentStructure()
                                    .contains(MapData.mapSellPointStructure.get(s))) {
                                entity.setSelected(true);
                            }
                        }
                        listRentStructure.add(entity);
                    });
            viewRentHouseStructure.setTitle("房屋结构");
            viewRentHouseStructure.setList(listRentStructure);
            viewRentHouseStructure.setMaxSelectedNum(1);
            viewRentHouseStructure.setSubTitle("(0-1个)");
            viewRentHouseStructure.setStatusListener(status -> {
                if (status) {
                    closeDropViews();
                    viewRentHouseStructure.toggle(true);
                }
            });

            // 出租 - 位置
            List<SelectItemEntity> listRentPosition = new ArrayList<>();
            Flowable.fromIterable(MapData.mapSellPointPosition.keySet().asList())
                    .subscribe(s -> {
                        SelectItemEntity entity = new SelectItemEntity();
                        entity.setText(s);
                        if (mVO.getSellPoint() != null) {
                            if (mVO.getSellPoint().getListRentPosition()
                                    .contains(MapData.mapSellPointPosition.get(s))) {
                                entity.setSelected(true);
                            }
                        }
                        listRentPosition.add(entity);
                    });
            viewRentHousePosition.setTitle("位置");
            viewRentHousePosition.setList(listRentPosition);
            viewRentHousePosition.setMaxSelectedNum(2);
            viewRentHousePosition.setSubTitle("(0-2个)");
            viewRentHousePosition.setStatusListener(status -> {
                if (status) {
                    closeDropViews();
                    viewRentHousePosition.toggle(true);
                }
            });

            // 出租 - 附加
            List<SelectItemEntity> listRentAddition = new ArrayList<>();
            Flowable.fromIterable(MapData.mapSellPointAddition.keySet().asList())
                    .subscribe(s -> {
                        SelectItemEntity entity = new SelectItemEntity();
                        entity.setText(s);
                        if (mVO.getSellPoint() != null) {
                            if (mVO.getSellPoint().getListRentAddition()
                                    .contains(MapData.mapSellPointAddition.get(s))) {
                                entity.setSelected(true);
                            }
                        }
                        listRentAddition.add(entity);
                    });
            viewRentHouseAddition.setTitle("附加");
            viewRentHouseAddition.setList(listRentAddition);
            viewRentHouseAddition.setMaxSelectedNum(2);
            viewRentHouseAddition.setSubTitle("(0-2个)");
            viewRentHouseAddition.setStatusListener(status -> {
                if (status) {
                    closeDropViews();
                    viewRentHouseAddition.toggle(true);
                }
            });

            // 出租 - 装修
            List<SelectItemEntity> listRentFitment = new ArrayList<>();
            Flowable.fromIterable(MapData.mapSellPointFitment.keySet().asList())
                    .subscribe(s -> {
                        SelectItemEntity entity = new SelectItemEntity();
                        entity.setText(s);
                        if (mVO.getSellPoint() != null) {
                            if (mVO.getSellPoint().getListRentFitment()
                                    .contains(MapData.mapSellPointFitment.get(s))) {
                                entity.setSelected(true);
                            }
                        }
                        listRentFitment.add(entity);
                    });
            viewRentHouseFitment.setTitle("装修");
            viewRentHouseFitment.setList(listRentFitment);
            viewRentHouseFitment.setMaxSelectedNum(1);
            viewRentHouseFitment.setSubTitle("(0-1个)");
            viewRentHouseFitment.setStatusListener(status -> {
                if (status) {
                    closeDropViews();
                    viewRentHouseFitment.toggle(true);
                }
            });
        }
        // tvNext is assigned only in initComToolBar, so that must have run before this
        // subscription is created.
        RxView.clicks(tvNext)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    save();
                });
    }

    /**
     * 下一步点击事件
     */
    private void save() {
        // Starts empty, and each case fills only the lists of the panels it validates. For an
        // unrecognized type no list is set, but the VO is still posted.
        HouseSellPointVO spointVO = new HouseSellPointVO();
        switch (type) {
            case "出售":
                // Total picks across the five sale drop-downs. For example, 2 types, 1 structure
                // and 1 fitment give 4 and pass. Only 3 picks in all show the toast, and the early
                // return keeps the screen open.
                int sellNum = viewSellHouseType.getSelectedList().size()
                        + viewSellHouseStructure.getSelectedList().size()
                        + viewSellHousePosition.getSelectedList().size()
                        + viewSellHouseAddition.getSelectedList().size()
                        + viewSellHouseFitment.getSelectedList().size();
                if (sellNum < 4 || sellNum > 8) {
                    ToastUtil.shortShow("应选择4-8个出售卖点");
                    return;
                }
                // Each selection is passed to text2Code together with the same map that
                // initEventAndData uses for pre-ticking, keeping saved and restored entries
                // aligned.
                spointVO.setListSellType(MapData.text2Code(viewSellHouseType.getSelectedList(), MapData.mapSellPointType));
                spointVO.setListSellStructure(MapData.text2Code(viewSellHouseStructure.getSelectedList(), MapData.mapSellPointStructure));
                spointVO.setListSellPosition(MapData.text2Code(viewSellHousePosition.getSelectedList(), MapData.mapSellPointPosition));
                spointVO.setListSellAddition(MapData.text2Code(viewSellHouseAddition.getSelectedList(), MapData.mapSellPointAddition));
                spointVO.setListSellFitment(MapData.text2Code(viewSellHouseFitment.getSelectedList(), MapData.mapSellPointFitment));
                break;
            case "出租":
                int rentNum = viewRentHouseType.getSelectedList().size()
                        + viewRentHouseStructure.getSelectedList().size()
                        + viewRentHousePosition.getSelectedList().size()
                        + viewRentHouseAddition.getSelectedList().size()
                        + viewRentHouseFitment.getSelectedList().size();
                // The same 4 to 8 rule, applied to the five rent drop-downs.
                if (rentNum < 4 || rentNum > 8) {
                    ToastUtil.shortShow("应选择4-8个出租卖点");
                    return;
                }
                spointVO.setListRentType(MapData.text2Code(viewRentHouseType.getSelectedList(), MapData.mapSellPointType));
                spointVO.setListRentStructure(MapData.text2Code(viewRentHouseStructure.getSelectedList(), MapData.mapSellPointStructure));
                spointVO.setListRentPosition(MapData.text2Code(viewRentHousePosition.getSelectedList(), MapData.mapSellPointPosition));
                spointVO.setListRentAddition(MapData.text2Code(viewRentHouseAddition.getSelectedList(), MapData.mapSellPointAddition));
                spointVO.setListRentFitment(MapData.text2Code(viewRentHouseFitment.getSelectedList(), MapData.mapSellPointFitment));
                break;
            case "租售":
                // Both panels must each hold 4 to 8 picks. The sale check runs first, so when both
                // fail only the sale toast appears, and nothing is posted.
                int arrow = viewSellHouseType.getSelectedList().size()
                        + viewSellHouseStructure.getSelectedList().size()
                        + viewSellHousePosition.getSelectedList().size()
                        + viewSellHouseAddition.getSelectedList().size()
                        + viewSellHouseFitment.getSelectedList().size();
                if (arrow < 4 || arrow > 8) {
                    ToastUtil.shortShow("应选择4-8个出售卖点");
                    return;
                }
                int leased = viewRentHouseType.getSelectedList().size()
                        + viewRentHouseStructure.getSelectedList().size()
                        + viewRentHousePosition.getSelectedList().size()
                        + viewRentHouseAddition.getSelectedList().size()
                        + viewRentHouseFitment.getSelectedList().size();
                if (leased < 4 || leased > 8) {
                    ToastUtil.shortShow("应选择4-8个出租卖点");
                    return;
                }
                spointVO.setListSellType(MapData.text2Code(viewSellHouseType.getSelectedList(), MapData.mapSellPointType));
                spointVO.setListSellStructure(MapData.text2Code(viewSellHouseStructure.getSelectedList(), MapData.mapSellPointStructure));
                spointVO.setListSellPosition(MapData.text2Code(viewSellHousePosition.getSelectedList(), MapData.mapSellPointPosition));
                spointVO.setListSellAddition(MapData.text2Code(viewSellHouseAddition.getSelectedList(), MapData.mapSellPointAddition));
                spointVO.setListSellFitment(MapData.text2Code(viewSellHouseFitment.getSelectedList(), MapData.mapSellPointFitment));
                spointVO.setListRentType(MapData.text2Code(viewRentHouseType.getSelectedList(), MapData.mapSellPointType));
                spointVO.setListRentStructure(MapData.text2Code(viewRentHouseStructure.getSelectedList(), MapData.mapSellPointStructure));
                spointVO.setListRentPosition(MapData.text2Code(viewRentHousePosition.getSelectedList(), MapData.mapSellPointPosition));
                spointVO.setListRentAddition(MapData.text2Code(viewRentHouseAddition.getSelectedList(), MapData.mapSellPointAddition));
                spointVO.setListRentFitment(MapData.text2Code(viewRentHouseFitment.getSelectedList(), MapData.mapSellPointFitment));
                break;
            default:
                break;
        }

        // The result goes back through the RxBus as a SelectSellPointEvent, not as an activity
        // result; whatever subscribed to that event receives it, and then this screen closes.
        RxBus.getDefault().post(new SelectSellPointEvent(spointVO));

        finish();
    }

    /**
     * 收起所有编辑状态
     */
    private void closeDropViews() {
        // Collapses all ten drop-downs, including those in a hidden panel. Each status listener
        // calls this before reopening its own view.
        viewSellHouseType.toggle(false);
        viewSellHouseStructure.toggle(false);
        viewSellHousePosition.toggle(false);
        viewSellHouseAddition.toggle(false);
        viewSellHouseFitment.toggle(false);
        viewRentHouseType.toggle(false);
        viewRentHouseStructure.toggle(false);
        viewRentHousePosition.toggle(false);
        viewRentHouseAddition.toggle(false);
        viewRentHouseFitment.toggle(false);
    }
}
