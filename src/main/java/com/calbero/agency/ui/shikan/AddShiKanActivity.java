/*
 * Shows an eight-tab pager of photo-picking fragments for a property survey, one tab per picture
 * category, and then hands the collected photos to SetCoverActivity. initEventAndData reads the
 * intent. Its action sets the title and decides whether existing survey images from "expList" are
 * preloaded, and "desc" gives the required counts of rooms, halls, kitchens and toilets. Each
 * fragment keeps its pictures in selectedPhotos, which getEachPageSize counts. checkBeforeUpload
 * compares those counts with the required ones before uploadImgs gathers each fragment's local,
 * online and deleted photos. updateCurrentPicAmounts redraws the progress line from the same
 * counts, so it can only run after the fragment list exists.
 */
package com.calbero.agency.ui.shikan;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.model.dto.ModifyShikanQueryDTO;
import com.calbero.agency.model.entity.ShiKanImage;
import com.calbero.agency.utils.FormatUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddShiKanActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    //卧室数，厅数，厨数，卫生间数
    private String[] mRooms;
    private MyAdapter mAdapter;
    @BindView(R.id.tv_house_info)
    TextView mTvTotalAmount;
    @BindView(R.id.tv_info)
    TextView mTvCurPicAmount;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private String mDelCode;
    private String mHouseId;
    /**
     * Taken from each preloaded item in turn, so when the items differ only the last item's value
     * is kept.
     */
    private String explCode;//记录实勘code，在更改实勘或者举报实勘时有用

    @Override
    protected int getLayout() {
        return R.layout.act_add_shikan;
    }


    /**
     * Tab titles; index i pairs with types[i] and with fragment i. checkBeforeUpload,
     * updateCurrentPicAmounts and the preload switch rely on positions 0 to 4 keeping this order.
     */
    private String[] titles = {"户型图", "室", "厅", "卫", "厨", "阳台", "外景图", "其他"};
    /**
     * Category codes passed to each fragment as its "type" argument and used as keys of the maps
     * sent to SetCoverActivity; this array must stay parallel to titles.
     */
    private String[] types = {PIC_TYPE_HOUSE, PIC_TYPE_ROOM, PIC_TYPE_OFFICE, PIC_TYPE_TOILET, PIC_TYPE_KITCHEN, PIC_TYPE_YANGTAI, PIC_TYPE_WAIJINGTU, PIC_TYPE_OTHER,};
    private List<ShiKanFragment> mFragmentList;
    /**
     * Compared against each preloaded item's framePart; the code's position in types decides which
     * tab receives the image.
     */
    public static final String PIC_TYPE_HOUSE = "100531001";
    public static final String PIC_TYPE_ROOM = "100531002";
    public static final String PIC_TYPE_OFFICE = "100531003";
    public static final String PIC_TYPE_TOILET = "100531005";
    public static final String PIC_TYPE_KITCHEN = "100531004";
    public static final String PIC_TYPE_YANGTAI = "100531006";
    public static final String PIC_TYPE_WAIJINGTU = "100531007";
    public static final String PIC_TYPE_OTHER = "100531008";
    public static final String PIC_TYPE = "type";
    public static final String PIC_TITLE = "title";

    /**
     * Intent actions that select the screen mode; the same action is forwarded to
     * SetCoverActivity.
     */
    public static final String TYPE_ADDSHIKAN = "TYPE_ADDSHIKAN";
    public static final String TYPE_MODIFYSHIKAN = "TYPE_MODIFYSHIKAN";
    public static final String TYPE_JUBAOSHIKAN = "TYPE_JUBAOSHIKAN";

    @Override
    protected void initComToolBar() {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        String actionTexetIntent;
        // A switch on a String throws NullPointerException when the intent has no action, so
        // callers must always set one of the three actions.
        switch (getIntent().getAction()) {
            case TYPE_ADDSHIKAN:
                actionTexetIntent = "增加实勘";
                break;
            case TYPE_MODIFYSHIKAN:
                actionTexetIntent = "修改实勘";
                break;
            case TYPE_JUBAOSHIKAN:
                actionTexetIntent = "举报实勘";
                break;
            default:
                actionTexetIntent = "";
                break;
        }
        mTvTitle.setText(actionTexetIntent);
        RxView.clicks(mIvBack)
                .subscribe(o -> finish());
        // Upload goes through checkBeforeUpload, which only calls uploadImgs when every required
        // count is met.
        RxView.clicks(mTvUpload)
                .subscribe(o -> checkBeforeUpload());
        mTvUpload.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));


        // "desc" must hold at least four dash-separated integers ordered
        // bedrooms-halls-kitchens-toilets. For example "3-2-1-2" shows 3室2厅2卫1厨, because toilets
        // (index 3) are printed before kitchens (index 2). Fewer parts throw
        // ArrayIndexOutOfBoundsException here.
        mRooms = getIntent().getStringExtra("desc").split("-");
        mTvTotalAmount.setText(mRooms[0] + "室" + mRooms[1] + "厅" + mRooms[3] + "卫" + mRooms[2] + "厨");

        mFragmentList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // After recreation the FragmentManager has already re-added the pages under
            // FragmentPagerAdapter's "android:switcher:<pager id>:<position>" tags. Reusing them
            // keeps mFragmentList pointing at the attached fragments, so photos added below reach
            // the visible pages.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + i);
            mFragmentList.add(restored instanceof ShiKanFragment ? (ShiKanFragment) restored : ShiKanFragment.getInstance(titles[i], types[i]));
        }
        mAdapter = new MyAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        // Keeps all seven other pages alive, so their fragments and selectedPhotos are not torn
        // down when the user swipes away.
        mViewPager.setOffscreenPageLimit(mFragmentList.size() - 1);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        Intent intent = getIntent();
        mDelCode = intent.getStringExtra("delCode");
        mHouseId = intent.getStringExtra("houseId");
        // Floor plan photos handed in by the caller go straight into the first tab in every mode.
        ArrayList<ShiKanImage> preLoadHuxingPhotos = (ArrayList<ShiKanImage>) intent.getSerializableExtra("preLoadHuxingPhotos");
        if (preLoadHuxingPhotos != null && preLoadHuxingPhotos.size() != 0) {
            mFragmentList.get(0).selectedPhotos.addAll(preLoadHuxingPhotos);
        }
        // Only modify and report modes preload server images. "expList" must be present in those
        // modes, because its size is read without a null check.
        if (TYPE_MODIFYSHIKAN.equals(intent.getAction()) || TYPE_JUBAOSHIKAN.equals(intent.getAction())) {
            //编辑实勘 预先加载图片
            String imageWeb = intent.getStringExtra("imageWeb");
            ArrayList<ModifyShikanQueryDTO.ModifyShikanQuery> arrayList = (ArrayList<ModifyShikanQueryDTO.ModifyShikanQuery>) intent.getSerializableExtra("expList");
            Logger.d(arrayList.size());
            for (ModifyShikanQueryDTO.ModifyShikanQuery item : arrayList) {
                String framePart = item.getFramePart();//实勘数据的分类
                String pictureNo = item.getPictureNo();//图片名
                // Only images whose source is "0001" are created as editable.
                boolean isEditable = "0001".equals(item.getSource());
                // Builds the image URL as imageWeb + pictureNo + ".jpg", sized 640×480 through
                // FormatUtils.
                String imgUrl = FormatUtils.getImgUrl(imageWeb + pictureNo + ".jpg", 640, 480);
                //生成数据对象
                ShiKanImage image = new ShiKanImage(imgUrl, pictureNo, isEditable);
                image.setPkId(item.getPkId());//设置pkid，删除网络图片时需要
                explCode = item.getExplCode();
                // status and isValid, like explCode, end up holding the last item's values.
                status = item.getStatus();
                isValid = item.getIsValid();
                item.getIsIndex();

                //分类添加图片
                switch (framePart) {
                    case AddShiKanActivity.PIC_TYPE_HOUSE://户型图
                        mFragmentList.get(0).selectedPhotos.add(image);
                        break;
                    case AddShiKanActivity.PIC_TYPE_ROOM://室
                        mFragmentList.get(1).selectedPhotos.add(image);
                        break;
                    case AddShiKanActivity.PIC_TYPE_OFFICE://厅
                        mFragmentList.get(2).selectedPhotos.add(image);
                        break;
                    case AddShiKanActivity.PIC_TYPE_TOILET://卫
                        mFragmentList.get(3).selectedPhotos.add(image);
                        break;
                    case AddShiKanActivity.PIC_TYPE_KITCHEN://厨
                        mFragmentList.get(4).selectedPhotos.add(image);
                        break;
                    case AddShiKanActivity.PIC_TYPE_YANGTAI://阳台
                        mFragmentList.get(5).selectedPhotos.add(image);
                        break;
                    case AddShiKanActivity.PIC_TYPE_WAIJINGTU://外景图
                        mFragmentList.get(6).selectedPhotos.add(image);
                        break;
                    case AddShiKanActivity.PIC_TYPE_OTHER://其他
                        mFragmentList.get(7).selectedPhotos.add(image);
                        break;
                }
            }
            // Refreshes every page once, after all items have been added, rather than once per
            // image.
            for (ShiKanFragment fragment : mFragmentList) {
                fragment.notifyDataSetChanged();
            }
        }
        updateCurrentPicAmounts();
        notifyUploadEnabled();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }


    /**
     * Returns the photo count of the page at position, or 0 when the list or that page's
     * selectedPhotos is null; position must lie within 0 to 7.
     */
    private int getEachPageSize(int position) {
        int type = 0;
        if (mFragmentList != null && mFragmentList.get(position) != null) {
            ArrayList<ShiKanImage> selectedPhotos = mFragmentList.get(position).selectedPhotos;
            type = selectedPhotos == null ? 0 : selectedPhotos.size();
        }
        return type;
    }

    private void checkBeforeUpload() {
        // On the floor plan tab with no floor plan, a specific prompt is shown; otherwise the full
        // completeness check runs.
        if (mViewPager.getCurrentItem() == 0 && getEachPageSize(0) < 1) {
            new AlertDialog.Builder(mContext)
                    .setMessage("至少需要上传一张户型图")
                    .setPositiveButton("好的", (dialogInterface, i) -> dialogInterface.dismiss())
                    .create().show();
        } else if (getEachPageSize(0) < 1 || getEachPageSize(1) < Integer.parseInt(mRooms[0]) || getEachPageSize(2) < Integer.parseInt(mRooms[1])
                || getEachPageSize(3) < Integer.parseInt(mRooms[3]) || getEachPageSize(4) < Integer.parseInt(mRooms[2])) {
            // A page fails when its count is below the number required by mRooms. For example,
            // with desc "2-1-1-1" and one bedroom photo the check fails, since 1 < 2. Extra photos
            // beyond the requirement are allowed.
            new AlertDialog.Builder(mContext)
                    .setMessage("不满足完整实勘要求,请补全")
                    .setPositiveButton("好的", (dialogInterface, i) -> dialogInterface.dismiss())
                    .create().show();
        } else {
            uploadImgs();
        }
    }

    /**
     * 调整到选择封面的页面
     */
    private void uploadImgs() {
        String type;
        // Both maps are keyed by each fragment's "type" argument, so every category code appears
        // once.
        Map<String, ArrayList<String>> localPhotoMap = new HashMap<>();
        Map<String, ArrayList<ShiKanImage>> onlinePhotoMap = new HashMap<>();
        ArrayList<String> pkids = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            ShiKanFragment item = (ShiKanFragment) mAdapter.getItem(i);
            type = item.getArguments().getString("type");
            ArrayList<String> localPhotos = item.getLocalPhotos();
            localPhotoMap.put(type, localPhotos);
            ArrayList<ShiKanImage> onlineIds = item.getOnlineIds();
            onlinePhotoMap.put(type, onlineIds);
            // Deleted server-image pkids from all pages are merged into one list, which is only
            // sent in modify mode.
            ArrayList<String> delPkid = item.getDeletedShiKanPkids();
            if (delPkid != null && delPkid.size() != 0) {
                pkids.addAll(delPkid);
            }

        }

        Intent intent = new Intent(this, SetCoverActivity.class);
        String type1 = getIntent().getAction();
        // Modify mode forwards the survey's explCode, status, isValid and deleted pkids, plus the
        // caller's picCode.
        if (TYPE_MODIFYSHIKAN.equals(type1)) {
            intent.putExtra("pkId", pkids);
            intent.putExtra("explCode", explCode);
            intent.putExtra("status", status);
            intent.putExtra("isValid", isValid);
            intent.putExtra("picCode", getIntent().getStringExtra("picCode"));
        }
        // Report mode forwards explCode and the caller's reportInfo.
        if (TYPE_JUBAOSHIKAN.equals(type1)) {
            intent.putExtra("explCode", explCode);
            intent.putExtra("reportInfo", getIntent().getStringExtra("reportInfo"));
        }
        // Bedroom photos from tab 1 also travel as a full ShiKanImage list, besides their entries
        // in the per-type maps.
        intent.putExtra("bedroomPaths", mFragmentList.get(1).selectedPhotos);
        //厅图路径单独发去选图
        intent.putExtra("livingRoomPaths", mFragmentList.get(2).selectedPhotos);
        // The cast selects the Serializable putExtra overload; the HashMap is what gets
        // serialized.
        intent.putExtra("localPhotoMap", (Serializable) localPhotoMap);
        intent.putExtra("mDelCode", mDelCode);
        intent.putExtra("houseId", mHouseId);
        intent.putExtra("onlinePhotoMap", (Serializable) onlinePhotoMap);
        // Forwarding the action lets SetCoverActivity tell add, modify and report apart.
        intent.setAction(type1);
        startActivity(intent);
    }

    /**
     * Set only while preloading, so in add mode it stays null.
     */
    private String isValid;
    private String status;


    public void notifyUploadEnabled() {
    }

    /**
     * Builds "N室N厅N卫N厨" from the current counts and wraps each category that has reached its
     * requirement in a #969fb1 font tag. For example, 1 required kitchen with 1 kitchen photo
     * gives "1厨" in that colour, which Html.fromHtml then renders.
     */
    public void updateCurrentPicAmounts() {
        String cur_room = getEachPageSize(1) + "室";
        String cur_office = getEachPageSize(2) + "厅";
        String cur_toilet = getEachPageSize(3) + "卫";
        String cur_kitchen = getEachPageSize(4) + "厨";
        if (getEachPageSize(1) >= Integer.parseInt(mRooms[0])) {
            cur_room = "<font color='#969fb1'>" + cur_room + "</font>";
        }
        if (getEachPageSize(2) >= Integer.parseInt(mRooms[1])) {
            cur_office = "<font color='#969fb1'>" + cur_office + "</font>";
        }
        if (getEachPageSize(3) >= Integer.parseInt(mRooms[3])) {
            cur_toilet = "<font color='#969fb1'>" + cur_toilet + "</font>";
        }
        if (getEachPageSize(4) >= Integer.parseInt(mRooms[2])) {
            cur_kitchen = "<font color='#969fb1'>" + cur_kitchen + "</font>";
        }
        mTvCurPicAmount.setText(Html.fromHtml(cur_room + cur_office + cur_toilet + cur_kitchen));
    }

    /**
     * Pager adapter that serves pages straight from mFragmentList and takes titles from the
     * activity. Their lengths match because the list is built from titles.
     */
    class MyAdapter extends FragmentPagerAdapter {
        List<ShiKanFragment> mList;

        public MyAdapter(FragmentManager fm, List<ShiKanFragment> list) {
            super(fm);
            mList = list;
        }

        @Override
        public Fragment getItem(int i) {
            // Returns existing instances instead of creating new ones; FragmentPagerAdapter only
            // calls getItem when no fragment with that page's tag is attached.
            return mList.get(i);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
