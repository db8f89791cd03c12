/*
 * Builds the personal center screen: a profile header filled from stored login values and a list
 * of menu entries that start activities. initSetting hides every entry and divider, then shows and
 * labels those whose code appears under the login menu group SALES.APP.MY, storing a list type and
 * title as view tags that the click handlers pass on. A ChangeJobEvent reruns initSetting so the
 * menu follows the current job. A successful return from the job change screen switches
 * MainActivity to its home page, and logout clears the stored login before opening the login
 * screen.
 */
package com.calbero.agency.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.NetWorkConstant;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.events.ChangeJobEvent;
import com.calbero.agency.model.dto.LoginResultDTO;
import com.calbero.agency.ui.activity.ChangeJobActivity;
import com.calbero.agency.ui.activity.GroupCollectHouseActivity;
import com.calbero.agency.ui.activity.LoginActivity;
import com.calbero.agency.ui.activity.MainActivity;
import com.calbero.agency.ui.activity.MyCollectHouseActivity;
import com.calbero.agency.ui.activity.MyHouseListActivity;
import com.calbero.agency.ui.activity.downloadedrecords.DownloadedRecordsActivity;
import com.calbero.agency.ui.daikuan.ToolActivity;
import com.calbero.agency.ui.olshop.OnLineShopActivity;
import com.calbero.agency.ui.tax.TaxActivity;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CircleImageView;
import com.calbero.agency.widgets.SettingView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The views are bound by id into these package-private fields, and initSetting is the only code
 * that shows or hides the entries and dividers.
 */
