/*
 * Shows a QR code for one appointment plan, built from a URL that combines the stored employee
 * code with the plan code passed in through startThisActivity. The code is rendered inside a
 * Flowable as a 193 by 193 bitmap with the launcher icon as its logo, and the bitmap is set on the
 * image view once it is emitted. A loading dialog stays up while rendering; on failure a toast is
 * shown and the screen closes.
 */
package com.calbero.agency.ui.olyuekan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.QRCodeUtils;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;

public class QrCodeActivity extends SimpleActivity {

    @BindView(R.id.iv_rqcode)
    ImageView mImageView;


    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(this, "二维码");
        // The toolbar's left image acts as the back button; its clicks finish the activity until
        // the activity is destroyed.
        Observable<Object> obj = RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back));
        obj.compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
    }

    @Override
    protected int getLayout() {
        return R.layout.act_qrcode;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        showLoadingDialog(this, false);
        String lookPlanId = getIntent().getStringExtra("lookPlanId");
        String planCode = getIntent().getStringExtra("planCode");
        // The qrcode_url string resource is a format that takes the employee code and then the
        // plan code, in that order.
        String url = String.format(
                getString(R.string.qrcode_url),
                SPUtils.getEmpCode(),
                planCode);
        Logger.d(url);
        Flowable.create((FlowableOnSubscribe<Bitmap>) emitter -> {
            emitter.onNext(QRCodeUtils
                    .createCode(this, url,
                            193,193, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER)
                .compose(RxUtil.scheduleTnansform())
                .subscribe(bitmap -> {
                    dismissLaoding();
                    mImageView.setImageBitmap(bitmap);
                },throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow("生成二维码失败！");
                    finish();
                });
    }


    /**
     * The extra keys must match the ones read in initEventAndData.
     */
    public static void startThisActivity(Context context,String lookPlanId ,String planCode){
        Intent intent = new Intent(context,QrCodeActivity.class);
        intent.putExtra("lookPlanId",lookPlanId);
        intent.putExtra("planCode" ,planCode);
        context.startActivity(intent);
    }
}
