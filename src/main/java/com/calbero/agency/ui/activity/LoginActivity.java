package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.NetWorkConstant;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.presenter.LoginPresenter;
import com.calbero.agency.presenter.contract.LoginContract;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Login with user name and password. The last user name (kept until logout clears it) is filled
 * in; the password is not stored, so it is typed at each log-in. The radio group switches the
 * server environment.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.et_username)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.rg_server)
    RadioGroup rgServer;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected int getLayout() {
        return R.layout.act_login;
    }

    @Override
    protected void initComToolBar() {
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The host changes only when the user picks another environment.
        rgServer.setOnCheckedChangeListener((group, checkedId) -> NetWorkConstant.setIp(checkedId));

        RxView.clicks(btnLogin)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    String userName = etUserName.getText().toString().trim();
                    String password = etPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(userName)) {
                        ToastUtil.shortShow("请输入用户名");
                    } else if (TextUtils.isEmpty(password)) {
                        ToastUtil.shortShow("请输入密码");
                    } else {
                        showLoading();
                        mPresenter.login(userName, password, true);
                    }
                });

        etUserName.setText(SPUtils.getString(SPUtils.USERNAME, ""));
    }

    @Override
    public void showLoading() {
        showLoadingDialog(this, false);
    }

    @Override
    public void dismissLoading() {
        dismissLaoding();
    }

    /**
     * 1 is success; 0, 2 and 3 carry the server's (or the network's) message.
     */
    @Override
    public void loginResult(int result, String msg) {
        dismissLoading();
        if (result == 1) {
            // MainActivity sends a user without a usable job to pick one first.
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        } else {
            ToastUtil.shortShow(TextUtils.isEmpty(msg) ? "登录失败" : msg);
        }
    }
}
