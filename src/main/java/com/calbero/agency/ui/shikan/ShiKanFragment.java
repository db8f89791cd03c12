/*
 * Shows a three-column grid of chosen photos and lets the user add pictures from the camera, the
 * gallery picker or an online picker, preview them, or delete them. The selectedPhotos list is
 * shared with PhotoAdapter, so each change to it is followed by notifyDataSetChanged. The hosting
 * context is cast to AddShiKanActivity to refresh its upload state and picture count. Results come
 * back through onActivityResult, which appends ShiKanImage entries for request codes 233 and 1.
 * The getters split the list into entries with and without ids, and deletedPkidList collects the
 * pkIds of removed entries.
 */
package com.calbero.agency.ui.shikan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.App;
import com.calbero.agency.R;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.inter.RecItemClickListener;
import com.calbero.agency.model.entity.ShiKanImage;
import com.calbero.agency.ui.fragment.PhotoAdapter;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CustomDialog;
import com.calbero.agency.widgets.itemdecoration.GridLayoutDecoration;
import com.calbero.agency.widgets.photopicker.PhotoPicker;
import com.calbero.agency.widgets.photopicker.PhotoPreview;
import com.calbero.agency.widgets.photopicker.utils.ImageCaptureManager;
import com.calbero.agency.widgets.photopicker.utils.PermissionsUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;

public class ShiKanFragment extends BaseFragment
{

	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;

	/**
	 * The adapter is built on this same instance, so edits here appear in the grid once a notify
	 * call follows.
	 */
	public ArrayList<ShiKanImage> selectedPhotos = new ArrayList<>();
	public static final String SOURCE_SELFPICK = "0001";
	public static final String SOURCE_PINGTAI = "0002";
	private PhotoAdapter             photoAdapter;
	private ImageCaptureManager      captureManager;
	private CustomDialog             mDialog;

	/**
	 * The type stored here is read again in showChooseDialog to decide whether the third
	 * add-picture option stays visible.
	 */
	public static ShiKanFragment getInstance(String title,String type)
	{
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("type", type);
		ShiKanFragment recommendFragment = new ShiKanFragment();
		recommendFragment.setArguments(bundle);
		return recommendFragment;
	}
	@Override
	protected int getLayoutId()
	{
		return R.layout.frag_shikan;
	}

	@Override
	protected void initEventAndData()
	{
		// Recreated on each initialization, so pkIds gathered earlier are cleared;
		// getDeletedShiKanPkids returns null before this runs.
		deletedPkidList = new ArrayList<>();
		photoAdapter = new PhotoAdapter(mContext, selectedPhotos);
		mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
		// Spacing is 10dp both ways, and the column count of 3 matches the layout manager above.
		mRecyclerView.addItemDecoration(new GridLayoutDecoration(SizeUtils.dp2px(mContext, 10),
				SizeUtils.dp2px(mContext, 10), 3));
		mRecyclerView.setAdapter(photoAdapter);
		photoAdapter.setOnItemClickListener(new RecItemClickListener()
		{
			@Override
			public void onItemClick(View v, int position)
			{

				switch (v.getId())
				{

					case R.id.iv_delete:
					{
						// Entries without a pkId are dropped without being recorded as deleted.
						if (!TextUtils.isEmpty(selectedPhotos.get(position).getPkId()))
						{
							deletedPkidList.add(selectedPhotos.get(position).getPkId());
						}

						// Removal comes after the pkId is read, because afterwards position points
						// at the next item.
						selectedPhotos.remove(position);
						photoAdapter.notifyDataSetChanged();
						((AddShiKanActivity) mContext).notifyUploadEnabled();
						((AddShiKanActivity) mContext).updateCurrentPicAmounts();
					}

					break;
					default:
						// view type 1 is the "add picture" cell
						if (photoAdapter.getItemViewType(position) == 1)
						{
							showChooseDialog();
						}
						else
						{
							// The preview opens at the tapped position over paths in list order,
							// so the grid position and the preview index match.
							PhotoPreview.builder()
									.setPhotos(getAllPhotos())
									.setCurrentItem(position)
									.start(mActivity,ShiKanFragment.this);
						}
						break;
				}
			}
		});
		captureManager = new ImageCaptureManager(getActivity());

	}

	@Override
	protected IPresenter createPresenter()
	{
		return null;
	}

