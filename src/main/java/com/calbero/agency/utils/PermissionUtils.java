/*
 * Checks camera and storage availability and places phone calls. From Android M on, the two checks
 * read the runtime permission state; below M they probe the device directly. startCall checks
 * READ_PHONE_STATE without requesting it and may show a notice, limited per employee id to once
 * per seven days. Every path that goes ahead ends in call(), which requests CALL_PHONE and
 * confirms the number in a dialog before dialing.
 */
package com.calbero.agency.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.calbero.agency.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionUtils {


	/**
	 * 检查摄像头是否可用
	 * @param context
	 * @return
	 */
	public static boolean isCameraCanUse(Context context){
		boolean canUse=true;
		Camera c=null;
		// From M on, only the granted state is reported and the camera is not opened, so a camera
		// held by another app still counts as usable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(
					context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				canUse = true;
			}else {
				canUse = false;
			}
		}
		else {
			try {
				// Below M, the probe opens the camera and writes its parameters back. Any
				// exception means unusable, and the camera is released whenever it was opened.
				c=Camera.open();
				Camera.Parameters mParam=c.getParameters();
				c.setParameters(mParam);
			}catch (Exception e){
				canUse=false;
			}
			if (c!=null){
				c.release();
			}
		}
		return canUse;
	}

	/**
	 * 检查文件读写权限(外部存储卡)
	 * @param context
	 * @return
	 */
	public static boolean isFileOperateCanUse(Context context){
		boolean canUse=true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Both read and write must be granted; if either is missing, the result is false.
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				canUse = true;
			}else {
				canUse = false;
			}
		}
		else {
			try {
				// Below M the result is true unless querying the storage state throws; the
				// returned state itself does not change the result.
				String status= Environment.getExternalStorageState();
				if (status.isEmpty()){
				}
			}catch (Exception e){
				canUse=false;
			}
		}
		return canUse;
	}


	/**
	 * When READ_PHONE_STATE is not granted the notice is skipped and the call goes ahead, as in
	 * CallPhoneUtil.
	 */
	public static void startCall(Activity context, CharSequence displayNum,String realNum){
		// Unlike CallPhoneUtil, READ_PHONE_STATE is only checked, never requested, and realNum is
		// used as given, with no '#' escaping.
		final TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);// 获取系统服务
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
				PackageManager.PERMISSION_GRANTED) {
			String imsi = telManager.getSubscriberId();
			if (imsi != null){
				if (imsi.startsWith("46000") || imsi.startsWith("46002")){
                    // The last notice time is read and written per SPUtils.getEmpId(), so each
                    // employee id gets its own seven-day window of 604,800,000 ms.
                    boolean isOver7days = System.currentTimeMillis() - SPUtils.getShowVolteNoticeTime(SPUtils.getEmpId()) >= 7*24*3600*1000L;
                    if(isOver7days) {
                        AlertDialog  alertDialog = new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setMessage(R.string.volte_notice)
                                .setPositiveButton("去设置", (dialog,which) -> {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                                            context.startActivity(intent);
                                })
                                .setNeutralButton("我知道了",(dialog,which) -> {
									SPUtils.setShowVolteNoticeTime(System.currentTimeMillis(),SPUtils.getEmpId());
									dialog.dismiss();
									call(context,displayNum,realNum);
                                })
                                .create();
                        alertDialog.show();

						// After show(), the dialog is set to 80% of the window width, e.g. a 1080
						// px window gives 864 px.
						WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
						int width = (int) (SizeUtils.getWindowWidth(context)*0.8);
						params.width = width;
						alertDialog.getWindow().setAttributes(params);
					}else{
						call(context,displayNum,realNum);
					}
				}
				else{
					call(context,displayNum,realNum);
                }
			}
			else{
			call(context,displayNum,realNum);
			}
		}
		else{
			call(context,displayNum,realNum);
		}
	}

	@SuppressLint("MissingPermission")
	private static void call(Activity context, CharSequence displayNum,String realNum){
		RxPermissions rxPermissions = new RxPermissions(context);
		rxPermissions.request(Manifest.permission.CALL_PHONE)
				.subscribe(aBoolean -> {
					if(aBoolean){
						new AlertDialog.Builder(context)
								.setTitle("拨打电话")
								.setMessage(displayNum)
								.setPositiveButton("拨号", (dialog, which) -> {
									dialog.dismiss();

									Intent intent = new Intent(
											Intent.ACTION_CALL,//系统默认的拨 打电话的动作
											Uri.parse("tel:" + realNum));//数据
									// The permission is checked again when the button is pressed.
									// Below M it counts as granted at install, so the call starts
									// directly.
									if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) ==
											PackageManager.PERMISSION_GRANTED )
										context.startActivity(intent);
								})
								.setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
								.create()
								.show();
					}else{
						ToastUtil.shortShow("拨打电话需要权限!");
					}
				});
	}
}
