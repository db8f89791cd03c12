/*
 * Screen for entering a first-hand house: an address and photos, which are compressed, uploaded
 * and then returned to the caller as a house value object over RxBus. Photos live in
 * selectedPhotos, which feeds the three-column grid. The add tile opens a bottom dialog that
 * either takes a camera shot (request 1) or opens the picker (request 233, nine photos at most),
 * and tapping a photo previews it (request 666). onActivityResult rewrites or extends
 * selectedPhotos from those results. Saving runs uploadPics, whose returned file ids go to save,
 * which fills the house object, posts it and closes the screen.
 */
package com.calbero.agency.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.App;
import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.SelectOneDaikanHouEvent;
import com.calbero.agency.model.entity.ShiKanImage;
import com.calbero.agency.model.request.TCmLookAccompany;
import com.calbero.agency.model.vo.DaikanHouseVO;
import com.calbero.agency.ui.fragment.PhotoAdapter;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.FileUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.utils.SystemUtil;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.CheckValidEditText;
import com.calbero.agency.widgets.CustomDialog;
import com.calbero.agency.widgets.itemdecoration.GridLayoutDecoration;
import com.calbero.agency.widgets.photopicker.PhotoPicker;
import com.calbero.agency.widgets.photopicker.PhotoPreview;
import com.calbero.agency.widgets.photopicker.utils.ImageCaptureManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class AddOnehandHouseActivity extends SimpleActivity {
    @BindView(R.id.et_address)
    CheckValidEditText etAddress;
    @BindView(R.id.rv_addhouse_img)
    RecyclerView mRecyclerView;
    private PhotoAdapter photoAdapter;
    private CheckStatusTextView tvSave;
    /**
     * Intent actions; only ACTION_EDIT is checked here, on back navigation.
     */
    public static final String ACTION_ADD = "ACTION_ADD";
    public static final String ACTION_EDIT = "ACTION_EDIT";
    private CustomDialog mDialog;
    /**
     * Paths from the latest picker or preview result, read in onActivityResult and then copied
     * into selectedPhotos.
     */
    private List<String> photos;
    private ImageCaptureManager captureManager;
    private TCmLookAccompany mAccompany;
    /**
     * Current photo selection in display order, handed to PhotoAdapter; each change here is
     * followed by notifyDataSetChanged so the grid and its data observer update.
     */
    private ArrayList<ShiKanImage> selectedPhotos = new ArrayList<>();
    /**
     * House being built or edited; taken from the "house" extra or created empty, and posted back
     * on save or on back in edit mode.
     */
    private DaikanHouseVO mHouseVO;

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // In edit mode, leaving by the back arrow still posts mHouseVO so the caller
                    // gets the house back; since save has not run, it carries the values it
                    // arrived with.
                    if (ACTION_EDIT.equals(getIntent().getAction())) {
                        RxBus.getDefault().post(new SelectOneDaikanHouEvent(mHouseVO));
                    }
                    finish();

                });
        ComToolBar.setTitle(this, "添加一手房源");
        // tvSave is wired up in initEventAndData, so it must be set before that runs.
        tvSave = ComToolBar.setRightText(this, "保存");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_add_onehand_house;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mHouseVO = (DaikanHouseVO) getIntent().getSerializableExtra("house");
        if (mHouseVO == null) {
            mHouseVO = new DaikanHouseVO();
        } else {
            etAddress.setText(mHouseVO.getAddress());
            // Ids and paths are paired by index, so imgPathList must hold at least as many entries
            // as imgIdList.
            if (mHouseVO.getImgIdList() != null) {
                for (int i = 0; i < mHouseVO.getImgIdList().size(); i++) {
                    ShiKanImage image = new ShiKanImage(mHouseVO.getImgPathList().get(i), mHouseVO.getImgIdList().get(i), true);
                    selectedPhotos.add(image);
                }
            }
        }
        // Needed later by save, which writes a look house id into it and attaches it to the house.
        mAccompany = (TCmLookAccompany) getIntent().getSerializableExtra("accompany");
        photoAdapter = new PhotoAdapter(mContext, selectedPhotos);
        // Three columns, with a 10dp spacing passed for both gap values.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.addItemDecoration(new GridLayoutDecoration(SizeUtils.dp2px(mContext, 10),
                SizeUtils.dp2px(mContext, 10), 3));
        mRecyclerView.setAdapter(photoAdapter);
        captureManager = new ImageCaptureManager(this);
        ArrayList<String> selectType = new ArrayList<>();
        selectType.add("拍摄");
        selectType.add("从相册选择");
        // Bottom sheet content: position 0 is the camera and 1 is the album, matching the order of
        // selectType.
        ListView listView = (ListView) LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_list, null);
        listView.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_sort, selectType) {

            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                TextView tv = viewHolder.getView(R.id.tv_sort_item);
                tv.setText(item);
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    // RxPermissions emits a single true only when both camera and storage are
                    // granted; otherwise a dialog sends the user to the app's settings page.
                    RxPermissions permissions = new RxPermissions(this);
                    permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        openCamera();
                                    } else {
                                        new AlertDialog.Builder(mContext)
                                                .setMessage("需要获取系统拍照权限,请去设置中打开")
                                                .setPositiveButton("好的", (dialog, which) -> {
                                                    dialog.dismiss();
                                                    SystemUtil.intentgetAppDetailSettingIntent(mContext);
                                                })
                                                .show();
                                    }
                                }
                            });
                    break;
                case 1:
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    // The picker opens with the current paths preselected and a limit of nine; its
                    // result under code 233 replaces the whole selection.
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setPreviewEnabled(false)
                            .setSelected(getAllPhotos())
                            .start(this, 233);
                    break;
                default:
                    break;
            }
        });
        photoAdapter.setOnItemClickListener((view, position) -> {
            // View type 1 opens the source dialog; other positions are photos, whose delete icon
            // removes them and whose body opens a preview.
            if (photoAdapter.getItemViewType(position) == 1) {
                // The dialog is built once on first use and then reused, always wrapping the same
                // listView.
                if (mDialog == null) {
                    mDialog = new CustomDialog.Builder(mContext)
                            .setNotitle(true)
                            .setCancelable(true)
                            .setContentView(listView)
                            .setBottomDialog(true)
                            .setWidth(App.SCREEN_WIDTH)
                            .create();
                }
                mDialog.show();

            } else {
                if (view.getId() == R.id.iv_delete) {
                    // Removes by adapter position, which assumes positions line up with
                    // selectedPhotos indices.
                    selectedPhotos.remove(position);
                    photoAdapter.notifyDataSetChanged();
                } else {
                    // The preview result under code 666 returns the kept paths and replaces the
                    // selection.
                    PhotoPreview.builder()
                            .setPhotos(getAllPhotos())
                            .setCurrentItem(position)
                            .start(this, 666);
                }
            }
        });
        // onChanged fires for notifyDataSetChanged, the call every change in this class uses, so
        // dataChanged runs after each one.
        photoAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                photoAdapter.dataChanged();
            }
        });
        RxView.clicks(tvSave)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    uploadPics();
                });
        // The save text stays hidden until the status built from etAddress and photoAdapter is
        // true.
        tvSave.setListener(status -> {
            tvSave.setVisibility(status ? View.VISIBLE : View.GONE);
        });

        tvSave.addObserable(etAddress, photoAdapter);

    }

    /**
     * The result arrives under request code 1; a failed file creation shows a toast, while a
     * missing camera app is only logged.
     */
    private void openCamera() {
        try {
            Intent intent = captureManager.dispatchTakePictureIntent();
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.shortShow("创建照片文件失败");
        } catch (ActivityNotFoundException e) {
            Log.e("PhotoPickerFragment", "No Activity Found to handle Intent", e);
        }
    }

    /**
     * Compresses each selected image with Luban on an IO thread, builds an ordered multipart map,
     * then uploads it from the main thread and passes the returned file ids to save. Errors in
     * either stage close the loading dialog and show a toast; on success the dialog closes before
     * save runs.
     */
    private void uploadPics() {
        showLoadingDialog(this, false);
        Flowable.just(selectedPhotos)
                .observeOn(Schedulers.io())
                .map(images -> {
                    // LinkedHashMap keeps the parts in selection order.
                    Map<String, RequestBody> photos = new LinkedHashMap<>();
                    for (int i = 0; i < images.size(); i++) {
                        String path = images.get(i).getPath();
                        File fileOld = new File(path);
                        Logger.d("图片原大小：" + FileUtils.getFileSize(fileOld));
                        // Compression blocks, which is why this map step runs on the IO scheduler.
                        File file = Luban.with(this).load(fileOld).get();
                        Logger.d("压缩后大小：" + FileUtils.getFileSize(file));

                        // A file missing after compression adds no part, so the map can hold fewer
                        // parts than there are selected images, with gaps in the index.
                        if (file.exists()) {
                            RequestBody requestFile =
                                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            // The part key also carries the file name into the Content-Disposition header
                            photos.put("AttachmentKey" + i + "\"; filename=\"" + file.getName(), requestFile);
                        }
                    }
                    return photos;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(map -> ApiRequest.uploadPic(map)
                        .subscribe(dtos -> {
                            dismissLaoding();
                            // Ids are kept in the order the server returned them.
                            List<String> idList = new ArrayList<>();
                            for (int i = 0; i < dtos.size(); i++) {
                                idList.add(dtos.get(i).getFileId());
                            }
                            save(idList);
                        }, throwable -> {
                            dismissLaoding();
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        }), throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * Fills mHouseVO from the screen: ids from the upload, paths from the current selection, a
     * house id of "0" and the accompany with look house id 0. It then posts the house and closes.
     * mAccompany must have come in through the "accompany" extra.
     */
    private void save(List<String> list) {

        mHouseVO.setAddress(etAddress.getText().toString());
        mHouseVO.setImgIdList(list);
        mHouseVO.setImgPathList(getAllPhotos());
        mHouseVO.setHouseId("0");
        mAccompany.setLookHouseId(0L);
        mHouseVO.setAgency(mAccompany);
        RxBus.getDefault().post(new SelectOneDaikanHouEvent(mHouseVO));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 233
                    || requestCode == 666) {
                // Reset first, so a result with no data or no SELECTED_PHOTOS extra clears the
                // selection instead of keeping stale paths.
                photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                selectedPhotos.clear();
                if (photos != null) {
                    for (String path : photos) {
                        // Only the path is passed, so images rebuilt here carry no upload id from
                        // an edited house.
                        selectedPhotos.add(new ShiKanImage(path));
                    }
                }
                photoAdapter.notifyDataSetChanged();
            }
        }

        // Camera shot: the new file is registered with the gallery and appended to the end of the
        // selection.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (null == captureManager) {
                    captureManager = new ImageCaptureManager(this);
                }
                captureManager.galleryAddPic();
                String path = captureManager.getCurrentPhotoPath();
                selectedPhotos.add(new ShiKanImage(path));
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns a fresh list of the selected paths in display order, used to preselect the picker,
     * open the preview and fill imgPathList.
     */
    public ArrayList<String> getAllPhotos() {
        ArrayList<String> list = new ArrayList<>();
        for (ShiKanImage image : selectedPhotos) {
            list.add(image.getPath());
        }
        return list;
    }
}
