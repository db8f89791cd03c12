/*
 * Screen for entering or editing one contact person (name, type, mobile and landline numbers with
 * their country codes) and handing the result back to the screen that opened it. The intent action
 * decides everything that varies: whether fields are prefilled from a "contact" extra, which type
 * list and type-code map are used, whether numbers are compared with a "list" extra, and which
 * server check runs. Saving runs check() first and then, depending on the action, saveData() and
 * checkNum(), savePhone(), entrustCheckSavePhone() or next() directly. Accepted contacts reach the
 * caller through next(), or through an EditContactEvent posted on RxBus. The chosen country
 * arrives as a SelectCountryEvent, and picking a system contact fills the name and number fields
 * from the contacts provider.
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
import com.calbero.agency.events.EditContactEvent;
import com.calbero.agency.events.SelectCountryEvent;
import com.calbero.agency.model.dao.LPCountry;
import com.calbero.agency.model.dto.CommonResultDTO;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.calbero.agency.model.request.ParamHoutrackAdd;
import com.calbero.agency.model.request.TCmPartiinfo;
import com.calbero.agency.model.vo.ContactVO;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.KeyBoardUtils;
import com.calbero.agency.utils.LitePalManager;
import com.calbero.agency.utils.RegexUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SystemUtil;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SelectGridView;
import com.google.common.base.CharMatcher;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen's state lives in the bound views; the fields below only keep what came in with the
 * intent. Each save path reads the views again rather than relying on a copy taken earlier.
 */
public class AddContactActivity extends SimpleActivity {

