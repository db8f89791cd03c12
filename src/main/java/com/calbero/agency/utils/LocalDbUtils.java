/*
 * Reads district and area lists from the SQLite file city.db in the app's databases directory.
 * Each method opens the file, runs one query, copies each row into a TabArea, closes the cursor
 * and then the database, and returns the list. The list always starts with a "不限" entry, so it is
 * never empty, even when the query finds nothing.
 */
package com.calbero.agency.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LocalDbUtils {


    /**
     * Returns every Tab_District row except those named '其他', in database order, after the leading
     * "不限" entry that has only its name set.
     */
    public static List<TabArea> getDistList(Context context){

        List<TabArea> tabAreaList = new ArrayList<>();

        //添加不限 到列表
        TabArea tabArea = new TabArea();
        tabArea.setDistrict_name("不限");
        tabAreaList.add(tabArea);

        //1、创建或打开数据库对象
        final SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/" + context.getPackageName() + "/databases/city.db", null);
        //2、查询数据
        Cursor cursor = db.rawQuery("select * from Tab_District where district_name!='其他' ", null);
        //3、输出查询结果
        while (cursor.moveToNext()) {
            TabArea tabArea1 = new TabArea();
            // Columns are looked up by name on each row. The area fields stay unset on district
            // entries.
            String city_code = cursor.getString(cursor.getColumnIndex("city_code"));
            String district_code = cursor.getString(cursor.getColumnIndex("district_code"));
            String district_name = cursor.getString(cursor.getColumnIndex("district_name"));
            String district_abbr = cursor.getString(cursor.getColumnIndex("district_abbr"));
            tabArea1.setCity_code(city_code);
            tabArea1.setDistrict_code(district_code);
            tabArea1.setDistrict_name(district_name);
            tabArea1.setDistrict_abbr(district_abbr);

            tabAreaList.add(tabArea1);
        }
        // Each call opens and closes its own connection, so nothing is held between calls.
        cursor.close();
        db.close();

        return tabAreaList;
    }



    /**
     * Lists the areas whose dist_code equals code; code is bound as a query argument, not joined
     * into the SQL. The leading "不限" entry carries the same district code as the real rows.
     */
    public static List<TabArea> getAreaList(Context context,String code){

        List<TabArea> tabAreaList = new ArrayList<>();

        //添加不限 到列表
        TabArea tabArea = new TabArea();
        tabArea.setArea_name("不限");
        tabArea.setDistrict_code(code);
        tabAreaList.add(tabArea);


        //1、创建或打开数据库对象
        final SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/data/data/" + context.getPackageName() + "/databases/city.db", null);
        //2、查询数据
        Cursor cursor = db.rawQuery("select * from Tab_Area where dist_code = ? ", new String[]{code});
        //3、输出查询结果
        while (cursor.moveToNext()) {
            TabArea tabArea1 = new TabArea();
            String city_code = cursor.getString(cursor.getColumnIndex("city_code"));
            String dist_code = cursor.getString(cursor.getColumnIndex("dist_code"));
            String area_code = cursor.getString(cursor.getColumnIndex("area_code"));
            String area_name = cursor.getString(cursor.getColumnIndex("area_name"));
            tabArea1.setCity_code(city_code);
            // Tab_Area's dist_code column goes into the same district_code field that the district
            // list uses.
            tabArea1.setDistrict_code(dist_code);
            tabArea1.setArea_code(area_code);
            tabArea1.setArea_name(area_name);

            tabAreaList.add(tabArea1);
        }

        cursor.close();
        db.close();

        return tabAreaList;
    }

}
