/*
 * Lets the user pick a listing's supporting facilities (water, electricity, gas, broadband, floor
 * heating, cable TV) and its equipment (bed, TV, fridge, air conditioning, water heater, washer,
 * furniture, or none) with toggle switches, then sends the choices back. The AddHouseVO arrives in
 * the launching Intent, and its saved facility and equipment strings are matched to toggles
 * through MapData and switched on again. Each toggle listener copies its state into a boolean
 * field and calls checkSelectStatus. That method enables the toolbar's next text only when both
 * groups have a pick. Tapping the text rebuilds both string lists from those booleans, posts a
 * SelectFacilityEvent on RxBus and closes the screen.
 */
package com.calbero.agency.ui.addhouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.constant.MapData;
import com.calbero.agency.events.SelectFacilityEvent;
import com.calbero.agency.model.vo.AddHouseVO;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.RxBus;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源基本信息-房源配套设施activity
 */

public class AddHouseFacilityActivity extends SimpleActivity {

    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Each toggle's view tag is the key looked up in MapData: mapHouseBaseFacility for the first
     * six toggles and mapHouseBaseEquipment for the rest. The lookup is used both when restoring
     * saved values and when building the submitted lists.
     */
    @BindView(R.id.tb_water)
    ToggleButton tbWater;
    @BindView(R.id.tb_elec)
    ToggleButton tbElec;
    @BindView(R.id.tb_gas)
    ToggleButton tbGas;
    @BindView(R.id.tb_broadband)
    ToggleButton tbBroadband;
    @BindView(R.id.tb_floorheat)
    ToggleButton tbFloorHeat;
    @BindView(R.id.tb_tele)
    ToggleButton tbTele;
    @BindView(R.id.tb_bed)
    ToggleButton tbBed;
    @BindView(R.id.tb_tv)
    ToggleButton tbTv;
    @BindView(R.id.tb_fridge)
    ToggleButton tbFridge;
    @BindView(R.id.tb_aircondition)
    ToggleButton tbAircondition;
    @BindView(R.id.tb_waterheater)
    ToggleButton tbWaterheater;
    @BindView(R.id.tb_washing)
    ToggleButton tbWashing;
    @BindView(R.id.tb_furniture)
    ToggleButton tbFurniture;
    /**
     * Exclusive with the seven equipment toggles: switching it on turns those off and disables
     * them.
     */
    @BindView(R.id.tb_none)
    ToggleButton tbNone;

    /**
     * Toolbar text that acts as the submit control. It is set in initComToolBar and dereferenced
     * by checkSelectStatus, so initComToolBar must run before any toggle fires.
     */
    private TextView tvNext;

    /**
     * 房源基本信息vo
     */
    private AddHouseVO vo;

    /**
     * 房源配套设施
     */
    private List<String> listFacility;

    /**
     * 房源设施设备
     */
    private List<String> listEquipment;

    /**
     * 自来水是否被选中
     */
    private boolean bWater;

    /**
     * 电是否被选中
     */
    private boolean bElec;

    /**
     * 天然气是否被选中
     */
    private boolean bGas;

    /**
     * 宽带是否被选中
     */
    private boolean bBroadband;

    /**
     * 地暖是否被选中
     */
    private boolean bFloorheat;

    /**
     * 有线电视是否被选中
     */
    private boolean bTele;

    /**
     * 床是否被选中
     */
    private boolean bBed;

    /**
     * 电视是否被选中
     */
    private boolean bTv;

    /**
     * 冰箱是否被选中
     */
    private boolean bFridge;

    /**
     * 空调是否被选中
     */
    private boolean bAircondition;

    /**
     * 热水器是否被选中
     */
    private boolean bWaterheater;

    /**
     * 洗衣机是否被选中
     */
    private boolean bWashing;

    /**
     * 家私是否被选中
     */
    private boolean bFurniture;

    /**
     * 无是否被选中
     */
    private boolean bNone;

    /**房源配套设施被选中*/
    private boolean bFacility;

    /**房源设施设备被选中*/
    private boolean bEquipment;

    /**
     * 启动本activity
     */
    public static void startThisActivity(Context context, AddHouseVO vo) {
        Intent intent = new Intent(context, AddHouseFacilityActivity.class);
        // The key must match the one read back with getSerializableExtra in initEventAndData.
        intent.putExtra("vo", vo);
        context.startActivity(intent);
    }

