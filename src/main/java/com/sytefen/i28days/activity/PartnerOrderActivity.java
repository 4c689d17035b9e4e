/*
 * Collects a partner application (name, ID card number, phone and partner level) and submits it.
 * onCreate shows the current user as introducer, and initData takes the level list from the
 * current config. partnerType shows a picker built from that list. commit validates the fields,
 * derives the level's code and payment amount, asks for confirmation, sends the application
 * through DaysApi.doApply and opens CashierDeskActivity with the returned order id and amount. The
 * picker and commit both read types, so initData must run before either.
 */
package com.sytefen.i28days.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.delegate.PartnerOrderDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class PartnerOrderActivity extends BaseActivity<PartnerOrderDelegate> {

    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_card)
    EditText etCard;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_introducer)
    TextView tvIntroducer;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.bt_commit)
    Button btCommit;

    /**
     * Built on the first tap and reused after that, so the picker keeps the level names it was
     * built with.
     */
    Dialog selectDialog;
    /**
     * Stays null until initData finds a config entry whose value list is not null.
     */
    List<Config.JoinB.ShowB.ValueB> types;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The introducer shown here is the logged-in user's real name and mobile, joined by "-".
        tvIntroducer.setText(MyApplication.getInstance().getCurrUser().getRealname() + "-" +
                MyApplication.getInstance().getCurrUser().getMobile());

        initData();

    }


    private void initData() {
        List<Config.JoinB.ShowB> showBs = MyApplication.getInstance().getCurrConfig().getJoin().getShow();
        // When several entries carry a value list, the last one wins because each match overwrites
        // types.
        for (Config.JoinB.ShowB showB : showBs) {
            if (showB.getValue() != null) {
                types = showB.getValue();
            }
        }
    }

    @OnClick(R.id.bt_commit)
    public void commit() {

        String realName = etName.getText().toString().trim();
        String card = etCard.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String typeS = tvType.getText().toString().trim();


        // The checks run in form order, and only the first empty field gets a toast.
        if (TextUtils.isEmpty(realName)) {
            showToast("请填写真实姓名");
        } else if (TextUtils.isEmpty(card)) {
            showToast("请填写身份证号");
        } else if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
        } else if (TextUtils.isEmpty(typeS)) {
            showToast("请填写合伙级别");
        } else {
            // type stays empty when no level name equals the shown text; with duplicate names, the
            // last match wins.
            String type = "";
            for (Config.JoinB.ShowB.ValueB valueB : types) {
                if (valueB.getName().equals(typeS)) {
                    type = "" + valueB.getValue();
                }
            }
            // the amount is the number between "￥" and ")" in the level name
            final Float account = Float.parseFloat(typeS.substring(typeS.indexOf("￥") + 1, typeS.indexOf(")")));

            // For a level named "Gold(￥5000)", account parses to 5000.0, and that Float appears as
            // "5000.0" in this summary text.
            String content = "合伙人" + realName + "，" + phone + "，身份证" + card + "，" + typeS + "，需打款" + account +
                    "，推荐人" + MyApplication.getInstance().getCurrUser().getRealname() + "，" +
                    MyApplication.getInstance().getCurrUser().getMobile();

            // type is reassigned in the loop, so a final copy is needed for the anonymous listener
            // to capture it.
            final String finalType = type;

            // The application is sent only from the confirm action; the back-to-edit choice passes
            // null and just closes the dialog.
            DialogUtils.showConfirmDialog(this, "", content, "确认对账", "返回修改", new Action0() {
                @Override
                public void call() {
                    // The current user's mobile goes in as the introducer, matching the text shown
                    // in tvIntroducer.
                    DaysApi.getInstance().doApply(realName, phone, card, MyApplication.getInstance().getCurrUser().getMobile(),
                            finalType, PartnerOrderActivity.this).subscribe(new Action1<String>() {
                        @Override
                        public void call(String opid) {
                            // The cashier screen gets a display tag with the order id, the amount
                            // parsed from the level name, and the raw order id.
                            Bundle bundle = new Bundle();
                            bundle.putString("tag", "订单号：" + opid);
                            bundle.putFloat("account", account);
                            bundle.putString("opid", opid);
                            startActivity(CashierDeskActivity.class, bundle, false);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // DaysApi has already shown a network or server failure; the user
                            // stays on the form.
                            throwable.printStackTrace();
                        }
                    });
                }
            }, null);
        }

    }

    @OnClick(R.id.tv_type)
    public void partnerType() {
        // types is read only when the dialog is first built.
        if (selectDialog == null) {
            List<String> data = new ArrayList<>();
            // The placeholder comes first; choosing it clears tvType, so commit then rejects the
            // empty level.
            data.add("请选择");

            for (Config.JoinB.ShowB.ValueB valueB : types) {
                data.add(valueB.getName());
            }
            selectDialog = DialogUtils.getDataPickerDialog(this, data, new Action1<String>() {
                @Override
                public void call(String s) {
                    if (s.equals("请选择")) {
                        tvType.setText("");
                    } else {
                        tvType.setText(s);
                    }
                }
            });
        }
        selectDialog.show();
    }
}
