/*
 * Collects photos for an AddHouseVO in two lists, one for sale and one for rent, and hands them
 * back over RxBus. The entrust type of the VO from the intent decides which sections show, and any
 * earlier attachments seed the lists. Each list's footer opens the photo picker and records in
 * addType which list it belongs to. onActivityResult reads addType, appends the photos and resizes
 * both lists. The toolbar's next text checks that every photo has a type, posts a HouseUploadEvent
 * and closes.
 */
package com.calbero.agency.ui.addhouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.HouseUploadEvent;
import com.calbero.agency.model.entity.AttachmentEntity;
import com.calbero.agency.model.vo.AddHouseVO;
import com.calbero.agency.ui.addhouse.adapter.HouseUploadAdapter;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.photopicker.PhotoPicker;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class AddHouseUploadActivity extends SimpleActivity {
    /**
     * Progress data from the previous screen, read once in initEventAndData; it supplies the
     * entrust type and any earlier attachments.
     */
    private AddHouseVO mVO;
    private HouseUploadAdapter sellAdapter;
    private HouseUploadAdapter rentAdapter;
    private TextView tvNext;
    private String type;
    /**
     * 0 when the sale footer opened the picker and 1 for the rent footer. onActivityResult uses it
     * to choose the adapter and the type of each new AttachmentEntity, so only the most recent
     * footer tap counts.
     */
    private int addType;
    private List<String> photos;
    /**
     * Add-photo rows set as list footers. Each is hidden once its list holds MAX_SELECT_NUM photos
     * and shown again after a delete.
     */
    private LinearLayout sellFooterLayout;
    private LinearLayout rentFooterLayout;

    /**
     * Passes vo under the "vo" key, which initEventAndData reads back as a Serializable.
     */
    public static void startThisActivity(Context context, AddHouseVO vo) {
        Intent intent = new Intent(context, AddHouseUploadActivity.class);
        intent.putExtra("vo", vo);
        context.startActivity(intent);
    }

    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(this, "上传佐证");
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        // The toolbar's right text, not btnNext, is the next action; its click is wired at the end
        // of initEventAndData.
        tvNext = ComToolBar.setRightText(this, "下一步");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_add_house_upload;
    }

    @BindView(R.id.layout_upload_sell)
    LinearLayout layoutSell;
    @BindView(R.id.layout_upload_rent)
    LinearLayout layoutRent;
    @BindView(R.id.lv_sell_img)
    ListView lvSell;
    @BindView(R.id.lv_rent_img)
    ListView lvRent;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void initEventAndData(@Nullable Bundle save) {
        // The layout's own next button is hidden because the toolbar text takes its place.
        btnNext.setVisibility(View.GONE);
        //得到上个界面传过来的录单过程数据
        mVO = (AddHouseVO) getIntent().getSerializableExtra("vo");
        type = mVO.getEntrustType();
        // "租售" shows both sections. Any unknown entrust type falls to default and leaves both
        // sections as the layout sets them.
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

        // Called by the adapter after a row is deleted. The list is now below the limit, so the
        // footer shows again and the height is recomputed. The lambda reads sellFooterLayout only
        // when it runs, and by then the field has been assigned below.
        sellAdapter = new HouseUploadAdapter(this, () -> {
            sellFooterLayout.setVisibility(View.VISIBLE);
            setListViewHeightBasedOnChildren(lvSell);
        });
        rentAdapter = new HouseUploadAdapter(this, () -> {
            rentFooterLayout.setVisibility(View.VISIBLE);
            setListViewHeightBasedOnChildren(lvRent);
        });
        lvSell.setAdapter(sellAdapter);
        lvRent.setAdapter(rentAdapter);
        //添加图片的item
        View sellFooter = LayoutInflater.from(this).inflate(R.layout.item_house_upload, null);
        sellFooterLayout = sellFooter.findViewById(R.id.layout_item_upload);
        LinearLayout layoutAddSell = sellFooter.findViewById(R.id.layout_upload_add);//添加按钮
        sellFooter.findViewById(R.id.layout_upload_button).setVisibility(View.GONE);//类型按钮
        RxView.clicks(layoutAddSell)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(v -> {
                    addType = 0;
                    addPic();
                });
        lvSell.addFooterView(sellFooter);

        View rentFoot = LayoutInflater.from(this).inflate(R.layout.item_house_upload, null);
        rentFooterLayout = rentFoot.findViewById(R.id.layout_item_upload);
        LinearLayout layoutAddRent = rentFoot.findViewById(R.id.layout_upload_add);
        rentFoot.findViewById(R.id.layout_upload_button).setVisibility(View.GONE);
        RxView.clicks(layoutAddRent)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(v -> {
                    addType = 1;
                    addPic();
                });
        lvRent.addFooterView(rentFoot);

        //编辑进来,显示旧数据
        List<AttachmentEntity> mListSell = new ArrayList<>();
        List<AttachmentEntity> mListRent = new ArrayList<>();
        // Attachments with type 0 go to the sale list and every other type to the rent list. When
        // the VO has no attachment list, no rows are added and the footers keep the visibility the
        // layout gives them.
        if (mVO.getAttachmentList() != null) {
            for (int i = 0; i < mVO.getAttachmentList().size(); i++) {
                AttachmentEntity attachment = mVO.getAttachmentList().get(i);
                if (attachment.getType() == 0) {//出售
                    mListSell.add(attachment);
                } else {//出租
                    mListRent.add(attachment);
                }
            }

            sellAdapter.set(mListSell);
            rentAdapter.set(mListRent);
            // 4 is the same limit as MAX_SELECT_NUM. A full list hides its add footer.
            if (sellAdapter.getCount() == 4) {
                sellFooterLayout.setVisibility(View.GONE);
            } else {
                sellFooterLayout.setVisibility(View.VISIBLE);
            }
            if (rentAdapter.getCount() == 4) {
                rentFooterLayout.setVisibility(View.GONE);
            } else {
                rentFooterLayout.setVisibility(View.VISIBLE);
            }
            // Heights are recomputed after the data is set, so each fixed height matches the rows
            // now present.
            setListViewHeightBasedOnChildren(lvSell);
            setListViewHeightBasedOnChildren(lvRent);
        }
        RxView.clicks(tvNext)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> next());
    }

    /**
     * 动态设置ListView的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Sets the ListView's height to the sum of its rows. Each row is built fresh and measured
        // with unspecified specs, then the dividers between rows are added. Example: three rows of
        // 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, and the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 添加图片
     */
    private void addPic() {
        // The picker may select only as many photos as the chosen list still has room for. With 1
        // sale photo, num is 4 − 1 = 3.
        int num = 0;
        if (addType == 0) {
            num = MAX_SELECT_NUM - sellAdapter.getCount();
        } else {
            num = MAX_SELECT_NUM - rentAdapter.getCount();
        }

        // Request code 233 is the one onActivityResult checks for.
        PhotoPicker.builder()
                .setPhotoCount(num)
                .setShowCamera(true)
                .setPreviewEnabled(false)
                .start(this, 233);
    }

    /**
     * 下一步
     */
    private void next() {
        // In the posted list, sale entries come first and rent entries follow.
        List<AttachmentEntity> listSell = sellAdapter.getData();
        List<AttachmentEntity> listRent = rentAdapter.getData();
        List<AttachmentEntity> listAll = new ArrayList<>();
        listAll.addAll(listSell);
        listAll.addAll(listRent);
        // Any entry still lacking an attachment type stops here with a toast; the screen stays
        // open and nothing is posted.
        if (listAll.size() != 0) {
            for (AttachmentEntity attachme : listAll) {
                if (attachme.getAttachmentType() == null) {
                    ToastUtil.shortShow("请选择图片类型");
                    return;
                }
            }
            RxBus.getDefault().post(new HouseUploadEvent(listAll));
            finish();
        } else {
            // An empty list is still posted, so a listener receives an event even when no photo
            // was added.
            RxBus.getDefault().post(new HouseUploadEvent(new ArrayList<>()));
            finish();
        }
    }

    private static final int MAX_SELECT_NUM = 4;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == 233) {
            photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }

            // Each path becomes an AttachmentEntity tagged with addType, so the photos land in the
            // list whose footer was tapped. The adapter's set appends them after the rows already
            // present.
            List<AttachmentEntity> list = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                AttachmentEntity attachme = new AttachmentEntity(photos.get(i), addType);
                list.add(attachme);
            }
            if (addType == 0) {
                sellAdapter.set(list);
            } else {
                rentAdapter.set(list);
            }

            // Both footers and both heights are refreshed, even though only one list changed.
            if (sellAdapter.getCount() == MAX_SELECT_NUM) {
                sellFooterLayout.setVisibility(View.GONE);
            } else {
                sellFooterLayout.setVisibility(View.VISIBLE);
            }
            if (rentAdapter.getCount() == MAX_SELECT_NUM) {
                rentFooterLayout.setVisibility(View.GONE);
            } else {
                rentFooterLayout.setVisibility(View.VISIBLE);
            }
            setListViewHeightBasedOnChildren(lvSell);
            setListViewHeightBasedOnChildren(lvRent);
        }
    }
}
