/*
 * Shows ContactVO rows in one of two modes. In editable mode each row shows the real mobile and
 * landline numbers with country and area codes; a tap opens AddContactActivity to edit the row,
 * and the delete icon posts a DeleteContactEvent with the row's position. Otherwise the Fack
 * numbers are shown alone and there is no delete icon. The list is held by reference, so getData
 * and setData expose and swap the live list.
 */
package com.calbero.agency.ui.addhouse.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.calbero.agency.events.DeleteContactEvent;
import com.calbero.agency.model.vo.ContactVO;
import com.calbero.agency.ui.activity.AddContactActivity;
import com.calbero.agency.utils.RxBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseContactAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Stays empty under the first constructor; the second constructor replaces it with the
     * caller's list.
     */
    private List<ContactVO> mList = new ArrayList<>();
    private boolean mEditable;
    /**
     * Chooses the edit action put on the intent. It stays null under the list constructor, and
     * null leads to ACTION_ADD_HOUSE_EDIT.
     */
    private String action;

    public HouseContactAdapter(Context context, boolean editable, String action) {
        this.mContext = context;
        this.mEditable = editable;
        this.action = action;
    }

    /**
     * Keeps the given list object itself, so changes made through this adapter show in the
     * caller's list and the other way round.
     */
    public HouseContactAdapter(Context context, boolean editable, List<ContactVO> list) {
        this.mContext = context;
        this.mEditable = editable;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        ContactVO vo = mList.get(i);
        // Rows are recycled: a view is inflated only when none is passed in, and its child views
        // are cached in a ViewHolder stored as the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_contact, viewGroup, false);
            holder = new ViewHolder();
            holder.layout = view.findViewById(R.id.layout_item_contact);
            holder.layoutItem = view.findViewById(R.id.layout_item);
            holder.layoutPhone = view.findViewById(R.id.layout_phone);
            holder.layoutTel = view.findViewById(R.id.layout_tel);
            holder.ivMore = view.findViewById(R.id.iv_more);
            holder.ivDelete = view.findViewById(R.id.iv_delete);
            holder.tvName = view.findViewById(R.id.tv_item_contact_name);
            holder.tvPhone = view.findViewById(R.id.tv_item_contact_phone);
            holder.tvPhoneC = view.findViewById(R.id.tv_item_contact_phone_c);
            holder.tvTel = view.findViewById(R.id.tv_item_contact_tel);
            holder.tvTelC = view.findViewById(R.id.tv_item_contact_tel_c);
            holder.tvTelA = view.findViewById(R.id.tv_item_contact_tel_a);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvName.setText(vo.getName() + "（" + vo.getType() + "）");
        if (mEditable) {
            holder.ivDelete.setVisibility(view.VISIBLE);
            holder.tvPhone.setText(vo.getMpNo());
            holder.tvTel.setText(vo.getTelNo());
            holder.tvPhoneC.setText("（" + vo.getMpCountries() + "）");
            holder.tvTelC.setText("（" + vo.getTelCountries() + "）");
            // The area code is followed by a dash and shown ahead of the landline number.
            holder.tvTelA.setText(vo.getTelArea() + "-");
            // A number row is hidden when its number is empty or null.
            if (TextUtils.isEmpty(vo.getMpNo())) {
                holder.layoutPhone.setVisibility(view.GONE);
            } else {
                holder.layoutPhone.setVisibility(view.VISIBLE);
            }
            if (TextUtils.isEmpty(vo.getTelNo())) {
                holder.layoutTel.setVisibility(view.GONE);
            } else {
                holder.layoutTel.setVisibility(view.VISIBLE);
            }
            holder.ivMore.setVisibility(view.GONE);

            // The listener is reassigned on every bind so that it captures this row's position i.
            // On a tap it stores i on the contact, puts the contact and the current list into the
            // intent, and removes the entry from mList without calling notifyDataSetChanged.
            holder.layout.setOnClickListener(v -> {
                vo.setPosition(i);
                Intent intent = new Intent(mContext, AddContactActivity.class);
                // An adapter built with "ACTION_ENTRUST_ACTIVATE" opens the entrust edit; any
                // other action, null included, opens the add-house edit.
                if ("ACTION_ENTRUST_ACTIVATE".equals(action)) {
                    intent.setAction("ACTION_ENTRUST_EDIT");
                } else {
                    intent.setAction("ACTION_ADD_HOUSE_EDIT");
                }
                intent.putExtra("contact", vo);
                intent.putExtra("list", (Serializable) getData());
                // The bounds check stops a position from a row drawn earlier from throwing if the
                // list has since shrunk.
                if (i < mList.size()) {
                    mList.remove(i);
                }
                mContext.startActivity(intent);
            });
            holder.ivDelete.setOnClickListener(v -> {
                // This posts only the position in an event; removing the contact is left to
                // whoever receives it.
                RxBus.getDefault().post(new DeleteContactEvent(i));
            });
        } else {
            holder.ivDelete.setVisibility(view.GONE);
            if (TextUtils.isEmpty(vo.getFackMpNo())) {
                holder.layoutPhone.setVisibility(view.GONE);
            } else {
                holder.layoutPhone.setVisibility(view.VISIBLE);
            }
            if (TextUtils.isEmpty(vo.getFackTelNo())) {
                holder.layoutTel.setVisibility(view.GONE);
            } else {
                holder.layoutTel.setVisibility(view.VISIBLE);
            }
            // Half-width brackets are turned into full-width ones. A null Fack number is shown
            // as empty text, like an empty one.
            holder.tvPhone.setText(vo.getFackMpNo() == null ? "" : vo.getFackMpNo().replace("(", "（").replace(")", "）"));
            holder.tvTel.setText(vo.getFackTelNo() == null ? "" : vo.getFackTelNo().replace("(", "（").replace(")", "）"));
            // In this mode the country and area views are hidden, and the Fack numbers are shown
            // on their own.
            holder.tvPhoneC.setVisibility(view.GONE);
            holder.tvTelC.setVisibility(view.GONE);
            holder.tvTelA.setVisibility(view.GONE);

            holder.ivMore.setVisibility(view.GONE);
        }
        return view;
    }

    class ViewHolder {
        FrameLayout layout;
        LinearLayout layoutItem;
        LinearLayout layoutPhone;
        LinearLayout layoutTel;
        TextView tvName;
        TextView tvPhone;
        TextView tvPhoneC;
        TextView tvTel;
        TextView tvTelC;
        TextView tvTelA;
        ImageView ivMore;
        ImageView ivDelete;
    }

    /**
     * Each change method below calls notifyDataSetChanged so that the list redraws.
     */
    public void addData(ContactVO vo) {
        mList.add(vo);
        notifyDataSetChanged();
    }

    public void addData(ContactVO vo, int position) {
        // position must lie between 0 and the current size, or List.add throws
        // IndexOutOfBoundsException.
        mList.add(position, vo);
        notifyDataSetChanged();
    }

    public void setData(List<ContactVO> list) {
        // The old list is emptied before the field points to the new one. A list handed in
        // earlier, through the constructor or an earlier setData, is therefore cleared as well.
        mList.clear();
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; the edit click passes it as the "list" extra.
     */
    public List<ContactVO> getData() {
        return mList;
    }
}
