/*
 * Collects one or more transfer records (name, time, amount) plus a remark and submits them,
 * together with the bank chosen in the delegate, through DaysApi.doOffLinePay. onCreate reads
 * opid, tag and account from the intent and fills in the header. Each tap on tv_more inflates an
 * extra transfer row into llTransferContent, tracked by position in tranfersView. commit first
 * checks the fixed row llTransfer and then each remaining added row through checkTransView, which
 * appends one PData per valid row to pDatas. The first invalid row shows a dialog and stops the
 * submission. On success it closes the cashier and check-account screens and starts
 * OffLinePaySuccActivity.
 */
package com.sytefen.i28days.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.PData;
import com.sytefen.i28days.delegate.EnterCheckedInfoDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.utils.CommonUtils;
import com.sytefen.i28days.utils.DateUtils;
import com.sytefen.i28days.utils.DialogUtils;
import com.garlanix.xmai_fast_lib.utils.XAppManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class EnterCheckedInfoActivity extends BaseActivity<EnterCheckedInfoDelegate> {

    /**
     * Rebuilt on every commit in row order, fixed row first and then the added rows that are still
     * open.
     */
    List<PData> pDatas = new ArrayList<>();

    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    /**
     * Read from the intent in onCreate and passed to doOffLinePay unchanged.
     */
    String opid;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.iv_transfer)
    ImageView ivTransfer;
    @Bind(R.id.tv_transfer)
    TextView tvTransfer;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.tv_nick_name_tip)
    TextView tvNickNameTip;
    @Bind(R.id.ll_transfer_content)
    LinearLayout llTransferContent;
    @Bind(R.id.ll_transfer)
    LinearLayout llTransfer;
    @Bind(R.id.et_remark)
    EditText etRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        opid = getIntent().getStringExtra("opid");
        tvOrderId.setText(getIntent().getStringExtra("tag"));
        // Defaults to 0f when the extra is absent.
        float account = getIntent().getFloatExtra("account", 0f);
        initView(account);
    }

    /**
     * The current user must be set, because getRealname is called on the result of getCurrUser.
     */
    public void initView(float account){
        tvNickName.setText("对账人："+ MyApplication.getInstance().getCurrUser().getRealname());
        // Float concatenation gives, for example, "¥12.5" for 12.5f and "¥10.0" for 10f.
        tvAccount.setText("¥" + account);
        tvNickNameTip.setText("线下转账时请附言："+ MyApplication.getInstance().getCurrUser().getRealname());
    }

    /**
     * Index in this list equals the tag on each row's iv_close. The list is created lazily and
     * never shrinks; closed rows leave a null.
     */
    List<View> tranfersView;
    @OnClick(R.id.tv_more)
    public void addTransfer(){
        if(tranfersView == null){
            tranfersView = new ArrayList<>();
        }
        View view = View.inflate(this, R.layout.item_tarnsfer, null);
        // The tag is the index the row is about to take: the first row gets 0, the second gets 1,
        // and so on.
        view.findViewById(R.id.iv_close).setTag(tranfersView.size());
        view.findViewById(R.id.iv_close).setOnClickListener(closeListener);
        // Rows inflated here are not reached by the view binder, so their et_time click is routed
        // to selectTime by hand.
        view.findViewById(R.id.et_time).setOnClickListener(timeListner);
        llTransferContent.addView(view);
        tranfersView.add(view);
    }

    public View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeTransfer(v);
        }
    };
    public View.OnClickListener timeListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectTime((TextView) v);
        }
    };
    /**
     * The tag of the tapped iv_close gives the row's index, which is used to remove that row from
     * the layout.
     */
    public void closeTransfer(View view){
        llTransferContent.removeView(tranfersView.get((Integer)view.getTag()));
        // keep the slot so the indices stored as tags stay valid
        tranfersView.set((Integer)view.getTag(), null);
    }

    @OnClick(R.id.bt_confirm)
    public void commit(){
        // Cleared first so that a retry after a failed check does not send rows twice.
        pDatas.clear();
        // checkBank belongs to the delegate; null means no bank has been chosen yet.
        if(viewDelegate.checkBank == null){
            DialogUtils.showDialog(this, "请选择收款银行");
        }else if(checkTransView(llTransfer)){
            if(tranfersView != null){
                for(View view  : tranfersView){
                    // Closed rows are null and are skipped. The first row that fails returns early
                    // after its dialog; the partly filled pDatas is cleared on the next commit.
                    if(view != null && !checkTransView(view)){
                        return;
                    }
                }
            }

            // An empty remark is sent as an empty string.
            DaysApi.getInstance().doOffLinePay(opid, CommonUtils.getLoginUser(), etRemark.getText().toString(), viewDelegate.checkBank,
                    pDatas, this).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    // XAppManager closes the CashierDeskActivity and CheckAccountActivity
                    // instances before the success screen is started.
                    XAppManager.getInstance().finishActivity(CashierDeskActivity.class);
                    XAppManager.getInstance().finishActivity(CheckAccountActivity.class);
                    startActivity(OffLinePaySuccActivity.class, true);

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // DaysApi has already shown a network or server failure; the screen stays
                    // open and the entered data is kept.
                    throwable.printStackTrace();
                }
            });
        }

    }

    @OnClick(R.id.et_time)
    public void selectTime(final TextView et_time){
        // The picker opens at the current time. A transfer already made lies in the past, so a time
        // after the moment of selection is rejected with a toast, and the field keeps its old text.
        DialogUtils.showTimePickerDialog(this, System.currentTimeMillis(), new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if(System.currentTimeMillis() < aLong){
                    showToast("不能选择未来时间");
                }else{
                    et_time.setText(DateUtils.timeToString2(aLong));
                }

            }
        });
    }

    /**
     * Checks name, then time, then amount, and reports only the first empty one. The amount goes
     * into PData as typed, as text. The time is the text that selectTime wrote with timeToString2,
     * converted back with stringToTime2. TextUtils.isEmpty does not trim, so a name of only spaces
     * passes.
     */
    public boolean checkTransView(View view){
        boolean flag = false;
        String name = ((EditText)view.findViewById(R.id.et_name)).getText().toString();
        String time = ((TextView)view.findViewById(R.id.et_time)).getText().toString();
        String amount = ((EditText)view.findViewById(R.id.et_price)).getText().toString();
        if(TextUtils.isEmpty(name)){
            DialogUtils.showDialog(this, "填写转账姓名");
        }else if(TextUtils.isEmpty(time)){
            DialogUtils.showDialog(this, "填写转账时间");
        }else if(TextUtils.isEmpty(amount)){
            DialogUtils.showDialog(this, "填写转账金额");
        }else{
            pDatas.add(new PData(name, amount, DateUtils.stringToTime2(time)));
            flag = true;
        }
        return flag;
    }
}
