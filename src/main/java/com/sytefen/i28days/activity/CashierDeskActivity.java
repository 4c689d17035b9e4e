/*
 * Runs the checkout screen for one order: it reads the order extras, shows the account balance and
 * starts the chosen online payment. For Alipay it asks the server for order info, runs PayTask off
 * the main thread, and on status "9000" confirms the payment with the server. For WeChat it sends
 * a PayReq built from server fields; the result returns through the static flags in Constant,
 * which onResume reads. The offline option lists the bank accounts from the current config.
 */
package com.sytefen.i28days.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.sytefen.i28days.Constant;
import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.bean.OnlinePay;
import com.sytefen.i28days.bean.PayResult;
import com.sytefen.i28days.delegate.CashierDeskDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.utils.CommonUtils;
import com.sytefen.i28days.utils.DialogUtils;
import com.garlanix.xmai_fast_lib.utils.MLog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CashierDeskActivity extends BaseActivity<CashierDeskDelegate> {


    /**
     * Taken from the "opid" extra and sent with both the order request and the confirm request.
     */
    String opid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        opid = getIntent().getStringExtra("opid");
        String tag = getIntent().getStringExtra("tag");
        // The account falls back to 0 when the caller passed no "account" extra.
        float account = getIntent().getFloatExtra("account",0);
        viewDelegate.initView(tag,opid,account);
        getBalance();

        // Cleared here so a flag left over from an earlier payment cannot trigger a confirmation
        // in onResume.
        Constant.isPayCallBack = false;

        // Must be registered before confirmPay, because the WeChat branch of onlinePay sends its
        // request through WX_api.
        WX_api = WXAPIFactory.createWXAPI(this,null);
        WX_api.registerApp(Constant.WX_AppId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    // 支付类型
    // 1:支付宝支付,2:微信支付
    int mPayType = 0;

    @OnClick(R.id.bt_confirm)public void confirmPay(){

        // rb_type2 selects WeChat (2) and rb_type3 selects Alipay (1), while rb_type1 and rb_type4
        // only show a toast. If none of the four ids matches, mPayType keeps its previous value (0
        // at first) and onlinePay still runs.
        switch (viewDelegate.groupUtils.getChecked()){
            case R.id.rb_type1:
                showToast("程序员还未开发");
                return;
            case R.id.rb_type2:
                mPayType = 2;
                break;
            case R.id.rb_type3:
                mPayType = 1;
                break;
            case R.id.rb_type4:
                showToast("程序员还未开发");
                return;
        }

        onlinePay();
    }


    private void onlinePay() {
        // Requires a current user, since getUid() is called on it without a null check.
        DaysApi.getInstance().onLinePay(MyApplication.getInstance().getCurrUser().getUid(),opid,mPayType, this)
                .subscribe(new Action1<OnlinePay>() {
                    @Override
                    public void call(final OnlinePay onlinePay) {
                        // Only 1 takes the Alipay path; any other value, including 0, goes to the
                        // WeChat branch.
                        if(mPayType==1){
                            Observable.just(onlinePay)
                                    .map(new Func1<OnlinePay, PayResult>() {
                                        @Override
                                        public PayResult call(OnlinePay onlinePay) {

                                            // payV2 blocks until the payment finishes, so
                                            // subscribeOn moves it to a new thread, and observeOn
                                            // brings the result back to the main thread for the
                                            // toast.
                                            PayTask alipay = new PayTask(CashierDeskActivity.this);
                                            Map<String, String> result = alipay.payV2(onlinePay.getOrderinfo(), true);

                                            PayResult payResult = new PayResult(result);
                                            return payResult;
                                        }
                                    })
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<PayResult>() {
                                        @Override
                                        public void call(PayResult payResult) {

                                            payResult.getResult();
                                            String resultStatus=payResult.getResultStatus();
                                            // Only "9000" counts as success; any other status
                                            // shows a failure toast and leaves the order
                                            // unconfirmed.
                                            if (TextUtils.equals(resultStatus, "9000")) {
                                                doOnlinePay();
                                            } else {
                                                showToast("支付失败");
                                            }

                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            showToast("支付失败");
                                        }
                                    });
                        }else{
                            // Fills the request with the server's fields. The result is not
                            // delivered here; onResume reads it later from Constant.
                            final PayReq req = new PayReq();
                            req.appId = onlinePay.getAppid();
                            req.partnerId =onlinePay.getPartnerid();
                            req.prepayId = onlinePay.getPrepayid();
                            req.nonceStr= onlinePay.getNoncestr();
                            req.timeStamp = onlinePay.getTimestamp();
                            req.packageValue = onlinePay.getPackageX();
                            req.sign = onlinePay.getSign();
                            req.extData	= "app data";
                            WX_api.sendReq(req);
                        }
                    }

                },new Action1<Throwable>(){
                    @Override
                    public void call(Throwable throwable) {
                        // A failed order request is only printed; the user sees no message.
                        throwable.printStackTrace();
                    }
                });
    }

    public void doOnlinePay(){
        // Confirms the payment with the server. On success it opens PaySuccessActivity with this
        // screen's intent extras.
        DaysApi.getInstance().doOnLinePay(CommonUtils.getLoginUser(),opid,mPayType,this)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        startActivity(PaySuccessActivity.class,getIntent().getExtras(),true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @OnClick(R.id.tvBaseBarRight) public void payRecord(){
        startActivity(PayRecordActivity.class,false);
    }

    /**线下汇款**/
    @OnClick(R.id.rl_offline_transfer) public void offLineTransfer(){
        //线下转账
        String bankName = MyApplication.getInstance().getCurrConfig().getPay().getBank().get(0).getName();
        String name = "";
        for(Config.PayB.BankB bankB:MyApplication.getInstance().getCurrConfig().getPay().getBank()){
            // With two banks A (111) and B (222) this builds "A：\n111\nB：\n222\n".
            name += bankB.getBankname()+"："+"\n"+bankB.getAccount()+"\n";
        }
        DialogUtils.showConfirmDialog(this,"",
                "转账到28days财务："+bankName+"并附言。并在此录入对账信息。\n"
                        +name
                ,"录入对账信息","先去打款",new Action0() {
                    @Override
                    public void call() {
                        startActivity(EnterCheckedInfoActivity.class,getIntent().getExtras(),false);

                    }
                },null);
    }

    public void getBalance(){
        DaysApi.getInstance().getBalance(this)
                .subscribe(new Action1<Float>() {
                    @Override
                    public void call(Float aFloat) {
                        viewDelegate.tvType1.setText("账户余额：¥"+aFloat);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private IWXAPI WX_api;

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before acting, so a later resume cannot confirm the same payment
        // twice.
        if(Constant.isPayCallBack){
            Constant.isPayCallBack = false;
            // Only the WeChat type is handled. State 0 confirms through doOnlinePay, -1 shows an
            // error, and any other state is ignored without a message.
            switch (mPayType){
                case 2:
                    switch (Constant.WX_PAY_STATE) {
                        case 0:// 支付成功
                            MLog.log("支付成功");
                            doOnlinePay();
                            break;
                        case -1:
                            showToast("出现未知错误");
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
