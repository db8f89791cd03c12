/*
 * Screen for choosing a cover photo from two grids, filled from bedroom and living-room image
 * lists passed in the Intent, then saving all photos with that cover. A grid click moves the
 * single cover flag, previews the image and records either the online image id in coverCode or the
 * local path in coverFilePath; it also enables the save button. Saving runs one Rx chain on an IO
 * scheduler. It compresses every local photo, uploads them as multipart parts, then builds one of
 * three save requests chosen by the Intent action. The compression step records the cover's
 * compressed name in coverUploadName, and the request step matches that name against the returned
 * file names to find the cover's new id.
 */
package com.calbero.agency.ui.shikan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.dto.UploadImgResDto;
import com.calbero.agency.model.dto.UploadResDto;
import com.calbero.agency.model.entity.ShiKanImage;
import com.calbero.agency.model.request.THmExplOpVo;
import com.calbero.agency.model.vo.HouExpVO;
import com.calbero.agency.model.vo.PicVO;
import com.calbero.agency.ui.activity.HouseDetailActivity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.FileUtils;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.NoScroolGridView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

import top.zibin.luban.Luban;

/**
 * 外网封面
 */
public class SetCoverActivity extends SimpleActivity {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.gv_bedroom)
    NoScroolGridView gvBedroom;
    @BindView(R.id.gv_livingroom)
    NoScroolGridView gvLivingroom;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;

    /**
     * Backs the bedroom grid. After any grid click, exactly one item across this list and
     * livingRoomPaths has isCover set, and that flag drives the selected marker.
     */
    private ArrayList<ShiKanImage> bedroomPaths;
    private ArrayList<ShiKanImage> livingRoomPaths;

    /**
     * Local file paths grouped by photo type; each key becomes the type prefix of the uploaded
     * file names and so the type sent back in the save request.
     */
    private Map<String, ArrayList<String>> localPhotoMap;
    /**
     * Already-uploaded images grouped by type, resent by id in the save request; may be absent, so
     * both readers check for null.
     */
    private Map<String, ArrayList<ShiKanImage>> onlinePhotoMap;

    /**
     * Holds the original path when picked; its compressed file name is kept in coverUploadName so
     * it can be matched to the server's returned file names.
     */
    private String coverFilePath;// 选中本地图片 封面文件路径
    /**
     * Reset at the start of every compression pass and stays null unless the cover is a local
     * file, so a name from an earlier save attempt cannot match.
     */
    private String coverUploadName;
    /**
     * Id sent as the house index picture: set directly by an online pick, or replaced after upload
     * by the returned file id whose name matches coverUploadName.
     */
    private String coverCode;// 选中网络图片 封面文件id
    /**
     * These Intent values are copied unchanged into the save requests; mHouseId must parse as a
     * long there.
     */
    private String mDelCode;
    private String mHouseId;
    private ArrayList<String> pkidList;
    private String mExplCode;
    private String mStatus;
    private String mIsValid;
    /**
     * Held as fields so each grid's click handler can refresh both grids after moving the cover
     * flag.
     */
    CommonAdapter bedroomAdapter;
    CommonAdapter livingroomAdapter;
    /**
     * Starts disabled and gray; only a grid click enables it, so save cannot run before a cover is
     * picked.
     */
    private CheckStatusTextView mTvSave;

    @Override
    protected void initComToolBar() {
        // bindUntilEvent disposes the click subscription when the activity is destroyed.
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back)).compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        ComToolBar.setTitle(this, "外网封面");
        mTvSave = ComToolBar.setRightText(this, "完成");
        mTvSave.setEnabled(false);
        mTvSave.setTextColor(getResources().getColor(R.color.text_gray));
        // Saving asks for confirmation first; only the positive button starts save().
        RxView.clicks(mTvSave).compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    new AlertDialog.Builder(mContext).setMessage("是否确定上传房源照片?")
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                save();
                            })
                            .setNegativeButton("取消", ((dialog, which) -> {
                                dialog.dismiss();
                            }))
                            .create().show();
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.act_set_cover;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // Unchecked casts of serializable extras; a missing extra yields null.
        localPhotoMap = (Map<String, ArrayList<String>>) getIntent().getSerializableExtra("localPhotoMap");
        onlinePhotoMap = (Map<String, ArrayList<ShiKanImage>>) getIntent().getSerializableExtra("onlinePhotoMap");
        mDelCode = getIntent().getStringExtra("mDelCode");
        mHouseId = getIntent().getStringExtra("houseId");
        pkidList = getIntent().getStringArrayListExtra("pkId");
        mExplCode = getIntent().getStringExtra("explCode");
        mStatus = getIntent().getStringExtra("status");
        mIsValid = getIntent().getStringExtra("isValid");
        // Must run before the adapters are built, since they wrap these same list objects; the
        // click handlers mutate those items in place and notifyDataSetChanged redraws them.
        getShiTingPath();
        gvBedroom.setAdapter(bedroomAdapter = new CommonAdapter<ShiKanImage>(mContext, R.layout.__picker_item_photo, bedroomPaths) {
            @Override
            protected void convert(ViewHolder viewHolder, ShiKanImage item, int position) {
                ImageView ivPhoto = (ImageView) viewHolder.getView(R.id.iv_photo);
                ImageView ivSelected = (ImageView) viewHolder.getView(R.id.v_selected);
                // The selected marker follows the item's isCover flag, so the grid shows the
                // current cover after each refresh.
                ivSelected.setSelected(item.isCover());
                GlideApp.with(mContext)
                        .load(item.getPath())
                        .centerCrop()
                        .placeholder(R.drawable.ic_default_img)
                        .error(R.drawable.ic_default_img)
                        .thumbnail(0.1f)
                        .into(ivPhoto);
            }
        });
        gvLivingroom.setAdapter(livingroomAdapter = new CommonAdapter<ShiKanImage>(mContext, R.layout.__picker_item_photo, livingRoomPaths) {
            @Override
            protected void convert(ViewHolder viewHolder, ShiKanImage item, int position) {
                ImageView ivPhoto = (ImageView) viewHolder.getView(R.id.iv_photo);
                ImageView ivSelected = (ImageView) viewHolder.getView(R.id.v_selected);
                ivSelected.setSelected(item.isCover());
                GlideApp.with(mContext)
                        .load(item.getPath())
                        .centerCrop()
                        .placeholder(R.drawable.ic_default_img)
                        .error(R.drawable.ic_default_img)
                        .thumbnail(0.1f)
                        .into(ivPhoto);
            }
        });

        // Bedroom click: preview the image in ivCover, clear isCover in both lists, mark the
        // clicked item, then record how the cover will be identified at save time.
        RxAdapterView.itemClicks(gvBedroom).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                final ShiKanImage entity = bedroomPaths.get(integer);
                GlideApp.with((Activity) mContext)
                        .load(entity.getPath())
                        .centerCrop()
                        .placeholder(R.drawable.ic_default_img)
                        .error(R.drawable.ic_default_img)
                        .thumbnail(0.1f)
                        .into(ivCover);
                // Clearing both lists keeps a single cover overall, even when the previous cover
                // was in the other grid.
                for (ShiKanImage item : bedroomPaths) {
                    item.setIsCover(false);
                }
                if (livingRoomPaths.size() != 0) {
                    for (ShiKanImage item : livingRoomPaths) {
                        item.setIsCover(false);
                    }
                }
                entity.setIsCover(true);
                // A non-empty id means the image is already on the server and needs no upload to
                // be referenced. Example: an item with id "" and a local path sets coverFilePath
                // and leaves coverCode as it was.
                if (!TextUtils.isEmpty(entity.getId())) {
                    coverCode = entity.getId();
                    // an earlier local pick must not override this online cover after upload
                    coverFilePath = null;
                } else {
                    coverFilePath = entity.getPath();
                }
                // Both grids are refreshed because flags in either one may have changed.
                bedroomAdapter.notifyDataSetChanged();
                livingroomAdapter.notifyDataSetChanged();
                mTvSave.setEnabled(true);
                mTvSave.setTextColor(getResources().getColor(R.color.text_black));
            }
        });
        // Living-room click, the mirror of the bedroom handler, with the two lists swapped.
        RxAdapterView.itemClicks(gvLivingroom).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                final ShiKanImage entity = livingRoomPaths.get(integer);
                GlideApp.with((Activity) mContext)
                        .load(entity.getPath())
                        .centerCrop()
                        .placeholder(R.drawable.ic_default_img)
                        .error(R.drawable.ic_default_img)
                        .thumbnail(0.1f)
                        .into(ivCover);
                for (ShiKanImage item : livingRoomPaths) {
                    item.setIsCover(false);
                }
                if (bedroomPaths.size() != 0) {
                    for (ShiKanImage item : bedroomPaths) {
                        item.setIsCover(false);
                    }
                }
                entity.setIsCover(true);
                if (!TextUtils.isEmpty(entity.getId())) {
                    coverCode = entity.getId();
                    // an earlier local pick must not override this online cover after upload
                    coverFilePath = null;
                } else {
                    coverFilePath = entity.getPath();
                }
                livingroomAdapter.notifyDataSetChanged();
                bedroomAdapter.notifyDataSetChanged();
                mTvSave.setEnabled(true);
                mTvSave.setTextColor(getResources().getColor(R.color.text_black));
            }
        });
    }

    private void getShiTingPath() {
        // Each section is hidden when its list is empty, so only grids with photos are shown.
        bedroomPaths = (ArrayList<ShiKanImage>) getIntent().getSerializableExtra("bedroomPaths");
        livingRoomPaths = (ArrayList<ShiKanImage>) getIntent().getSerializableExtra("livingRoomPaths");
        if (bedroomPaths.size() == 0) {
            ll1.setVisibility(View.GONE);
        }
        if (livingRoomPaths.size() == 0) {
            ll2.setVisibility(View.GONE);
        }

    }

    private void save() {

        // Non-cancelable loading dialog; it is dismissed in both the success and the error
        // consumer.
        showLoadingDialog(this, false);
        // Pipeline order is compress, upload, save. subscribeOn(Schedulers.io()) keeps the
        // blocking compression and network work off the main thread.
        Flowable.just(localPhotoMap)
                .subscribeOn(Schedulers.io())
                .compose(this.<Map<String, ArrayList<String>>>bindUntilEvent(ActivityEvent.DESTROY))
                .map(new Function<Map<String, ArrayList<String>>, Map<String, ArrayList<File>>>() {
                    @Override
                    public Map<String, ArrayList<File>> apply(Map<String, ArrayList<String>> map) throws Exception {
                        Map<String, ArrayList<File>> compressPhotoMap = new HashMap<>();
                        coverUploadName = null;

                        for (Map.Entry<String, ArrayList<String>> entry : map.entrySet()) {

                            ArrayList<File> files = new ArrayList<>();
                            for (String originPath : entry.getValue()) {
                                Logger.d("图片原大小：" + FileUtils.getFileSize(originPath));

                                // Luban's get() compresses synchronously and returns the new file,
                                // which is what gets uploaded instead of the original.
                                File file = Luban.with(mContext).load(new File(originPath)).get();
                                Logger.d("压缩后大小：" + FileUtils.getFileSize(file));
                                files.add(file);

                                // Keeps the compressed file name of the cover, since the
                                // upload names parts by that name, not the original path.
                                if (coverFilePath != null && coverFilePath.equals(originPath)) {
                                    coverUploadName = file.getName();
                                }
                            }


                            compressPhotoMap.put(entry.getKey(), files);
                        }

                        return compressPhotoMap;
                    }
                })
                .flatMap(new Function<Map<String, ArrayList<File>>, Publisher<List<UploadImgResDto>>>() {
                    @Override
                    public Publisher<List<UploadImgResDto>> apply(@NonNull Map<String, ArrayList<File>> map) throws Exception {

                        // One part per compressed file, keyed by a part name that also carries the
                        // file name.
                        Map<String, RequestBody> params = new HashMap<>();
                        for (Map.Entry<String, ArrayList<File>> entry : map.entrySet()) {
                            String imgType = entry.getKey();
                            List<File> pathList = entry.getValue();
                            for (int i = 0; i < pathList.size(); i++) {
                                File file = pathList.get(i);
                                // Files that no longer exist are skipped without error, so they
                                // are simply left out of the save request.
                                if (file.exists()) {
                                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                    // The embedded quote sequence closes the part name and adds a
                                    // filename of the form imgType=compressedName. The next step
                                    // splits returned names on "=" to recover exactly this type
                                    // and name. The index i keeps keys unique within one type,
                                    // e.g. type k, index 0, file a.jpg gives filename k=a.jpg.
                                    params.put("AttachmentKey" + entry.getKey() + i + "\"; " + "filename=\"" + imgType + "=" + file.getName(), requestFile);
                                }
                            }
                        }
                        Flowable flowable;
                        // With nothing to upload, the network call is skipped and an empty list is
                        // emitted, so the save step still runs with online photos only.
                        if (params.size() != 0) {
                            flowable = ApiRequest.uploadPic(params);
                        } else {
                            List<UploadImgResDto> list = new ArrayList<>();
                            flowable = Flowable.just(list);
                        }
                        return flowable;
                    }
                })

                .flatMap(new Function<List<UploadImgResDto>, Publisher<UploadResDto>>() {
                    @Override
                    public Publisher<UploadResDto> apply(List<UploadImgResDto> dtos) throws Exception {
                        // The Intent action picks the request: TYPE_MODIFYSHIKAN builds a
                        // THmExplOpVo, TYPE_ADDSHIKAN adds, and any other action files a report.
                        String action = getIntent().getAction();
                        Flowable<UploadResDto> flowable;
                        if ("TYPE_MODIFYSHIKAN".equals(action)) {
                            THmExplOpVo tHmExplOpVo = new THmExplOpVo();
                            tHmExplOpVo.setDelCode(mDelCode);
                            // A non-numeric houseId throws NumberFormatException here, which
                            // reaches the error consumer.
                            tHmExplOpVo.setHouseId(new Long(mHouseId));

                            StringBuffer sbSources = new StringBuffer();
                            StringBuffer sbFramePart = new StringBuffer();
                            StringBuffer sbPictureNo = new StringBuffer();

                            StringBuffer sbPkid = new StringBuffer();

                            ArrayList<String> sourceList = new ArrayList<>();
                            ArrayList<String> framePartList = new ArrayList<>();
                            ArrayList<String> pictureNoList = new ArrayList<>();
                            //先添加原图片类型和id
                            //照片来源
                            if (onlinePhotoMap != null) {
                                for (Map.Entry<String, ArrayList<ShiKanImage>> entry : onlinePhotoMap.entrySet()) {
                                    for (ShiKanImage item : entry.getValue()) {
                                        if (TextUtils.isEmpty(item.getPkId())) {
                                            sourceList.add(item.isEditable() ? "0001" : "0002");
                                            framePartList.add(entry.getKey());
                                            pictureNoList.add(item.getId());
                                        }
                                    }
                                }
                            }
                            // Each uploaded file adds source "0001", its type from before "=" and
                            // its returned id. The file whose name after "=" equals
                            // coverUploadName supplies the new coverCode.
                            for (UploadImgResDto imgResDto : dtos) {
                                String[] strings = imgResDto.getFileName().split("=");
                                if (coverUploadName != null && coverUploadName.equals(strings[1])) {
                                    coverCode = imgResDto.getFileId();
                                }
                                sourceList.add("0001");
                                framePartList.add(strings[0]);
                                pictureNoList.add(imgResDto.getFileId());
                            }
                            // Joins each list with commas and no trailing comma: ["0001","0002"]
                            // gives "0001,0002", and an empty list gives "".
                            for (int i = 0; i < sourceList.size(); i++) {
                                if (i < sourceList.size() - 1) {
                                    sbSources.append(sourceList.get(i)).append(",");
                                } else {
                                    sbSources.append(sourceList.get(i));
                                }
                            }
                            for (int i = 0; i < framePartList.size(); i++) {
                                if (i < framePartList.size() - 1) {
                                    sbFramePart.append(framePartList.get(i)).append(",");
                                } else {
                                    sbFramePart.append(framePartList.get(i));
                                }
                            }
                            for (int i = 0; i < pictureNoList.size(); i++) {
                                if (i < pictureNoList.size() - 1) {
                                    sbPictureNo.append(pictureNoList.get(i)).append(",");
                                } else {
                                    sbPictureNo.append(pictureNoList.get(i));
                                }
                            }
                            tHmExplOpVo.setSources(sbSources.toString());
                            tHmExplOpVo.setFramePart(sbFramePart.toString());
                            tHmExplOpVo.setPictureNo(sbPictureNo.toString());
                            // pkidList from the Intent is joined the same way and sent alongside
                            // the three aligned lists.
                            for (int i = 0; i < pkidList.size(); i++) {
                                if (i < pkidList.size() - 1) {
                                    sbPkid.append(pkidList.get(i)).append(",");
                                } else {
                                    sbPkid.append(pkidList.get(i));
                                }
                            }
                            tHmExplOpVo.setPkid(sbPkid.toString());
                            tHmExplOpVo.setStatus(mStatus);
                            tHmExplOpVo.setIsValid(mIsValid);
                            // When the local cover was not uploaded, for example because its file
                            // was missing, coverCode keeps its earlier value.
                            tHmExplOpVo.setHouseIndexPic(coverCode);
                            tHmExplOpVo.setExplCode(mExplCode);
                            tHmExplOpVo.setPicCode(getIntent().getStringExtra("picCode"));


                            flowable = ApiRequest.modifyShiKanSave(tHmExplOpVo);
                        } else {
                            // The add and report paths send every online image, without the pkId
                            // filter, as PicVO entries, followed by the uploaded ones.
                            HouExpVO houExpVO = new HouExpVO();
                            houExpVO.setDelCode(mDelCode);
                            houExpVO.setHouseId(new Long(mHouseId));

                            List<PicVO> picList = new ArrayList<>();

                            if (onlinePhotoMap != null) {
                                for (Map.Entry<String, ArrayList<ShiKanImage>> entry : onlinePhotoMap.entrySet()) {
                                    for (ShiKanImage item : entry.getValue()) {
                                        PicVO picVO = new PicVO();
                                        picVO.setType(entry.getKey());
                                        picVO.setPic(item.getId());
                                        // Editable images are sent with source "0001" and the
                                        // others with "0002", the same rule as in modify mode.
                                        picVO.setSource(item.isEditable() ? "0001" : "0002");
                                        picList.add(picVO);
                                    }
                                }
                            }
                            for (UploadImgResDto imgResDto : dtos) {
                                String[] strings = imgResDto.getFileName().split("=");
                                PicVO picVO = new PicVO();
                                picVO.setType(strings[0]);
                                if (coverUploadName != null && coverUploadName.equals(strings[1])) {
                                    coverCode = imgResDto.getFileId();
                                }
                                picVO.setPic(imgResDto.getFileId());
                                picVO.setSource("0001");
                                picList.add(picVO);
                            }
                            houExpVO.setPics(picList);
                            houExpVO.setHouseIndexPic(coverCode);
                            // The report path additionally carries the explCode and the reportInfo
                            // extra.
                            if ("TYPE_ADDSHIKAN".equals(action)) {
                                flowable = ApiRequest.addShiKanDesc(houExpVO);
                            } else {
                                String reportInfo = getIntent().getStringExtra("reportInfo");

                                houExpVO.setReportExplCpde(mExplCode);
                                houExpVO.setReportInfo(reportInfo);
                                flowable = ApiRequest.jubaoShikanSave(houExpVO);
                            }
                        }
                        return flowable;
                    }
                }).subscribe(
                        new Consumer<UploadResDto>() {
                            @Override
                            public void accept(@NonNull final UploadResDto uploadRes) throws Exception {
                                // Shows the server's message; the post-save actions wait for the
                                // user to confirm the dialog.
                                dismissLaoding();
                                new AlertDialog.Builder(mContext)
                                        .setTitle("提示")
                                        .setMessage(uploadRes.getMsg())
                                        .setPositiveButton("确定", (dialog, which) -> {
                                            dialog.dismiss();
                                            // The RefreshEvent is posted on RxBus before
                                            // HouseDetailActivity is opened.
                                            RxBus.getDefault().post(new RefreshEvent(17));
                                            startActivity(new Intent(mContext, HouseDetailActivity.class));
                                        })
                                        .create().show();
                            }

                        }
                , new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // Compression, upload, number parsing and save failures all end here; ErrorHanding
                // turns the throwable into the toast text.
                dismissLaoding();
                String error = ErrorHanding.handleError(throwable);
                ToastUtil.shortShow(error);
            }
        });

    }
}
