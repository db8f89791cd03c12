/*
 * Renders a house detail's contacts in a plain ListView adapter, with one item_call_house_detail
 * row per ContactItemDto holding a mobile call line, a landline call line and a check-number area.
 * The isNew flag, fixed at construction, picks between two modes. In new mode, for contacts with a
 * pkid, the tel and teleNoShort fields hold status codes that decide what is shown; in the other
 * mode they are numbers shown as they are. The check-number area also needs canCheckNum from
 * setPermisson, which getView reads at bind time, so it must be set before the rows are drawn or
 * followed by a redraw. Taps do nothing here except post CallCusEvent or CheckNumEvent on RxBus,
 * with each subscription bound to the host activity's destroy event.
 */
package com.calbero.agency.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.events.CallCusEvent;
import com.calbero.agency.events.CheckNumEvent;
import com.calbero.agency.model.dto.housedetail.ContactItemDto;
import com.calbero.agency.utils.RxBus;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The adapter keeps a reference to the list it is given rather than a copy, so changes made to
 * that list show after notifyDataSetChanged.
 */
public class HouDetailContactsAdapter extends BaseAdapter{
	/**
	 * This must be an RxAppCompatActivity, because getView casts it to bind the click
	 * subscriptions to its lifecycle.
	 */
	private Context mContext;
    private List<ContactItemDto> mContactLists;
    private LayoutInflater mInflater;
    /**
     * False by default; only the three-argument constructor sets it.
     */
    private boolean isNew=false;

    public HouDetailContactsAdapter(Context context, List<ContactItemDto> contactList) {
        mContext=context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null list becomes an empty one, so getItem and getView never see a null list.
        if(null==contactList){
            mContactLists=new ArrayList<ContactItemDto>();
        }else{
            mContactLists=contactList;
        }
    }

    public HouDetailContactsAdapter(Context mContext, List<ContactItemDto> mContactsList, boolean isNew) {
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(null==mContactsList){
            this.mContactLists=new ArrayList<ContactItemDto>();
        }else{
            this.mContactLists=mContactsList;
        }
        this.isNew = isNew;
    }

    @Override
    public int getCount() {
        return null == mContactLists ? 0 : mContactLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mContactLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }
    
