/*
 * Two-column region picker. The left list shows districts read once from the raw district JSON;
 * tapping a district reloads the right list with the areas from the raw area JSON whose district
 * code matches, headed by a "不限" entry. Tapping district row 0, or any area, reports the district,
 * the area (null for row 0) and a display label to the OnSelectListener, and getShowText returns
 * that label. init must read the districts before it builds the district adapter, because
 * readDistrictFromJosn replaces the groups list.
 */
package com.calbero.agency.widgets.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calbero.agency.R;
import com.calbero.agency.utils.TabArea;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DoubleDropView extends LinearLayout {

    //listview显示内容
    private List<TabArea> groups = new ArrayList<>();
    /**
     * Area rows for the chosen district; the code clears and refills this list in place and never
     * replaces it, then notifies the area adapter.
     */
    private LinkedList<TabArea> childrenItem = new LinkedList<>();

    private ListView distListView,areaListView;
    private TabDistrictAdapter distAdapter;
    private TabAreaAdapter areaAdapter;

    private OnSelectListener mOnSelectListener;

    private String showString = "不限";
    /**
     * Index into groups of the last tapped district; area taps pair their item with
     * groups.get(distPosition).
     */
    private int distPosition = 0;

    public DoubleDropView(Context context) {
        super(context);
        init(context);
    }

    public DoubleDropView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }


    private void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_region, this, true);

        distListView = (ListView) findViewById(R.id.listView);
        areaListView = (ListView) findViewById(R.id.listView2);

        //全部的数据
        readDistrictFromJosn();
        distAdapter = new TabDistrictAdapter(context, groups);
        distAdapter.setTextSize(15);
        distListView.setAdapter(distAdapter);

        distAdapter.setOnItemClickListener(new TabDistrictAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //Position 0为不限数据
                distPosition = position;

                // Row 0 means no district filter, so no areas are loaded and the area selection is
                // cleared with -1.
                if(position == 0){
                    showString = "不限";
                    mOnSelectListener.getValue(groups.get(position), null ,showString);
                    areaAdapter.setSelectedPositionNoNotify(-1);

                }else{
                    areaListView.setVisibility(VISIBLE);
                    // A position past the end of groups shows the area list without reloading it.
                    if (position < groups.size()) {
                        readAreasFromJson(groups.get(position).getDistrict_code());
                    }
                }
            }
        });


        // The list starts empty, so the area adapter begins with one blank placeholder row and the
        // area column stays hidden until a district other than row 0 is tapped.
        if (childrenItem == null || childrenItem.size() == 0) {
            TabArea tabArea=new TabArea();
            tabArea.setArea_name("");
            childrenItem.clear();
            childrenItem.add(tabArea);
            areaListView.setVisibility(INVISIBLE);
        }

        areaAdapter = new TabAreaAdapter(context, childrenItem);
        areaAdapter.setTextSize(15);

        areaListView.setAdapter(areaAdapter);

        areaAdapter.setOnItemClickListener((view, position) -> {

            // Nothing is reported while no listener is set.
            if (mOnSelectListener != null) {

                /*判断当前点击的是否 “不限” 如果点击的是“不限”文案显示区县或者板块，value是区县或板块 ；*/
                if ("不限".equals(childrenItem.get(position).getArea_name())) {
                    showString = groups.get(distPosition).getDistrict_name();//文案显示区县名称
                } else {
                    showString = childrenItem.get(position).getArea_name();//文案显示板块民称

                }
                mOnSelectListener.getValue(groups.get(distPosition), childrenItem.get(position),showString);

            }

        });

        setDefaultSelect();
    }


    /**
     * 读取板块内容
     */
    private void readAreasFromJson(String districtCode) {
        //全部的数据
        InputStream is = getResources().openRawResource(R.raw.area);

        // The whole area file is read 1 KB at a time and parsed again on every district tap, then
        // decoded with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
            String json = new String(baos.toByteArray());

            /**
             * 注意有种特殊情况需要注意，
             * 如果T是一个List集合，那么Gson在解析过程中不能使用Class类型。
             * 因为此时List<T>和List<Person>擦除后统一是List.class类型。
             * 所以要使用如下方法：
             *
             */
            List<TabArea> areasList = new Gson().fromJson(json, new TypeToken<List<TabArea>>() {
            }.getType());

            childrenItem.clear();
            for (int i = 0; i < areasList.size(); i++) {
                // Example: with areas for codes A, A and B and district A tapped, two rows remain,
                // and the "不限" row added below makes three.
                if(areasList.get(i).getDistrict_code().equals(districtCode)){
                    childrenItem.add(areasList.get(i));
                }
            }

            TabArea tabArea=new TabArea();
            tabArea.setDistrict_code(districtCode);
            tabArea.setArea_name("不限");
            tabArea.setArea_code("");
            // The "不限" row goes in at index 0 after filtering and carries the district code with
            // an empty area code.
            childrenItem.add(0,tabArea);
            areaAdapter.notifyDataSetChanged();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取区县回调list
     */
    private void readDistrictFromJosn() {
        //全部的数据
        InputStream is = getResources().openRawResource(R.raw.district);

        ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
            String json = new String(baos.toByteArray());

            /**
             * 注意有种特殊情况需要注意，
             * 如果T是一个List集合，那么Gson在解析过程中不能使用Class类型。
             * 因为此时List<T>和List<Person>擦除后统一是List.class类型。
             * 所以要使用如下方法：
             *
             */
            groups = new Gson().fromJson(json, new TypeToken<List<TabArea>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //重置listview显示第一个内容。
    public void setDefaultSelect() {

        // Selects row 0 in both columns without notifying the adapters, and hides the area column
        // as at start-up.
        distAdapter.setSelectedPositionNoNotify(0);
        areaAdapter.setSelectedPositionNoNotify(0);
        areaListView.setVisibility(INVISIBLE);

    }

    public String getShowText() {
        return showString;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * group is the selected district, item is the chosen area or null after district row 0,
         * and showText is the same label getShowText returns.
         */
        void getValue(TabArea group, TabArea item, String showText);
    }

}
