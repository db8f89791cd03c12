/*
 * Provides a picker for one day plus a start and end half-hour slot, built as three horizontal
 * lists inside this layout. The mode attribute sets the direction: mode 0 lists today and earlier
 * days, mode 1 lists today and later days, and when today is selected the slot lists are cut at
 * the current half hour. Clicking a day rebuilds both slot lists. Clicking a start or end slot
 * disables slots on the other list that would not leave the end after the start, and each click
 * reports isValid to the registered listener. Callers preset a selection with setDefaultStartDate
 * and then setDefaultEndDate; the start preset finishes later on the main thread, so an end preset
 * that arrives meanwhile is held and applied once it finishes.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.entity.TimePickerEntity;
import com.calbero.agency.utils.FormatUtils;
import com.calbero.agency.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the validity-observable contract: setListener stores the callback, and isValid
 * answers whether a day, a start slot and an end slot are all selected.
 */
public class TimePickerView extends LinearLayout implements CheckStatusTextView.ValidStatusObserable {
    /**
     * Day-only format; strings in it are compared with today's date to decide whether slot lists
     * must be cut at the current time.
     */
    public static SimpleDateFormat DEFAULT_DATE = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Format expected by setDefaultStartDate and setDefaultEndDate and produced by the
     * selected-time getters that take no argument.
     */
    public static SimpleDateFormat DEFAULT_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Slot label format; start and end slots are ordered by parsing labels in this format to
     * milliseconds and subtracting.
     */
    public static SimpleDateFormat DEFAULT_TIMEONLY = new SimpleDateFormat("HH:mm");

    private Context mContext;
    private RecyclerView rvDate,rvTimeStart,rvTimeEnd;


    private TextView tvDateTitle;


    /**
     * Count of date pages built so far. At 0 the next build starts from today and replaces
     * listDate; above 0 it continues from the last entry and appends.
     */
    private int datePage=0;
    /**
     * 0 lists days backwards from today in a reversed layout; 1 lists days forward from today.
     */
    private int mode = 0;
    private BaseQuickAdapter dateAdapter,timeStartAdapter,timeEndAdapter;
    private List<TimePickerEntity.DateEntity> listDate;
    private List<TimePickerEntity.TimeEntity> listStart,listEnd;
    /**
     * True while a preset start date is still being applied; during that time setDefaultEndDate
     * only stores its argument in pendingEndDate, and the preset completion replays it.
     */
    private boolean dateLoading;
    private String pendingEndDate;

