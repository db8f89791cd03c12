/*
 * Collects a new asking price, and for the sale deal type a floor price too, for a house follow-up
 * and forwards it to GenjinContentActivity. The dealType extra decides whether the floor row
 * shows, which unit labels appear and which checks run when Next is tapped. Each failed check sets
 * a toast message; with none set, both values are parsed into THmPrice, attached to the
 * ParamHoutrackAdd taken from the houseTrackParams extra, and that object is passed on with action
 * ACTION_HOUSE.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.model.request.ParamHoutrackAdd;
import com.calbero.agency.model.request.THmPrice;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.math.BigDecimal;

public class ModifyPriceActivity extends SimpleActivity {

    @BindView(R.id.ll_track_dijia)
    LinearLayout mLlDijia;
    @BindView(R.id.tv_unit1)
    TextView mTvUnit1;
    @BindView(R.id.et_track_dijia)
    EditText mEtDijia;
    @BindView(R.id.ll_track_baojia)
    LinearLayout mLlBaojia;
    @BindView(R.id.tv_unit2)
    TextView mTvUnit2;
    @BindView(R.id.et_track_baojia)
    EditText mEtBaojia;

    /**
     * One price object is made per setup and refilled on every successful tap of Next.
     */
    private THmPrice mTHmPrice;

    private TextView tvNext;

    @Override
    protected void initComToolBar() {
        ImageView mImageView = ComToolBar.setleftImg(this, R.drawable.back);
        RxView.clicks(mImageView).subscribe(o -> {
            finish();
        });
        ComToolBar.setTitle(this, "价格修改");
        // initEventAndData subscribes to clicks on this view, so it has to be set before that
        // runs.
        tvNext = ComToolBar.setRightText(this, "下一步");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_modify_price;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ParamHoutrackAdd houseTrackParams = (ParamHoutrackAdd) getIntent().getSerializableExtra("houseTrackParams");
        String dealType = getIntent().getStringExtra("dealType");
        mTHmPrice = new THmPrice();
        // Only the sale type shows the floor-price row and uses 万元 as its unit; every other type
        // shows 元.
        mLlDijia.setVisibility("10015001".equals(dealType) ? View.VISIBLE : View.GONE);
        mTvUnit1.setText("10015001".equals(dealType) ? "万元" : "元");
        mTvUnit2.setText("10015001".equals(dealType) ? "万元" : "元");
        RxView.clicks(tvNext).subscribe(o -> {
            String baojia = mEtBaojia.getText().toString().trim();
            String dijia = mEtDijia.getText().toString().trim();
            // An empty message means the input passed; the checks write it, and each later range
            // check overwrites an earlier one.
            String strToast = "";

            if ("10015001".equals(dealType)) {//出售
                if (!TextUtils.isEmpty(dijia) && TextUtils.isEmpty(baojia)) {
                    strToast = "报价不能为空";
                } else if (TextUtils.isEmpty(dijia) && !TextUtils.isEmpty(baojia)) {
                    strToast = "底价不能为空";
                } else if (TextUtils.isEmpty(dijia) && TextUtils.isEmpty(baojia)) {
                    strToast = "报价底价不能为空";
                } else if (baojia.equals("0") && dijia.equals("0")) {
                    strToast = "报价底价不能为0";
                } else if (dijia.equals("0") && !baojia.equals("0")) {
                    strToast = "底价不能为0";
                } else if (!dijia.equals("0") && baojia.equals("0")) {
                    strToast = "报价不能为0";
                } else {
                    // Values are in 万元, so 10 means 100,000 元; the input may be a decimal
                    // number.
                    if (Double.parseDouble(dijia) < 10)
                        strToast = "底价不得低于10万";
                    else if (Double.parseDouble(baojia) < 10)
                        strToast = "报价不得低于10万";
                    // Example: floor "5" and asking "20000000" first set the floor-below-10万
                    // message, then the asking-price check just below replaces it because
                    // round(20000000) > 10000000 while 5 does not exceed it; 10000000 万元 is
                    // 1000亿元.
                    if (Math.round(new Float(dijia)) > 10000000 && (Math.round(new Float(baojia)) <= 10000000))
                        strToast = "底价不得超过1000亿";
                    if (Math.round(new Float(baojia)) > 10000000 && (Math.round(new Float(dijia)) <= 10000000))
                        strToast = "报价不得超过1000亿";
                    if (Math.round(new Float(dijia)) > 10000000 && (Math.round(new Float(baojia)) > 10000000))
                        strToast = "底价报价不得超过1000亿";
                }
            } else if ("10015002".equals(dealType)) {//出租
                if (TextUtils.isEmpty(baojia)) {
                    strToast = "报价不能为空";
                } else if (baojia.equals("0")) {
                    strToast = "报价不能为0";
                } else {
                    if (Double.parseDouble(baojia) < 100)
                        strToast = "报价不得小于100元";
                }
            }
            if (!TextUtils.isEmpty(strToast)) {
                ToastUtil.shortShow(strToast);
            } else {
                // BigDecimal is built from the trimmed text, so the typed digits are kept exactly
                // rather than through a floating-point value.
                mTHmPrice.setPrice(new BigDecimal(baojia));
                if ("10015001".equals(dealType)) {//只有出售有底价
                    mTHmPrice.setPriceFloor(new BigDecimal(dijia));
                } else {
                    // Only sale has a floor price; every other type stores 0.
                    mTHmPrice.setPriceFloor(new BigDecimal(0));
                }
                // The price goes into the same params object received in the intent, which is then
                // sent on; this screen stays open underneath.
                houseTrackParams.settHmPrice(mTHmPrice);
                Intent intent = new Intent(ModifyPriceActivity.this, GenjinContentActivity.class);
                intent.setAction("ACTION_HOUSE");
                intent.putExtra("houseTrackParams", houseTrackParams);
                startActivity(intent);
            }
        });
    }
}
