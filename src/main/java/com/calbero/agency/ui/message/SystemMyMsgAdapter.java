/*
 * Binds each SystemMyMsgVO to a list row and turns tagged codes inside the message text into
 * tappable links. convert fills the label, icon and friendly time, then passes the content to
 * setTextViewWithKeyWords. That method strips the <delCode> and <custCode> tags and wraps each
 * enclosed code in a span from getClickableSpanner. A tapped house code opens HouseDetailActivity
 * directly, while a customer code goes through getCustomer, which fetches the customer before
 * opening CustomerDetailActivity. mContext serves for resources and for starting activities.
 */
package com.calbero.agency.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.model.vo.SystemMyMsgVO;
import com.calbero.agency.ui.activity.HouseDetailActivity;
import com.calbero.agency.ui.customer.CustomerDetailActivity;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.TimeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.MsgClickableSpan;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SystemMyMsgAdapter extends BaseQuickAdapter<SystemMyMsgVO, BaseViewHolder> {

    private Context mContext;
    /**
     * Elapsed-realtime of the last accepted customer tap; getCustomer uses it to ignore repeat
     * taps.
     */
    private long mLastCustomerTapTime;

    public SystemMyMsgAdapter(Context context) {
        super(R.layout.item_system_mymsg);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SystemMyMsgVO item) {

        // This plain text is replaced straight away, because setTextViewWithKeyWords clears the
        // view and rebuilds it from the same content.
        helper.setText(R.id.tv_msg_content, item.getMsgContent());
        setTextViewWithKeyWords((TextView) helper.getView(R.id.tv_msg_content),item.getMsgContent());

        ImageView ivIcon = helper.getView(R.id.iv_msg_status);

        // Two type codes get their own label and icon; any other value falls to the last branch
        // and its "我的动态" label.
        if (item.getMsgType().equals("10064001")) {
            helper.setText(R.id.tv_msg_type, "止损提醒");
            ivIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.remind_icon_remind));
        } else if (item.getMsgType().equals("10064002")) {
            helper.setText(R.id.tv_msg_type, "成交提醒");
            ivIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.remind_icon_deal));
        } else {
            helper.setText(R.id.tv_msg_type, "我的动态");
            ivIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.remind_icon_dynamic));
        }

        // msgTime must parse as a long, or parseLong throws. The fragment sends the same string
        // back as timeStamp on load-more.
        String output = TimeUtils.getFriendlyTimeSpanByNow(Long.parseLong(item.getMsgTime()));
        helper.setText(R.id.tv_msg_time, output);

    }

    /**
     * textView 多个关键词添加点击事件
     * @param textView
     * @param strContent
     */
    private void setTextViewWithKeyWords(TextView textView, String strContent) {
        // LinkMovementMethod is what lets the clickable spans appended below receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        final String strTagDelCodeStart = "<delCode>";
        final String strTagDelCodeEnd = "</delCode>";
        final int intDelCodeStartLen = strTagDelCodeStart.length(); //9
        final int intDelCodeEndLen = strTagDelCodeEnd.length(); //10

        final String strTagCustCodeStart = "<custCode>";
        final String strTagCustCodeEnd = "</custCode>";
        final int intCustCodeStartLen = strTagCustCodeStart.length(); //10
        final int intCustCodeEndLen = strTagCustCodeEnd.length(); //11

        // The text is built by appending pieces in order, so the view is emptied first.
        textView.setText("");
        // Each pass consumes the text up to and including the earliest tag pair. The loop ends
        // when neither start tag remains.
        while (strContent.contains(strTagDelCodeStart) || strContent.contains(strTagCustCodeStart)) {
            int indexDelCode = strContent.indexOf(strTagDelCodeStart);
            final int indexCustCode = strContent.indexOf(strTagCustCodeStart);

            // Picks delCode when it is present and does not come after any custCode, so tags are
            // handled in text order. With "a<custCode>C</custCode><delCode>D</delCode>", the
            // customer tag goes first.
            if (indexDelCode > -1 && (indexCustCode < 0 || indexDelCode <= indexCustCode)) {
                //delCode
                textView.append(strContent.substring(0, indexDelCode));
                // Example: for "A<delCode>H1</delCode>B", the tagged part is
                // "<delCode>H1</delCode>" (21 chars). The remainder becomes "B", and the code is
                // characters 9 to 11, "H1".
                String strCodeWithTag = strContent.substring(indexDelCode, strContent.indexOf(strTagDelCodeEnd) + intDelCodeEndLen);
                strContent = strContent.substring(strContent.indexOf(strTagDelCodeEnd) + intDelCodeEndLen, strContent.length());
                final String strCode = strCodeWithTag.substring(intDelCodeStartLen, strCodeWithTag.length() - intDelCodeEndLen);

                // strCode is final so the lambda can capture it; each link opens house details for
                // its own code.
                SpannableString spanString = getClickableSpanner(strCode, v -> {
                    Intent intent = new Intent(mContext, HouseDetailActivity.class);
                    intent.putExtra("houseCode", strCode);
                    mContext.startActivity(intent);
                });
                textView.append(spanString);
            } else {
                //custCode.
                textView.append(strContent.substring(0, indexCustCode));
                // Cuts the text the same way as the delCode branch, using the 10- and 11-character
                // customer tags.
                String strCodeWithTag = strContent.substring(indexCustCode, strContent.indexOf(strTagCustCodeEnd) + intCustCodeEndLen);
                strContent = strContent.substring(strContent.indexOf(strTagCustCodeEnd) + intCustCodeEndLen, strContent.length());
                final String strCode = strCodeWithTag.substring(intCustCodeStartLen, strCodeWithTag.length() - intCustCodeEndLen);

                SpannableString spanString = getClickableSpanner(strCode, v -> getCustomer(strCode));
                textView.append(spanString);
            }
        }
        // Whatever follows the last closing tag is appended as plain text, or the whole content
        // when it has no tags.
        if (strContent.length() >= 1) {
            textView.append(strContent);
        }
    }

    /**
     * 跳转客户详情--call接口
     * @param custCode
     */
    private void getCustomer(String custCode) {
        // Debounce example: with the last accepted tap at 5000 ms, a tap at 5600 ms is dropped and
        // one at 6100 ms goes through. elapsedRealtime does not move with wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        if (now - mLastCustomerTapTime < 1000) {
            return;
        }
        mLastCustomerTapTime = now;
        Map<String,String> map = new HashMap<>();
        map.put("custCode", custCode);
        map.put("type", "");
        ApiRequest.getCustomerDetail(map)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(vo -> {
                    // On success, an empty demand list selects ACTION_CUSTOMER_POTENTIAL and
                    // otherwise ACTION_CUSTOMER. The fetched vo travels in the intent along with
                    // its custCode.
                    if(vo.isSuccess()){

                        Intent intent;
                        intent = new Intent(mContext, CustomerDetailActivity.class);
                        if (vo.getDemandList().size() == 0) {
                            intent.setAction("ACTION_CUSTOMER_POTENTIAL");

                        } else {
                            intent.setAction("ACTION_CUSTOMER");
                        }


                        intent.putExtra("custCode", vo.getCustCode());
                        intent.putExtra("vo", vo);

                        mContext.startActivity(intent);
                    }else {
                        // A response that is not successful shows its message instead of
                        // navigating.
                        ToastUtil.shortShow(vo.getMessage());
                    }
                }, throwable -> {
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * 获取设置了点击效果的SpannableString
     * @param strKeyWords
     * @param listener
     * @return
     */
    public static SpannableString getClickableSpanner(String strKeyWords, View.OnClickListener listener) {

        SpannableString span = new SpannableString(strKeyWords);
        // SPAN_EXCLUSIVE_EXCLUSIVE covers exactly the keyword, so text appended before or after it
        // is not part of the link.
        span.setSpan(new MsgClickableSpan(listener), 0, strKeyWords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }
}
