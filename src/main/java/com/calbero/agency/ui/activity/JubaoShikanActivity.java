/*
 * Collects a reason text and a choice among the house's earlier Shikan entries, then asks the
 * server for Shikan data and opens AddShiKanActivity with action TYPE_JUBAOSHIKAN. The house comes
 * from the houseDetail extra and the entries from explList. When that list is null or empty, the
 * chooser is hidden and Next goes straight to pullKeyShikan. Otherwise the rows plus a footer row
 * share one selection, held in selectPosition and in the entries' select flags. The text watcher
 * and the click handlers together enable Next only once there is both a non-blank reason and a
 * choice. Next then calls pullKeyShikan for the footer or getShikanInfo for a row.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.model.dto.JubaoShikanQueryDto;
import com.calbero.agency.model.dto.ModifyShikanQueryDTO;
import com.calbero.agency.model.vo.housedetail.HouseDetailVO;
import com.calbero.agency.ui.shikan.AddShiKanActivity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.TimeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JubaoShikanActivity extends BaseActivity {

    @BindView(R.id.et_jubao_reason)
    EditText mEditText;
    @BindView(R.id.tv_jubao_content_count)
    TextView mTvLeft;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_select_jubao)
    LinearLayout mLlSelect;
    private TextView mTvNext;
    private BaseQuickAdapter mAdapter;
    private ArrayList<JubaoShikanQueryDto.ExplDto> mExplList;
    /**
     * -1 means nothing chosen; a row click stores its index, and a footer click stores the list
     * size plus one, e.g. 4 for three entries, which can never be a row index.
     */
    private int selectPosition = -1;
    private HouseDetailVO mHouseDetail;
    /**
     * True when there are no entries to choose from, so the reason text alone is enough to enable
     * Next.
     */
    private boolean isDirect;

    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(mContext, "举报实勘");
        ImageView ivBack = ComToolBar.setleftImg(mContext, R.drawable.back);
        mTvNext = ComToolBar.setRightText(mContext, "下一步");
        mTvNext.setEnabled(false);
        // Next starts disabled and grey; only the reason watcher and the selection handlers turn
        // it on.
        mTvNext.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));

        RxView.clicks(ivBack).subscribe(o -> finish());
    }

    @Override
    protected int getLayout() {
        return R.layout.act_jubao_shikan;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        mHouseDetail = (HouseDetailVO) intent.getSerializableExtra("houseDetail");
        mExplList = (ArrayList<JubaoShikanQueryDto.ExplDto>) intent.getSerializableExtra("explList");
        RxTextView.afterTextChangeEvents(mEditText).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    // The counter uses the untrimmed length while the emptiness check trims, so "
                    // ab" shows 4/50.
                    mTvLeft.setText(mEditText.getText().toString().length() + "/50");
                    if (isDirect) {
                        mTvNext.setEnabled(true);
                        mTvNext.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
                    } else {
                        // With entries present, text alone is not enough: Next is enabled only if
                        // a row or the footer was already picked.
                        if (selectPosition != -1) {
                            mTvNext.setEnabled(true);
                            mTvNext.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
                        }
                    }
                } else {
                    // Blank or whitespace-only text disables Next, whatever is selected.
                    mTvLeft.setText("0/50");
                    mTvNext.setEnabled(false);
                    mTvNext.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
                }
            }
        });

        // Without entries there is nothing to pick, so the selector is hidden and Next goes
        // straight to pullKeyShikan; the return skips the list setup below.
        if (mExplList == null || mExplList.size() == 0) {
            mLlSelect.setVisibility(View.GONE);
            isDirect = true;
            RxView.clicks(mTvNext).subscribe(o -> {
                pullKeyShikan();
            });
            return;
        }
        isDirect = false;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter = new BaseQuickAdapter<JubaoShikanQueryDto.ExplDto, BaseViewHolder>(R.layout.layout_item_jubao, mExplList) {
            @Override
            protected void convert(BaseViewHolder helper, JubaoShikanQueryDto.ExplDto item) {
                String time = TimeUtils.milliseconds2String(item.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                helper.setText(R.id.tv_updatetime, "上传时间: " + time);
                helper.setText(R.id.tv_picno, "图片数量: " + item.getExplPicCount() + "张");
                CheckBox checkBox = helper.getView(R.id.cb_shikan);
                // The check state comes from each entry's select flag, so clicks change the flags
                // and rebind the list instead of touching row views.
                checkBox.setChecked(item.isSelect());
            }
        });

        // The footer is a separate row with its own checkbox and is not part of mExplList, which
        // is why its choice needs the sentinel value in selectPosition.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_reupload, null);
        CheckBox cb = (CheckBox) view.findViewById(R.id.cb_shikan);
        mAdapter.addFooterView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb.setChecked(true);
                mAdapter.notifyDataSetChanged();
                // Clearing every entry's flag leaves the footer as the only choice.
                for (JubaoShikanQueryDto.ExplDto dto : mExplList) {
                    dto.setSelect(false);
                }
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    mTvNext.setEnabled(true);
                    mTvNext.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));

                }
                selectPosition = mExplList.size() + 1;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears all flags first so only the clicked entry stays selected, then unchecks
                // the footer box.
                for (JubaoShikanQueryDto.ExplDto dto : mExplList) {
                    dto.setSelect(false);
                }
                mExplList.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
                if (cb.isChecked()) {
                    cb.setChecked(false);
                }
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    mTvNext.setEnabled(true);
                    mTvNext.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));

                }
                selectPosition = position;

            }
        });

        // Next is enabled only after a pick, so selectPosition here is a row index or the footer
        // value.
        RxView.clicks(mTvNext).subscribe(o -> {
            //如果选中enable就为true
            if (selectPosition == mExplList.size() + 1) {
                pullKeyShikan();
            } else {
                getShikanInfo(selectPosition);
            }
        });
    }

    private void pullKeyShikan() {
        // dismissLaoding runs first in both the success and the error consumer, so the loading
        // indicator is cleared on either outcome.
        showLoading(true);
        // The double-brace HashMap is an anonymous subclass that reads mHouseDetail when built, so
        // a missing houseDetail extra makes this throw NullPointerException.
        ApiRequest.pullKeyShikan(new HashMap<String, String>() {
            {
                put("houseId", mHouseDetail.getHouseId());
            }
        }).subscribe(new Consumer<ModifyShikanQueryDTO>() {
            @Override
            public void accept(ModifyShikanQueryDTO result) throws Exception {
                dismissLaoding();
                // On success, the server's entry list and imageWeb value are handed on with the
                // trimmed reason and the house fields; on failure, only the server message is
                // toasted and the user stays on this screen.
                if (result.isSuccess()) {
                    List<ModifyShikanQueryDTO.ModifyShikanQuery> explList = result.getExplList();
                    Intent intent = new Intent(mContext, AddShiKanActivity.class);
                    intent.setAction("TYPE_JUBAOSHIKAN");
                    // Copied into an ArrayList so it can go in the Intent as Serializable; a null
                    // list goes in as an empty list.
                    intent.putExtra("expList", explList != null ? new ArrayList<ModifyShikanQueryDTO.ModifyShikanQuery>(explList) : new ArrayList<ModifyShikanQueryDTO.ModifyShikanQuery>());
                    intent.putExtra("imageWeb", result.getImageWeb());
                    intent.putExtra("reportInfo", mEditText.getText().toString().trim());
                    intent.putExtra("delCode", mHouseDetail.getHouseDelCode());
                    intent.putExtra("desc", mHouseDetail.getHouseDesc());
                    intent.putExtra("houseId", mHouseDetail.getHouseId());
                    intent.putExtra("estateId", mHouseDetail.getEstateId());
                    startActivity(intent);
                } else {
                    ToastUtil.shortShow(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLaoding();
                ToastUtil.shortShow(ErrorHanding.handleError(throwable));
            }
        });


    }

    /**
     * Same flow as pullKeyShikan, but calls modifyShiKanQuery with the chosen entry's explCode and
     * picCode alongside houseId; position must be a valid index into mExplList, since the footer
     * value would throw IndexOutOfBoundsException.
     */
    private void getShikanInfo(int position) {
        showLoading(true);
        ApiRequest.modifyShiKanQuery(new HashMap<String, String>() {
            {
                put("houseId", mHouseDetail.getHouseId());
                put("explCode", mExplList.get(position).getExplCode());
                put("picCode", mExplList.get(position).getPicCode());
            }
        }).subscribe(result -> {
            dismissLaoding();
            if (result.isSuccess()) {
                List<ModifyShikanQueryDTO.ModifyShikanQuery> explList = result.getExplList();
                Intent intent = new Intent(mContext, AddShiKanActivity.class);
                intent.setAction("TYPE_JUBAOSHIKAN");
                intent.putExtra("expList", explList != null ? new ArrayList<ModifyShikanQueryDTO.ModifyShikanQuery>(explList) : new ArrayList<ModifyShikanQueryDTO.ModifyShikanQuery>());
                intent.putExtra("imageWeb", result.getImageWeb());
                intent.putExtra("reportInfo", mEditText.getText().toString().trim());
                intent.putExtra("delCode", mHouseDetail.getHouseDelCode());
                intent.putExtra("desc", mHouseDetail.getHouseDesc());
                intent.putExtra("houseId", mHouseDetail.getHouseId());
                intent.putExtra("estateId", mHouseDetail.getEstateId());
                startActivity(intent);
            } else {
                ToastUtil.shortShow(result.getMsg());
            }
        }, throwable -> {
            dismissLaoding();
            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
        });
    }
}