	private void showChooseDialog()
	{
		// The dialog and its click subscriptions are built once and then reused, so the type check
		// below is only evaluated on the first call.
		if (mDialog == null)
		{
			View view = LayoutInflater.from(mContext).inflate(R.layout.layout_add_pic, null);
			TextView tvPicTake = view.findViewById(R.id.tv_add_pic_take);
			TextView tvPicGallery = view.findViewById(R.id.tv_add_pic_gallery);

			TextView tvPicHuxing = view.findViewById(R.id.tv_add_pic_huxing);


			if (!getArguments().getString("type").equals("100531001"))
			{
				tvPicHuxing.setVisibility(View.GONE);
			}
			RxView.clicks(tvPicTake).subscribe(new Consumer<Object>()
			{
				@Override
				public void accept(Object aVoid) throws Exception
				{
					// The camera opens only if both permissions are already granted; otherwise
					// onRequestPermissionsResult opens it once a grant arrives for request code 1
					// or 3.
					mDialog.dismiss();
					if (PermissionsUtils.checkCameraPermission(ShiKanFragment.this) &&
							PermissionsUtils.checkWriteStoragePermission(ShiKanFragment.this))
					{
						openCamera();
					}
				}
			});

			RxView.clicks(tvPicGallery).subscribe(new Consumer<Object>()
			{

				@Override
				public void accept(Object aVoid) throws Exception
				{
					mDialog.dismiss();
					PhotoPicker.builder()
							.setPhotoCount(9)
							.setShowCamera(false)
							.setPreviewEnabled(true)
							.setSelectedCount(selectedPhotos.size())
							.start(mActivity,ShiKanFragment.this);
				}
			});

			RxView.clicks(tvPicHuxing).subscribe(new Consumer<Object>()
			{

				@Override
				public void accept(Object aVoid) throws Exception
				{
					mDialog.dismiss();
					// Same picker as the gallery option, but in online mode and with the estateId
					// taken from the host activity's intent.
					PhotoPicker.builder()
							.setPhotoCount(9)
							.setShowCamera(false)
							.setPreviewEnabled(true)
							.setIsOnlinePic(true)
							.setEstateId(mActivity.getIntent().getStringExtra("estateId"))
							.setSelectedCount(selectedPhotos.size())
							.start(mActivity,ShiKanFragment.this);
				}
			});

			// A bottom dialog without a title and as wide as the screen, which the user can
			// cancel.
			mDialog = new CustomDialog.Builder(mContext)
					.setNotitle(true)
					.setCancelable(true)
					.setContentView(view)
					.setBottomDialog(true)
					.setWidth(App.SCREEN_WIDTH)
					.create();
		}
		mDialog.show();
	}

	@Override
	protected boolean isLazyLoad()
	{
		return true;
	}

	public ArrayList<String> deletedPkidList;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// For online results, the path list and the KEY_ONLIEN_PICIDS list are read as parallel
		// lists, so path i pairs with id i: paths [a, b] with ids [7, 9] give (a, 7) and (b, 9).
		if (resultCode == Activity.RESULT_OK && requestCode == 233)
		{
			if (data != null)
			{
				ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
				ArrayList<String> photoIds = data.getStringArrayListExtra("KEY_ONLIEN_PICIDS");
				boolean isOnlinePic = data.getBooleanExtra("IS_ONLINE_PIC", false);
				if (isOnlinePic)
				{
					for (int i = 0; i < photos.size(); i++)
					{
						selectedPhotos.add(new ShiKanImage(photos.get(i), photoIds.get(i), true));
					}
				}
				else
				{
					for (String str : photos)
					{
						selectedPhotos.add(new ShiKanImage(str));
					}
				}

			}

			// Runs even when data is null, so the grid is refreshed on any OK result for 233.
			photoAdapter.notifyDataSetChanged();
		}
		// Request code 1 is the camera intent started in openCamera; after both branches, the host
		// activity's upload state and count are refreshed whatever the result was.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK)
		{
			if (captureManager == null)
			{
				captureManager = new ImageCaptureManager(getActivity());
			}
			// Adds the shot to the media gallery, then reads back the path the capture manager
			// stored when it dispatched the camera intent.
			captureManager.galleryAddPic();
			String imgPath = captureManager.getCurrentPhotoPath();
			selectedPhotos.add(new ShiKanImage(imgPath));
			photoAdapter.notifyDataSetChanged();
		}
		((AddShiKanActivity) mContext).notifyUploadEnabled();
		((AddShiKanActivity) mContext).updateCurrentPicAmounts();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		// Only the first grant result is checked, and both permissions are checked again before
		// opening the camera, so granting only one of them does nothing.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			switch (requestCode)
			{
				case 1:
				case 3:
					if (PermissionsUtils.checkWriteStoragePermission(ShiKanFragment.this) &&
							PermissionsUtils.checkCameraPermission(ShiKanFragment.this))
					{
						openCamera();
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 拍照
	 */
	private void openCamera()
	{
		try
		{
			// An IOException means the photo file could not be created and is shown as a toast; a
			// missing camera app is only logged.
			Intent intent = captureManager.dispatchTakePictureIntent();
			startActivityForResult(intent, 1);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			ToastUtil.shortShow("创建照片文件失败");
		}
		catch (ActivityNotFoundException e)
		{
			Log.e("PhotoPickerFragment", "No Activity Found to handle Intent", e);
		}
	}

	public ArrayList<String> getAllPhotos()
	{
		// Paths are kept in selectedPhotos order, which the preview relies on for positions.
		ArrayList<String> photos = new ArrayList<>();
		for (ShiKanImage image : selectedPhotos)
		{
			photos.add(image.getPath());
		}
		return photos;
	}

	public ArrayList<String> getLocalPhotos()
	{
		ArrayList<String> photos = new ArrayList<>();
		for (ShiKanImage image : selectedPhotos)
		{
			// A null id marks a local entry; getOnlineIds takes the complement, so the two lists
			// together cover every entry.
			if (image.getId() == null)
			{
				photos.add(image.getPath());
			}
		}
		return photos;
	}

	public ArrayList<ShiKanImage> getOnlineIds()
	{
		ArrayList<ShiKanImage> ids = new ArrayList<>();
		for (ShiKanImage image : selectedPhotos)
		{
			if (image.getId() != null)
			{
				ids.add(image);
			}
		}
		return ids;
	}

	public ArrayList<String> getDeletedShiKanPkids()
	{
		// Returns the live list rather than a copy.
		return deletedPkidList;
	}

	public void notifyDataSetChanged()
	{
		// Guarded because this may be called before initEventAndData has created the adapter.
		if (photoAdapter != null)
		{
			photoAdapter.notifyDataSetChanged();
		}

	}


}
