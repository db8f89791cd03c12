/*
 * Shows a house's viewing count and its list of viewing records, loaded through
 * HouseDaiKanPresenter for the house code passed in at creation. After the list is set up, the
 * loading manager's refresh callback calls initData. initData asks the presenter for both the
 * count and the list. The presenter answers through the View methods: setHouseDaiKanCount fills
 * the header, setHouseDaiKanList fills the rows, and the show methods switch the manager between
 * content, empty and error states.
 */
package com.calbero.agency.ui.fragment.housedetail;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.model.vo.HouseDaiKanListVO;
import com.calbero.agency.presenter.HouseDaiKanPresenter;
import com.calbero.agency.presenter.contract.HouseDaiKanContract;
import com.calbero.agency.utils.loading.LoadingAndRetryManager;
import com.calbero.agency.utils.loading.OnLoadingAndRetryListener;
import com.calbero.agency.widgets.itemdecoration.LinearLayoutDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HouseDaiKanFragment extends BaseFragment<HouseDaiKanPresenter>
		implements HouseDaiKanContract.View {

	@BindView(R.id.rv_house_daikan)
	RecyclerView mRecyclerView;
	@BindView(R.id.countview_house_daikan)
	TextView mCountInfoView;
	
	private BaseQuickAdapter mAdapter;
	private LoadingAndRetryManager mManager;

	/**
	 * Stores delCode in the argument bundle, where initData reads it back on every refresh.
	 */
	public static HouseDaiKanFragment getInstance(String delCode) {
		HouseDaiKanFragment fragment = new HouseDaiKanFragment();
		Bundle bundle = new Bundle();
		bundle.putString("delCode", delCode);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.frag_house_daikan;
	}

	@Override
	protected void initEventAndData() {
		LinearLayoutDecoration decoration = new LinearLayoutDecoration(mContext,
				LinearLayoutManager.VERTICAL, R.drawable.shape_common_divider);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.addItemDecoration(decoration);
		mRecyclerView.setHasFixedSize(true);
		// The adapter starts with no data; each row shows the record's creation time and its
		// number, turned into a string by concatenating with "".
		mAdapter = new BaseQuickAdapter<HouseDaiKanListVO, BaseViewHolder>(R.layout.item_house_daikan, null) {

			@Override
			protected void convert(BaseViewHolder helper, HouseDaiKanListVO item) {
				helper.setText(R.id.tv_house_daikan_date, item.getCREATED_TIME());
				helper.setText(R.id.tv_house_daikan_num, item.getNum() + "");
			}
		};
		mRecyclerView.setAdapter(mAdapter);
		// The manager wraps the list, and its refresh callback reruns initData, so a retry repeats
		// both requests.
		mManager = LoadingAndRetryManager.generate(mRecyclerView, new OnLoadingAndRetryListener() {
			@Override
			public void onRefresh() {
				initData();
			}
		});
		mManager.startRefresh();
	}

	@Override
	protected HouseDaiKanPresenter createPresenter() {
		return new HouseDaiKanPresenter();
	}

	/**
	 * Assumes the fragment was built by getInstance; otherwise the delCode argument is missing and
	 * the presenter receives null.
	 */
	private void initData() {
		String delCode = getArguments().getString("delCode");
		mPresenter.getHouseDaiKanCount(delCode);
		mPresenter.getHouseDaiKanList(delCode);
	}

	@Override
	protected boolean isLazyLoad() {
		return true;
	}

	@Override
	public void setHouseDaiKanCount(String counts) {
		String str = "近30天新增带看" + counts + "(次)";
		SpannableString span = new SpannableString(str);
		// The fixed prefix is 8 characters and the suffix "(次)" is 3, so the accent colour covers
		// just the count, e.g. counts "12" gives a 13-character string coloured over [8, 10).
		span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)), 8, str.length() - 3,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mCountInfoView.setText(span);
	}

	@Override
	public void setHouseDaiKanList(List<HouseDaiKanListVO> rows) {
		// Replaces all rows instead of appending; this screen has no paging.
		mAdapter.setNewData(rows);
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void showContent() {
		// Each show method hands the state change to the loading manager wrapped around the list.
		mManager.showContent();
	}

	@Override
	public void showEmpty() {
		mManager.showEmpty();
	}

	@Override
	public void showError() {
		mManager.showError();
	}
}
