/*
 * A screen where a logged-in employee sees their stored avatar, name and staff number, loads their
 * jobs from the server and switches to one by tapping a row. changeJob sends the chosen job to the
 * server. On success it selects the menu permissions whose code matches SALES_APP_MOBILE, saves
 * the new job, company and department through SPUtils, posts ChangeJobEvent and finishes with
 * RESULT_OK. The toolbar's right text logs out after a confirm dialog. When the stored job code is
 * "JFZJL", the back arrow is not shown and onKeyDown swallows the back key, so the user leaves by
 * switching jobs or logging out.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.api.NetWorkConstant;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.ChangeJobEvent;
import com.calbero.agency.events.LogoutEvent;
import com.calbero.agency.model.dto.JobInfoDTO;
import com.calbero.agency.model.dto.LoginResultDTO;
import com.calbero.agency.ui.adapter.JobInfosAdapter;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CircleImageView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeJobActivity extends SimpleActivity {

    @BindView(R.id.circle_view)
    CircleImageView mCircleImageView;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_staffno)
    TextView tvStaffNo;
    @BindView(R.id.rv_jobs)
    RecyclerView rvJobs;

    private JobInfosAdapter mAdapter;

    /**
     * Sets up the toolbar and the profile header from values saved in SPUtils; the header is not
     * refreshed by the server request.
     */
    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(this, "切换岗位");
        //JFZJL 岗位不显示返回键
        if (!SPUtils.getJobCode().equals("JFZJL")) {
            // bindUntilEvent(DESTROY) ends the click subscription when the activity is destroyed,
            // so finish() is not called on a dead screen.
            RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(o -> finish());
        }

        //头像
        GlideApp.with(this)
                .load(SPUtils.getImgUrl())
                .dontAnimate()
                .error(R.drawable.avatar)
                .placeholder(R.drawable.avatar)
                .into(mCircleImageView);
        //名字
        tvName.setText(SPUtils.getString(SPUtils.REALNAME, ""));
        //工号
        tvStaffNo.setText(SPUtils.getEmpCode());

        RxView.clicks(ComToolBar.setRightText(this, "退出登录"))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {

                    // Logging out needs a confirm step; the negative button has no listener, so it
                    // only closes the dialog.
                    new AlertDialog.Builder(mContext).setMessage("确定退出该账户吗？")
                            .setCancelable(true)
                            .setPositiveButton("确定", (dialog, which) -> {
                                // Clears the stored login, closes this screen, notifies
                                // LogoutEvent subscribers through RxBus, then opens LoginActivity.
                                SPUtils.clearUserLogin();
                                finish();
                                Intent intent = new Intent(ChangeJobActivity.this, LoginActivity.class);
                                RxBus.getDefault().post(new LogoutEvent());
                                startActivity(intent);
                            }).setNegativeButton("取消", null).create().show();
                });

    }


    @Override
    protected int getLayout() {
        return R.layout.act_change_job;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {

        rvJobs.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JobInfosAdapter();
        rvJobs.setAdapter(mAdapter);

        getJobInfos();

        // The listener can be set after the request starts because results and clicks come back on
        // later callbacks.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            JobInfoDTO dto = (JobInfoDTO) adapter.getItem(position);
            changeJob(dto);
        });

    }


    /**
     * Requests the job list, sending the stored employee code as "empId". The loading dialog is
     * dismissed on both success and error; on success the adapter's rows are replaced, and on
     * error the message from ErrorHanding is shown.
     */
    private void getJobInfos() {
        showLoadingDialog(this, false);
        Map<String, String> map = new HashMap<>();
        map.put("empId", SPUtils.getEmpCode());

        ApiRequest.getJobInfos(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dtos -> {
                            dismissLaoding();
                            mAdapter.setNewData(dtos);
                        },
                        throwable -> {
                            dismissLaoding();
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        }
                );
    }


    private void changeJob(JobInfoDTO dto) {
        // Tapping the job the user already holds does nothing: both the job name and the org name
        // must match the stored job and department for the tap to be ignored.
        if (SPUtils.getJobName().equals(dto.getJobName())
                && SPUtils.getDepName().equals(dto.getOrgName())) {
        } else {
            showLoadingDialog(this, false);
            Map<String, String> map = new HashMap<>();
            map.put("jobId", dto.getJobId());
            map.put("orgId", dto.getOrgId());
            map.put("jobCode", dto.getJobCode());
            // A job with no code is rejected locally, without a request; the dialog shown just
            // above is closed here because no callback will close it.
            if (dto.getJobCode() == null) {
                dismissLaoding();
                ToastUtil.shortShow("此岗位不能切换,请至PC端操作");
            } else {
                ApiRequest.changeJob(map)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(jobbean -> {
                                    dismissLaoding();
                                    // A response with ismultiJob of -1 is refused with the same
                                    // message as a null job code. When serviceJobName is empty,
                                    // the dialog closes and nothing is stored or posted.
                                    if (jobbean != null && jobbean.getIsmultiJob() == -1) {
                                        ToastUtil.shortShow("此岗位不能切换,请至PC端操作");
                                    } else if (!TextUtils.isEmpty(jobbean.getSessionUser().getServiceJobName())) {
                                        // Resets the menu first so that, if no entry matches the
                                        // app code, the previous job's menu does not survive the
                                        // switch.
                                        NetWorkConstant.setMenuList(null);
                                        //在接口返回的房客通APP菜单中获取菜单权限
                                        List<LoginResultDTO.SessionUserBean.MenuListBean> menuList = jobbean.getSessionUser().getMenuList();
                                        if (menuList != null && menuList.size() > 0) {
                                            // Takes the first menu entry whose code equals the
                                            // SALES_APP_MOBILE string resource and stops; later
                                            // entries with the same code are ignored.
                                            String appCode = getText(R.string.SALES_APP_MOBILE).toString();
                                            for(int i = 0;i<menuList.size();i++){
                                                LoginResultDTO.SessionUserBean.MenuListBean menuListBean = menuList.get(i);
                                                //切换岗位成功后，对应更新菜单权限
                                                if(appCode.equals(menuListBean.getCode())){
                                                    NetWorkConstant.setMenuList(menuListBean);
                                                    break;
                                                }
                                            }
                                        }

                                        // Saves the six values of the new job so later reads
                                        // through SPUtils, such as getJobCode in this screen, see
                                        // the switched job.
                                        SPUtils.setString(SPUtils.JOBNAME, jobbean.getSessionUser().getServiceJobName());
                                        SPUtils.setString(SPUtils.JOBCODE, jobbean.getSessionUser().getServiceJobCode());
                                        SPUtils.setString(SPUtils.SERVICE_COMPANYNAME, jobbean.getSessionUser().getServiceCompanyName());
                                        SPUtils.setString(SPUtils.SERVICE_COMPANYID, jobbean.getSessionUser().getServiceCompanyId());
                                        SPUtils.setString(SPUtils.DEPID, jobbean.getSessionUser().getServiceDepId());
                                        SPUtils.setString(SPUtils.DEPNAME, jobbean.getSessionUser().getServiceDepName());
                                        // Notifies other screens through RxBus, then returns
                                        // RESULT_OK to a caller that started this screen for a
                                        // result.
                                        RxBus.getDefault().post(new ChangeJobEvent());
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                },
                                throwable -> {
                                    dismissLaoding();
                                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                                }
                        );
            }
        }
    }

    /**
     * Putting the constant first in the equals check gives false instead of throwing when no job
     * code is stored.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //JFZJL 岗位屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && "JFZJL".equals(SPUtils.getJobCode())) {
            // Returning true consumes the back press, so the activity stays open for the JFZJL
            // job.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
