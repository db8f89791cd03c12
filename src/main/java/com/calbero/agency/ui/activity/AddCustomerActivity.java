/*
 * Lets a user enter a new customer's name, mobile, landline, country code, source and level, by
 * hand or by picking a system contact. It then either opens AddDemandActivity with those values or
 * submits them directly as a potential customer. initEventAndData wires every click and RxBus
 * stream. Both buttons run checkData, which validates fields in a fixed order. For +86,
 * checkPhoneNum then asks the server whether the numbers are already in use before continuing,
 * while other country codes skip that server check. The two country-code views are filled together
 * by SelectCountryEvent and feed the mobile and landline country fields respectively.
 */
package com.calbero.agency.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.constant.MapData;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.events.SelectCountryEvent;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.KeyBoardUtils;
import com.calbero.agency.utils.RegexUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.SystemUtil;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SelectGridView;
import com.google.common.base.CharMatcher;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AddCustomerActivity extends SimpleActivity {

    /**
     * Request code for the contact picker, matched again in onActivityResult.
     */
    private static final int             PICK_CONTACT_REQUEST = 10001;
    /**
     * Labels shown in the level grid; the chosen label itself, not a code, is sent as rank.
     */
    public static        String[]        levels               = {"A", "B", "C", "D"};
    /**
     * These fields are assigned by AddCustomerActivity_ViewBinding and set back to null on unbind,
     * so they are usable only between the two.
     */
    @BindView(R.id.iv_addcustomer_contact)
    ImageView                            ivContact;
    @BindView(R.id.tv_addcustomer_country)
    TextView                             tvChooseCountry;
    @BindView(R.id.et_addcustomer_name)
    EditText                             etName;
    @BindView(R.id.et_addcustomer_phone)
    EditText                             etPhone;
    @BindView(R.id.et_addcustomer_telarea)
    EditText                             etTelArea;//固话区号
    @BindView(R.id.et_addcustomer_tel)
    EditText                             etTel;//固话
    @BindView(R.id.view_addcustomer_source)
    SelectGridView                       viewSource;
    @BindView(R.id.view_addcustomer_level)
    SelectGridView                       viewLevel;
    @BindView(R.id.tv_addcustomer_adddemand)
    TextView                             tvAddDemand;
    @BindView(R.id.tv_addcustomer_addpotential)
    TextView                             tvAddPotential;
    @BindView(R.id.tv_country_code)
    TextView                             tvCountryCode;//国家代码
    /**
     * Country code for the landline, read for teleCountries and for the +86 default area code;
     * tvCountryCode is the one used for mobile validation and mpCountries.
     */
    @BindView(R.id.tv_country_code2)
    TextView                             tvCountryCode2;
    @Override
    protected void initComToolBar() {
        // Hides the soft keyboard before finishing so it is not left open when the screen closes.
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o-> {
                    KeyBoardUtils.hideKeyboard(this);
                    finish();
                });
        ComToolBar.setTitle(this, "新增客户");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_add_customer;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        // Every stream here is bound to DESTROY, so no callback touches the views after the
        // activity is destroyed.
        RxTextView.afterTextChangeEvents(etName)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    // Looks at the character just before the cursor, which is the one most
                    // recently entered at the caret; if it is an emoji it is removed and a toast
                    // is shown.
                    int index=etName.getSelectionStart()-1;
                    if(index>0){
                        if(RegexUtils.isEmojiCharacter(event.editable().charAt(index))){
                            Editable edit = etName.getText();
                            // Deletes the character just before the cursor, taking both units of
                            // a surrogate pair.
                            int start = Character.isLowSurrogate(event.editable().charAt(index)) ? index - 1 : index;
                            // Example: an emoji stored as two units at positions 4 and 5 with the
                            // cursor at 6 gives index 5, a low surrogate, so start is 4 and
                            // delete(4, 6) removes both units.
                            edit.delete(start, index + 1);
                            ToastUtil.shortShow("不支持输入表情符号");
                        }
                    }
                });
        //联系人
        RxView.clicks(ivContact)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(new RxPermissions(this).ensure(Manifest.permission.READ_CONTACTS))
                .subscribe(granted -> {
                    // RxPermissions.ensure requests READ_CONTACTS on each click and emits whether
                    // it was granted; a denial shows a dialog whose button opens the app's
                    // settings through SystemUtil.intentgetAppDetailSettingIntent.
                    if (granted) {
                        // The picked contact comes back in onActivityResult under
                        // PICK_CONTACT_REQUEST.
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, PICK_CONTACT_REQUEST);
                    } else {
                        new AlertDialog.Builder(mContext).setMessage("需要获取系统通讯录权限,请去设置中打开")
                                .setPositiveButton("好的", (dialog, which) -> {
                                    dialog.dismiss();
                                    SystemUtil.intentgetAppDetailSettingIntent(mContext);
                                })
                                .show();

                    }
                });
        // Only the country label gets a default here; the two code views are not set by this code
        // until a SelectCountryEvent arrives.
        tvChooseCountry.setText("中国");
        RxView.clicks(tvChooseCountry)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o->startActivity(new Intent(this,ChooseCountryActivity.class)));
        // The chosen country arrives as a SelectCountryEvent on RxBus, and both code views receive
        // the same code.
        RxBus.getDefault().toFlowable(SelectCountryEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    tvChooseCountry.setText(event.getCountry().getName());
                    tvCountryCode.setText(event.getCountry().getCode());
                    tvCountryCode2.setText(event.getCountry().getCode());
                    // +86 prefills the area code 021 and any other code clears it, so a +86 area
                    // code is not carried over to another country.
                    if(!"+86".equals(event.getCountry().getCode())){
                        etTelArea.setText("");
                    }else{
                        etTelArea.setText("021");
                    }
                });
        viewSource.setTitle("来源");
        List<SelectItemEntity> listSource = new ArrayList<>();
        // Each source entry pairs the i-th key of mapCusSource as display text with the i-th value
        // as code; that code is what goes out as origin.
        for (int i = 0; i < MapData.mapCusSource.size(); i++) {
            SelectItemEntity entity = new SelectItemEntity();
            entity.setText(MapData.mapCusSource.keySet().asList().get(i));
            entity.setCode(MapData.mapCusSource.values().asList().get(i));
            listSource.add(entity);
        }

        viewSource.setData(listSource, 3);

        viewLevel.setTitle("等级");
        List<SelectItemEntity> listLevel = new ArrayList<>();
        // fromArray with no scheduler emits synchronously on subscribe, so listLevel is complete
        // before setData runs below; level entries carry text only.
        Flowable.fromArray(levels)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(s -> {
                    SelectItemEntity entity = new SelectItemEntity();
                    entity.setText(s);
                    listLevel.add(entity);
                });
        viewLevel.setData(listLevel, 4);
        // Both buttons share checkData; the argument selects the demand screen (0) or the direct
        // potential-customer submit (1).
        RxView.clicks(tvAddDemand)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o-> checkData(0));
        // Closes this screen when a RefreshEvent of type 2 is posted; the RefreshEvent(20) posted
        // by addPontential does not match, so that path calls finish itself.
        RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(event -> event.getType() == 2)
                .subscribe(event -> finish());
        RxView.clicks(tvAddPotential)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o-> checkData(1));
    }

    /**
     * @param type 0.添加需求 1.添加潜客
     */
    private void checkData(int type) {
        // Checks run in order and stop at the first failure: name, then at least one of mobile and
        // landline, then number formats for the current mobile country code, then the source and
        // level selections.
        if(TextUtils.isEmpty(etName.getText().toString())){
            ToastUtil.shortShow("请输入姓名");
        }else if(TextUtils.isEmpty(etPhone.getText().toString())&&TextUtils.isEmpty(etTel.getText().toString())){
            ToastUtil.shortShow("手机固话至少需要输入一项");
        }else{
            if(!"+86".equals(tvCountryCode.getText().toString())){
                // Outside +86 a mobile only needs more than five characters: "12345" is rejected
                // and "123456" passes. Landlines go through isTelSimpleN86 instead.
                if(!TextUtils.isEmpty(etPhone.getText().toString())&&etPhone.getText().toString().length()<=5){
                    ToastUtil.shortShow("手机号码输入有误");
                    return;
                }else if(!TextUtils.isEmpty(etTel.getText().toString())&&!RegexUtils.isTelSimpleN86(etTel.getText().toString())){
                    ToastUtil.shortShow("固话号码输入有误");
                    return;
                }
            }else {
                // For +86, whitespace is stripped from the mobile before isMobileSimple, but the
                // landline is checked as typed.
                if(!TextUtils.isEmpty(etPhone.getText().toString())&& !RegexUtils
                        .isMobileSimple(CharMatcher.WHITESPACE.removeFrom(etPhone.getText().toString()))){
                    ToastUtil.shortShow("手机号码输入有误");
                    return;
                }else if(!TextUtils.isEmpty(etTel.getText().toString())&&!RegexUtils.isTelSimple(etTel.getText().toString())){
                    ToastUtil.shortShow("固话号码输入有误");
                    return;
                }
            }
            // Reaching here means every filled number passed its format check; empty numbers skip
            // their check because at least one was required above.
            if(viewSource.getSelectedData().size()==0){
                ToastUtil.shortShow("请选择来源");
            }else if(viewLevel.getSelectedData().size()==0){
                ToastUtil.shortShow("请选择等级");
            }else {
                // Only +86 numbers get the server duplicate check, and checkPhoneNum shows its own
                // loading dialog.
                if ("+86".equals(tvCountryCode.getText().toString())){
                    checkPhoneNum(type);
                }else {
                    if(type==0) {
                        Intent intent = new Intent(this, AddDemandActivity.class);
                        intent.putExtra("name", etName.getText().toString());
                        intent.putExtra("phone", CharMatcher.WHITESPACE.removeFrom(etPhone.getText().toString()));
                        intent.putExtra("origin", viewSource.getSelectedData().get(0).getCode());
                        intent.putExtra("rank", viewLevel.getSelectedData().get(0).getText());

                        // Country codes go out without the plus sign, so "+44" becomes "44".
                        intent.putExtra("teleCountries", CharMatcher.anyOf("+").removeFrom(tvCountryCode2.getText().toString()));
                        // Without a check a non-+86 number goes on with an empty area code when
                        // none is given; the checked paths and addPontential do the same and fall
                        // back to "021" for +86 only.
                        intent.putExtra("teleArea", TextUtils.isEmpty(etTelArea.getText().toString())?"":etTelArea.getText().toString());
                        intent.putExtra("teleMpNo", etTel.getText().toString());
                        intent.putExtra("mpCountries", CharMatcher.anyOf("+").removeFrom(tvCountryCode.getText().toString()));
                        intent.setAction("ACTION_ADDCUSTOMER");
                        startActivity(intent);
                    }else{
                        // addPontential only dismisses the loading dialog, so the dialog has to be
                        // shown here before calling it.
                        showLoadingDialog(this,true);
                        addPontential();
                    }
                }
            }
        }
    }

    /**
     * Asks the server whether the entered numbers already exist, then continues to the demand
     * screen (type 0) or addPontential (type 1). The loading dialog stays up through addPontential
     * and is dismissed on every other outcome, with the server message or the handled error shown
     * on failure.
     */
    private void checkPhoneNum(int type) {
        showLoadingDialog(this,true);
        // checkData guarantees at least one number, so this branch means exactly one is filled and
        // only that one is checked.
        if(TextUtils.isEmpty(etPhone.getText().toString())||TextUtils.isEmpty(etTel.getText().toString())) {
            // Example: an empty mobile and landline "62345678" give num "62345678" with type
            // "teleNo"; a mobile "138 0000 0000" with no landline gives "13800000000" with type
            // "mpno".
            String num = TextUtils.isEmpty(etPhone.getText().toString()) ? etTel.getText().toString() : CharMatcher.WHITESPACE.removeFrom(etPhone.getText().toString());
            String checkType = TextUtils.isEmpty(etPhone.getText().toString()) ? "teleNo" : "mpno";
            Map<String, String> map = new HashMap<>();
            map.put("phone", num);
            map.put("type", checkType);
            ApiRequest.checkSamePhoneNum(map)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(dto -> {
                        if (dto.isSuccess()) {
                            // For type 0 the dialog is dismissed before leaving; for type 1 it
                            // stays up until addPontential finishes.
                            if (type == 0) {
                                dismissLaoding();
                                Intent intent = new Intent(this, AddDemandActivity.class);
                                intent.putExtra("name", etName.getText().toString());
                                intent.putExtra("phone", CharMatcher.WHITESPACE.removeFrom(etPhone.getText().toString()));
                                intent.putExtra("origin", viewSource.getSelectedData().get(0).getCode());
                                intent.putExtra("rank", viewLevel.getSelectedData().get(0).getText());

                                intent.putExtra("teleCountries", CharMatcher.anyOf("+").removeFrom(tvCountryCode2.getText().toString()));
                                // Example: country +86 with the area field cleared sends "021",
                                // while any other code with an empty field sends "".
                                intent.putExtra("teleArea", TextUtils.isEmpty(etTelArea.getText().toString()) && "+86".equals(tvCountryCode2.getText().toString()) ? "021" : etTelArea.getText().toString());
                                intent.putExtra("teleMpNo", etTel.getText().toString());
                                intent.putExtra("mpCountries", CharMatcher.anyOf("+").removeFrom(tvCountryCode.getText().toString()));
                                intent.setAction("ACTION_ADDCUSTOMER");
                                startActivity(intent);
                            } else {
                                addPontential();
                            }
                        } else {
                            dismissLaoding();
                            ToastUtil.shortShow(dto.getMsg());
                        }
                    }, throwable -> {
                        dismissLaoding();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    });
        }else{
            // Both numbers are filled here: the landline is checked only after the mobile passes,
            // and the first failure stops the chain.
            Map<String, String> map1 = new HashMap<>();
            // Mobile is sent here without whitespace, matching the value used in the intent and
            // in addPontential.
            map1.put("phone", CharMatcher.WHITESPACE.removeFrom(etPhone.getText().toString()));
            map1.put("type", "mpno");
            ApiRequest.checkSamePhoneNum(map1)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(dto -> {
                        if (dto.isSuccess()) {
                            Map<String, String> map2 = new HashMap<>();
                            // The landline is sent as typed, without whitespace removal.
                            map2.put("phone", etTel.getText().toString());
                            map2.put("type", "teleNo");
                            // The second check is bound to the activity lifecycle as well.
                            ApiRequest.checkSamePhoneNum(map2)
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(dto12 -> {
                                        if (dto12.isSuccess()) {
                                            if (type == 0) {
                                                dismissLaoding();
                                                Intent intent = new Intent(this, AddDemandActivity.class);
                                                intent.putExtra("name", etName.getText().toString());
                                                intent.putExtra("phone", CharMatcher.WHITESPACE.removeFrom(etPhone.getText().toString()));
                                                intent.putExtra("origin", viewSource.getSelectedData().get(0).getCode());
                                                intent.putExtra("rank", viewLevel.getSelectedData().get(0).getText());

                                                intent.putExtra("teleCountries", CharMatcher.anyOf("+").removeFrom(tvCountryCode2.getText().toString()));
                                                intent.putExtra("teleArea", TextUtils.isEmpty(etTelArea.getText().toString()) && "+86".equals(tvCountryCode2.getText().toString()) ? "021" : etTelArea.getText().toString());
                                                intent.putExtra("teleMpNo", etTel.getText().toString());
                                                intent.putExtra("mpCountries", CharMatcher.anyOf("+").removeFrom(tvCountryCode.getText().toString()));
                                                intent.setAction("ACTION_ADDCUSTOMER");
                                                startActivity(intent);
                                            } else {
                                                addPontential();
                                            }
                                        } else {
                                            dismissLaoding();
                                            ToastUtil.shortShow(dto12.getMsg());
                                        }
                                    }, throwable1 -> {
                                        dismissLaoding();
                                        ToastUtil.shortShow(ErrorHanding.handleError(throwable1));
                                    });
                        } else {
                            dismissLaoding();
                            ToastUtil.shortShow(dto.getMsg());
                        }
                    }, throwable -> {
                        dismissLaoding();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (resultCode == RESULT_OK && requestCode == PICK_CONTACT_REQUEST) {
            // Get the URI and query the content provider for the phone number
            Uri contactUri = data.getData();
            // managedQuery lets the activity manage this cursor, so it is not closed here, unlike
            // the phones cursor below.
            Cursor cursor = managedQuery(contactUri, null, null, null, null);
            // An empty result for the picked contact is reported to the user as a possible
            // permission problem.
            boolean b = cursor.moveToFirst();
            if (b) {
                getContactPhone(cursor);
            } else {
                ToastUtil.shortShow("请去设置中检查读取联系人权限是否打开!");
            }
        }
        // The superclass is called for every result, including those that are not from the contact
        // picker.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills the name from the picked contact, then walks all of its phone rows. Mobiles go to
     * etPhone and home numbers go to etTel, and each later row of a type overwrites the earlier
     * one; other types are ignored. A contact with no phone number leaves every field untouched,
     * including the name.
     */
    private void getContactPhone(Cursor cursor) {
        int phoneColumn = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
        int phoneNum = cursor.getInt(phoneColumn);
        if (phoneNum > 0) {
            // 获得联系人的ID号
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            String contactId = cursor.getString(idColumn);
            // 获得联系人姓名
            int nameColumn = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            String name = cursor.getString(nameColumn);
            etName.setText(name);

            // 获取联系人的电话号码的cursor;
            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            // moveToFirst is false when the contact has no phone rows, and then the loop is
            // skipped.
            if (phones.moveToFirst()) {
                for (; !phones.isAfterLast(); phones.moveToNext()) {

                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract
                            .CommonDataKinds.Phone.NUMBER));
                    // Whitespace is stripped, so "138 0000 0000" becomes "13800000000".
                    phoneNumber = CharMatcher.whitespace().removeFrom(phoneNumber);

                    int typeColumn = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds
                            .Phone.TYPE));
                    switch (typeColumn) {
                        case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                            etPhone.setText(phoneNumber);
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                            // A leading 021 is dropped from home numbers, so "02162345678" becomes
                            // "62345678"; the area code field is left unchanged.
                            etTel.setText(phoneNumber.startsWith("021")?phoneNumber.substring(3,phoneNumber.length()):phoneNumber);
                            break;
                    }
                }
            }

            // Closed whether or not the query returned rows.
            if (!phones.isClosed()) {
                phones.close();
            }
        }
    }

    /**
     * Submits the customer directly as a potential customer with the same fields the demand screen
     * receives, with area code defaulting to "021" for +86. On success it waits one second, shows the
     * server message, posts RefreshEvent(20) and opens MainActivity at tab 2, sub-tab 1 before
     * closing. The loading dialog is dismissed on every outcome.
     */
    private void addPontential(){
        Map<String,String> map=new HashMap<>();
        map.put("phone",etPhone.getText().toString());
        map.put("name",etName.getText().toString());
        // This second put replaces the phone set two lines above, so the server receives the
        // mobile without whitespace.
        map.put("phone", CharMatcher.WHITESPACE.removeFrom(etPhone.getText().toString()));
        map.put("origin", viewSource.getSelectedData().get(0).getCode());
        map.put("rank", viewLevel.getSelectedData().get(0).getText());

        map.put("teleCountries", CharMatcher.anyOf("+").removeFrom(tvCountryCode2.getText().toString()));
        map.put("teleArea", TextUtils.isEmpty(etTelArea.getText().toString()) && "+86".equals(tvCountryCode2.getText().toString()) ? "021" : etTelArea.getText().toString());
        map.put("teleMpNo", etTel.getText().toString());
        map.put("mpCountries", CharMatcher.anyOf("+").removeFrom(tvCountryCode.getText().toString()));
        // For non-+86 codes this runs with no duplicate check; for +86 it is reached only after
        // checkPhoneNum passes.
        ApiRequest.addCustomer(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dto -> {
                    if(dto.isIsSuccess()){
                        Flowable.timer(1000, TimeUnit.MILLISECONDS)
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .compose(RxUtil.scheduleTnansform())
                                .subscribe(aLong -> {
                                    // The dialog stays up through the one-second delay and is
                                    // dismissed together with the toast when the timer fires.
                                    dismissLaoding();
                                    ToastUtil.shortShow(dto.getMsg());
                                    RxBus.getDefault().post(new RefreshEvent(20));
                                    Intent intent = new Intent(this, MainActivity.class);
                                    intent.putExtra("currentPos", 2);
                                    intent.putExtra("currentCusPos", 1);
                                    startActivity(intent);
                                    // Finishing after starting MainActivity takes this form off
                                    // the back stack.
                                    finish();
                                });
                    }else{
                        dismissLaoding();
                        ToastUtil.shortShow(dto.getMsg());
                    }
                },throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

}
