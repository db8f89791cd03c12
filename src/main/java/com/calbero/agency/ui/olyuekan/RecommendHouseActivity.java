/*
 * Shows a summary of one viewing built from two intent extras (house count, time range, star
 * rating, comment) and lets the agent choose which viewed houses to recommend and why, producing a
 * message in the text box. The house grid, the reason grid and the text box are tied together
 * through select listeners: picking the no-recommend entry fills in a fixed apology and drops the
 * reason grid from the save button's observed views, while picking houses or reasons rebuilds the
 * message from both grids. The toolbar save text is enabled or greyed out by the status reported
 * for the views it observes. Tapping it sends the viewing, plan and message in one request, then
 * posts a refresh event and opens OlYuekanActivity on success.
 */
package com.calbero.agency.ui.olyuekan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.dto.CommonResultDTO;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.calbero.agency.model.request.AddDaikanRequest;
import com.calbero.agency.model.request.AddYzdRequest;
import com.calbero.agency.model.request.TCmLookHouse;
import com.calbero.agency.model.request.TCmLookPlanCentaline;
import com.calbero.agency.model.request.TCmLookPlanHouCentaline;
import com.calbero.agency.model.vo.OlYuekanYzdVO;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.FormatUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.TimeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.CheckValidEditText;
import com.calbero.agency.widgets.SelectGridView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommendHouseActivity extends SimpleActivity {

    @BindView(R.id.gv_recommend_house)
    SelectGridView gvHouse;
    @BindView(R.id.gv_recommend_reason)
    SelectGridView gvReasone;
    @BindView(R.id.et_content)
    CheckValidEditText etContent;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_daikan)
    TextView tvHouse;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_star1)
    ImageView ivStar1;
    @BindView(R.id.iv_star2)
    ImageView ivStar2;
    @BindView(R.id.iv_star3)
    ImageView ivStar3;
    @BindView(R.id.iv_star4)
    ImageView ivStar4;
    @BindView(R.id.iv_star5)
    ImageView ivStar5;
    @BindView(R.id.tv_comment)
    TextView tvComment;


    /**
     * Created in initComToolBar and used in initEventAndData as the save button, whose enabled
     * state and colour follow the status of the views added with addObserable.
     */
    private CheckStatusTextView tvSave;
    /**
     * Extra entry appended last to the house grid; the house listener recognises it by its text
     * and the reason listener checks its isSelected state.
     */
    private SelectItemEntity noRecommend;
    /**
     * Source of the displayed comment and rating and of the plan fields copied into the save
     * request.
     */
    private OlYuekanYzdVO yzdVo;
    private String olshopUrl;

    /**
     * Viewing request passed in by the previous screen; it supplies the house list and times and
     * is passed into the save request as is.
     */
    private AddDaikanRequest mDaikanParams;

    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(this, "看房推荐");
        // Back arrow just finishes; the subscription is released on DESTROY.
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back)).compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        tvSave = ComToolBar.setRightText(this, "保存");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_recommendhouse;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // Both extras are needed: the lines below dereference them with no null check.
        mDaikanParams = (AddDaikanRequest) getIntent().getSerializableExtra("params");
        yzdVo = (OlYuekanYzdVO) getIntent().getSerializableExtra("yzdVo");

        tvHouse.setText("带看" + mDaikanParams.gettCmLookHouseList().size() + "套房源");
        // The end time is parsed as "yyyy-MM-dd HH:mm" and only its "HH:mm" part is kept, so an
        // end of 18:30 on any day shows as "start-18:30"; the start time is shown as stored.
        String endTime = TimeUtils.date2String(TimeUtils.string2Date(mDaikanParams.gettCmLook().getEndTime(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm")), new SimpleDateFormat("HH:mm"));
        tvTime.setText(mDaikanParams.gettCmLook().getStartTime() + "-" + endTime);

        tvComment.setText(yzdVo.getComment());
        olshopUrl = "http://shop.example/m/jingjiren/esf-" + SPUtils.getEmpCode() + "/";

        // Cases fall through on purpose so a rating of N lights stars N down to 1, e.g. 3 lights
        // stars 3, 2 and 1; any value outside 1 to 5 matches no case and lights none.
        switch (FormatUtils.str2int(yzdVo.getRating())) {
            case 5:
                ivStar5.setImageResource(R.drawable.ic_star_light);
            case 4:
                ivStar4.setImageResource(R.drawable.ic_star_light);
            case 3:
                ivStar3.setImageResource(R.drawable.ic_star_light);
            case 2:
                ivStar2.setImageResource(R.drawable.ic_star_light);
            case 1:
                ivStar1.setImageResource(R.drawable.ic_star_light);
                break;
        }
        gvHouse.setTitle("推荐本次带看的房源");
        noRecommend = new SelectItemEntity("暂不推荐");
        List<SelectItemEntity> listHouse = new ArrayList<>();
        // Runs synchronously, adding one item per house address in list order, so noRecommend ends
        // up after all houses.
        Flowable.fromIterable(mDaikanParams.gettCmLookHouseList()).subscribe(new Consumer<TCmLookHouse>() {
                                                                                 @Override
                                                                                 public void accept(TCmLookHouse
                                                                                                            tCmLookHouse) throws
                                                                                         Exception {
                                                                                     SelectItemEntity entity = new
                                                                                             SelectItemEntity
                                                                                             (tCmLookHouse
                                                                                                     .getHouAddr());
                                                                                     listHouse.add(entity);
                                                                                 }
                                                                             }
        );
        listHouse.add(noRecommend);
        gvHouse.setData(listHouse, 2, true);
        gvHouse.setSelectListener(new SelectGridView.SelectListener() {
            @Override
            public void selected(SelectItemEntity entity) {
                // Clicking no-recommend while nothing is selected: it is cleared, the message
                // emptied and the reason grid watched again by the save button.
                if (gvHouse.getSelectedData().size() == 0 && "暂不推荐".equals(entity.getText())) {
                    gvHouse.setUnSelect(noRecommend);
                    etContent.setText("");
                    tvSave.addObserable(gvReasone);
                } else if ("暂不推荐".equals(entity.getText())) {
                    gvHouse.setAllUnselect();
                    gvHouse.setSelect(entity);
                    etContent.setText("您好，抱歉此次带看房源未能满足您的需求。您还可以关注我的网铺。");
                    tvSave.removeObserable(gvReasone);
                    List<SelectItemEntity> testReason1 = new ArrayList<>();
                    testReason1.add(new SelectItemEntity("性价比高"));
                    testReason1.add(new SelectItemEntity("位置好"));
                    testReason1.add(new SelectItemEntity("小区环境好"));
                    testReason1.add(new SelectItemEntity("户型好"));
                    testReason1.add(new SelectItemEntity("配置全"));
                    testReason1.add(new SelectItemEntity("交通便利"));
                    gvReasone.setData(testReason1, 3, true);
                } else {
                    gvHouse.setUnSelect(noRecommend);
                    editModeContent();
                    tvSave.addObserable(gvReasone);
                }
            }
        });
        gvReasone.setTitle("推荐理由");
        List<SelectItemEntity> testReason = new ArrayList<>();
        testReason.add(new SelectItemEntity("性价比高"));
        testReason.add(new SelectItemEntity("位置好"));
        testReason.add(new SelectItemEntity("小区环境好"));
        testReason.add(new SelectItemEntity("户型好"));
        testReason.add(new SelectItemEntity("配置全"));
        testReason.add(new SelectItemEntity("交通便利"));
        gvReasone.setData(testReason, 3, true);
        gvReasone.setSelectListener(new SelectGridView.SelectListener() {
            @Override
            public void selected(SelectItemEntity entity) {
                // While no-recommend is selected, any reason pick is undone at once so reasons
                // stay empty.
                if (!noRecommend.isSelected()) {
                    editModeContent();
                } else {
                    gvReasone.setAllUnselect();
                }
            }
        });

        RxTextView.afterTextChangeEvents(etContent).compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                        // Shows the characters left out of 200, e.g. a 150-character message shows
                        // 50.
                        tvCount.setText("" + (200 - etContent.getText().toString().length()));
                    }
                });
        tvSave.setListener(new CheckStatusTextView.StatusListener() {
            @Override
            public void status(boolean status) {
                // Enables the save text and turns it black when status is true, otherwise disables
                // it and greys it out.
                tvSave.setEnabled(status);
                tvSave.setTextColor(status ? getResources().getColor(R.color.text_black) : getResources().getColor
                        (R.color.text_gray));
            }
        });
        // The reason grid is added or removed later by the house listener depending on
        // no-recommend.
        tvSave.addObserable(gvHouse, etContent);
        RxView.clicks(tvSave).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> save());
    }

    /**
     * Joins the selected house and reason texts with "、" and writes the recommendation sentence,
     * or clears the message when either grid has nothing selected.
     */
    private void editModeContent() {
        StringBuffer sbHouses = new StringBuffer("");
        Flowable.fromIterable(gvHouse.getSelectedData()).subscribe(selectItemEntity -> {
            sbHouses.append(selectItemEntity.getText() + "、");
        });

        StringBuffer sbReasons = new StringBuffer("");
        Flowable.fromIterable(gvReasone.getSelectedData()).subscribe(selectItemEntity -> {
            sbReasons.append(selectItemEntity.getText() + "、");
        });

        // Both buffers are non-empty here, so cutting their last character only removes the
        // trailing separator, e.g. houses A and B give "A、B".
        if (gvHouse.getSelectedData().size() > 0 && gvReasone.getSelectedData().size() > 0) {
            etContent.setText("您好，很高兴带您看房，通过本次带看，我觉得" + sbHouses.toString().substring(0, sbHouses.length() -
                    1) + "较适合您，因为房源" + sbReasons.toString().substring(0, sbReasons.length() - 1) + "。您还可以关注我的网铺。");
        } else {
            etContent.setText("");
        }
    }

    /**
     * Builds the save request from the intent data plus the current message; the loading dialog is
     * dismissed on both the result and the error path.
     */
    private void save() {
        showLoadingDialog(this, false);
        AddYzdRequest request = new AddYzdRequest();
        List<TCmLookPlanHouCentaline> planHouses = new ArrayList<>();
        // One plan-house entry per viewed house, in the same order; the look id is turned into a
        // string for setLookPlanId.
        Flowable.fromIterable(mDaikanParams.gettCmLookHouseList()).subscribe(tCmLookHouse -> {
            TCmLookPlanHouCentaline houPlan = new TCmLookPlanHouCentaline();
            houPlan.setHouseId(tCmLookHouse.getHouseId());
            houPlan.setHouseDelCode(tCmLookHouse.getHousedelCode());
            houPlan.setHouseUrl(tCmLookHouse.getHouAddr());
            houPlan.setTrade(tCmLookHouse.getDelegationType());
            houPlan.setLookPlanId(tCmLookHouse.getLookId() + "");
            planHouses.add(houPlan);
        });

        TCmLookPlanCentaline planCentaline = new TCmLookPlanCentaline();
        planCentaline.setPlanCode(yzdVo.getCode());

        planCentaline.setEndTime(yzdVo.getEndTime());
        planCentaline.setStartTime(yzdVo.getStartTime());
        planCentaline.setPkid(yzdVo.getPkid());
        planCentaline.setCustName(yzdVo.getName());

        request.setCustLookPlanId(yzdVo.getLookPlanId());
        request.setCustlookTrackType(mDaikanParams.getCustlookTrackType());
        request.settCmLook(mDaikanParams.gettCmLook());
        request.settCmLookAccompanyList(mDaikanParams.gettCmLookAccompanyList());
        request.settCmLookHouseList(mDaikanParams.gettCmLookHouseList());
        request.settCmLookPlanCentaline(planCentaline);
        request.settCmLookPlanHouCentaline(planHouses);
        // The message text goes into the plan's lookCommend, set through the plan object attached
        // just above.
        request.gettCmLookPlanCentaline().setLookCommend(etContent.getText().toString());

        ApiRequest.addOlYueZhuanDai(request).compose(this.<CommonResultDTO>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommonResultDTO>() {
                    @Override
                    public void accept(CommonResultDTO dto) throws Exception {
                        dismissLaoding();
                        // Refresh event and navigation happen only on success, but the server
                        // message is shown as a toast either way.
                        if (dto.isSuccess()) {
                            RxBus.getDefault().post(new RefreshEvent(5));
                            startActivity(new Intent(RecommendHouseActivity.this, OlYuekanActivity.class));
                        }
                        ToastUtil.shortShow(dto.getMsg());
                    }
                }, (throwable) -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

}
