/*
 * Runs a camera barcode scanner and turns each decoded text into navigation. onResume registers
 * this activity as the ZXingScannerView result handler and starts the camera, onPause stops it,
 * and the view calls handleResult with each result. Text containing "/houShare/" is read as a
 * path, and its segment after "houShare" becomes the house code for HouseDetailActivity. Any other
 * text goes to parseJson, which reads a JSON envelope and opens a house or customer detail screen.
 * Opening a screen finishes this one, while unreadable text only shows a toast.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.model.dto.ScanBaseDto;
import com.calbero.agency.model.dto.ScanCustDto;
import com.calbero.agency.model.dto.ScanHouseDto;
import com.calbero.agency.ui.customer.CustomerDetailActivity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    /**
     * Action put on every intent that parseJson starts; the houShare route in handleResult leaves
     * it unset.
     */
    public static final String ACTION_SCAN = "scan";
    private ZXingScannerView mScannerView;
    /**
     * House code from the last houShare path; it keeps its previous value (null before any) when a
     * scan has no segment after houShare.
     */
    String code;
    @Override
    protected void initComToolBar() {
        ImageView imageView = ComToolBar.setleftImg(this, R.drawable.back);
        Observable<Object> backClick = RxView.clicks(imageView);
        backClick.subscribe(
                o -> finish()
        );
        ComToolBar.setTitle(this,"扫一扫");

    }

    public void onResume() {
        super.onResume();
        // Relies on initEventAndData having set mScannerView before the first resume; the handler
        // is set again on each resume before the camera starts.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();          // Start camera on resume
    }

    public void onPause() {
        super.onPause();
        // Releasing the camera here frees it while another screen, such as a detail screen opened
        // by a hit, is in front.
        mScannerView.stopCamera();           // Stop camera on pause
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        mScannerView = (ZXingScannerView) findViewById(R.id.zxingview1);

    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter backs this screen.
        return null;
    }

    @Override
    public void handleResult(Result rawResult) {

        // Gives feedback on every decoded result, whether or not it leads anywhere.
        vibrate();
        if (rawResult.getText().contains("/houShare/")) {  //老的二维码               使用.split把字符串按/转成数组

            // Example: "a/houShare/H123/x" splits into [a, houShare, H123, x], so the loop stops
            // at index 1 and code becomes "H123"; for "a/houShare/" split drops the trailing empty
            // piece, houShare is last, and code is left unchanged.
            String[] strs = rawResult.getText().split("/");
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
            // Finishing removes the scanner, so going back from the detail screen skips it.
            finish();
        }else {
            parseJson(rawResult.getText());
        }
        // ZXingScannerView stops delivering results after each one, so the preview is resumed to
        // keep scanning when parseJson opened nothing; this line also runs after the houShare
        // branch has called finish.
        mScannerView.resumeCameraPreview(this);


    }

    /**
     * 震动
     */
    private void vibrate(){
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    /**
     * Parses res as a ScanBaseDto envelope whose T picks the kind ("H" house, "C" customer) and
     * whose D is parsed again as the matching DTO. Malformed JSON, a null T or a null Isp throws
     * and lands in the catch, which logs the error and shows a toast; an unknown letter opens
     * nothing and shows nothing.
     */
    private void parseJson(String res){
        Gson gson = new Gson();
        try {
            //基类
            ScanBaseDto base =  gson.fromJson(res, ScanBaseDto.class);
            Intent intent = new Intent();
            // Gson yields null for empty input, so this check keeps empty text from reaching the
            // switch, and nothing happens.
            if (base!=null){
                switch (base.getT()) {
                    case "H":
                        ScanHouseDto houseDto = gson.fromJson(base.getD(),ScanHouseDto.class);
                        // House type "V" opens the detail by Hdc; "Q" opens it by Hid and adds
                        // HOUSE_TYPE POTENTIAL_HOUSE; any other value opens nothing.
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
                        // An Isp of "1" opens the customer as ACTION_CUSTOMER_PUBLIC and any other
                        // non-null value as ACTION_CUSTOMER; both pass Cc as custCode.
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
}
