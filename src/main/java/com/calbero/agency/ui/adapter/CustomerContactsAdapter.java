/*
 * Backs a ListView of customer contacts, one item_call_house_detail row each. A row has call
 * buttons for mobile and landline and a number-verification area. Three flags set by the owner
 * (permission, public-pool customer and new-contact format) each redraw all rows, and together
 * they decide which numbers show and whether verification is offered. Taps are not handled here.
 * Each button posts a CallCusEvent or CheckNumEvent on the RxBus default instance with the
 * contact's pkid. Verification events also carry the tapped TextView and the row position, so a
 * subscriber can update that exact view.
 */
package com.calbero.agency.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.events.CallCusEvent;
import com.calbero.agency.events.CheckNumEvent;
import com.calbero.agency.model.dto.CusContactsDTO;
import com.calbero.agency.utils.RxBus;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CustomerContactsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference as passed in; getCount reports zero rows when it is null.
     */
    private List<CusContactsDTO.Content> mContactLists = null;
    private boolean hasPermission = false;//是否有权限（true 表示有权限）
    private boolean isPublicCus = false;//是否是公盘客源
    private boolean isNew = false;//是否是新联系人

    public CustomerContactsAdapter(Context context, List<CusContactsDTO.Content> contactItems) {
        mContext = context;
        mContactLists = contactItems;
    }

    @Override
    public int getCount() {
        return mContactLists == null ? 0 : mContactLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mContactLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id follows the position and not the contact.
        return position;
    }
    /**
     * Each flag setter redraws all rows, because every flag feeds the visibility rules applied in
     * getView.
     */
    public void setHasPermission(boolean hasPermission){
        this.hasPermission = hasPermission;
        this.notifyDataSetChanged();
    }
    /**
     * When true, rows read mobile and landline from mpNo and teleNo, and "0" marks a missing
     * number. When false, they test the trimmed phone and teleNo for emptiness.
     */
    public void setIsNew(boolean isNew){
        this.isNew = isNew;
        this.notifyDataSetChanged();
    }
    /**
     * 是否是公盘
     */
    public void setIsPublic(boolean isPublic){
        this.isPublicCus = isPublic;
        notifyDataSetChanged();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Views are looked up once per inflated row and cached in its tag. A recycled row reuses
        // the cached holder and skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_call_house_detail, null);

            holder.tv_call_name = (TextView) convertView.findViewById(R.id.tv_call_name);
            holder.tv_call_tel = (TextView) convertView.findViewById(R.id.tv_call_tel);
            holder.tv_call_guhua = (TextView) convertView.findViewById(R.id.tv_call_guhua);
            holder.view_line = convertView.findViewById(R.id.view_line);
            holder.ll_tel_call = (LinearLayout) convertView.findViewById(R.id.ll_tel_call);
            holder.ll_guhua_call = (LinearLayout) convertView.findViewById(R.id.ll_guhua_call);
            holder.ll_doubleContacts = (LinearLayout) convertView.findViewById(R.id.ll_double_contacts);

            holder.tv_singlePhone = (TextView) convertView.findViewById(R.id.tv_single_phone);
            holder.tv_singleTele = (TextView) convertView.findViewById(R.id.tv_single_tele);
            holder.tv_hou_checkphone = (TextView) convertView.findViewById(R.id.tv_hou_checkphone);
            holder.tv_hou_checktel = (TextView) convertView.findViewById(R.id.tv_hou_checktel);
            holder.fl_checkNum = (FrameLayout) convertView.findViewById(R.id.fl_check_num);
            holder.line_checkNum = convertView.findViewById(R.id.line_check_num);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CusContactsDTO.Content item = mContactLists.get(position);
        // Phone, landline and name are trimmed before the emptiness tests, so a value made only of
        // spaces counts as missing.
        String phone = item.getPhone();
        if(phone!=null) {
            phone = phone.trim();
        }
        String tel = item.getTeleNo();
        if(tel!=null){
            tel = tel.trim();
        }

        String name = item.getName();
        if (name!=null){
            name = name.trim();
        }

        // An empty name clears the previous text of a recycled row.
        if(!TextUtils.isEmpty(name)){
            holder.tv_call_name.setText(name);
        }else{
            holder.tv_call_name.setText("");
        }


        /**
         * 新旧联系人返回的电话字段不同，分别处理：
         * 旧联系人用phone和teleNo，新联系人用mpno和teleNo（"0"表示没有号码）
         */
        if(isNew) {
            // In the new format only the exact string "0" means no number. The buttons show a
            // fixed call label rather than the number itself.
            if (item.getMpNo().equals("0")) {
                holder.ll_tel_call.setVisibility(View.GONE);
            } else {
                holder.ll_tel_call.setVisibility(View.VISIBLE);
                holder.tv_call_tel.setText("拨打手机");
            }

            if (item.getTeleNo().equals("0")) {
                holder.ll_guhua_call.setVisibility(View.GONE);
            } else {
                holder.tv_call_guhua.setText("拨打固话");
                holder.ll_guhua_call.setVisibility(View.VISIBLE);
            }

            //两个号码都有时显示分割线
            if (!item.getMpNo().equals("0") && !item.getTeleNo().equals("0")) {
                holder.view_line.setVisibility(View.VISIBLE);
            } else {
                holder.view_line.setVisibility(View.GONE);
            }
        }else{
            // The old format shows the trimmed number as the button text. For example, a phone
            // value of " 12345 " is displayed as 12345.
            if (TextUtils.isEmpty(phone)) {
                holder.ll_tel_call.setVisibility(View.GONE);
            } else {
                holder.ll_tel_call.setVisibility(View.VISIBLE);
                holder.tv_call_tel.setText(phone);
            }

            if (TextUtils.isEmpty(tel)) {
                holder.ll_guhua_call.setVisibility(View.GONE);
            } else {
                holder.tv_call_guhua.setText(tel);
                holder.ll_guhua_call.setVisibility(View.VISIBLE);
            }

            // The separator appears only when both call buttons are visible.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(tel)) {
                holder.view_line.setVisibility(View.VISIBLE);
            } else {
                holder.view_line.setVisibility(View.GONE);
            }
        }

        /**
         * 核验号码布局的显示
         */
        if(isNew) {
            // Any one of three conditions hides the whole verification area: no number at all, no
            // permission, or a public-pool customer.
            if ((item.getMpNo().equals("0") && item.getTeleNo().equals("0")) || !hasPermission || isPublicCus) {
                holder.fl_checkNum.setVisibility(View.GONE);
                holder.line_checkNum.setVisibility(View.GONE);
            } else {
                holder.fl_checkNum.setVisibility(View.VISIBLE);
                holder.line_checkNum.setVisibility(View.VISIBLE);

                if (!item.getMpNo().equals("0") && item.getTeleNo().equals("0")) {//新客源有手机号码，没有家庭号码
                    holder.tv_singlePhone.setVisibility(View.VISIBLE);
                    holder.tv_singleTele.setVisibility(View.GONE);
                    holder.ll_doubleContacts.setVisibility(View.GONE);
                } else if (item.getMpNo().equals("0") && !item.getTeleNo().equals("0")) {//没有手机号码，只有家庭号码
                    holder.tv_singlePhone.setVisibility(View.GONE);
                    holder.tv_singleTele.setVisibility(View.VISIBLE);
                    holder.ll_doubleContacts.setVisibility(View.GONE);
                } else {//既有手机号码，又有家庭号码
                    holder.tv_singleTele.setVisibility(View.GONE);
                    holder.tv_singlePhone.setVisibility(View.GONE);
                    holder.ll_doubleContacts.setVisibility(View.VISIBLE);
                }
            }
        }else{
            // Uses the same three hiding conditions as the new format. Here, emptiness of the
            // trimmed numbers takes the place of the "0" test.
            if ((TextUtils.isEmpty(phone) && TextUtils.isEmpty(tel)) || !hasPermission || isPublicCus) {
                holder.fl_checkNum.setVisibility(View.GONE);
                holder.line_checkNum.setVisibility(View.GONE);
            }else{
                holder.fl_checkNum.setVisibility(View.VISIBLE);
                holder.line_checkNum.setVisibility(View.VISIBLE);

                // With exactly one number, a single verify button for that number is shown. With
                // both, the double layout appears, and its two buttons verify mobile and landline
                // separately.
                if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(tel)) {//有手机号码，没有家庭号码
                    holder.tv_singlePhone.setVisibility(View.VISIBLE);
                    holder.tv_singleTele.setVisibility(View.GONE);
                    holder.ll_doubleContacts.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(phone) && !TextUtils.isEmpty(tel)) {//没有手机号码，只有家庭号码
                    holder.tv_singlePhone.setVisibility(View.GONE);
                    holder.tv_singleTele.setVisibility(View.VISIBLE);
                    holder.ll_doubleContacts.setVisibility(View.GONE);
                } else {//既有手机号码，又有家庭号码
                    holder.tv_singleTele.setVisibility(View.GONE);
                    holder.tv_singlePhone.setVisibility(View.GONE);
                    holder.ll_doubleContacts.setVisibility(View.VISIBLE);
                }
            }
        }

        // Clicks are throttled to the first one in each 500 ms window, so a quick double tap posts
        // a single event. The call events carry the untrimmed getter values, tagged "1" for the
        // phone button and "2" for the landline button.
        RxView.clicks(holder.tv_call_tel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    RxBus.getDefault().post(new CallCusEvent(item.getPhone(),item.getPkid(),"1"));
                });
        RxView.clicks(holder.tv_call_guhua)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    RxBus.getDefault().post(new CallCusEvent(item.getTeleNo(),item.getPkid(),"2"));
                });
        // pkid is read once and shared by the four verification subscriptions below.
        final String pkid = item.getPkid();
        final ViewHolder finalHolder = holder;
        // Each verification event carries the tapped TextView, the pkid, a field name (mpno or
        // telno) telling which number to check, and the row position.
        RxView.clicks(holder.tv_singlePhone)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    RxBus.getDefault().post(new CheckNumEvent(finalHolder.tv_singlePhone,pkid,"mpno",position));
                });
        RxView.clicks(holder.tv_singleTele)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    RxBus.getDefault().post(new CheckNumEvent(finalHolder.tv_singleTele,pkid,"telno",position));
                });
        RxView.clicks(holder.tv_hou_checkphone)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    RxBus.getDefault().post(new CheckNumEvent(finalHolder.tv_hou_checkphone,pkid,"mpno",position));
                });
        RxView.clicks(holder.tv_hou_checktel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    RxBus.getDefault().post(new CheckNumEvent(finalHolder.tv_hou_checktel,pkid,"telno",position));
                });
        // The same view is returned whether it was inflated or recycled, with all its state
        // rewritten above.
        return convertView;
    }

    /**
     * Caches the views of one row in its tag. The four verification TextViews are also handed to
     * subscribers through CheckNumEvent.
     */
    public class ViewHolder {
        TextView tv_call_name;
        TextView tv_call_tel;//旧联系人会把手机号码显示在该TextView
        TextView tv_call_guhua;//旧联系人会把固定电话显示在该TextView
        LinearLayout ll_tel_call;
        LinearLayout ll_guhua_call;
        /**
         * Separator between the mobile and landline call buttons; it is visible only when both are
         * shown.
         */
        View view_line;

        LinearLayout ll_doubleContacts;//有两个号码的时候显示的布局（固定电话+手机）
        public TextView tv_singlePhone;
        public TextView tv_singleTele;
        public TextView tv_hou_checkphone;//显示在布局中的验证号码
        public TextView tv_hou_checktel;//显示在布局中的验证号码

        /**
         * Divider shown and hidden together with fl_checkNum.
         */
        View line_checkNum;
        FrameLayout fl_checkNum;//核验号码的布局
    }
}