    /**
     * The back icon's click subscription lives until DESTROY and only finishes the screen without
     * posting anything, so changed toggles are discarded.
     */
    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(this, "房源基本信息");
        //返回
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back)).compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish(); // 返回
                    }
                });
        // Takes the role of the layout's btnNext, which initEventAndData hides; checkSelectStatus
        // drives its enabled state and color.
        tvNext = ComToolBar.setRightText(this, "下一步");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_add_house_facility;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        btnNext.setVisibility(View.GONE);
        // Requires the "vo" extra: without it vo is null and the next line throws, so launch
        // through startThisActivity.
        vo = (AddHouseVO) getIntent().getSerializableExtra("vo");
        // Either list may be null; the restore blocks below skip a null list.
        listFacility = vo.getHouseInfo().getListFacility();
        listEquipment = vo.getHouseInfo().getListEquipment();

        // Every toggle follows this pattern: mirror the new state into its flag, then recompute
        // whether the next step is allowed. Submit reads the flags, not the toggles, so a change
        // that bypasses these listeners is not submitted.
        tbWater.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                bWater = on;
                checkSelectStatus();
            }
        });

        tbElec.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                bElec = on;
                checkSelectStatus();
            }
        });

        tbGas.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                bGas = on;
                checkSelectStatus();
            }
        });

        tbBroadband.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                bBroadband = on;
                checkSelectStatus();
            }
        });

        tbFloorHeat.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                bFloorheat = on;
                checkSelectStatus();
            }
        });

        tbTele.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                bTele = on;
                checkSelectStatus();
            }
        });

        tbBed.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                bBed = on;
                checkSelectStatus();
            }
        });

        tbTv.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                bTv = on;
                checkSelectStatus();
            }
        });

        tbFridge.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                bFridge = on;
                checkSelectStatus();
            }
        });

        tbAircondition.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                bAircondition = on;
                checkSelectStatus();
            }
        });

        tbWaterheater.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                bWaterheater = on;
                checkSelectStatus();
            }
        });

        tbWashing.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                bWashing = on;
                checkSelectStatus();
            }
        });

        tbFurniture.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                bFurniture = on;
                checkSelectStatus();
            }
        });
        tbNone.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Switching on first turns off and then disables each equipment toggle, so none
                // can stay on or be reselected while "none" is on. Switching off only re-enables
                // them and leaves them off.
                if (on) {
                    tbBed.toggleOff();
                    tbTv.toggleOff();
                    tbFridge.toggleOff();
                    tbAircondition.toggleOff();
                    tbWaterheater.toggleOff();
                    tbWashing.toggleOff();
                    tbFurniture.toggleOff();
                    tbBed.setEnabled(false);
                    tbTv.setEnabled(false);
                    tbFridge.setEnabled(false);
                    tbAircondition.setEnabled(false);
                    tbWaterheater.setEnabled(false);
                    tbWashing.setEnabled(false);
                    tbFurniture.setEnabled(false);
                } else {
                    tbBed.setEnabled(true);
                    tbTv.setEnabled(true);
                    tbFridge.setEnabled(true);
                    tbAircondition.setEnabled(true);
                    tbWaterheater.setEnabled(true);
                    tbWashing.setEnabled(true);
                    tbFurniture.setEnabled(true);
                }

                // Set after the other toggles are cleared, so checkSelectStatus still counts
                // "none" as the equipment pick.
                bNone = on;
                checkSelectStatus();
            }
        });

        // Restores saved choices. fromIterable without schedulers emits synchronously, so every
        // matching toggle is set before the check that follows these blocks.
        if (listFacility != null) {
            Flowable.fromIterable(listFacility).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // A string matches a toggle when it equals the map value for that toggle's
                    // tag. The else-if chain switches on at most one toggle per string, and
                    // strings matching no toggle are ignored.
                    if (s.equals(MapData.mapHouseBaseFacility.get(tbWater.getTag()))) {
                        tbWater.toggleOn();
                    } else if (s.equals(MapData.mapHouseBaseFacility.get(tbElec.getTag()))) {
                        tbElec.toggleOn();
                    } else if (s.equals(MapData.mapHouseBaseFacility.get(tbGas.getTag()))) {
                        tbGas.toggleOn();
                    } else if (s.equals(MapData.mapHouseBaseFacility.get(tbBroadband.getTag()))) {
                        tbBroadband.toggleOn();
                    } else if (s.equals(MapData.mapHouseBaseFacility.get(tbFloorHeat.getTag()))) {
                        tbFloorHeat.toggleOn();
                    } else if (s.equals(MapData.mapHouseBaseFacility.get(tbTele.getTag()))) {
                        tbTele.toggleOn();
                    }
                }
            });
        }

        if (listEquipment != null) {
            Flowable.fromIterable(listEquipment).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // The "none" toggle is restored here too, since the submit step can put its
                    // value into listEquipment.
                    if (s.equals(MapData.mapHouseBaseEquipment.get(tbBed.getTag()))) {
                        tbBed.toggleOn();
                    } else if (s.equals(MapData.mapHouseBaseEquipment.get(tbTv.getTag()))) {
                        tbTv.toggleOn();
                    } else if (s.equals(MapData.mapHouseBaseEquipment.get(tbFridge.getTag()))) {
                        tbFridge.toggleOn();
                    } else if (s.equals(MapData.mapHouseBaseEquipment.get(tbAircondition.getTag()))) {
                        tbAircondition.toggleOn();
                    } else if (s.equals(MapData.mapHouseBaseEquipment.get(tbWaterheater.getTag()))) {
                        tbWaterheater.toggleOn();
                    } else if (s.equals(MapData.mapHouseBaseEquipment.get(tbWashing.getTag()))) {
                        tbWashing.toggleOn();
                    } else if (s.equals(MapData.mapHouseBaseEquipment.get(tbFurniture.getTag()))) {
                        tbFurniture.toggleOn();
                    } else if (s.equals(MapData.mapHouseBaseEquipment.get(tbNone.getTag()))) {
                        // Order in the list matters: a "none" value switches off any equipment
                        // toggle restored before it.
                        tbNone.toggleOn();
                    }
                }
            });
        }

        // 检查一遍是否可点OK
        checkSelectStatus();

        // Submit, reachable only while checkSelectStatus has the text enabled, that is, while both
        // groups have a pick. The subscription ends when the activity is destroyed.
        RxView.clicks(tvNext).compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // These new lists shadow the fields of the same names, so the lists taken
                        // from vo are left untouched and the new ones go only into the event.
                        List<String> listFacility = new ArrayList<>();
                        List<String> listEquipment = new ArrayList<>();
                        // Values are appended in this fixed check order, not the order the user
                        // tapped. Example: gas, water and fridge on gives listFacility [water
                        // value, gas value] and listEquipment [fridge value].
                        if (bWater) {
                            listFacility.add(MapData.mapHouseBaseFacility.get(tbWater.getTag()));
                        }

                        if (bElec) {
                            listFacility.add(MapData.mapHouseBaseFacility.get(tbElec.getTag()));

                        }

                        if (bGas) {
                            listFacility.add(MapData.mapHouseBaseFacility.get(tbGas.getTag()));

                        }

                        if (bBroadband) {
                            listFacility.add(MapData.mapHouseBaseFacility.get(tbBroadband.getTag()));

                        }

                        if (bFloorheat) {
                            listFacility.add(MapData.mapHouseBaseFacility.get(tbFloorHeat.getTag()));

                        }

                        if (bTele) {
                            listFacility.add(MapData.mapHouseBaseFacility.get(tbTele.getTag()));
                        }

                        if (bBed) {
                            listEquipment.add(MapData.mapHouseBaseEquipment.get(tbBed.getTag()));

                        }

                        if (bTv) {
                            listEquipment.add(MapData.mapHouseBaseEquipment.get(tbTv.getTag()));

                        }

                        if (bFridge) {
                            listEquipment.add(MapData.mapHouseBaseEquipment.get(tbFridge.getTag()));

                        }

                        if (bAircondition) {
                            listEquipment.add(MapData.mapHouseBaseEquipment.get(tbAircondition.getTag()));

                        }

                        if (bWaterheater) {
                            listEquipment.add(MapData.mapHouseBaseEquipment.get(tbWaterheater.getTag()));

                        }

                        if (bWashing) {
                            listEquipment.add(MapData.mapHouseBaseEquipment.get(tbWashing.getTag()));
                        }

                        if (bFurniture) {
                            listEquipment.add(MapData.mapHouseBaseEquipment.get(tbFurniture.getTag()));

                        }

                        if (bNone) {
                            listEquipment.add(MapData.mapHouseBaseEquipment.get(tbNone.getTag()));

                        }

                        // Results leave this screen only through this event; vo itself is not
                        // modified here.
                        RxBus.getDefault().post(new SelectFacilityEvent(listFacility, listEquipment));

                        finish();
                    }
                });

    }

    /**
     * 检查选中状态
     */
    private void checkSelectStatus() {
        // 只要两类有一类没有选中，则不允许点下一步
        bFacility = bWater || bElec || bGas || bBroadband || bFloorheat || bTele;

        // "None" counts as an equipment pick, so any facility plus "none" is enough to continue.
        bEquipment = bBed || bTv || bFridge || bAircondition || bWaterheater || bWashing || bFurniture || bNone;

        // Example: only water on gives bFacility true and bEquipment false, so the text stays
        // disabled and gray. Adding bed makes both true, and the text turns black and tappable.
        tvNext.setEnabled(bFacility && bEquipment);

        if (bFacility && bEquipment) {
            tvNext.setTextColor(getResources().getColor(R.color.text_black));

        } else {
            tvNext.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }
}
