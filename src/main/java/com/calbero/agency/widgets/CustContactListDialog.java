/*
 * Bottom-anchored dialog that lists customer contacts, assembled through the nested Builder. The
 * caller sets the contact list and three flags, then calls build. build inflates the layout, hands
 * the data and flags to CustomerContactsAdapter, caps the list at half the screen height, and
 * places the window at the bottom at full screen width. Each build call creates a new dialog, new
 * views and a new adapter.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calbero.agency.App;
import com.calbero.agency.R;
import com.calbero.agency.model.dto.CusContactsDTO;
import com.calbero.agency.ui.adapter.CustomerContactsAdapter;
import com.calbero.agency.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客源口
 */

public class CustContactListDialog extends CustomDialog {

    public CustContactListDialog(Context context) {
        super(context);
    }

    public CustContactListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The view and adapter fields are filled only inside build and are overwritten on every call.
     */
    public static class Builder {
        private CustomerContactsAdapter mAdapter;
        private ListView mLvContacts;
        private LinearLayout mLlContactView;
        private Context context;
        private List<CusContactsDTO.Content> listData;
        private boolean isNew;
        private boolean isPublic;
        private boolean hasPermission;


        public Builder(Context context) {
            this.context = context;
        }

        public List<CusContactsDTO.Content> getListData() {
            // A null list is replaced by a new empty list, so the adapter never receives null; a
            // non-null list is handed over as is.
            return listData ==null?new ArrayList<>():listData;
        }

        public Builder setListData(List<CusContactsDTO.Content> listData) {
            this.listData = listData;
            return this;
        }

        public boolean isHasPermission() {
            return hasPermission;
        }

        public Builder setHasPermission(boolean hasPermission) {
            this.hasPermission = hasPermission;
            return this;
        }

        public boolean isPublic() {
            return isPublic;
        }

        public Builder setPublic(boolean aPublic) {
            isPublic = aPublic;
            return this;
        }

        public boolean isNew() {
            return isNew;
        }

        public Builder setNew(boolean aNew) {
            isNew = aNew;
            return this;
        }

        public CustContactListDialog build() {
            // The dialog takes the BottomDialog theme.
            CustContactListDialog dialog = new CustContactListDialog(context, R.style.BottomDialog);
            // Android requires window features to be requested before setContentView, which is why
            // this comes first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLlContactView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_call_house_detial, null);
            mLvContacts = (ListView) mLlContactView.findViewById(R.id.lv_custormerPhone_HouseDetailActivity);
            mAdapter = new CustomerContactsAdapter(context, getListData());
            // 传入参数
            mAdapter.setHasPermission(isHasPermission());
            mAdapter.setIsNew(isNew());
            // Passes the isPublic flag set through setPublic on to the adapter.
            mAdapter.setIsPublic(isPublic());

            mLvContacts.setAdapter(mAdapter);

            // 对弹窗进行处理，给最大高度
            int listViewHeight = SizeUtils.getListViewHeight(mLvContacts);
            // Integer half of the screen height caps the list. With SCREEN_HEIGHT 1920 the cap is
            // 960, so a list measuring 1200 gets a fixed 960, while a list measuring 600 keeps its
            // layout height.
            if (listViewHeight > App.SCREEN_HEIGHT / 2) {
                ViewGroup.LayoutParams params = mLvContacts.getLayoutParams();
                params.height = App.SCREEN_HEIGHT / 2;
                mLvContacts.setLayoutParams(params);
            }


            dialog.setContentView(mLlContactView);
            Window win = dialog.getWindow();
            // Pins the window to the bottom edge of the screen.
            win.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attrs = win.getAttributes();
            // The width is taken from App.SCREEN_WIDTH, and the height wraps its content.
            attrs.width = App.SCREEN_WIDTH;
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            return dialog;
        }

    }

}