    /**
     * Defaults to false, which hides the check-number area in every row until setPermisson(true)
     * is called.
     */
    private boolean canCheckNum;
    public void setPermisson(boolean canCheckNum){
        this.canCheckNum = canCheckNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // The views are inflated and looked up only for a new row. A recycled row brings its
        // holder back through the tag.
        if(convertView==null){
            holder=new ViewHolder();
            convertView=mInflater.inflate(R.layout.item_call_house_detail, null);
            holder.tv_call_name=(TextView) convertView.findViewById(R.id.tv_call_name);
            holder.tv_call_tel=(TextView) convertView.findViewById(R.id.tv_call_tel);
            holder.tv_call_guhua=(TextView) convertView.findViewById(R.id.tv_call_guhua);
            holder.view_line=convertView.findViewById(R.id.view_line);
            holder.ll_tel_call=(LinearLayout) convertView.findViewById(R.id.ll_tel_call);
            holder.ll_guhua_call=(LinearLayout) convertView.findViewById(R.id.ll_guhua_call);
            holder.ll_doubleContacts=(LinearLayout) convertView.findViewById(R.id.ll_double_contacts);
            holder.tv_singlePhone=(TextView) convertView.findViewById(R.id.tv_single_phone);
            holder.tv_singleTele=(TextView) convertView.findViewById(R.id.tv_single_tele);
            holder.tv_hou_checkphone=(TextView) convertView.findViewById(R.id.tv_hou_checkphone);
            holder.tv_hou_checktel=(TextView) convertView.findViewById(R.id.tv_hou_checktel);
            holder.fl_checkNum=(FrameLayout) convertView.findViewById(R.id.fl_check_num);
            holder.line_checkNum=(View) convertView.findViewById(R.id.line_check_num);
            holder.ivArrow1 = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.ivArrow2 = (ImageView) convertView.findViewById(R.id.iv_arrow2);

            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        final ContactItemDto item=mContactLists.get(position);
        // Each of the three fields is trimmed only when present; null stays null, so later checks
        // treat it as absent.
        String phone = item.getTel();
        if (phone!=null) phone=phone.trim();
        String teleNo = item.getTeleNoShort();
        if (teleNo!=null) teleNo=teleNo.trim();
        String name = item.getName();
        if (name!=null) name=name.trim();
        holder.tv_call_name.setText(name);
        // In new mode, a contact without a pkid shows its raw mobile number and no landline. With
        // a pkid, the two fields are codes.
        if(isNew){
            if(TextUtils.isEmpty(item.getPkid())){
                holder.ll_tel_call.setVisibility(View.VISIBLE);
                holder.tv_call_tel.setText(phone);
                holder.ll_guhua_call.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }else{
                // A missing landline or mobile counts as "0", that is none.
                if(teleNo==null) teleNo="0";
                // From here on both codes are non-null. For each line, 0 hides it; 3 shows it
                // disabled with a fixed notice and no icon or arrow; any other value shows an
                // enabled call entry with its icon and arrow.
                if(phone==null) phone="0";
                //判断手机号
                if(phone.equals("0")){
                    holder.ll_tel_call.setVisibility(View.GONE);
                }else if(phone.equals("3")){
                    holder.ll_tel_call.setVisibility(View.VISIBLE);
                    holder.tv_call_tel.setText("该电话已被品控隐藏，请联系品控");
                    holder.tv_call_tel.setEnabled(false);
                    holder.ivArrow1.setVisibility(View.GONE);
                    holder.tv_call_tel.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                }else{
                    holder.ll_tel_call.setVisibility(View.VISIBLE);
                    holder.tv_call_tel.setText("拨打手机");
                    holder.tv_call_tel.setEnabled(true);
                    holder.ivArrow1.setVisibility(View.VISIBLE);
                    // Enabled state, arrow and icon are restored here, because a recycled row may
                    // have been left in the disabled look.
                    holder.tv_call_tel.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.phone_housedetail), null, null, null);
                }
                //判断固话
                if(teleNo.equals("0")){
                    holder.ll_guhua_call.setVisibility(View.GONE);
                }else if(teleNo.equals("3")){
                    holder.tv_call_guhua.setText("该固话已被品控隐藏，请联系品控");
                    holder.tv_call_guhua.setEnabled(false);
                    holder.ll_guhua_call.setVisibility(View.VISIBLE);
                    holder.ivArrow2.setVisibility(View.GONE);
                    holder.tv_call_guhua.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                }else{
                    holder.tv_call_guhua.setText("拨打固话");
                    holder.ll_guhua_call.setVisibility(View.VISIBLE);
                    holder.tv_call_guhua.setEnabled(true);
                    holder.ivArrow2.setVisibility(View.VISIBLE);
                    holder.tv_call_guhua.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.guhua_housedetail), null, null, null);

                }
                //线的判断
                if(phone.equals("0") || teleNo.equals("0")){
                    // The divider shows only when both lines show. For example, mobile 2 with
                    // landline 3 shows both lines, so the divider appears.
                    holder.view_line.setVisibility(View.GONE);
                }else{
                    holder.view_line.setVisibility(View.VISIBLE);
                }
            }

        }else{
            // Old mode shows the numbers themselves and hides a line whose number is null or
            // empty.
            if(TextUtils.isEmpty(phone)){
                holder.ll_tel_call.setVisibility(View.GONE);
            }else{
                holder.ll_tel_call.setVisibility(View.VISIBLE);
                holder.tv_call_tel.setText(phone);
            }
            if(TextUtils.isEmpty(teleNo)){
                holder.ll_guhua_call.setVisibility(View.GONE);
            }else{
                holder.tv_call_guhua.setText(teleNo);
                holder.ll_guhua_call.setVisibility(View.VISIBLE);
            }

            // As in new mode, the divider needs both lines to be visible.
            if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(teleNo)){
                holder.view_line.setVisibility(View.GONE);
            }else{
                holder.view_line.setVisibility(View.VISIBLE);
            }
        }



        // In new mode the check-number area hides for rows without a pkid, when both codes are 0,
        // or without permission. It shows when either code is 1, and any other pair, such as 2 and
        // 3, hides it.
        if(isNew){
            if(TextUtils.isEmpty(item.getPkid())){
                holder.fl_checkNum.setVisibility(View.GONE);
                holder.line_checkNum.setVisibility(View.GONE);
            }else{
                // phone and teleNo cannot be null here, because the same non-empty pkid check
                // earlier turned any null into 0.
                if((phone.equals("0") && teleNo.equals("0")) || !canCheckNum){
                    holder.fl_checkNum.setVisibility(View.GONE);
                    holder.line_checkNum.setVisibility(View.GONE);
                }else if ((phone.equals("1") || teleNo.equals("1")) && canCheckNum) {
                    holder.fl_checkNum.setVisibility(View.VISIBLE);
                    holder.line_checkNum.setVisibility(View.VISIBLE);

                    // For example, mobile 1 with landline 2 shows only the single mobile button,
                    // and both at 1 show the double pair.
                    if(phone.equals("1") && !teleNo.equals("1")){
                        holder.tv_singlePhone.setVisibility(View.VISIBLE);
                        holder.tv_singleTele.setVisibility(View.GONE);
                        holder.ll_doubleContacts.setVisibility(View.GONE);
                    }else if(!phone.equals("1") && teleNo.equals("1")){
                        holder.tv_singlePhone.setVisibility(View.GONE);
                        holder.tv_singleTele.setVisibility(View.VISIBLE);
                        holder.ll_doubleContacts.setVisibility(View.GONE);
                    }else{
                        holder.tv_singleTele.setVisibility(View.GONE);
                        holder.tv_singlePhone.setVisibility(View.GONE);
                        holder.ll_doubleContacts.setVisibility(View.VISIBLE);
                    }
                }else{
                    holder.fl_checkNum.setVisibility(View.GONE);
                    holder.line_checkNum.setVisibility(View.GONE);
                }
            }

        }else{
            // In old mode the area shows with permission and at least one number. Single buttons
            // appear when only one number exists, and the pair when both do.
            if((TextUtils.isEmpty(phone) && TextUtils.isEmpty(teleNo)) ||!canCheckNum){
                holder.fl_checkNum.setVisibility(View.GONE);
                holder.line_checkNum.setVisibility(View.GONE);
            }else{
                holder.fl_checkNum.setVisibility(View.VISIBLE);
                holder.line_checkNum.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(phone) && TextUtils.isEmpty(teleNo)){
                    holder.tv_singlePhone.setVisibility(View.VISIBLE);
                    holder.tv_singleTele.setVisibility(View.GONE);
                    holder.ll_doubleContacts.setVisibility(View.GONE);
                }else if(TextUtils.isEmpty(phone) && !TextUtils.isEmpty(teleNo)){
                    holder.tv_singlePhone.setVisibility(View.GONE);
                    holder.tv_singleTele.setVisibility(View.VISIBLE);
                    holder.ll_doubleContacts.setVisibility(View.GONE);
                }else{
                    holder.tv_singleTele.setVisibility(View.GONE);
                    holder.tv_singlePhone.setVisibility(View.GONE);
                    holder.ll_doubleContacts.setVisibility(View.VISIBLE);
                }
            }
        }

        // Each click stream ignores repeat taps within 500 ms and ends when the activity is
        // destroyed. The call event carries the untrimmed field, tagged 1 from the mobile view and
        // 2 from the landline view.
        RxView.clicks(holder.tv_call_tel)
                .compose(((RxAppCompatActivity) mContext).bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> RxBus.getDefault().post(new CallCusEvent(item.getTel(),item.getPkid(),"1")));
        RxView.clicks(holder.tv_call_guhua)
                .compose(((RxAppCompatActivity) mContext).bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> RxBus.getDefault().post(new CallCusEvent(item.getTeleNoShort(),item.getPkid(),"2")));
        // The check events carry the view to update, the pkid, a key (mpno from mobile views,
        // telno from landline views) and the row position. The single and double buttons send the
        // same keys.
        String pkid=item.getPkid();
        // A final copy is needed because the lambdas capture it, while holder itself is assigned
        // twice above and so cannot be captured.
        final ViewHolder finalHolder = holder;
        RxView.clicks(holder.tv_singlePhone)
                .compose(((RxAppCompatActivity) mContext).bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> RxBus.getDefault().post(new CheckNumEvent(finalHolder.tv_singlePhone,pkid,"mpno",position)));
        RxView.clicks(holder.tv_singleTele)
                .compose(((RxAppCompatActivity) mContext).bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> RxBus.getDefault().post(new CheckNumEvent(finalHolder.tv_singleTele,pkid,"telno",position)));

        RxView.clicks(holder.tv_hou_checkphone)
                .compose(((RxAppCompatActivity) mContext).bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> RxBus.getDefault().post(new CheckNumEvent(finalHolder.tv_hou_checkphone,pkid,"mpno",position)));
        RxView.clicks(holder.tv_hou_checktel)
                .compose(((RxAppCompatActivity) mContext).bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> RxBus.getDefault().post(new CheckNumEvent(finalHolder.tv_hou_checktel,pkid,"telno",position)));
        return convertView;
    }


    /**
     * Caches a row's views in the convertView tag. The four views passed in CheckNumEvent are
     * among the public fields.
     */
    public static class ViewHolder {
        TextView tv_call_name;
        public TextView tv_call_tel;
        public TextView tv_call_guhua;
        View view_line;
        LinearLayout ll_tel_call;
        LinearLayout ll_guhua_call;
        LinearLayout ll_doubleContacts;
        public TextView tv_singlePhone;
        public TextView tv_singleTele;
        FrameLayout fl_checkNum;
        View line_checkNum;
        public TextView tv_hou_checkphone;
        public TextView tv_hou_checktel;
        ImageView ivArrow1;
        ImageView ivArrow2;
    }
}
