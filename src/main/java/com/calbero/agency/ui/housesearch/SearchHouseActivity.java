/*
 * Search form that returns a set of house search conditions to the screen that opened it. The
 * house name is not typed but chosen in SearchHouseResultActivity (request 207), which also sets
 * mSearchId and mSearchType. The search button and the keyboard search action both check the phone
 * length and then call searchHouse. searchHouse puts every condition into the result, saves a
 * history record for the current employee and finishes. Records saved earlier fill the list, and
 * tapping one copies its values back into the form.
 */
package com.calbero.agency.ui.housesearch;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.model.dto.EstateSearchItemDto;
import com.calbero.agency.ui.adapter.HouseExactSearchAdapter;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.LitePalManager;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class SearchHouseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_customer_num)
    EditText mEtCustomerNum;
    @BindView(R.id.btn_search)
    TextView mBtnSearch;
    @BindView(R.id.et_house_name)
    TextView mEtHouseName;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.lv_records)
    ListView mLvRecords;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    /**
     * Shows the saved history records loaded for the current employee.
     */
    private HouseExactSearchAdapter mAdapter;
    // 栋号跟室号
    @BindView(R.id.et_dong)
    EditText mEtDong;
    @BindView(R.id.et_shi)
    EditText mEtShi;
    @BindView(R.id.et_housedelcode)
    EditText mEtHouseDelCode;
    @BindView(R.id.tv_dong)
    TextView mTvDong;
    @BindView(R.id.tv_shi)
    TextView mTvShi;

    /**
     * Id of the chosen estate, 0 until one is chosen from the picker or a history record. It is
     * sent as a string.
     */
    private int mSearchId;
    private EstateSearchItemDto mItem;
    /**
     * Type of the chosen estate, null until one is chosen.
     */
    private String mSearchType;
    private String mEmpId;
    @Override
    protected int getLayout() {
        return R.layout.activity_search_house;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // Back icon closes the screen; the subscription ends when the activity is destroyed.
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aVoid -> finish());
        ComToolBar.setTitle(this, "搜索");
        // The house name field is not edited directly; a click on it opens the picker.
        mEtHouseName.setOnClickListener(this);
        mEtCustomerNum.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvClear.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mEtHouseDelCode.setOnClickListener(this);

        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a search. Returning false leaves the default IME
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String dongHao = mEtDong.getText().toString().trim();
                    String shiHao = mEtShi.getText().toString().trim();
                    String phone = mEtCustomerNum.getText().toString().trim();
                    String houseDelCode = mEtHouseDelCode.getText().toString().trim();
                    String houseName = mEtHouseName.getText().toString().trim();
                    // An empty phone is allowed. Example: "12345" has 5 characters, so it shows
                    // the toast and nothing is searched.
                    if (!TextUtils.isEmpty(phone) && (phone.length() < 7 || phone.length() > 20)) {
                        ToastUtil.shortShow("请输入正确的电话号码");
                    } else {
                        searchHouse(houseName, dongHao, shiHao, phone, houseDelCode);
                    }
                }
                return false;
            }
        };
        mEtHouseName.setOnEditorActionListener(editorActionListener);
        mEtCustomerNum.setOnEditorActionListener(editorActionListener);
        mEtDong.setOnEditorActionListener(editorActionListener);
        mEtShi.setOnEditorActionListener(editorActionListener);
        mEtHouseDelCode.setOnEditorActionListener(editorActionListener);
        RxTextView.textChanges(mEtDong)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(charSequence -> {
                    // The label turns black once the field holds a non-space character, otherwise
                    // grey.
                    mTvDong.setTextColor(charSequence.toString().trim().length() > 0 ? Color.BLACK : Color.parseColor("#aaaaaa"));
                });
        RxTextView.textChanges(mEtShi)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(charSequence -> {
                    mTvShi.setTextColor(charSequence.toString().trim().length() > 0 ? Color.BLACK : Color.parseColor("#aaaaaa"));
                });

        // History is kept per employee; an empty id is used when none is stored.
        mEmpId = SPUtils.getString(SPUtils.EMPID, "");
        // The adapter and the item click listener read the same list, so a position in the view
        // maps to an element of this list.
        final List<EstateSearchItemDto> list = LitePalManager.queryEstateSearchAll(mEmpId);
        mAdapter = new HouseExactSearchAdapter(this, list);
        mLvRecords.setAdapter(mAdapter);
        mLvRecords.setOnItemClickListener((parent, view, position, id) -> {
            EstateSearchItemDto item = list.get(position);
            mEtHouseName.setText(item.getName());
            mEtDong.setText(item.getDongHao());
            mEtShi.setText(item.getShiHao());
            mEtCustomerNum.setText(item.getPhone());
            mEtHouseDelCode.setText(item.getHouseDelCode());
            mSearchId = item.getId();
            mSearchType = item.getType();

            // Puts the cursor at the end of each filled field.
            mEtDong.setSelection(item.getDongHao().length());
            mEtShi.setSelection(item.getShiHao().length());
            mEtCustomerNum.setSelection(item.getPhone().length());
            mEtHouseDelCode.setSelection(item.getHouseDelCode().length());
        });
    }

    /**
     * 返回搜索条件，并在条件不全为空时保存搜索记录
     */
    private void searchHouse(String houseName, String dongHao, String shiHao, String phone, String houseDelCode) {
        // Receivers must use these exact keys, including the lowercase "donghao". Example: an id
        // of 0 is sent as "0".
        Intent intent = new Intent();
        intent.putExtra("donghao", dongHao);
        intent.putExtra("shiHao", shiHao);
        intent.putExtra("phone", phone);
        intent.putExtra("houseName", houseName);
        intent.putExtra("searchId", "" + mSearchId);
        intent.putExtra("searchType", mSearchType);
        intent.putExtra("houseDelCode", houseDelCode);
        // Set before the record is saved and before finish, so the caller gets the result even
        // though the history write comes after it.
        setResult(RESULT_OK, intent);
        EstateSearchItemDto item = new EstateSearchItemDto();
        item.setDongHao(dongHao);
        item.setShiHao(shiHao);
        item.setPhone(phone);
        item.setName(houseName);
        item.setId(mSearchId);
        item.setType(mSearchType);
        item.setEmpId(mEmpId);
        item.setHouseDelCode(houseDelCode);
        // Without a house name the saved record drops the estate id and type. The result intent
        // was filled before this step and still carries them.
        if (TextUtils.isEmpty(houseName)) {
            item.setId(0);
            item.setType("");
        }
        // A search with every condition empty returns a result but is not saved to history.
        if (!TextUtils.isEmpty(houseName)
                || !TextUtils.isEmpty(dongHao)
                || !TextUtils.isEmpty(shiHao)
                || !TextUtils.isEmpty(phone)
                || !TextUtils.isEmpty(houseDelCode)) {
            saveData(item);
        }
        finish();
    }

    private void saveData(EstateSearchItemDto newData) {
        // A matching record only gets its time updated, so repeating a search never adds a
        // duplicate.
        int usedTime = LitePalManager.queryEstateSearchCount(newData);
        if (usedTime > 0) {
            LitePalManager.updateEstateSearchUpdateTime(newData);
        } else {
            LitePalManager.addEstateSearch(newData);
        }
        // 超过5条时删除最旧的记录
        int historyCount = LitePalManager.queryEstateSearchCountByEmpId(mEmpId);// 根据当前经纪人的id
        // At most one record is removed per save. Example: a 6th new record brings the count to 6,
        // and one deletion takes it back to 5.
        if (historyCount > 5) {
            LitePalManager.deleteEstateSearchOldest(mEmpId);
        }
    }

    @Override
    protected void initComToolBar() {

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_house_name:
                Intent intent = new Intent(this, SearchHouseResultActivity.class);
                // The code 207 must match the case handled in onActivityResult.
                startActivityForResult(intent, 207);
                break;
            case R.id.btn_search:
                String dongHao = mEtDong.getText().toString().trim();
                String shiHao = mEtShi.getText().toString().trim();
                String phone = mEtCustomerNum.getText().toString().trim();
                String houseDelCode = mEtHouseDelCode.getText().toString().trim();
                String houseName = mEtHouseName.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && (phone.length() < 7 || phone.length() > 20)) {
                    ToastUtil.shortShow("请输入正确的电话号码");
                    return;
                }
                searchHouse(houseName, dongHao, shiHao, phone, houseDelCode);
                break;
            // This case has no break, so after clearing all fields it also runs the iv_clear case
            // and hides the clear icon.
            case R.id.tv_clear:
                mEtHouseName.setText("");
                mEtDong.setText("");
                mEtShi.setText("");
                mEtCustomerNum.setText("");
                mEtHouseDelCode.setText("");
            case R.id.iv_clear:
                mEtHouseName.setText("");
                mIvClear.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted pick is applied. The chosen item sets the name and the id and type that
        // the next searchHouse sends and saves.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 207:
                    mItem = (EstateSearchItemDto) data.getSerializableExtra("searchHouse");
                    mEtHouseName.setText(mItem.getName());
                    // 清除按钮显示
                    mIvClear.setVisibility(View.VISIBLE);
                    mSearchId = mItem.getId();
                    mSearchType = mItem.getType();
                    break;
            }
        }
    }
}
