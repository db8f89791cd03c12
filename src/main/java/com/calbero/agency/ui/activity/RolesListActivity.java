/*
 * Shows the people holding roles on one house, reloaded on every pull-to-refresh from the token,
 * houseId and delCode extras. The refresh handler drops rows whose user name is empty. It then
 * folds every 实勘人 row and every 视频人 row into one 实勘人 row and hands the list to RolesListAdapter.
 * There is no paging, so load-more ends at once.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.model.vo.housedetail.HouseRolerVO;
import com.calbero.agency.ui.adapter.RolesListAdapter;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RolesListActivity extends BaseActivity {


    @BindView(R.id.swipeLayout_role_list)
    SwipeRecyclerView mSwipeRecyclerView;
    private RolesListAdapter mAdapter;

    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(mContext, "角色人");
        ImageView imgBack = ComToolBar.setleftImg(mContext, R.drawable.back);
        RxView.clicks(imgBack).subscribe(o -> finish());
    }

    @Override
    protected int getLayout() {
        return R.layout.act_roles_list;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is used; the activity calls ApiRequest directly.
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        String token = intent.getStringExtra("token");
        String houseId = intent.getStringExtra("houseId");
        String delCode = intent.getStringExtra("delCode");
        // The request map is built once and reused unchanged by every refresh.
        Map<String,String> map =  new HashMap<>();
        map.put("token",token);
        map.put("houseId",houseId);
        map.put("delCode",delCode);
        mAdapter = new RolesListAdapter(this, null);

        mSwipeRecyclerView.setAdapter(mAdapter);

        mSwipeRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // Each refresh sends the same request, and its result replaces the whole list.
                ApiRequest.getHouseRolers(map).subscribe(datas -> {
                    if (datas.size() == 0) {
                        mSwipeRecyclerView.refreshEmpty();
                    }
                    List<HouseRolerVO> listFilter = new ArrayList<>();
                    int i;
                    // TextUtils.isEmpty treats null and "" alike, so rows with either kind of user
                    // name are dropped before the merge.
                    for(i = 0 ; i < datas.size(); i++){
                        if(!TextUtils.isEmpty(datas.get(i).getUserName())){
                            listFilter.add(datas.get(i));
                        }
                    }

                    // 实勘人和视频人合并成一条实勘人记录
                    List<HouseRolerVO> list = listFilter;
                    // list and listFilter are one object, so each remove also shrinks the loop
                    // bound. The i-- keeps the next row from being skipped: removing index 1 from
                    // [A, S, B] moves B to index 1, which the loop visits next.
                    HouseRolerVO voShikan = null;
                    int pos = -1;
                    for(i = 0 ;i < listFilter.size(); i++){
                        HouseRolerVO vo = listFilter.get(i);
                        // Every 实勘人 row overwrites pos, so pos ends at the index the last one had
                        // in the shrunk list. For [A, S, B, S], pos ends at 2 and the merged row
                        // lands after B.
                        if("实勘人".equals(vo.getRoleTypeName())){
                            list.remove(i);
                            pos = i;
                            i--;
                            if(voShikan==null){
                                voShikan = new HouseRolerVO();
                            }
                            // Names are non-empty after filtering, so only the first 实勘人 row fills
                            // the main and Pic fields. A row created by an earlier video match
                            // still has an empty name, so it is filled here too.
                            if(TextUtils.isEmpty(voShikan.getUserName())){
                                voShikan.setCreateTime(vo.getCreateTime());
                                voShikan.setGroupName(vo.getGroupName());
                                voShikan.setUserName(vo.getUserName());
                                voShikan.setHouRoleMobile(vo.getHouRoleMobile());
                                voShikan.setRoleTypeName(vo.getRoleTypeName());

                                // The Pic fields receive the same values as the main fields.
                                voShikan.setCreateTimePic(vo.getCreateTime());
                                voShikan.setGroupNamePic(vo.getGroupName());
                                voShikan.setUserNamePic(vo.getUserName());
                                voShikan.setHouRoleMobilePic(vo.getHouRoleMobile());
                            }

                            voShikan.setIsShikan(1);
                        }
                        if("视频人".equals(vo.getRoleTypeName())){
                            // When a video row comes before any on-site row, its position is used
                            // and a bare on-site row is made to hold it. A later on-site row then
                            // fills in this same object and keeps the video fields taken so far.
                            if(pos==-1){
                                pos = i;
                            }
                            list.remove(i);
                            i--;
                            if(voShikan==null){
                                voShikan = new HouseRolerVO();
                                voShikan.setRoleTypeName("实勘人");
                            }
                            // Every 视频人 row overwrites the Video fields, so the last one wins.
                            voShikan.setCreateTimeVideo(vo.getCreateTime());
                            voShikan.setGroupNameVideo(vo.getGroupName());
                            voShikan.setUserNameVideo(vo.getUserName());
                            voShikan.setHouRoleMobileVideo(vo.getHouRoleMobile());
                            voShikan.setIsShikan(1);
                        }

                    }
                    // Both values are set together, so the merged row is inserted exactly when at
                    // least one 实勘人 or 视频人 row appeared.
                    if(voShikan!=null&&pos!=-1){
                        list.add(pos, voShikan);
                    }
                    mAdapter.setNewData(list);

                    mAdapter.disableLoadMoreIfNotFullPage();
                    // The ViewBinding's unbind sets this field to null, so a late response checks
                    // it first.
                    if (mSwipeRecyclerView != null) {
                        mSwipeRecyclerView.refreshComplete();
                    }
                }, throwable -> {
                    if (mSwipeRecyclerView != null) {
                        mSwipeRecyclerView.refreshFail();
                    }
                    ErrorHanding.handleError(throwable);
                });
            }

            @Override
            public void onLoadMore() {

                if (mSwipeRecyclerView != null) {
                    // All rows arrive in the single refresh response, so load-more ends at once.
                    mSwipeRecyclerView.loadMoreEnd();
                }
            }
        });




        // Fires onRefresh for the first load.
        mSwipeRecyclerView.startRefresh();
    }
}
