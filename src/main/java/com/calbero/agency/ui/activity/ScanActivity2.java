/*
 * Scans QR codes with a QRCodeView and routes each decoded text the same way ScanActivity does.
 * ButterKnife binds the scan view and toolbar. initEventAndData makes this activity the view's
 * delegate and sets up a translucent status bar with a back arrow. onResume shows the scan frame
 * and starts spotting, and onStop and onDestroy release the camera and the view.
 * onScanQRCodeSuccess sends houShare path text straight to HouseDetailActivity and anything else
 * through parseJson.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.model.dto.ScanBaseDto;
import com.calbero.agency.model.dto.ScanCustDto;
import com.calbero.agency.model.dto.ScanHouseDto;
import com.calbero.agency.ui.customer.CustomerDetailActivity;
import com.calbero.agency.utils.StatusBarUtil;
import com.calbero.agency.utils.ToastUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

public class ScanActivity2 extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Last house code read from a houShare path; it keeps its old value when the path has nothing
     * after houShare.
     */
    private String code;
    /**
     * Put as the action on every intent that parseJson starts; the houShare route leaves it unset.
     */
    public static final String ACTION_SCAN = "scan";
    /**
     * Both views are assigned by ScanActivity2_ViewBinding and must exist in activity_capture2, or
     * binding throws.
     */
    @BindView(R.id.scan_view)
    QRCodeView mQRCodeView;
    @BindView(R.id.scan_toolbar)
    Toolbar scan_toolbar;

    @Override
    protected void initComToolBar() {

    }

    public void onResume() {
        super.onResume();
        // Runs on every resume, so scanning restarts when the screen returns after onStop.
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();  // 扫码
    }
    @Override
    protected void onStop() {
        mQRCodeView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();  // 销毁二维码扫描控件
        super.onDestroy();
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_capture2;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // The delegate must be set before onResume starts spotting, or decoded results would reach
        // nobody.
        mQRCodeView.setDelegate(this);
        StatusBarUtil.translucentStatusBar(this, true);
        // The title is blanked so the toolbar shows only the back arrow enabled below.
        scan_toolbar.setTitle("");
        setSupportActionBar(scan_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The arrow acts like the system back key.
        scan_toolbar.setNavigationOnClickListener(v -> { onBackPressed();});

    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter backs this screen.
        return null;
    }

    /**
     * 震动
     */
    private void vibrate(){
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    /**
     * Same routing as ScanActivity.parseJson: the envelope's T picks house ("H") or customer
     * ("C"), and its D is parsed again as the matching DTO. Parse errors and a null T or Isp are
     * caught, logged and shown as a toast; a null envelope or an unknown letter does nothing.
     */
    private void parseJson(String res){
        Gson gson = new Gson();
        try {
            //基类
            ScanBaseDto base =  gson.fromJson(res, ScanBaseDto.class);
            Intent intent = new Intent();
            // Gson returns null for empty text, which skips routing without a toast.
            if (base!=null){
                switch (base.getT()) {
                    case "H":
                        ScanHouseDto houseDto = gson.fromJson(base.getD(),ScanHouseDto.class);
                        // "V" opens the house by Hdc; "Q" opens it by Hid marked POTENTIAL_HOUSE;
                        // other values open nothing.
                        switch (houseDto.getT()) {
                            case "V":
                                intent.setClass(this,HouseDetailActivity.class);
                                intent.putExtra("houseCode",houseDto.getHdc());
                                intent.setAction(ACTION_SCAN);
                                startActivity(intent);
                                finish();
                                break;
                            case "Q":
                                intent.setClass(this,HouseDetailActivity.class);
                                intent.putExtra("houseCode",houseDto.getHid());
                                intent.putExtra("HOUSE_TYPE", "POTENTIAL_HOUSE");
                                intent.setAction(ACTION_SCAN);
                                startActivity(intent);
                                finish();
                                break;
                        }
                        break;
                    case "C":
                        ScanCustDto custDto = gson.fromJson(base.getD(),ScanCustDto.class);
                        // An Isp of "1" selects ACTION_CUSTOMER_PUBLIC and anything else
                        // ACTION_CUSTOMER; a null Isp throws into the catch.
                        if (custDto.getIsp().equals("1")){
                            intent.setClass(this,CustomerDetailActivity.class);
                            intent.putExtra("custCode",custDto.getCc());
                            intent.putExtra("type","ACTION_CUSTOMER_PUBLIC");
                            intent.setAction(ACTION_SCAN);
                            startActivity(intent);
                            finish();

                        }else {
                            intent.setClass(this,CustomerDetailActivity.class);
                            intent.putExtra("custCode",custDto.getCc());
                            intent.putExtra("type","ACTION_CUSTOMER");
                            intent.setAction(ACTION_SCAN);
                            startActivity(intent);
                            finish();
                        }
                        break;
                }
            }

        }catch (Exception e){
            Logger.d(e.getMessage());
            ToastUtil.shortShow("无法识别，请重新获取二维码");
        }

    }

    @Override
    public void onScanQRCodeSuccess(String result) {

        vibrate();
        // Example: "a/houShare/H123" splits into [a, houShare, H123] and code becomes "H123"; text
        // ending in "/houShare/" leaves code unchanged because split drops the trailing empty
        // piece.
        if (result.contains("/houShare/")) {  //老的二维码               使用.split把字符串按/转成数组

            String[] strs = result.split("/");
            for (int i = 0; i < strs.length; i++) {
                if (strs[i].equals("houShare")) {                  //如果发现有houShare这个字符串   取它后面那个值

                    if (i + 1 < strs.length) {
                        code = strs[i + 1];
                        break;
                    }

                }
            }

            Intent intent = new Intent(this,HouseDetailActivity.class);
            intent.putExtra("houseCode",code);
            startActivity(intent);
            finish();
            // Returning skips the spotting restart below, since this screen is already finishing.
            return;
        }else {
            parseJson(result);
        }
        // Spotting starts again, as ScanActivity resumes its preview, so a code that opens
        // nothing leaves the scanner ready for another.
        mQRCodeView.startSpot();

    }
    @Override
    public void onScanQRCodeOpenCameraError() {

        // A camera that fails to open gets the same toast as an unreadable code.
        ToastUtil.shortShow("无法识别，请重新获取二维码");
    }


}