public class SettingFragment extends SimpleFragment {

    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.circle_view)
    CircleImageView mCircleImageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_staffno)
    TextView tvStaffNo;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_change_job)
    TextView tvChangeJob;

    @BindView(R.id.setting_olshop)
    SettingView vOlshop;
    @BindView(R.id.vMyCollectHouseList)
    SettingView vMyCollect;
    @BindView(R.id.vGroupCollectHouseList)
    SettingView vGroupCollect;
    @BindView(R.id.vMyHouseList)
    SettingView vMyHouseList;
    @BindView(R.id.setting_calc_loan)
    SettingView vCalcLoan;
    @BindView(R.id.setting_calc_tax)
    SettingView vCalTax;
    @BindView(R.id.setting_download_records)
    SettingView vDownloadedRecords;
    @BindView(R.id.setting_upload_video)
    SettingView vUploadHistory;
    /**
     * Six of the eight entries have a divider here; the loan and tax calculator entries have none.
     */
    @BindView(R.id.v_line_olshop)
    View vLineOlshop;
    @BindView(R.id.v_line_houselist)
    View vLineHouselist;
    @BindView(R.id.v_line_collect)
    View vLineCollect;
    @BindView(R.id.v_line_groupcollect)
    View vLineGroupCollect;
    @BindView(R.id.v_line_record)
    View vLineRecord;
    @BindView(R.id.v_line_uploadhistory)
    View vLineUploadHistory;
    @BindView(R.id.layout_logout)
    LinearLayout layoutLogout;

    /**
     * Creates a new fragment with no arguments on each call; nothing is cached.
     */
    public static SettingFragment getInstance() {
        SettingFragment mycenterFragment = new SettingFragment();
        return mycenterFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mycenter;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Fills the header, builds the menu through initSetting, then subscribes the clicks. The entry
     * handlers read view tags that initSetting sets, and each tagged entry only becomes visible in
     * a branch that also sets both its tags.
     */
    @Override
    protected void initEventAndData() {

        // Shows a short toast with fixed text and opens nothing.
        RxView.clicks(mIvSetting)
                .subscribe(aVoid -> ToastUtil.shortShow("setting"));

        //用户信息设置
        GlideApp.with(mActivity)
                .load(SPUtils.getImgUrl())
                .dontAnimate()
                .error(R.drawable.avatar)
                .placeholder(R.drawable.avatar)
                .into(mCircleImageView);
        // The avatar above loads from the stored image URL, with the default avatar shown while
        // loading and when loading fails. The real name falls back to an empty string when none is
        // stored.
        tvName.setText(SPUtils.getString(SPUtils.REALNAME, ""));
        tvStaffNo.setText(SPUtils.getEmpCode());
        // Shown as job name, '@', department name, for example Agent@North. The ChangeJobEvent
        // handler rebuilds it the same way.
        tvOrg.setText(SPUtils.getJobName() + "@" + SPUtils.getDepName());
        initSetting();

        // The change job link appears only when the stored multi-job flag is true; a missing flag
        // counts as false and hides the link.
        tvChangeJob.setVisibility(SPUtils.getBoolean(SPUtils.IS_MULTIJOB, false) ? View.VISIBLE : View.GONE);
        RxView.clicks(tvChangeJob)
                .subscribe(avoid -> {
                    Intent intent = new Intent(mActivity, ChangeJobActivity.class);
                    // Request code 210 must match the check in onActivityResult, which sends the
                    // host back to its home page on RESULT_OK.
                    startActivityForResult(intent, 210);
                });

        //岗位变化，更新顶部信息
        RxBus.getDefault().toFlowable(ChangeJobEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(changeJobEvent -> {
                    // Runs on every ChangeJobEvent until DESTROY. initSetting hides all entries
                    // and shows again only those in the new job's menu, so entries allowed only
                    // for the old job disappear, and the org line is then read again from storage.
                    initSetting();
                    tvOrg.setText(SPUtils.getJobName() + "@" + SPUtils.getDepName());
                });

        //网店事件
        RxView.clicks(vOlshop)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    // throttleFirst lets the first click through and drops any others for the next
                    // 1000 ms. For example, clicks at 0, 400 and 1200 ms start the activity twice,
                    // at 0 and at 1200.
                    Intent intent = new Intent(getActivity(), OnLineShopActivity.class);
                    startActivity(intent);
                });

        //我的房单事件
        RxView.clicks(vMyHouseList)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    // The extras come from the tags set by whichever house list branch of
                    // initSetting matched last, for example GROUP_HOULIST with that menu item's
                    // name as the title.
                    Intent intent = new Intent(getActivity(), MyHouseListActivity.class);
                    intent.putExtra("HOUSE_TYPE", vMyHouseList.getTag(R.id.houseType).toString());
                    intent.putExtra("house_list_title", vMyHouseList.getTag(R.id.houseTitle).toString());
                    startActivity(intent);
                });

        //个人收藏
        RxView.clicks(vMyCollect)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    // HOUSE_TYPE is always MY_HOUFAVOR here, since only that branch of initSetting
                    // sets this entry's tags.
                    Intent intent = new Intent(getActivity(), MyCollectHouseActivity.class);
                    intent.putExtra("HOUSE_TYPE", vMyCollect.getTag(R.id.houseType).toString());
                    intent.putExtra("house_list_title", vMyCollect.getTag(R.id.houseTitle).toString());
                    startActivity(intent);
                });

        //组内收藏
        RxView.clicks(vGroupCollect)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    // HOUSE_TYPE here is GROUP_, AREA_, SWZ_ or WZ_HOUFAVOR, depending on which of
                    // those favourite codes the menu carried last.
                    Intent intent = new Intent(getActivity(), GroupCollectHouseActivity.class);
                    intent.putExtra("HOUSE_TYPE", vGroupCollect.getTag(R.id.houseType).toString());
                    intent.putExtra("house_list_title", vGroupCollect.getTag(R.id.houseTitle).toString());
                    startActivity(intent);
                });

        //已下载记录
        RxView.clicks(vDownloadedRecords)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    Intent intent = new Intent(getActivity(), DownloadedRecordsActivity.class);
                    startActivity(intent);
                });

        //贷款计算器
        RxView.clicks(vCalcLoan)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    // The loan and tax calculator entries, like the downloaded records entry,
                    // start their screens with no extras.
                    Intent intent = new Intent(getActivity(), ToolActivity.class);
                    startActivity(intent);
                });
        //税费计算器
        RxView.clicks(vCalTax)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    Intent intent = new Intent(getActivity(), TaxActivity.class);
                    startActivity(intent);
                });

        //退出事件
        RxView.clicks(layoutLogout)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS) //1秒内防止重复点击
                .subscribe(aVoid -> new AlertDialog.Builder(mContext)
                        .setMessage("确定退出该账户吗？") //设置内容
                        .setCancelable(true)
                        .setPositiveButton("确定", (dialog, which) -> {
                            // Runs only from the dialog's confirm button. Cancel passes a null
                            // listener, which just closes the dialog, and the back key also
                            // dismisses it because it is cancelable.
                            SPUtils.clearUserLogin();//清除用户登录信息
                            // Finishing the host removes it from the back stack, so the login
                            // screen opened next is not stacked on top of this screen.
                            getActivity().finish();

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show()
                );
    }

    /**
     * Rebuilds the menu from the login menu. The locals hold menu codes read from string
     * resources; every entry and divider is hidden, and then each child of a SALES.APP.MY group
     * whose trimmed code equals one of those codes shows its entry, labelled with the child's
     * trimmed name. Several codes share one entry: five house list codes use vMyHouseList, four
     * favourite codes use vGroupCollect, and two net shop codes use vOlshop. When more than one of
     * these is present, the last in list order sets the tags and the label.
     */
    private void initSetting() {
        String wdsc;    //我的收藏
        String dzsz;    //组内收藏
        String pqsc;    //片区收藏
        String xzqsc;   //小战区收藏
        String zqsc;    //战区收藏

        String wdfy;    //我的房源
        String dzfy;    //组内房源
        String pqfy;    //片区房源
        String xzqfy;   //小战区房源
        String zqfy;    //战区房源

        String wdwp;    //我的网铺
        String dzwp;    //组内网铺

        String dkjs;    //贷款计算器
        String sfjs;    //税费计算器

        String yxzly;   //已下载记录
        String scls;    //上传历史

        // Matching compares against this resource text, so changing these resource strings changes
        // which menu codes are recognised.
        wdsc = getText(R.string.SALES_APP_MYFAVOR).toString();
        // Each entry is hidden as its codes are read, and none reappears unless a matching code is
        // found below.
        vMyCollect.setVisibility(View.GONE);

        dzsz = getText(R.string.SALES_APP_GROUPFAVOR).toString();

        pqsc = getText(R.string.SALES_APP_AREAFAVOR).toString();
        xzqsc = getText(R.string.SALES_APP_SWZFAVOR).toString();
        zqsc = getText(R.string.SALES_APP_WZFAVOR).toString();
        vGroupCollect.setVisibility(View.GONE);

        wdfy = getText(R.string.SALES_APP_MYHOUSE).toString();
        dzfy = getText(R.string.SALES_APP_GROUPHOUSE).toString();
        pqfy = getText(R.string.SALES_APP_AREAHOUSE).toString();
        xzqfy = getText(R.string.SALES_APP_SWZHOUSE).toString();
        zqfy = getText(R.string.SALES_APP_WZHOUSE).toString();
        vMyHouseList.setVisibility(View.GONE);

        wdwp = getText(R.string.SALES_APP_MYNETSHOP).toString();
        dzwp = getText(R.string.SALES_APP_GROUPNETSHOP).toString();
        vOlshop.setVisibility(View.GONE);

        dkjs = getText(R.string.SALES_APP_LOANSCOUNTER).toString();
        vCalcLoan.setVisibility(View.GONE);
        sfjs = getText(R.string.SALES_APP_TAXESCOUNTER).toString();
        vCalTax.setVisibility(View.GONE);

        yxzly = getText(R.string.SALES_APP_DOWNLOADRECORD).toString();
        vDownloadedRecords.setVisibility(View.GONE);

        scls = getText(R.string.SALES_APP_UPLOADHISTORY).toString();
        vUploadHistory.setVisibility(View.GONE);
        // Dividers are reset as well, so a repeated call after a job change leaves no line from
        // the previous menu.
        vLineCollect.setVisibility(View.GONE);
        vLineGroupCollect.setVisibility(View.GONE);
        vLineHouselist.setVisibility(View.GONE);
        vLineOlshop.setVisibility(View.GONE);
        vLineRecord.setVisibility(View.GONE);
        vLineUploadHistory.setVisibility(View.GONE);

        LoginResultDTO.SessionUserBean.MenuListBean menuList = NetWorkConstant.getMenuList();
        // With no stored menu list, the method ends with every entry and divider hidden.
        if (menuList != null) {
            List<LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean> menuGroupList = menuList.getChildren();
            // Only groups whose code is exactly SALES.APP.MY are searched. If several groups carry
            // that code, their children are processed in turn, and later matches still overwrite
            // earlier ones.
            for (int i = 0; i < menuGroupList.size(); i++) {
                LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean menuGroup = menuGroupList.get(i);
                String code = menuGroup.getCode();
                if ("SALES.APP.MY".equals(code)) {
                    List<LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean.Children2Bean> menuChildList = menuGroup.getChildren();
                    for (int j = 0; j < menuChildList.size(); j++) {
                        LoginResultDTO.SessionUserBean.MenuListBean.ChildrenBean.Children2Bean menuChild = menuChildList.get(j);
                        // Codes and names must be non-null here. Trimming means that surrounding
                        // spaces in the menu data neither prevent a match nor show up in the
                        // label.
                        String menuCode = menuChild.getCode().trim();
                        String menuName = menuChild.getMenuName().trim();
                        // 我的房源
                        if (wdfy.equals(menuCode)) {
                            // Worked case: a menu that lists the my house code and then the group
                            // house code first stores MY_HOULIST, then overwrites it with
                            // GROUP_HOULIST and the group title, so the entry opens the group
                            // list.
                            vMyHouseList.setTag(R.id.houseType, "MY_HOULIST");
                            vMyHouseList.setTag(R.id.houseTitle, menuName);
                            setMenuViewShow(vMyHouseList, menuName);
                            vLineHouselist.setVisibility(View.VISIBLE);
                        }
                        // 组内房源
                        else if (dzfy.equals(menuCode)) {
                            vMyHouseList.setTag(R.id.houseType, "GROUP_HOULIST");
                            vMyHouseList.setTag(R.id.houseTitle, menuName);
                            setMenuViewShow(vMyHouseList, menuName);
                            vLineHouselist.setVisibility(View.VISIBLE);
                        }
                        // 片区房源
                        else if (pqfy.equals(menuCode)) {
                            vMyHouseList.setTag(R.id.houseType, "AREA_HOULIST");
                            vMyHouseList.setTag(R.id.houseTitle, menuName);
                            setMenuViewShow(vMyHouseList, menuName);
                            vLineHouselist.setVisibility(View.VISIBLE);
                        }
                        // 小战区房源
                        else if (xzqfy.equals(menuCode)) {
                            vMyHouseList.setTag(R.id.houseType, "SWZ_HOULIST");
                            vMyHouseList.setTag(R.id.houseTitle, menuName);
                            setMenuViewShow(vMyHouseList, menuName);
                            vLineHouselist.setVisibility(View.VISIBLE);
                        }
                        // 战区房源
                        else if (zqfy.equals(menuCode)) {
                            vMyHouseList.setTag(R.id.houseType, "WZ_HOULIST");
                            vMyHouseList.setTag(R.id.houseTitle, menuName);
                            setMenuViewShow(vMyHouseList, menuName);
                            vLineHouselist.setVisibility(View.VISIBLE);
                        }
                        // 我的收藏
                        else if (wdsc.equals(menuCode)) {
                            // The divider lines are hidden above and shown again here only
                            // together with their entry.
                            vMyCollect.setTag(R.id.houseType, "MY_HOUFAVOR");
                            vMyCollect.setTag(R.id.houseTitle, menuName);
                            setMenuViewShow(vMyCollect, menuName);
                            vLineCollect.setVisibility(View.VISIBLE);
                        }
                        // 组内收藏
                        else if (dzsz.equals(menuCode)) {
                            vGroupCollect.setTag(R.id.houseType, "GROUP_HOUFAVOR");
                            vGroupCollect.setTag(R.id.houseTitle, menuName);
                            setMenuViewShow(vGroupCollect, menuName);
                            vLineGroupCollect.setVisibility(View.VISIBLE);
                        }
                        // 片区收藏
                        else if (pqsc.equals(menuCode)) {
                            vGroupCollect.setTag(R.id.houseType, "AREA_HOUFAVOR");
                            vGroupCollect.setTag(R.id.houseTitle, menuName);
                            setMenuViewShow(vGroupCollect, menuName);
                            vLineGroupCollect.setVisibility(View.VISIBLE);
                        }
                        // 小战区收藏
                        else if (xzqsc.equals(menuCode)) {
                            vGroupCollect.setTag(R.id.houseType, "SWZ_HOUFAVOR");
                            vGroupCollect.setTag(R.id.houseTitle, menuName);
                            setMenuViewShow(vGroupCollect, menuName);
                            vLineGroupCollect.setVisibility(View.VISIBLE);
                        }
                        // 战区收藏
                        else if (zqsc.equals(menuCode)) {
                            vGroupCollect.setTag(R.id.houseType, "WZ_HOUFAVOR");
                            vGroupCollect.setTag(R.id.houseTitle, menuName);
                            setMenuViewShow(vGroupCollect, menuName);
                            vLineGroupCollect.setVisibility(View.VISIBLE);
                        }
                        // 我的网铺
                        else if (wdwp.equals(menuCode)) {
                            // Both net shop codes only show the entry with the menu name. No tag
                            // is set, and the click handler opens the shop screen without extras.
                            setMenuViewShow(vOlshop, menuName);
                            vLineOlshop.setVisibility(View.VISIBLE);
                        }
                        // 组内网铺
                        else if (dzwp.equals(menuCode)) {
                            setMenuViewShow(vOlshop, menuName);
                            vLineOlshop.setVisibility(View.VISIBLE);
                        }
                        // 贷款计算器
                        else if (dkjs.equals(menuCode)) {
                            setMenuViewShow(vCalcLoan, menuName);
                        }
                        // 税费计算器
                        else if (sfjs.equals(menuCode)) {
                            setMenuViewShow(vCalTax, menuName);
                        }
                        // 已下载记录
                        else if (yxzly.equals(menuCode)) {
                            setMenuViewShow(vDownloadedRecords, menuName);
                            vLineRecord.setVisibility(View.VISIBLE);
                        }
                        // 上传历史
                        else if (scls.equals(menuCode)) {
                            setMenuViewShow(vUploadHistory, menuName);
                            vLineUploadHistory.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the entry and sets its label. Calling it again for the same entry, as happens with
     * shared codes, just replaces the label.
     */
    private void setMenuViewShow(SettingView view, String text) {
        view.setVisibility(View.VISIBLE);
        view.setText(text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The cast requires the host to be a MainActivity. Only the change job request returning
        // RESULT_OK switches it to the home page; any other result does nothing beyond the super
        // call.
        if (requestCode == 210 && resultCode == Activity.RESULT_OK) {
            ((MainActivity) mActivity).selectHomePage();   //返回首页
        }
    }
}
