package com.calbero.agency.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

/**
 * Binds its 4 views when built; a missing id or a view of another type fails at bind time.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.etUserName = finder.findRequiredViewAsType(source, R.id.et_username, "field 'etUserName'", EditText.class);
        target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.rgServer = finder.findRequiredViewAsType(source, R.id.rg_server, "field 'rgServer'", RadioGroup.class);
        target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.etUserName = null;
        target.etPassword = null;
        target.rgServer = null;
        target.btnLogin = null;
        this.target = null;
    }
}