    /**
     * Request code for the system contact picker, matched in onActivityResult() to route the
     * picked row to getContactPhone().
     */
    private static final int PICK_CONTACT_REQUEST = 10001;  // The request code
    /**
     * The action strings are the intent actions callers use to open this screen; every switch and
     * equals() check on mIntentAction compares against them.
     */
    public final static String ACTION_ADD = "ACTION_ADD";
    public final static String ACTION_ADD_LIST = "ACTION_ADD_LIST";
    public final static String ACTION_EDIT = "ACTION_EDIT";
    public final static String ACTION_ADD_HOUSE = "ACTION_ADD_HOUSE";
    public final static String ACTION_ADD_HOUSE_EDIT = "ACTION_ADD_HOUSE_EDIT";
    public final static String ACTION_ENTRUST = "ACTION_ENTRUST";
    public final static String ACTION_ENTRUST_EDIT = "ACTION_ENTRUST_EDIT";
    public final static String ACTION_CUSTOMER_DETAIL = "ACTION_CUSTOMER_DETAIL";
    /**
     * Type labels shown in the grid for house and entrust actions; the chosen label is also the
     * key into MapData.mapHouseContactType for the type code.
     */
    public static String contactTypes[] = new String[]{"业主", "父母", "亲戚", "朋友", "中介","客户","其他"};
    /**
     * Type labels for ACTION_CUSTOMER_DETAIL: the same labels as contactTypes without its first
     * entry, looked up in MapData.mapCustContactType instead.
     */
    public static String custContactTypes[] = new String[]{"父母", "亲戚", "朋友", "中介","客户","其他"};
    @BindView(R.id.iv_addcontact_contact)
    ImageView ivContact;
    @BindView(R.id.et_addcontact_name)
    EditText etName;
    @BindView(R.id.view_addcontact_type)
    SelectGridView viewType;
    @BindView(R.id.tv_addcustomer_country)
    TextView tvChooseCountry;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.tv_country_code2)
    TextView tvCountryCode2;
    @BindView(R.id.et_addcontact_phone)
    EditText etPhone;
    @BindView(R.id.et_addcontact_tel_area)
    EditText etTelA;
    @BindView(R.id.et_addcontact_tel)
    EditText etTel;
    private ImageView ivBack;
    private TextView tvSave;
    private String mIntentAction;
    /**
     * Contact being edited, set only for the three edit actions and only if the "contact" extra is
     * present; it stays null for every add action, so later uses check for null.
     */
    private ContactVO voContact;
    /**
     * Label matched against each type entry when the grid is built, so an edited contact opens
     * with its saved type already selected; add actions keep this initial value.
     */
    private String defaultType = "";   //选中的类型
    /**
     * House-track request passed in as "houseTrackParams"; saveData() creates one when none was
     * passed, and next() forwards it to AddContactListActivity for ACTION_ADD.
     */
    private ParamHoutrackAdd params;


    @Override
    protected void initComToolBar() {
        ivBack = ComToolBar.setleftImg(this, R.drawable.back);
        ComToolBar.setTitle(this, "新增联系人");
        tvSave = ComToolBar.setRightText(this, "保存");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_add_contact_next;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The action must be set: every switch on mIntentAction would throw on a null String.
        mIntentAction = getIntent().getAction();
        params = (ParamHoutrackAdd) getIntent().getSerializableExtra("houseTrackParams");
        RxTextView.afterTextChangeEvents(etName).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(event -> {
            int index = etName.getSelectionStart() - 1;
            if (index > 0 && RegexUtils.isEmojiCharacter(event.editable().charAt(index))) {
                Editable edit = etName.getText();
                // The emoji just before the cursor is removed. When it is a surrogate pair, both of
                // its chars are removed.
                int start = Character.isLowSurrogate(edit.charAt(index)) && Character.isHighSurrogate(edit.charAt(index - 1)) ? index - 1 : index;
                edit.delete(start, index + 1);
                ToastUtil.shortShow("不支持输入表情符号");
            }
        });
        // Only the edit actions prefill the form; the type is not applied here but saved in
        // defaultType so the grid built further down can select it.
        switch (mIntentAction) {
            case ACTION_EDIT:
            case ACTION_ADD_HOUSE_EDIT:
            case ACTION_ENTRUST_EDIT:
                voContact = (ContactVO) getIntent().getSerializableExtra("contact");
                if (voContact != null) {
                    etName.setText(voContact.getName());
                    etPhone.setText(voContact.getMpNo());
                    etTel.setText(voContact.getTelNo());
                    etTelA.setText(voContact.getTelArea());
                    tvChooseCountry.setText(voContact.getCountry());
                    defaultType = voContact.getType();
                }
                break;
            default:
                break;
        }
        // Leaving an edit posts the original, unmodified contact with flag 0, the same flag next()
        // uses for edits, so the opening list receives the entry it already had.
        RxView.clicks(ivBack).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
            switch (mIntentAction) {
                case ACTION_EDIT:
                case ACTION_ADD_HOUSE_EDIT:
                case ACTION_ENTRUST_EDIT:
                    RxBus.getDefault().post(new EditContactEvent(voContact, 0));
                    break;
                default:
                    break;
            }
            // The keyboard is hidden before finish() so it does not stay open over the previous
            // screen.
            KeyBoardUtils.hideKeyboard(AddContactActivity.this);
            finish();

        });

        // Stored contacts may keep the mobile country code with or without the plus sign, so it is
        // given a single leading plus before the lookup. If nothing is found, or there is no
        // contact, the screen falls back to China and +86.
        String mpCode = voContact == null ? null : "+" + CharMatcher.anyOf("+").removeFrom(String.valueOf(voContact.getMpCountries()));
        // The same lookup is run a second time on the next line to take the first matching
        // country; the landline code is set to the mobile code, so both start out equal.
        if (voContact != null && LitePalManager.queryCountryByCode(mpCode).size() > 0) {
            LPCountry country = LitePalManager.queryCountryByCode(mpCode).get(0);
            tvChooseCountry.setText(country.getName());
            tvCountryCode.setText(country.getCode());
            tvCountryCode2.setText(country.getCode());
            // The "021" area hint only applies to Chinese numbers, so it is blanked for any other
            // code.
            if (!"+86".equals(country.getCode())) {
                etTelA.setHint("");
            }
        } else {
            tvChooseCountry.setText("中国");
            tvCountryCode.setText("+86");
            tvCountryCode2.setText("+86");
        }

        // check() runs before anything is built, so every field read below has already passed
        // validation, and getSelectedData() is known to hold at least one item.
        RxView.clicks(tvSave).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
            if (check()) {
                ContactVO contact = new ContactVO();
                contact.setName(etName.getText().toString());
                contact.setCountry(tvChooseCountry.getText().toString());
                contact.setMpCountries(tvCountryCode.getText().toString());
                contact.setTelCountries(tvCountryCode2.getText().toString());
                contact.setMpNo(etPhone.getText().toString());
                // For +86 numbers an empty area field is saved as "021", the same value the hint
                // shows.
                contact.setTelArea(TextUtils.isEmpty(etTelA.getText().toString()) && "+86".equals(tvCountryCode2.getText().toString()) ? "021" : etTelA.getText().toString());
                contact.setTelNo(etTel.getText().toString());
                // The grid may report several selections; only the first one is used, both as the
                // type label here and as the key for the type code below.
                contact.setType(((SelectItemEntity) viewType.getSelectedData().get(0)).getText());
                // The position of the contact being edited travels back with the new values so the
                // receiving list can place it; new contacts use 0.
                contact.setPosition(voContact != null ? voContact.getPosition() : 0);
                switch (mIntentAction) {
                    case ACTION_ADD:
                    case ACTION_ADD_LIST:
                    case ACTION_EDIT:
                    case ACTION_ADD_HOUSE:
                    case ACTION_ADD_HOUSE_EDIT:
                        contact.setTypeCode(MapData.mapHouseContactType.get(((SelectItemEntity) viewType.getSelectedData().get(0)).getText()));
                        saveData(contact);
                        break;
                    case ACTION_CUSTOMER_DETAIL:
                        contact.setTypeCode(MapData.mapCustContactType.get(((SelectItemEntity) viewType.getSelectedData().get(0)).getText()));
                        // Only +86 numbers get the server duplicate check in savePhone(); numbers
                        // with other country codes go straight to next(), which adds them on the
                        // server.
                        if ("+86".equals(tvCountryCode.getText().toString())) {
                            savePhone(contact);
                        } else {
                            next(contact);
                        }
                        break;
                    case ACTION_ENTRUST:
                    case ACTION_ENTRUST_EDIT:
                        contact.setTypeCode(MapData.mapHouseContactType.get(((SelectItemEntity) viewType.getSelectedData().get(0)).getText()));
                        entrustCheckSavePhone(contact);
                        break;
                }
            }
        });

        // RxPermissions.ensure() turns each click into a granted/denied result for READ_CONTACTS,
        // asking the user only when the permission is not yet held.
        RxView.clicks(ivContact).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(new RxPermissions(this)
                .ensure(Manifest.permission.READ_CONTACTS)).subscribe(granted -> {
            if (granted) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, PICK_CONTACT_REQUEST);
            } else {
                // A refusal opens a dialog whose button sends the user to this app's system
                // settings page so the permission can be granted there.
                new AlertDialog.Builder(mContext)
                        .setMessage("需要获取系统通讯录权限,请去设置中打开").setPositiveButton("好的", (dialog, which) -> {
                    dialog.dismiss();
                    SystemUtil.intentgetAppDetailSettingIntent(mContext);
                }).show();
            }

        });
        RxView.clicks(tvChooseCountry).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
            // The country is not returned as an activity result; ChooseCountryActivity's choice
            // comes back through the SelectCountryEvent subscription below.
            startActivity(new Intent(this, ChooseCountryActivity.class));

        });

        // Mobile and landline codes are always set together, so a country change keeps both on the
        // same code; the "021" hint comes back only when +86 is chosen again.
        RxBus.getDefault().toFlowable(SelectCountryEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(selectCountryEvent -> {
            tvChooseCountry.setText(selectCountryEvent.getCountry().getName());
            tvCountryCode.setText(selectCountryEvent.getCountry().getCode());
            tvCountryCode2.setText(selectCountryEvent.getCountry().getCode());
            if (!"+86".equals(selectCountryEvent.getCountry().getCode())) {
                etTelA.setHint("");
            } else {
                etTelA.setHint("021");
            }
        });
        viewType.setTitle("联系人类型");
        // Flowable.fromArray with no scheduler emits synchronously on subscribe, so the list is
        // fully built before viewType.setData() below runs.
        List<SelectItemEntity> list = new ArrayList<>();
        if (getIntent().getAction().equals(ACTION_CUSTOMER_DETAIL)) {
            Flowable.fromArray(custContactTypes).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(s -> {
                SelectItemEntity entity = new SelectItemEntity();
                entity.setText(s);
                if (s.equals(defaultType)) {
                    entity.setSelected(true);
                }
                list.add(entity);
            });
        } else {
            Flowable.fromArray(contactTypes).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(s -> {
                SelectItemEntity entity = new SelectItemEntity();
                entity.setText(s);
                if (s.equals(defaultType)) {
                    entity.setSelected(true);
                }
                list.add(entity);
            });
        }
        viewType.setData(list, 3);

    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast: a type is
     * selected, the name is not empty, at least one of mobile or landline is filled, the numbers
     * have a valid format for the country code, and finally for list-based actions neither number
     * repeats one already in the list.
     */
    private boolean check() {
        if (viewType.getSelectedData() == null || viewType.getSelectedData().size() == 0) {
            ToastUtil.shortShow("请选择类型");
            return false;
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.shortShow("姓名不能为空");
            return false;
        } else if (TextUtils.isEmpty(etPhone.getText().toString()) && TextUtils.isEmpty(etTel.getText().toString())) {
            ToastUtil.shortShow("手机号码与固话至少需要填一个");
            return false;
        }
        // Outside +86 the mobile check is only a length test: "12345" is rejected, "123456" is
        // accepted; the landline uses the non-Chinese pattern.
        if (!"+86".equals(tvCountryCode.getText().toString())) {
            if (!TextUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().length()<=5) {
                ToastUtil.shortShow("手机号码输入有误");
                return false;
            }
            if (!TextUtils.isEmpty(etTel.getText().toString())) {
                if (!RegexUtils.isTelSimpleN86(etTel.getText().toString())) {
                    ToastUtil.shortShow("固话号码输入有误");
                    return false;
                }
            }
        } else {
            if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                // Whitespace is removed before the +86 mobile check, so "138 0000 0000" is tested
                // as "13800000000"; the saved value itself keeps the spaces.
                if (!RegexUtils.isMobileSimple(CharMatcher.WHITESPACE.removeFrom(etPhone.getText().toString()))) {
                    ToastUtil.shortShow("手机号码输入有误");
                    return false;
                }
            }
            if (!TextUtils.isEmpty(etTel.getText().toString())) {
                if (!RegexUtils.isTelSimple(etTel.getText().toString())) {
                    ToastUtil.shortShow("固话号码输入有误");
                    return false;
                }
            }
        }
        // ACTION_ADD and ACTION_CUSTOMER_DETAIL skip this local check; every other action needs a
        // "list" extra, since the loop below reads it without a null check.
        if (mIntentAction.equals(ACTION_ADD_HOUSE) || mIntentAction.equals(ACTION_ADD_HOUSE_EDIT) || mIntentAction.equals(ACTION_ENTRUST) || mIntentAction.equals(ACTION_ENTRUST_EDIT) || mIntentAction.equals(ACTION_ADD_LIST) || mIntentAction.equals(ACTION_EDIT)) {
            List<ContactVO> list = (List<ContactVO>) getIntent().getSerializableExtra("list");
            for (ContactVO vo : list) {
                // Numbers are compared as typed, with no trimming, and a number left empty never
                // counts as a duplicate.
                if (!TextUtils.isEmpty(etPhone.getText().toString()) && vo.getMpNo() != null && vo.getMpNo().equals(etPhone.getText().toString())) {
                    ToastUtil.shortShow("手机号码重复");
                    return false;
                } else if (!TextUtils.isEmpty(etTel.getText().toString()) && vo.getTelNo() != null && vo.getTelNo().equals(etTel.getText().toString())) {
                    ToastUtil.shortShow("固话号码重复");
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * The back key leaves as the back arrow does, so a contact opened for editing goes back to its
     * list unchanged.
     */
    @Override
    public void onBackPressed() {
        ivBack.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker gives a result code other than RESULT_OK and leaves the form
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case PICK_CONTACT_REQUEST:
                    Uri contactData = data.getData();
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    // An empty cursor for the returned URI means the row could not be read, which
                    // is reported as a permission problem.
                    boolean hasContact = cursor.moveToFirst();
                    if (hasContact) {
                        getContactPhone(cursor);
                    } else {
                        ToastUtil.shortShow("请去设置中检查读取联系人权限是否打开!");
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both number fields are cleared first, so a picked contact with no mobile or no home number
     * does not keep numbers from an earlier pick. The cursor is a row from the Contacts table; its
     * _id is the contact ID used to load that contact's phone rows.
     */
    private void getContactPhone(Cursor cursor) {
        etPhone.setText("");
        etTel.setText("");
        int phoneColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
        int phoneNum = cursor.getInt(phoneColumn);
        // Contacts with no phone number leave the name unchanged and both number fields empty.
        if (phoneNum > 0) {
            // 获得联系人的ID号
            int idColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
            String contactId = cursor.getString(idColumn);
            //获得联系人姓名
            int nameColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            String name = cursor.getString(nameColumn);
            etName.setText(name);
            // 获取联系人的电话号码列表
            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId},
                    null);
            if (phones.moveToFirst()) {
                while (!phones.isAfterLast()) {
                    // Spaces are removed first, and CharMatcher.WHITESPACE then strips any other
                    // whitespace, so "138 0000\t0000" becomes "13800000000".
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "");
                    phoneNumber = CharMatcher.WHITESPACE.removeFrom(phoneNumber);
                    int phoneType = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    // Only mobile and home numbers are used; other phone types are skipped. When
                    // several rows have the same type, the last row read wins.
                    switch (phoneType) {
                        case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                            etPhone.setText((phoneNumber));
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                            // A home number starting with "021" loses that prefix, since the area
                            // is a field of its own: "02112345678" becomes "12345678".
                            if (phoneNumber.startsWith("021")) {
                                phoneNumber = phoneNumber.substring(3, phoneNumber.length());
                            }
                            etTel.setText(phoneNumber);
                            break;
                    }
                    phones.moveToNext();
                }
            }
            // The phones cursor is closed whether or not any rows were read.
            if (!phones.isClosed()) {
                phones.close();
            }
        }
    }

    /**
     * Runs the server duplicate check for a customer contact before next() submits it. With both
     * numbers filled, the mobile is checked as "mpno" first and the landline as "teleNo" only
     * after the mobile passes; with one number, only that number is sent with its matching type.
     * The customer code is added for ACTION_CUSTOMER_DETAIL. The loading dialog shown here is
     * dismissed on every outcome, and a refusal shows the server's message and stops.
     */
    public void savePhone(ContactVO contact) {
        showLoadingDialog(this, false);
//电话和手机号都不为空
        if (!TextUtils.isEmpty(etPhone.getText().toString()) && !TextUtils.isEmpty(etTel.getText().toString())) {
            Map<String, String> map = new HashMap<>();
            map.put("phone", etPhone.getText().toString());
            map.put("type", "mpno");
            if (ACTION_CUSTOMER_DETAIL.equals(mIntentAction)) {
                map.put("custCode", getIntent().getStringExtra("custCode"));
            }
            ApiRequest.checkSamePhoneNum(map).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<CommonResultDTO>() {
                @Override
                public void accept(CommonResultDTO dto) {
                    if (dto.isSuccess()) {
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("phone", etTel.getText().toString());
                        map1.put("type", "teleNo");
                        if (ACTION_CUSTOMER_DETAIL.equals(mIntentAction)) {
                            map1.put("custCode", getIntent().getStringExtra("custCode"));
                        }
                        ApiRequest.checkSamePhoneNum(map1).subscribe(new Consumer<CommonResultDTO>() {
                            @Override
                            public void accept(CommonResultDTO response) {
                                dismissLaoding();
                                if (response.isSuccess()) {
                                    next(contact);
                                } else {
                                    dismissLaoding();
                                    ToastUtil.shortShow(response.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLaoding();
                                ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                            }
                        });
                    } else {
                        dismissLaoding();
                        ToastUtil.shortShow(dto.getMsg());
                        Flowable.empty();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                }
            });
        } else {

            String num;

            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                num = etTel.getText().toString();
            } else {
                num = etPhone.getText().toString();
            }

            // The type follows the same choice as num above: an empty mobile means the landline is
            // the number being sent.
            String s = TextUtils.isEmpty(etPhone.getText().toString()) ? "teleNo" : "mpno";

            Map<String, String> map = new HashMap<>();
            map.put("phone", num);
            map.put("type", s);
            if (ACTION_CUSTOMER_DETAIL.equals(mIntentAction)) {
                map.put("custCode", getIntent().getStringExtra("custCode"));
            }
            ApiRequest.checkSamePhoneNum(map).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<CommonResultDTO>() {
                @Override
                public void accept(CommonResultDTO response) {
                    dismissLaoding();
                    if (response.isSuccess()) {
                        next(contact);
                    } else {
                        dismissLaoding();
                        ToastUtil.shortShow(response.getMsg());

                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                }
            });
        }
    }

    /**
     * Final step of every save path except the entrust actions, which post their own events.
     * ACTION_ADD opens the contact list screen with the new contact and the house-track params;
     * the list and edit actions post an EditContactEvent, with flag 1 for additions and 0 for
     * edits, and close. ACTION_CUSTOMER_DETAIL saves the contact on the server instead and closes
     * only if the server reports success.
     */
    private void next(ContactVO contact) {
        Intent intent;
        switch (mIntentAction) {
            case ACTION_ADD:
                intent = new Intent(AddContactActivity.this, AddContactListActivity.class);
                intent.putExtra("contact", contact);
                intent.putExtra("houseTrackParams", params);
                startActivity(intent);
                finish();
                break;
            case ACTION_ADD_LIST:
                RxBus.getDefault().post(new EditContactEvent(contact, 1));
                finish();
                break;
            case ACTION_EDIT:
                RxBus.getDefault().post(new EditContactEvent(contact, 0));
                finish();
                break;
            case ACTION_ADD_HOUSE:
            case ACTION_ADD_HOUSE_EDIT:
                RxBus.getDefault().post(new EditContactEvent(contact, mIntentAction.equals(ACTION_ADD_HOUSE) ? 1 : 0));
                finish();
                break;
            case ACTION_CUSTOMER_DETAIL:
                // Country codes are sent exactly as shown in the views, plus sign included, unlike
                // saveData(), which strips it.
                Map<String, String> m = new HashMap<>();
                m.put("teleCountries", contact.getTelCountries());
                m.put("teleArea", contact.getTelArea());
                m.put("teleNo", contact.getTelNo());
                m.put("mpCountries", contact.getMpCountries());
                m.put("mpNo", contact.getMpNo());
                m.put("name", contact.getName());
                m.put("custCode", getIntent().getStringExtra("custCode"));
                m.put("contactType", contact.getTypeCode());
                ApiRequest.addCustomerPhone(m).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<CommonResultDTO>() {
                    @Override
                    public void accept(CommonResultDTO dto) {
                        dismissLaoding();
                        // The server's message is shown whether the call succeeds or fails; the
                        // screen stays open on failure so the user can correct the input.
                        ToastUtil.shortShow(dto.getMsg());
                        if (dto.isSuccess()) {
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLaoding();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                });
                break;
        }
    }

    /**
     * Entrust contacts are checked only by their mobile number: a filled mobile is sent as "mpno"
     * and must pass before the event is posted, while a landline-only contact skips the server and
     * is posted at once. The flag is 1 for ACTION_ENTRUST and 0 for ACTION_ENTRUST_EDIT, matching
     * how next() marks additions and edits.
     */
    public void entrustCheckSavePhone(ContactVO contact) {
        showLoadingDialog(this, false);
        //电话和手机号都不为空
        if (!TextUtils.isEmpty(etPhone.getText().toString()) && !TextUtils.isEmpty(etTel.getText().toString())) {
            Map<String, String> map = new HashMap<>();
            map.put("mpno", etPhone.getText().toString());
            ApiRequest.entrustCheckNum(map).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<CommonResultDTO>() {
                @Override
                public void accept(CommonResultDTO response) {
                    if (response.isSuccess()) {
                        dismissLaoding();
                        RxBus.getDefault().post(new EditContactEvent(contact, mIntentAction.equals(ACTION_ENTRUST) ? 1 : 0));
                        finish();
                    } else {
                        dismissLaoding();
                        ToastUtil.shortShow(response.getMsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                }
            });
        } else {
            // With no mobile there is nothing for the entrust check to send, so the contact is
            // handed back directly.
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                RxBus.getDefault().post(new EditContactEvent(contact, mIntentAction.equals(ACTION_ENTRUST) ? 1 : 0));
                dismissLaoding();
                finish();

            } else {
                Map<String, String> map = new HashMap<>();
                map.put("mpno", etPhone.getText().toString());
                ApiRequest.entrustCheckNum(map).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<CommonResultDTO>() {
                    @Override
                    public void accept(CommonResultDTO response) {
                        if (response.isSuccess()) {
                            dismissLaoding();
                            RxBus.getDefault().post(new EditContactEvent(contact, mIntentAction.equals(ACTION_ENTRUST) ? 1 : 0));
                            finish();
                        } else {
                            dismissLaoding();
                            ToastUtil.shortShow(response.getMsg());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLaoding();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                });
            }

        }
    }

    /**
     * Builds the server-side participant record from the trimmed view values and places it in the
     * house-track params before checkNum() asks the server whether the numbers repeat. The plus
     * sign is removed from both country codes, so "+86" is sent as "86". The area code here is the
     * raw field, so an empty +86 area stays empty in the request even though the ContactVO carries
     * "021".
     */
    private void saveData(ContactVO contact) {
        String name = etName.getText().toString().trim();
        String phoneCode = tvCountryCode.getText().toString().trim();
        String phoneNum = etPhone.getText().toString().trim();
        String mTelCode1 = tvCountryCode2.getText().toString().trim();
        String mTelArea1 = etTelA.getText().toString().trim();
        String mTelNum1 = etTel.getText().toString().trim();
        TCmPartiinfo houseTrackPerson = new TCmPartiinfo();
        houseTrackPerson.setName(name);
        houseTrackPerson.setTitle(((SelectItemEntity) viewType.getSelectedData().get(0)).getText().trim());
        houseTrackPerson.setTeleCountries(CharMatcher.anyOf("+").removeFrom(mTelCode1));
        houseTrackPerson.setTeleAreanum(mTelArea1);
        houseTrackPerson.setTeleNo(mTelNum1);
        houseTrackPerson.setMpCountries(CharMatcher.anyOf("+").removeFrom(phoneCode));
        houseTrackPerson.setMpNo(phoneNum);
        if (params == null) {
            params = new ParamHoutrackAdd();
        }
        // Any participant already in the params is replaced, so only the contact currently on
        // screen is checked.
        params.settCmPartiinfoOld(houseTrackPerson);

        checkNum(params, contact, 1);
    }

    /**
     * Sends the whole params object for the repeat check; only a success response reaches next(),
     * and a refusal shows the server's message and leaves the form open.
     */
    private void checkNum(ParamHoutrackAdd params, ContactVO contact, int type) {
        showLoadingDialog(this, false);
        ApiRequest.checkNumIsRepeat(params).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<CommonResultDTO>() {
            @Override
            public void accept(CommonResultDTO response) {
                dismissLaoding();
                if (response.isSuccess()) {
                    next(contact);
                } else {
                    ToastUtil.shortShow(response.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissLaoding();
                ToastUtil.shortShow(ErrorHanding.handleError(throwable));
            }
        });
    }


}
