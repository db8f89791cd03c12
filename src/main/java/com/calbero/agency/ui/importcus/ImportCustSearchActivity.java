/*
 * Lets the user choose import sources and a date range, then posts the choice as an
 * ImportCustSearchEvent on RxBus and closes. The screen returns nothing else, so a subscriber must
 * apply the filter. The placeholder texts "请选择" on the start item and "今天" on the end item double
 * as not-chosen markers: the search click compares the item contents against them to decide
 * whether to check the order of the dates and what to send. Both date items open the same kind of
 * picker and accept only dates it reports as valid.
 */
package com.calbero.agency.ui.importcus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.ImportCustSearchEvent;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.TimeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.ListItemView;
import com.calbero.agency.widgets.SelectGridView;
import com.calbero.agency.widgets.loopdialog.LoopTimePickerDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 导入客源搜索
 */

public class ImportCustSearchActivity extends SimpleActivity {
    @BindView(R.id.view_import_src)
    SelectGridView vSrc;
    @BindView(R.id.view_time_start)
    ListItemView vTimeStart;
    @BindView(R.id.view_time_end)
    ListItemView vTimeEnd;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back)).compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> finish());
        ComToolBar.setTitle(this,"搜索");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_importcust_search;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        vSrc.setTitle("导入来源");
        // Sources are sent back by their label text, so renaming a label here changes what
        // subscribers receive.
        List<SelectItemEntity> listSource = new ArrayList<>();
        listSource.add(new SelectItemEntity("中原网"));
        listSource.add(new SelectItemEntity("安居客"));
        listSource.add(new SelectItemEntity("58同城"));
        listSource.add(new SelectItemEntity("搜房"));
        listSource.add(new SelectItemEntity("新浪"));
        listSource.add(new SelectItemEntity("赶集"));
        listSource.add(new SelectItemEntity("外网约看"));
        listSource.add(new SelectItemEntity("其他"));
        vSrc.setData(listSource, 3,true);

        vTimeStart.setTitle("开始时间");
        vTimeStart.setContent("请选择");

        RxView.clicks(vTimeStart).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
           LoopTimePickerDialog dialog =  new LoopTimePickerDialog
                    .Builder(ImportCustSearchActivity.this)
                   .setRules(1)
                   .setDefaultDate(new Date())
                    .setListener((isValid, year, month, day) -> {
                        if (isValid) {
                            // Year, month and day are joined with "/" without zero padding; the
                            // yyyy/MM/dd parse in the search check still reads such numbers, since
                            // SimpleDateFormat parsing does not require the padded width.
                            vTimeStart.setContent(year + "/" + month + "/" + day,getResources().getColor(R.color.text_black));
                        } else {
                            // An invalid pick leaves the previous content unchanged, placeholder
                            // included.
                            ToastUtil.shortShow("日期仅可选择当天之前");
                        }
                    })
                    .build();
            dialog.show();
        });

        vTimeEnd.setTitle("结束时间");
        vTimeEnd.setContent("今天");

        RxView.clicks(vTimeEnd).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
            LoopTimePickerDialog dialog =  new LoopTimePickerDialog
                    .Builder(ImportCustSearchActivity.this)
                    .setRules(1)
                    .setDefaultDate(new Date())
                    .setListener((isValid, year, month, day) -> {
                        if (isValid) {
                            vTimeEnd.setContent(year + "/" + month + "/" + day,getResources().getColor(R.color.text_black));
                        } else {
                            ToastUtil.shortShow("日期仅可选择当天之前");
                        }
                    })
                    .build();
            dialog.show();
        });

        // Picked state is judged by comparing text, so changing a placeholder string in setContent
        // above without changing it here would make the placeholder be treated as a date.
        RxView.clicks(btnSearch).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Order is checked only when both dates were picked; with either placeholder still
                // showing, the search goes ahead.
                if (!"请选择".equals(vTimeStart.getContent()) && !"今天".equals(vTimeEnd.getContent())
                        && TimeUtils.string2Milliseconds(vTimeStart.getContent(),new SimpleDateFormat("yyyy/MM/dd")) > TimeUtils.string2Milliseconds(vTimeEnd.getContent(),new SimpleDateFormat("yyyy/MM/dd"))
                        ){
                    ToastUtil.shortShow("开始时间不能晚于结束时间");
                }else{
                    // Each selected label is followed by "/", so two picks give "A/B/" and no
                    // picks give an empty string.
                    final StringBuffer sb = new StringBuffer();
                    for(SelectItemEntity item : vSrc.getSelectedData()){
                        sb.append(item.getText()+"/");
                    }
                    ImportCustSearchEvent event = new ImportCustSearchEvent();
                    event.setSrc(sb.toString());
                    // An unpicked start is sent as an empty string; an unpicked end becomes
                    // today's date in yyyy/MM/dd.
                    event.setStartTime(vTimeStart.getContent().equals("请选择") ? "":vTimeStart.getContent());
                    event.setEndTime(vTimeEnd.getContent().equals("今天") ? TimeUtils.date2String(new Date(),new SimpleDateFormat("yyyy/MM/dd")) :vTimeEnd.getContent());
                    RxBus.getDefault().post(event);
                    finish();
                }
            }
        });
    }
}