    public TimePickerView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TimePickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray  ta = context.obtainStyledAttributes(attrs,R.styleable.TimePickerView);
        // The mode must be read before init, which uses it for the layout manager, the first date
        // page and the slot ranges.
        mode = ta.getInt(0,0);
        ta.recycle();
        init();
    }

    /**
     * Order matters here: dateAdapter must exist before getDateList fills it, and the first date
     * page must be built before getTimeList, which asks which day is selected. The date click
     * listener refers to slot adapters created further down; this works because clicks only arrive
     * after init has returned.
     */
    private void init(){
        listDate = new ArrayList<>();
        LayoutInflater.from(mContext).inflate(R.layout.view_time_picker,this);
        rvDate = findViewById(R.id.rv_picker_date);
        rvTimeStart = findViewById(R.id.rv_picker_time_start);
        rvTimeEnd = findViewById(R.id.rv_picker_time_end);
        tvDateTitle = findViewById(R.id.tv_picker_date);

        switch (mode){
            case 0:
                // Mode 0 reverses the layout so today, the first entry, sits at the right end with
                // earlier days to its left; 0.4 slows swipes to forty percent.
                rvDate.setLayoutManager(new CustomayoutManager(mContext,LinearLayoutManager.HORIZONTAL,true,0.4));
                break;
            case 1:
                rvDate.setLayoutManager(new CustomayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false,0.4) );
                break;
        }
        rvTimeStart.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        rvTimeEnd.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));

        // Day cells switch background and text colour on the selected flag alone, so every change
        // to selection needs a notify call to redraw.
        dateAdapter = new BaseQuickAdapter<TimePickerEntity.DateEntity, BaseViewHolder>(R.layout.item_picker_date) {
            @Override
            protected void convert(BaseViewHolder helper, TimePickerEntity.DateEntity item) {
                helper.setText(R.id.tv_picker_week,item.getWeek()).setText(R.id.tv_picker_date,item.getDate()).setText(R.id.tv_picker_month,item.getMonth());
                if (item.isSelected()){
                    helper.setBackgroundRes(R.id.layout_picker,R.drawable.shape_bg_select_item_selected);
                    helper.setTextColor(R.id.tv_picker_date , Color.parseColor("#FF634D"));
                    helper.setTextColor(R.id.tv_picker_week , Color.parseColor("#FF634D"));
                    helper.setTextColor(R.id.tv_picker_month , Color.parseColor("#FF634D"));

                }else{
                    helper.setBackgroundRes(R.id.layout_picker,R.drawable.shape_stroke_gray_corner2);
                    helper.setTextColor(R.id.tv_picker_date , Color.parseColor("#5A7392"));
                    helper.setTextColor(R.id.tv_picker_week , Color.parseColor("#5A7392"));
                    helper.setTextColor(R.id.tv_picker_month , Color.parseColor("#5A7392"));
                }
            }
        };
        getDateList(mode);
        rvDate.setAdapter(dateAdapter);
        // Every day is cleared and then the clicked one is flipped, so clicking the already
        // selected day leaves no day selected and isValid turns false.
        dateAdapter.setOnItemClickListener((adapter, view, position) -> {
            TimePickerEntity.DateEntity entity = (TimePickerEntity.DateEntity) adapter.getItem(position);
            boolean isSelected = entity.isSelected();
            for (TimePickerEntity.DateEntity e:listDate){
                e.setSelected(false);
            }
            dateAdapter.setNewData(listDate);
            entity.setSelected(!isSelected);
            dateAdapter.notifyDataSetChanged();


            // Fresh slot lists drop any earlier start or end choice and every disabled flag; for
            // today getTimeList cuts them at the current half hour.
            listStart = getTimeList();
            listEnd = getTimeList();

            // On any other day, including when no day is selected, because the empty string never
            // equals today's date, start defaults to index 16, which is 08:00 in the full 48-slot
            // list. The end list is scrolled to 08:30 but left unselected. On today nothing is
            // preselected.
            if(!getSelectedDate().equals(TimeUtils.date2String(new Date(),DEFAULT_DATE))){
                ((LinearLayoutManager)(rvTimeStart.getLayoutManager())).scrollToPositionWithOffset(16,0);

                for (TimePickerEntity.TimeEntity e:listStart){
                    e.setSelected(false);
                }
                listStart.get(16).setSelected(true);

                ((LinearLayoutManager)(rvTimeEnd.getLayoutManager())).scrollToPositionWithOffset(17,0);
                for (TimePickerEntity.TimeEntity e:listEnd){
                    e.setSelected(false);
                }
            }
            timeStartAdapter.setNewData(listStart);
            timeEndAdapter.setNewData(listEnd);
            if (mListener!=null){
                mListener.status(isValid());
            }
        });
        // Each load-more appends the next ten days after the last entry, since datePage is already
        // above 0 after the first build.
        dateAdapter.setOnLoadMoreListener(() -> {
            getDateList(mode);
        });


        timeStartAdapter = new BaseQuickAdapter<TimePickerEntity.TimeEntity, BaseViewHolder>(R.layout.item_picker_time) {
            @Override
            protected void convert(BaseViewHolder helper, TimePickerEntity.TimeEntity item) {
                helper.setText(R.id.tv_picker_time,item.getTime());

                // A disabled slot is drawn grey even when selected, because disabling never clears
                // the selected flag.
                if (item.isDisabled()){
                    helper.setBackgroundRes(R.id.tv_picker_time,R.drawable.shape_stroke_gray_corner2);
                    helper.setTextColor(R.id.tv_picker_time , Color.parseColor("#969fb1"));
                }else{
                    if (item.isSelected()){
                        helper.setBackgroundRes(R.id.tv_picker_time,R.drawable.shape_bg_select_item_selected);
                        helper.setTextColor(R.id.tv_picker_time , Color.parseColor("#FF634D"));
                    }else{
                        helper.setBackgroundRes(R.id.tv_picker_time,R.drawable.shape_stroke_gray_corner2);
                        helper.setTextColor(R.id.tv_picker_time , Color.parseColor("#5A7392"));
                    }
                }
            }
        };
        // Starts as the full day, or cut at the current half hour when the first date page
        // preselected today.
        listStart = new ArrayList<>();
        listStart.addAll(getTimeList());
        timeStartAdapter.setNewData(listStart);
        rvTimeStart.setAdapter(timeStartAdapter);
        timeStartAdapter.setOnItemClickListener((adapter, view, position) -> {
            TimePickerEntity.TimeEntity entity = (TimePickerEntity.TimeEntity) adapter.getItem(position);
            boolean isSelected = entity.isSelected();

            // Refuses a start at or after the selected end, so the end stays strictly later; with
            // no end selected, any start is accepted.
            if ( (!TextUtils.isEmpty(getEndTime())) && (TimeUtils.string2Milliseconds(getEndTime(), DEFAULT_TIMEONLY) - TimeUtils.string2Milliseconds(entity.getTime(), DEFAULT_TIMEONLY) <= 0)){
                return;
            }


            listEnd = timeEndAdapter.getData();
            for (TimePickerEntity.TimeEntity e:listEnd){
                // Example: picking start 09:00 disables end slots 09:00 and earlier and enables
                // later ones. If the clicked start was already selected, this click deselects it,
                // so every end slot is enabled again.
                if (entity.isSelected() || TimeUtils.string2Milliseconds(e.getTime(), DEFAULT_TIMEONLY)-TimeUtils.string2Milliseconds(entity.getTime(), DEFAULT_TIMEONLY)>0){
                    e.setDisabled(false);
                }else{
                    e.setDisabled(true);
                }
            }
            timeEndAdapter.setNewData(listEnd);
            timeEndAdapter.notifyDataSetChanged();

            // Single choice: all starts are cleared before the clicked one is toggled, using the
            // state read before the clear.
            for (TimePickerEntity.TimeEntity e:listStart){
                e.setSelected(false);
            }
            timeStartAdapter.setNewData(listStart);
            entity.setSelected(!isSelected);
            timeStartAdapter.notifyDataSetChanged();
            if (mListener!=null){
                mListener.status(isValid());
            }
        });

        timeEndAdapter = new BaseQuickAdapter<TimePickerEntity.TimeEntity, BaseViewHolder>(R.layout.item_picker_time) {
            @Override
            protected void convert(BaseViewHolder helper, TimePickerEntity.TimeEntity item) {
                helper.setText(R.id.tv_picker_time,item.getTime());

                if (item.isDisabled()){
                    helper.setBackgroundRes(R.id.tv_picker_time,R.drawable.shape_stroke_gray_corner2);
                    helper.setTextColor(R.id.tv_picker_time , Color.parseColor("#969fb1"));
                }else{
                    if (item.isSelected()){
                        helper.setBackgroundRes(R.id.tv_picker_time,R.drawable.shape_bg_select_item_selected);
                        helper.setTextColor(R.id.tv_picker_time , Color.parseColor("#FF634D"));
                    }else{
                        helper.setBackgroundRes(R.id.tv_picker_time,R.drawable.shape_stroke_gray_corner2);
                        helper.setTextColor(R.id.tv_picker_time , Color.parseColor("#5A7392"));
                    }
                }


            }
        };
        listEnd = new ArrayList<>();
        listEnd.addAll(getTimeList());
        timeEndAdapter.setNewData(listEnd);
        rvTimeEnd.setAdapter(timeEndAdapter);
        timeEndAdapter.setOnItemClickListener((adapter, view, position) -> {
            TimePickerEntity.TimeEntity entity = (TimePickerEntity.TimeEntity) adapter.getItem(position);
            boolean isSelected = entity.isSelected();

            // Mirror of the start rule: refuses an end at or before the selected start, then
            // disables start slots at or after the clicked end. For example, end 18:00 disables
            // starts from 18:00 on.
            if ( (!TextUtils.isEmpty(geStartTime())) && (TimeUtils.string2Milliseconds(geStartTime(), DEFAULT_TIMEONLY) - TimeUtils.string2Milliseconds(entity.getTime(), DEFAULT_TIMEONLY) >= 0)){
                return;
            }
            listStart = timeStartAdapter.getData();
            for (TimePickerEntity.TimeEntity e:listStart){
                if (entity.isSelected() || TimeUtils.string2Milliseconds(e.getTime(), DEFAULT_TIMEONLY)-TimeUtils.string2Milliseconds(entity.getTime(), DEFAULT_TIMEONLY)<0){
                    e.setDisabled(false);
                }else{
                    e.setDisabled(true);
                }
            }
            timeStartAdapter.setNewData(listStart);
            timeStartAdapter.notifyDataSetChanged();

            for (TimePickerEntity.TimeEntity e:listEnd){
                e.setSelected(false);
            }
            timeEndAdapter.setNewData(listEnd);

            entity.setSelected(!isSelected);
            timeEndAdapter.notifyDataSetChanged();

            if (mListener!=null){
                mListener.status(isValid());
            }
        });

        if (mListener!=null){
            mListener.status(isValid());
        }
    }

    /**
     * Horizontal linear layout manager that damps user scrolls by speedRatio; it is used only for
     * the date list.
     */
    class CustomayoutManager extends LinearLayoutManager {
        private double speedRatio;

        public CustomayoutManager(Context context, int orientation, boolean reverseLayout, double speedRatio) {
            super(context, orientation, reverseLayout);
            this.speedRatio = speedRatio;
        }

        public CustomayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        // Scrolls by a scaled distance; reports the full dx unless the scroll was cut short
        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Example with ratio 0.4: dx 100 asks the base class for 40. If all 40 are consumed,
            // it returns 100, so the caller sees the whole gesture used; at a list end, a shorter
            // result such as 15 is passed back as it is.
            int scrolled = super.scrollHorizontallyBy((int) (speedRatio * dx), recycler, state);
            return scrolled != ((int) (speedRatio * dx)) ? scrolled : dx;
        }

        public void setSpeedRatio(double speedRatio) {
            this.speedRatio = speedRatio;
        }
    }

    /**
     * Builds half-hour slots starting at 00:00, 48 for a full day. Only the hour and minute of the
     * calendar reach each entry, so the placeholder year set below does not affect labels or
     * comparisons.
     */
    private List<TimePickerEntity.TimeEntity> getTimeList(){
        List<TimePickerEntity.TimeEntity> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.set(0,0,0,0,0);

        int ss = 0;
        int se = 48;
        int h = FormatUtils.str2int(TimeUtils.date2String(new Date(), new SimpleDateFormat("HH")));
        int m = FormatUtils.str2int(TimeUtils.date2String(new Date(), new SimpleDateFormat("mm")));
        // The slot list is cut only when the selected day is today. Mode 0 keeps slots up to the
        // current half hour, and mode 1 keeps slots from the next half hour. At 14:20, h*2 + 1 =
        // 29, so mode 0 yields 00:00 to 14:00 and mode 1 yields 14:30 to 23:30. At 14:45 the index
        // is 30, giving slots up to 14:30 or from 15:00. Minute 30 itself falls in the first case.
        if (getSelectedDate().equals(TimeUtils.date2String(new Date(), DEFAULT_DATE))){
            switch (mode){
                case 0:
                    ss = 0;
                    se = h*2 + (m>30 ? 2 : 1);
                    break;
                case 1:
                    ss = h*2 + (m>30 ? 2 : 1);
                    se = 48;
                    // Mode 1 starts counting at index ss, so the calendar must start at that
                    // slot's time rather than midnight.
                    c.set(0,0,0,h+ (m>30?1:0), m> 30 ? 0 : 30);
                    break;
            }
        }
        for (int i=ss;i<se;i++){
            TimePickerEntity.TimeEntity entity = new TimePickerEntity.TimeEntity();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            entity.setTime(sdf.format(c.getTime()));
            entity.setHour(c.get(Calendar.HOUR_OF_DAY));
            entity.setMinute(c.get(Calendar.MINUTE));

            list.add(entity);
            c.add(Calendar.MINUTE, 30);
        }
        return list;
    }

    /**
     * Builds one page of ten days. Page 0 starts one day on the far side of today and steps toward
     * it first, so its first entry is today, which is preselected. Later pages start from the last
     * day already listed and step away from today. Mode 0 steps back one day each time, and mode 1
     * steps forward.
     */
    private void getDateList(int mode){
        List<TimePickerEntity.DateEntity> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        if (datePage==0){
            c = Calendar.getInstance();
            switch (mode){
                case 0:
                    c.add(Calendar.DATE,1);
                    break;
                case 1:
                    c.add(Calendar.DATE,-1);
                    break;
            }
        }else{
            c = listDate.get(listDate.size()-1).getCalendar();
        }

        for (int i=0;i<10;i++){
            switch (mode){
                case 0:
                    c.add(Calendar.DATE,-1);
                    break;
                case 1:
                    c.add(Calendar.DATE,1);
                    break;
            }
            TimePickerEntity.DateEntity entity = new TimePickerEntity.DateEntity(c.getTimeInMillis());
            if (i==0 && datePage==0){
                entity.setSelected(true);
            }
            list.add(entity);
        }

        if (datePage==0){
            listDate = list;
            dateAdapter.setNewData(listDate);
        }else{
            // Later pages are appended by a task posted to the current thread's looper, so
            // loadMoreComplete and addData run after the load-more callback that triggered them
            // has returned.
            Handler handler = new Handler();
            Runnable r=new Runnable(){
                public void run() {
                    dateAdapter.loadMoreComplete();
                    dateAdapter.addData(list);
                }
            };
            handler.post(r);
        }
        datePage++;
    }

    /**
     * Rebuilds the first ten days without a default selection, then extends the list toward the
     * given target and selects it. datePage must be 0 on entry, which setDefaultStartDate ensures,
     * so the list restarts from today.
     */
    private void getDateList(int mode,Calendar calendar){
        List<TimePickerEntity.DateEntity> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        if (datePage==0){
            c = Calendar.getInstance();
            switch (mode){
                case 0:
                    c.add(Calendar.DATE,1);
                    break;
                case 1:
                    c.add(Calendar.DATE,-1);
                    break;
            }
        }else{
            c = listDate.get(listDate.size()-1).getCalendar();
        }

        for (int i=0;i<10;i++){
            switch (mode){
                case 0:
                    c.add(Calendar.DATE,-1);
                    break;
                case 1:
                    c.add(Calendar.DATE,1);
                    break;
            }
            TimePickerEntity.DateEntity entity = new TimePickerEntity.DateEntity(c.getTimeInMillis());
            list.add(entity);
        }

        listDate = list;
        dateAdapter.setNewData(listDate);


        // Because of observeOn, both steps below run later on the main thread; until then
        // dateLoading holds back setDefaultEndDate.
        dateLoading = true;
        Flowable.just(calendar).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Calendar>() {
                    @Override
                    public void accept(Calendar calendar) throws Exception {
                        // Adds one day at a time past the last entry while the target is before it
                        // (mode 0) or after it (mode 1). Entries carry the current time of day, so
                        // the loop can end one day beyond the target day. A target inside the
                        // first page, or in the other direction, adds nothing.
                        Calendar cc = listDate.get(listDate.size()-1).getCalendar();
                        switch (mode){
                            case 0:
                                while (calendar.before(listDate.get(listDate.size()-1).getCalendar())){
                                    cc.add(Calendar.DATE, -1);
                                    TimePickerEntity.DateEntity entity = new TimePickerEntity.DateEntity(cc.getTimeInMillis());
                                    listDate.add(entity);
                                }
                                break;
                            case 1:
                                while (calendar.after(listDate.get(listDate.size()-1).getCalendar())){
                                    cc.add(Calendar.DATE, 1);
                                    TimePickerEntity.DateEntity entity = new TimePickerEntity.DateEntity(cc.getTimeInMillis());
                                    listDate.add(entity);
                                }
                                break;
                        }
                    }
                })
                .subscribe(new Consumer<Calendar>() {
                    @Override
                    public void accept(Calendar calendar) throws Exception {
                        // Compares the last ten entries by day string, which covers both the loop
                        // ending one day beyond the target and a target inside the first page. A
                        // target outside the list, such as a future day in mode 0, selects no day.
                        for(int i=0;i<10;i++){
                            if( TimeUtils.date2String(listDate.get(listDate.size()-1-i).getCalendar().getTime(),DEFAULT_DATE).equals(TimeUtils.date2String(calendar.getTime(),DEFAULT_DATE)) ){
                                listDate.get(listDate.size()-1-i).setSelected(true);
                                ((LinearLayoutManager) rvDate.getLayoutManager()).scrollToPosition(listDate.size() - 1- i);
                            }
                        }
                        dateAdapter.notifyDataSetChanged();

                        // Start slots are rebuilt for the newly selected day, and the slot whose
                        // label equals the target's HH:mm is selected. A time that is not on a
                        // half hour matches nothing, and the end list is left as it is.
                        listStart = getTimeList();
                        timeStartAdapter.setNewData(listStart);
                        for (TimePickerEntity.TimeEntity timeEntity:listStart){
                            if (timeEntity.getTime().equals(TimeUtils.date2String(calendar.getTime(),new SimpleDateFormat("HH:mm")))){
                                timeEntity.setSelected(true);
                                timeStartAdapter.notifyDataSetChanged();
                                ((LinearLayoutManager) rvTimeStart.getLayoutManager()).scrollToPositionWithOffset(listStart.indexOf(timeEntity),0);
                            }
                        }
                        dateLoading = false;
                        // Replays an end preset that arrived during loading; pendingEndDate is
                        // cleared first so the value is applied once.
                        if (pendingEndDate != null){
                            String endDate = pendingEndDate;
                            pendingEndDate = null;
                            setDefaultEndDate(endDate);
                        }
                    }
                });
        datePage++;
    }

    public void setDateTitle(String title){
        this.tvDateTitle.setText(title);
    }

    /**
     * Parses the yyyy-MM-dd HH:mm format, and an unparsable string falls back to the current
     * moment. Resetting datePage makes the date list restart from today.
     */
    public void setDefaultStartDate(String date){
        datePage = 0;
        Calendar c = Calendar.getInstance();
        Date start = TimeUtils.string2Date(date,DEFAULT_TIME);
        if (start != null) c.setTime(start);
        getDateList(mode,c);
    }

    /**
     * Only the HH:mm part of the argument is used, matched against end slots freshly built for the
     * selected day; start slots are not disabled here. While a start preset is loading, only the
     * latest value is remembered.
     */
    public void setDefaultEndDate(String date){
        if (dateLoading){
            pendingEndDate = date;
            return;
        }
        listEnd = getTimeList();
        timeEndAdapter.setNewData(listEnd);
        for (TimePickerEntity.TimeEntity timeEntity:listEnd){
            if (timeEntity.getTime().equals(TimeUtils.date2String(TimeUtils.string2Date(date,DEFAULT_TIME),new SimpleDateFormat("HH:mm")))){
                timeEntity.setSelected(true);
                timeEndAdapter.notifyDataSetChanged();
                ((LinearLayoutManager) rvTimeEnd.getLayoutManager()).scrollToPositionWithOffset(listEnd.indexOf(timeEntity),0);
            }
        }
    }

    /**
     * Receives isValid after every date or slot click.
     */
    private CheckStatusTextView.StatusListener mListener;

    @Override
    public void setListener(CheckStatusTextView.StatusListener listener) {
        mListener = listener;
    }

    /**
     * True only when at least one day, one start slot and one end slot are selected; the click
     * handlers keep each list to a single choice.
     */
    @Override
    public boolean isValid() {
        boolean bDate = false;
        boolean bStart = false;
        boolean bEnd = false;
        for (TimePickerEntity.DateEntity dateEntity : listDate){
            if (dateEntity.isSelected()){
               bDate = true;
            }
        }
        for (TimePickerEntity.TimeEntity timeEntity:listStart){
            if (timeEntity.isSelected()){
              bStart = true;
            }
        }
        for (TimePickerEntity.TimeEntity timeEntity:listEnd){
            if (timeEntity.isSelected()){
                bEnd = true;
            }
        }
         return (bDate&&bStart&&bEnd);
    }

    /**
     * The day is formatted as yyyy-MM-dd; getTimeList and the date click compare this string with
     * today's to decide on cutting slots.
     */
    public String getSelectedDate(){
        return getSelectedDate(DEFAULT_DATE);
    }
    public String getSelectedStartTime(){
        return getSelectedStartTime(DEFAULT_TIME);
    }
    public String getSelectedEndTime(){
        return getSelectedEndTime(DEFAULT_TIME);
    }


    /**
     * Returns the last selected day in the given format, or an empty string when none is selected.
     */
    public String getSelectedDate(SimpleDateFormat simpleDateFormat){
        TimePickerEntity.DateEntity selectedDate = null;
        for (TimePickerEntity.DateEntity dateEntity : listDate){
            if (dateEntity.isSelected()){
                selectedDate = dateEntity;
            }
        }
        String s;
        if ( selectedDate!=null ){
            Calendar c = selectedDate.getCalendar();
            s=TimeUtils.date2String(c.getTime(),simpleDateFormat);
        }else{
            s="";
        }
        return s;
    }


    /**
     * Joins the selected day's date with the start slot's hour and minute; returns an empty string
     * if either is missing.
     */
    public String getSelectedStartTime(SimpleDateFormat simpleDateFormat){
        TimePickerEntity.DateEntity selectedDate = null;
        TimePickerEntity.TimeEntity selectedStart = null;
        for (TimePickerEntity.DateEntity dateEntity : listDate){
            if (dateEntity.isSelected()){
                selectedDate = dateEntity;
            }
        }
        for (TimePickerEntity.TimeEntity timeEntity : listStart){
            if (timeEntity.isSelected()){
                selectedStart = timeEntity;
            }
        }
        String s;
        if ( selectedDate!=null && selectedStart!=null){
            Calendar c = selectedDate.getCalendar();
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), selectedStart.getHour(), selectedStart.getMinute());
            s=TimeUtils.date2String(c.getTime(),simpleDateFormat);
        }else{
            s="";
        }
        return s;
    }

    /**
     * Selected start as HH:mm, or an empty string; it is used only by the click guards, so today's
     * date just carries the hour and minute.
     */
    private String geStartTime(){
        TimePickerEntity.TimeEntity selectedStart = null;
        for (TimePickerEntity.TimeEntity timeEntity : listStart){
            if (timeEntity.isSelected()){
                selectedStart = timeEntity;
            }
        }
        String s;
        if (selectedStart!=null){
            Calendar c = Calendar.getInstance();
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), selectedStart.getHour(), selectedStart.getMinute());
            s=TimeUtils.date2String(c.getTime(),DEFAULT_TIMEONLY);
        }else{
            s="";
        }
        return s;
    }

    /**
     * Selected end as HH:mm, or an empty string; the start-slot click guard compares it against
     * the clicked start.
     */
    private String getEndTime(){
        TimePickerEntity.TimeEntity selectedEnd = null;
        for (TimePickerEntity.TimeEntity timeEntity : listEnd){
            if (timeEntity.isSelected()){
                selectedEnd = timeEntity;
            }
        }
        String s;
        if ( selectedEnd!=null){
            Calendar c = Calendar.getInstance();
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), selectedEnd.getHour(), selectedEnd.getMinute());
            s=TimeUtils.date2String(c.getTime(),DEFAULT_TIMEONLY);
        }else{
            s="";
        }
        return s;
    }

    /**
     * Joins the selected day's date with the end slot's hour and minute; returns an empty string
     * if either is missing.
     */
    public String getSelectedEndTime(SimpleDateFormat simpleDateFormat){
        TimePickerEntity.DateEntity selectedDate = null;
        TimePickerEntity.TimeEntity selectedEnd = null;
        for (TimePickerEntity.DateEntity dateEntity : listDate){
            if (dateEntity.isSelected()){
                selectedDate = dateEntity;
            }
        }
        for (TimePickerEntity.TimeEntity timeEntity : listEnd){
            if (timeEntity.isSelected()){
                selectedEnd = timeEntity;
            }
        }
        String s;
        if (selectedDate!=null && selectedEnd!=null){
            Calendar c = selectedDate.getCalendar();
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), selectedEnd.getHour(), selectedEnd.getMinute());
            s=TimeUtils.date2String(c.getTime(),simpleDateFormat);
        }else{
            s="";
        }
        return s;
    }


}
