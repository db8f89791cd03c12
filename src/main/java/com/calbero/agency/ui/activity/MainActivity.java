/*
 * Hosts the app's five main tabs: a BottomBar whose positions index a list of five fragments that
 * are shown and hidden inside one container. Setup reuses fragments restored under their
 * class-name tags, shows the home fragment, wires tab selection to replaceFragment, copies a
 * bundled city.db asset on a background thread and selects the tab from the currentPos extra. It
 * also listens on RxBus for guide events of type 3, which show an overlay on the bottom bar, and
 * for logout events, which finish the activity. Back needs two presses within 3 seconds to exit.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.calbero.agency.App;
import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.GuideEvent;
import com.calbero.agency.events.LogoutEvent;
import com.calbero.agency.ui.customer.CustomerFragment;
import com.calbero.agency.ui.fragment.HomeFragment;
import com.calbero.agency.ui.fragment.HouseFragment;
import com.calbero.agency.ui.fragment.SettingFragment;
import com.calbero.agency.ui.message.SystemMsgFragment;
import com.calbero.agency.utils.GuideUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.bottombar.BottomBar;
import com.calbero.agency.widgets.bottombar.BottomBarTab;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends SimpleActivity {
    @BindView(R.id.tab)
    BottomBar mBottomBar;

    @BindView(R.id.fl_content)
    FrameLayout mFrameLayout;

    private HomeFragment mHomeFragment;
    private HouseFragment mHouseFragment;
    private CustomerFragment mCustomerFragment;
    private SystemMsgFragment mMessageFragment;
    private SettingFragment mSettingFragment;

    private FragmentManager mFragmentManager;
    private List<Fragment> mFragmentList;


    /**
     * Time in milliseconds of the last back press that showed the exit prompt; starting at 0 makes
     * the first press always prompt.
     */
    private long exitTime = 0;



    @Override
    protected int getLayout() {
        return R.layout.act_main;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // An empty job code or that exact code opens ChangeJobActivity on top, while the rest of
        // this setup still runs underneath.
        if ("JFZJL".equals(SPUtils.getJobCode()) || TextUtils.isEmpty(SPUtils.getJobCode())) {
            startActivity(new Intent(mContext, ChangeJobActivity.class));
        }

        mFragmentManager = getSupportFragmentManager();
        // Each lookup uses the class name, the same tag replaceFragment adds with, so fragments
        // restored by the FragmentManager are reused instead of being added a second time.
        mHomeFragment = (HomeFragment) mFragmentManager.findFragmentByTag(HomeFragment.class.getName());
        if (mHomeFragment == null) {
            mHomeFragment = HomeFragment.getInstance();
        }
        mHouseFragment = (HouseFragment) mFragmentManager.findFragmentByTag(HouseFragment.class.getName());
        if (mHouseFragment == null) {
            mHouseFragment = HouseFragment.getInstance();
        }
        mCustomerFragment = (CustomerFragment) mFragmentManager.findFragmentByTag(CustomerFragment.class.getName());
        if (mCustomerFragment == null) {
            mCustomerFragment = CustomerFragment.getInstance();
        }
        mMessageFragment = (SystemMsgFragment) mFragmentManager.findFragmentByTag(SystemMsgFragment.class.getName());
        if (mMessageFragment == null) {
            mMessageFragment = SystemMsgFragment.getInstance();
        }
        mSettingFragment = (SettingFragment) mFragmentManager.findFragmentByTag(SettingFragment.class.getName());
        if (mSettingFragment == null) {
            mSettingFragment = SettingFragment.getInstance();
        }

        // List order must match the order of the tabs added below, because a tab position is used
        // directly as an index into this list.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(mHomeFragment);
        mFragmentList.add(mHouseFragment);
        mFragmentList.add(mCustomerFragment);
        mFragmentList.add(mMessageFragment);
        mFragmentList.add(mSettingFragment);
        // Passing null as the fragment to hide makes replaceFragment hide every other fragment the
        // manager holds, which covers fragments that were restored visible.
        replaceFragment(mHomeFragment, null);
        mBottomBar.addItem(new BottomBarTab(mContext, R.drawable.tab_home_unselected, "首页"))
                .addItem(new BottomBarTab(mContext, R.drawable.tab_house_unselected, "房源"))
                .addItem(new BottomBarTab(mContext, R.drawable.tab_cus_unselected, "客源"))
                .addItem(new BottomBarTab(mContext, R.drawable.tab_message_unselected, "消息"))
                .addItem(new BottomBarTab(mContext, R.drawable.tab_setting_unselected, "我的"));
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Hides the fragment of the previous position and shows or adds the one for the
                // new position.
                replaceFragment(mFragmentList.get(position), mFragmentList.get(prePosition));
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });

        copyLocalDB();
        // Without a currentPos extra the home tab at position 0 is selected.
        mBottomBar.setCurrentItem(getIntent().getIntExtra("currentPos",0));
        // Both guide animations are 300 ms fades; fillAfter keeps the final alpha once each ends.
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(300);
        enterAnimation.setFillAfter(true);

        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(300);
        exitAnimation.setFillAfter(true);

        // The subscription is disposed when the activity is destroyed, and only events whose type
        // is 3 open the guide.
        RxBus.getDefault().toFlowable(GuideEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(event -> event.getType() == 3)
                .subscribe(event -> {
                    // SHOW_GUIDEVIEW defaults to true; once the guide is removed it is stored as
                    // false, so later events pass false to alwaysShow.
                    NewbieGuide.with(this).setLabel("label4")
                            .alwaysShow(SPUtils.getBoolean("SHOW_GUIDEVIEW",true))
                            .addGuidePage(GuidePage.newInstance().addHighLight(mBottomBar, HighLight.Shape.ROUND_RECTANGLE)
                                    .setLayoutRes(R.layout.view_guide, R.id.iv_guide)
                                    .setOnLayoutInflatedListener(view -> {
                                        ImageView iv = view.findViewById(R.id.iv_guide);
                                        iv.setImageResource(R.drawable.guide_menu);
                                        GuideUtils.setPosToView(mBottomBar, iv, 6);
                                    })
                                    .setEnterAnimation(enterAnimation)
                                    .setExitAnimation(exitAnimation))
                            .setOnGuideChangedListener(new OnGuideChangedListener() {
                                @Override
                                public void onShowed(Controller controller) {

                                }

                                @Override
                                public void onRemoved(Controller controller) {
                                    SPUtils.setBoolean("SHOW_GUIDEVIEW", false);
                                }
                            })
                            .show();
                });

        // A LogoutEvent from anywhere in the app closes this activity.
        RxBus.getDefault().toFlowable(LogoutEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    finish();
                });

        //判断是否安装旧版本三级市场app,提示删除
        boolean installed = isPkgInstalled("com.centaline.agency");
        // SHOW_UNINSTALL defaults to true and is set to false as soon as the dialog is shown, so
        // the prompt appears at most once whatever the user does afterwards.
        boolean isFirstLogin = SPUtils.getBoolean("SHOW_UNINSTALL",true);
        if (installed &&isFirstLogin ){
            // The dialog cannot be cancelled; its only button opens the system uninstall screen
            // for that package.
            new AlertDialog.Builder(mContext)
                    .setMessage("检测到您手机上安装了旧版三级市场APP,请删除").setCancelable(false)
                    .setPositiveButton("好的", (dialog, which) -> {
                        Uri packageUri = Uri.parse("package:com.centaline.agency");
                        startActivity(new Intent(Intent.ACTION_DELETE,packageUri));
                    }).create().show();
        SPUtils.setBoolean("SHOW_UNINSTALL",false);
        }
    }

    /**
     * 检测某ApkInfo是否安装
     */
    private boolean isPkgInstalled(String pkgName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed; the
        // catch leaves packageInfo null, which gives false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void initComToolBar() {

    }

    public void replaceFragment(Fragment showFragment, Fragment hideFragment) {
        // Selecting the same fragment for both arguments does nothing, so no empty transaction is
        // committed.
        if (showFragment != hideFragment) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (hideFragment != null) {
                transaction.hide(hideFragment);
            } else {
                // With no specific fragment to hide, every non-null fragment other than the one to
                // show is hidden.
                for (Fragment fragment : mFragmentManager.getFragments()) {
                    if (null != fragment) {
                        if (fragment != showFragment) {
                            transaction.hide(fragment);
                        }
                    }
                }
            }
            if (!showFragment.isAdded()) {
                // New fragments are added under their class name, the tag initEventAndData
                // searches for after a restore.
                transaction.add(R.id.fl_content, showFragment, showFragment.getClass().getName());
            } else {
                transaction.show(showFragment);
            }
            // Commits even after the activity state has been saved, where commit would throw; such
            // a change can be lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with exitTime 0, a press at 10000 ms prompts and stores 10000; a press at
            // 12000 ms is 2000 ms later, so the app exits, while one at 14000 ms would prompt
            // again.
            if ((System.currentTimeMillis() - exitTime) > 3000) {
                ToastUtil.shortShow("再按一次退出应用程序");
                exitTime = System.currentTimeMillis();
                isDown = true;
            } else {
                App.getInstance().exitApp();
                // Both back branches return true so the key is consumed and the default back
                // handling never finishes the activity.
                isDown = true;
            }
        } else {
            // Other keys and key-up events go to the default handling.
            isDown = super.onKeyDown(keyCode, event);
        }
        return isDown;
    }

    private void copyLocalDB() {
        // Runs off the main thread because copying the asset is file I/O.
        new Thread(() -> {//复制本地数据库
            File file = new File("/data/data/" + getPackageName() + "/databases");
            File dbFile = new File("/data/data/" + getPackageName() + "/databases/city.db");
            // The copy happens only when city.db is missing, so an existing database is never
            // overwritten; the directory is created first so the output file can be opened.
            if (!dbFile.exists()) {
                file.mkdirs();
                copyFile(dbFile);
            }
        }).start();

    }

    private void copyFile(File dbFile) {
        AssetManager assetManager = mContext.getAssets();
        InputStream is = null;
        try {
            is = assetManager.open("city.db");
            // Copies in 1024-byte chunks; an exception removes the partial file so the next launch
            // copies again.
            byte[] b = new byte[1024];
            int len = -1;
            FileOutputStream fos = new FileOutputStream(dbFile.getAbsolutePath());
            while ((len = is.read(b)) != -1) {
                fos.write(b, 0, len);
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            dbFile.delete();
        } finally {
            // The asset stream is closed in every case, including when opening the output file
            // fails.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    /**
     * Switches to the home tab after a 500 ms delay, using the schedulers that
     * RxUtil.scheduleTnansform applies to the timer.
     */
    public void selectHomePage() {
        Flowable.timer(500, TimeUnit.MILLISECONDS)
                .compose(RxUtil.scheduleTnansform())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mBottomBar.setCurrentItem(0);
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the new intent's extra, not getIntent(), so relaunching this activity with a
        // currentPos moves to that tab, and without one returns to home.
        mBottomBar.setCurrentItem(intent.getIntExtra("currentPos",0));
    }
}
