/*
 * Shows a house's follow-up records as a paged list, under a 30-day count and behind a
 * bottom-dialog menu of track types that filters the list. There is no presenter; each request
 * goes straight through ApiRequest and is disposed when the fragment is destroyed. Pull-to-refresh
 * sets isRefresh and resets page to 1, then reloads both the list and the menu. Load-more
 * increments page and appends the rows. Choosing a menu entry sets mSearchType, remembers the row
 * in selectedPos and starts a new refresh. A failed load-more moves page back by one.
 */
package com.calbero.agency.ui.fragment.housedetail;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.App;
import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.constant.MapData;
import com.calbero.agency.model.dto.housedetail.HouseTrackItemDto;
import com.calbero.agency.model.dto.housedetail.HouseTrackSumDTO;
import com.calbero.agency.ui.activity.HouseDetailActivity;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CustomDialog;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class HouseGenJinFragment extends BaseFragment {

	@BindView(R.id.tv_sort)
	TextView mTvSort;
	@BindView(R.id.rv_housegenjin)
	SwipeRecyclerView mSwipeRecyclerView;
	@BindView(R.id.countview_house_genjin)
	TextView mCountInfoView;
	@BindView(R.id.rl_house_genjin)
	RelativeLayout mRlContent;

	private BaseQuickAdapter<HouseTrackItemDto, BaseViewHolder> mAdapter;
	private CustomDialog mDialog;
	private ListView mListView;
	private CommonAdapter<HouseTrackSumDTO> mCommonAdapter;
	/**
	 * Sent as the trackType parameter of every list request; a menu click replaces it with that
	 * entry's TRACK_TYPE.
	 */
	private String mSearchType = "all";// 类型 默认全部
	/**
	 * Remembers the chosen menu row so that initMenu can mark it again after the menu data is
	 * reloaded. No row is marked if the reloaded list has fewer than selectedPos+1 entries.
	 */
	private int selectedPos = 0;
	private Map<String, String> mParams;
	/**
	 * Set before each list request; getTrackList uses it to choose between replacing the rows and
	 * appending them.
	 */
	private boolean isRefresh;
	/**
	 * A 1-based page number; onRefresh sets it to 1 before the first request, and a failed
	 * load-more undoes its own increment.
	 */
	private int page;
	private String mDelCode;
	private String mHouseId;

	/**
	 * Stores both ids in the arguments; initEventAndData copies them into mHouseId and mDelCode.
	 */
	public static HouseGenJinFragment getInstance(String houseId, String delCode) {
		HouseGenJinFragment fragment = new HouseGenJinFragment();
		Bundle bundle = new Bundle();
		bundle.putString("houseId", houseId);
		bundle.putString("delCode", delCode);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.frag_house_genjin;
	}

	@Override
	protected void initEventAndData() {
		mDelCode = getArguments().getString("delCode");
		mHouseId = getArguments().getString("houseId");
		mAdapter = new BaseQuickAdapter<HouseTrackItemDto, BaseViewHolder>(R.layout.item_house_genjin, null) {
			@Override
			protected void convert(BaseViewHolder helper, HouseTrackItemDto item) {
				helper.setText(R.id.tv_house_daikan_date, item.getTrackDate());
				helper.setText(R.id.tv_house_daikan_type,
						"类型: " + MapData.mapHouseGenjinType.inverse().get(item.getTrackType()));
				helper.setText(R.id.tv_house_genjin_msg, item.getTrackDescription());
				helper.setText(R.id.tv_house_daikan_name, item.getCreateBy());
				helper.setText(R.id.tv_house_daikan_from,
						"(" + item.getTrackCategory() + "@" + item.getGroupName() + ")");
				// Only the follow-record icon gets a child click, handled by the listener below.
				helper.addOnClickListener(R.id.iv_house_follow_record);
			}
		};
		mSwipeRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
				case R.id.iv_house_follow_record:
					((HouseDetailActivity) getActivity()).changeToRecordPage();
					break;
				default:
					break;
				}
			}
		});
		// 把自定义的内容填充进去
		View viewGroup = LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_list, null);
		mListView = (ListView) viewGroup.findViewById(R.id.lv);
		// initMenu is asynchronous, so mDialog is assigned below before any menu-row click can
		// reach mDialog.dismiss.
		initMenu();

		mDialog = new CustomDialog.Builder(mContext).setNotitle(true).setCancelable(true).setBottomDialog(true)
				.setContentView(viewGroup).setWidth(App.SCREEN_WIDTH).create();
		RxView.clicks(mTvSort).subscribe(o -> {
			// 设置listview的高
			int listViewHeight = SizeUtils.getListViewHeight(mListView);
			if (listViewHeight > App.SCREEN_HEIGHT / 2) {
				ViewGroup.LayoutParams params = mListView.getLayoutParams();
				params.height = App.SCREEN_HEIGHT / 2;
				mListView.setLayoutParams(params);
			}
			mDialog.show();
		});
		mSwipeRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
			@Override
			public void onRefresh() {
				isRefresh = true;
				page = 1;
				initData();
				// The menu is reloaded on each refresh so the per-type counts stay current, and
				// selectedPos lets initMenu mark the same row again.
				initMenu();
			}

			@Override
			public void onLoadMore() {
				isRefresh = false;
				page++;
				initData();
			}
		});
		mSwipeRecyclerView.startRefresh();
	}

	private void initMenu() {
		// bindUntilEvent(DESTROY) disposes the request when the fragment is destroyed, so no
		// callback reaches views that no longer exist.
		ApiRequest.getHouseTrackTypes(mHouseId).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(datas -> {
			// A new adapter is built for each response, and the click listener closes over this
			// response's datas list.
			mCommonAdapter = new CommonAdapter<HouseTrackSumDTO>(mContext, R.layout.item_sort, datas) {

				@Override
				protected void convert(ViewHolder viewHolder, HouseTrackSumDTO item, int position) {
					TextView tv = viewHolder.getView(R.id.tv_sort_item);
					tv.setText(item.getTRACK_TYPENAME() + "(" + item.getTRACKTYPE_NUMBER() + "条)");
					tv.setSelected(item.isSelected());
				}
			};
			// Skipped if the returned list is shorter than selectedPos+1, including an empty list.
			if (selectedPos < datas.size())
				datas.get(selectedPos).setSelected(true);
			mListView.setAdapter(mCommonAdapter);
			// Clears every flag, then marks the tapped row, so exactly one entry shows as selected
			// before the list is reloaded with the new filter.
			mListView.setOnItemClickListener((parent, view, position, id) -> {
				for (int i = 0; i < datas.size(); i++) {
					datas.get(i).setSelected(false);
				}
				datas.get(position).setSelected(true);
				mCommonAdapter.notifyDataSetChanged();
				mDialog.dismiss();
				mSearchType = datas.get(position).getTRACK_TYPE();
				mSwipeRecyclerView.startRefresh();
				selectedPos = position;
			});
		}, throwable -> {
			ToastUtil.shortShow(ErrorHanding.handleError(throwable));
		});
	}

	/**
	 * Lets other classes trigger the same reload as pull-to-refresh.
	 */
	public void startRefresh() {
		mSwipeRecyclerView.startRefresh();
	}

	@Override
	protected IPresenter createPresenter() {
		// No presenter; every request in this fragment goes through ApiRequest directly.
		return null;
	}

	private void initData() {
		// 判断是否是潜在集客房源
		String mHouseType = mActivity.getIntent().getStringExtra("HOUSE_TYPE");
		if (!"POTENTIAL_HOUSE".equals(mHouseType)) {
			// 获取总数
			Map<String, String> map = new HashMap<>();
			map.put("houseID", mHouseId);
			ApiRequest.getHouseGenJinCount(map).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(houseGenJinVO -> {
				String mCountInfo = "近30天新增跟进" + houseGenJinVO.getTrackCount() + "(条)";
				SpannableString span = new SpannableString(mCountInfo);
				// The prefix is 8 characters and the suffix "(条)" is 3, so only the count is
				// coloured, e.g. a count of 5 gives a 12-character string coloured over [8, 9).
				span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)), 8,
						mCountInfo.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mCountInfoView.setText(span);
			}, throwable -> {
				ToastUtil.shortShow(ErrorHanding.handleError(throwable));
			});
		} else {
			mCountInfoView.setVisibility(View.GONE);
		}

		// 获取详细列表
		mParams = new HashMap<>();
		mParams.put("houseID", mHouseId);
		mParams.put("trackType", mSearchType);
		mParams.put("page", String.valueOf(page));
		// A page size of 3 must match the "< 3" end-of-list test in getTrackList; changing one
		// without the other breaks paging.
		mParams.put("pageSize", "3");
		getTrackList(mParams);
	}

	private void getTrackList(Map<String, String> params) {

		ApiRequest.getHouseTrackList(params).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(data -> {
			if (isRefresh) {
				// An empty refresh shows the empty state but still passes the result to
				// setNewData, so the rows from before are cleared.
				if (data.getTrack() == null || data.getTrack().size() == 0)
					mSwipeRecyclerView.refreshEmpty();
				mAdapter.setNewData(data.getTrack());
				// Turns off load-more when the first page does not fill the view, so a short list
				// does not ask for a second page.
				mAdapter.disableLoadMoreIfNotFullPage();
				mSwipeRecyclerView.refreshComplete();
			} else {
				// Fewer than 3 rows, or no track list, means this was the final page.
				if (data.getTrack() == null || data.getTrack().size() < 3) {
					mSwipeRecyclerView.loadMoreEnd();
				} else {
					mSwipeRecyclerView.loadMoreComplete();
				}
				if (data.getTrack() != null)
					mAdapter.addData(data.getTrack());
			}
		}, throwable -> {
			if (isRefresh)
				mSwipeRecyclerView.refreshFail();
			else {
				// Rolling page back means the next load-more asks for the page that failed instead
				// of skipping it.
				page--;
				mSwipeRecyclerView.loadMoreFail();
			}
			ToastUtil.shortShow(ErrorHanding.handleError(throwable));
		});
	}
	
	@Override
	protected boolean isLazyLoad() {
		return true;
	}
}
