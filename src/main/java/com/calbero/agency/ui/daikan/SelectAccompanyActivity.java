/*
 * Lets the user switch an accompanying person on or off for one entry, pick that person on another
 * screen, and send the choice back. initEventAndData reads a serialized TCmLookAccompany and a
 * position from the launching intent and fills the toggle, name and manager checkbox from it. It
 * then listens for ChoosePeopleEvent posts on RxBus, each of which overwrites the accompany
 * fields. Save posts a SelectAccompanyEvent carrying the same position and finishes. Every Rx
 * subscription here ends at DESTROY.
 */
package com.calbero.agency.ui.daikan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.ChoosePeopleEvent;
import com.calbero.agency.events.SelectAccompanyEvent;
import com.calbero.agency.model.request.TCmLookAccompany;
import com.calbero.agency.ui.activity.ChoosePeopleActivity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zcw.togglebutton.ToggleButton;

public class SelectAccompanyActivity extends SimpleActivity {
    @BindView(R.id.tb_adddaikan)
    ToggleButton mToggleAccompany;
    @BindView(R.id.layout_adddaikan_choose_accompany)
    RelativeLayout layoutChooseAccompany;
    @BindView(R.id.tv_adddaikan_choose_accompany)
    TextView tvChooseAccompany;
    @BindView(R.id.cb_adddaikan_manager)
    CheckBox cbManage;
    private CheckStatusTextView tvSave;

    /**
     * Not changed here, only sent back with the result so the receiver can match it to its entry;
     * it is 0 when the intent has no "position" extra.
     */
    private int mPosition;
    private TCmLookAccompany mAccompany;
    /**
     * Tracks the toggle state and decides on save whether mAccompany or an empty TCmLookAccompany
     * is posted.
     */
    private boolean hasAccompany;

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back)).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        ComToolBar.setTitle(this, "选择陪看人");
        tvSave = ComToolBar.setRightText(this, "保存");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_select_accompany;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // The launcher must put a TCmLookAccompany under "accompany", because the name check below
        // reads it directly.
        mAccompany = (TCmLookAccompany) getIntent().getSerializableExtra("accompany");
        mPosition = getIntent().getIntExtra("position", 0);
        if (!TextUtils.isEmpty(mAccompany.getAccompanyName())) {
            mToggleAccompany.toggleOn();
            hasAccompany = true;
            findViewById(R.id.layout_adddaikan_accompany).setVisibility(View.VISIBLE);
            tvChooseAccompany.setText(mAccompany.getAccompanyName());
            // A role of "JWYGW" disables the checkbox, and any other role enables it.
            if (mAccompany.getAccompanyRole().equals("JWYGW")){
                cbManage.setEnabled(false);
            }else {
                cbManage.setEnabled(true);
                cbManage.setChecked(true);
            }
            // This overrides the check set just above, so the final checked state is whether the
            // saved promise is "1", while the enabled state from the role check stays.
            cbManage.setChecked(mAccompany.getAccompanyPromise().equals("1"));
        } else {
            // With no saved name, hasAccompany stays false and the checkbox cannot be used until a
            // person is picked.
            cbManage.setEnabled(false);
        }


        // Turning the toggle off only hides the block; any person already chosen stays in
        // mAccompany, and only save decides whether it is sent.
        mToggleAccompany.setOnToggleChanged(on -> {
            if (on) {
                findViewById(R.id.layout_adddaikan_accompany).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_adddaikan_accompany).setVisibility(View.GONE);
            }
            hasAccompany = on;
        });

        RxView.clicks(layoutChooseAccompany).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    Intent intent = new Intent(SelectAccompanyActivity.this, ChoosePeopleActivity.class);
                    // The picked person comes back as a ChoosePeopleEvent on RxBus, not through an
                    // activity result.
                    intent.setAction("ACTION_ACCOMPANY");
                    startActivity(intent);
                });
        // Only events whose type is 0 are handled; all other ChoosePeopleEvent posts are ignored
        // by this screen.
        RxBus.getDefault().toFlowable(ChoosePeopleEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(event -> event.getType() == 0)
                .subscribe(event -> {
                    tvChooseAccompany.setText(event.getAgency().getName());
                    // Only these four job codes enable and pre-check the manager box; any other
                    // code leaves it disabled and unchecked.
                    if (event.getAgency().getJobCode().equals("JFHJL") || event.getAgency().getJobCode().equals("JQYJL") || event.getAgency().getJobCode().equals("JQYZJ") || event.getAgency().getJobCode().equals("JQYDS")){
                        cbManage.setEnabled(true);
                        cbManage.setChecked(true);
                    }else {
                        cbManage.setEnabled(false);
                        cbManage.setChecked(false);
                    }
                    // Org, user, role and name are copied now, but the promise flag is written
                    // only at save from the checkbox.
                    mAccompany.setAccompanyGroup(event.getAgency().getOrgId());
                    mAccompany.setAccompanyUser(event.getAgency().getUserId());
                    mAccompany.setAccompanyRole(event.getAgency().getJobCode());
                    mAccompany.setAccompanyName(event.getAgency().getName());
                });
        RxView.clicks(tvSave).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    mAccompany.setAccompanyPromise(cbManage.isChecked() ? "1" : "0");
                    // When the toggle is off, a fresh TCmLookAccompany is posted instead, so the
                    // receiver gets no person for that position.
                    RxBus.getDefault().post(new SelectAccompanyEvent(hasAccompany?mAccompany:new TCmLookAccompany(), mPosition));
                    finish();
                });

    }
}
