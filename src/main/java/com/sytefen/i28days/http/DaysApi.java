/*
 * Single client for the app's server calls. Each public method builds a form map through params,
 * sends it through mService, and wraps the reply in a checking chain chosen per call: checkAll for
 * most calls, checkNoError where the caller handles refusals, background, other, and quiet for
 * callers with no error action. One shared instance means one loading dialog for all calls;
 * dialogCount keeps it open while any request runs. Wrapper beans such as Orders or Salers are
 * unwrapped with map before the caller sees them.
 */
package com.sytefen.i28days.http;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.Business;
import com.sytefen.i28days.bean.BusinessBean;
import com.sytefen.i28days.bean.Cases;
import com.sytefen.i28days.bean.Code;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.bean.Express;
import com.sytefen.i28days.bean.HomeConfig;
import com.sytefen.i28days.bean.Introducer;
import com.sytefen.i28days.bean.Introducers;
import com.sytefen.i28days.bean.MemberInfo;
import com.sytefen.i28days.bean.Message;
import com.sytefen.i28days.bean.MessageDetail;
import com.sytefen.i28days.bean.Messages;
import com.sytefen.i28days.bean.MyResponse;
import com.sytefen.i28days.bean.OnlinePay;
import com.sytefen.i28days.bean.Order;
import com.sytefen.i28days.bean.OrderDetail;
import com.sytefen.i28days.bean.OrderPay;
import com.sytefen.i28days.bean.Orders;
import com.sytefen.i28days.bean.PData;
import com.sytefen.i28days.bean.PayDetail;
import com.sytefen.i28days.bean.PayOrder;
import com.sytefen.i28days.bean.PayRecord;
import com.sytefen.i28days.bean.PlaceOrder;
import com.sytefen.i28days.bean.Saler;
import com.sytefen.i28days.bean.Salers;
import com.sytefen.i28days.bean.SignAdvert;
import com.sytefen.i28days.bean.SignResult;
import com.sytefen.i28days.bean.SignStyle;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.bean.UserHttp;
import com.sytefen.i28days.bean.UserInfoConfig;
import com.sytefen.i28days.bean.Users;
import com.sytefen.i28days.utils.CommonUtils;
import com.sytefen.i28days.widget.LoadingDialog;
import com.garlanix.xmai_fast_lib.exception.NetWorkException;
import com.garlanix.xmai_fast_lib.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 本应用的服务器接口：把各界面的调用转成 IDaysService 的请求，
 * 检查结果、显示加载框、提示错误，并把包装类拆成调用方要的类型。
 */
public class DaysApi extends MyRetrofitService<IDaysService> {
    private static DaysApi instance;

    /**
     * Created lazily once under the class lock, so every screen shares one instance and therefore
     * one dialog and one dialogCount.
     */
    public static synchronized DaysApi getInstance() {
        if (instance == null) {
            instance = new DaysApi();
        }
        return instance;
    }

    /**
     * 在父类构造中调用，不能用本类字段
     */
    @Override
    protected String getBaseUrl() {
        // Reads the URL from application resources, because fields such as gson are still
        // unassigned while the superclass constructor runs.
        return MyApplication.getInstance().getString(R.string.base_url);
    }

    /**
     * The dialog on screen, or null; a new one is made only when none is showing, so overlapping
     * requests share it.
     */
    private LoadingDialog dialog;
    /** 同时进行中的请求数，最后一个结束才关闭加载框 */
    private int dialogCount;

    @Override
    protected void showDialog(Context context) {
        // 旧界面已关闭时其未结束的请求不再计数
        if (dialog != null && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity().isFinishing())) {
            dialog = null;
            dialogCount = 0;
        }
        // The count rises even when no dialog can be shown, such as with a non-Activity context.
        // Example: two requests raise it 0→1→2 and only the first creates a dialog; it closes when
        // the second ends and the count returns to 0.
        dialogCount++;
        if ((dialog == null || !dialog.isShowing()) && context instanceof Activity
                && !((Activity) context).isFinishing()) {
            dialog = new LoadingDialog(context);
            dialog.show();
        }
    }

    @Override
    protected void dismissDialog() {
        // The guard keeps the count from going negative when a request started before the reset in
        // showDialog finishes afterwards.
        if (dialogCount > 0) dialogCount--;
        if (dialogCount == 0 && dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    /** 连不上服务器与没有网络一样，提示网络不可用 */
    @Override
    protected <M> Observable<M> checkError(Observable<M> observable, Context context) {
        // The mapping runs before the superclass check, so that check sees NetWorkException
        // instead of any IOException, such as a timeout or a refused connection; other errors pass
        // through unchanged.
        return super.checkError(observable.onErrorResumeNext(new Func1<Throwable, Observable<M>>() {
            @Override
            public Observable<M> call(Throwable throwable) {
                return Observable.error(throwable instanceof IOException ? new NetWorkException(throwable.getMessage()) : throwable);
            }
        }), context);
    }

    /**
     * Serializes request fields (order, orders, bank, datas) and the cached config.
     */
    private final Gson gson = new Gson();

    /** 表单参数，带上当前用户 uid（未登录则不带） */
    private Map<String, Object> params() {
        // A fresh map for each call; uid comes from the logged-in user, so most calls need no
        // explicit uid.
        Map<String, Object> map = new HashMap<>();
        Long uid = CommonUtils.getLoginUser();
        if (uid != null) map.put("uid", uid);
        return map;
    }

    private Map<String, Object> params(Object... kv) {
        Map<String, Object> map = params();
        // kv is read as key, value pairs, so it must have even length and String keys; an odd
        // count throws ArrayIndexOutOfBoundsException. A null value is skipped: with login user 7,
        // params("uid", null) keeps uid 7, while params("uid", 9) replaces it with 9.
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** 无错误回调的调用方使用：出错时（已提示）不再抛出 */
    private static <M> Observable<M> quiet(Observable<M> o) {
        // Any error becomes an empty completion, so a subscriber given only an onNext action gets
        // neither an item nor onError; in RxJava 1 an unhandled onError would throw
        // OnErrorNotImplementedException.
        return o.onErrorResumeNext(Observable.<M>empty());
    }

    /** 不包在 MyResponse 里的配置：切换线程后再检查 */
    private <M> Observable<M> other(Observable<M> o, Context c) {
        // Network work is put on the io scheduler, and results are moved to the main thread before
        // checkAll4Other adds its checks.
        return checkAll4Other(o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), c);
    }

    /** 后台请求：不显示加载框 */
    private <M> Observable<M> background(Observable<MyResponse<M>> o, Context c) {
        // Builds its chain from checkResult, checkNetWork and this class's checkError, so an
        // IOException still turns into NetWorkException.
        return checkError(checkNetWork(checkResult(o), c), c);
    }

    /* 用户 */

    public Observable<User> login(String phone, String code, Map<String, String> wechat, Context c) {
        // The wechat entries go in first, so mobile and code override any same-named keys from it;
        // params is not used, so no logged-in uid is added.
        Map<String, Object> map = new HashMap<>();
        if (wechat != null) map.putAll(wechat);
        map.put("mobile", phone);
        map.put("code", code);
        return checkAll(mService.login(map), c);
    }

    public Observable<User> wechat(Map<String, String> wechat, Context c) {
        // The map is copied into an Object-valued one, and no uid is added.
        return checkNoError(mService.wechat(new HashMap<String, Object>(wechat)), c);
    }

    public Observable<User> getUser(Long uid, Context c) {
        // A uid given here replaces the logged-in one; null keeps it.
        return checkAll(mService.getUser(params("uid", uid)), c);
    }

    public Observable<Code> getCode(String phone, Context c) {
        return checkAll(mService.getCode(params("mobile", phone)), c);
    }

    public Observable<UserInfoConfig> userSetting(Context c) {
        return checkAll(mService.userSetting(params()), c);
    }

    /** 保存一项资料，key 为设置项的 key（如 realname、nickname） */
    public Observable<Object> saveSetting(String key, String value, Context c) {
        return checkAll(mService.saveSetting(params("key", key, "value", value)), c);
    }

    public Observable<Object> saveAvatar(File file, Context c) {
        Map<String, Object> map = params();
        // The key carries quotes so that, once written inside a part header of the form name="…",
        // it also supplies the file name avatar.jpg.
        map.put("avatar\"; filename=\"avatar.jpg", RequestBody.create(MediaType.parse("image/jpeg"), file));
        return checkAll(mService.saveSetting2(map), c);
    }

    /** 会员资料卡，uid 为会员的 uid */
    public Observable<MemberInfo> getMember(Long uid, Context c) {
        // Sends the viewer as loginuser and the card owner as uid; when uid is null, both come
        // from the logged-in user.
        return checkAll(mService.getMember(params("loginuser", CommonUtils.getLoginUser(), "uid", uid)), c);
    }

    public Observable<Business> getBusinessData(Context c) {
        // Runs without the dialog and hands the caller only the Business inside BusinessBean.
        return background(mService.getBusinessData(params()), c).map(new Func1<BusinessBean, Business>() {
            @Override
            public Business call(BusinessBean bean) {
                return bean.getBusiness();
            }
        });
    }

    public Observable<List<User>> search(String keyword, int page, Context c) {
        return checkAll(mService.search(params("keyword", keyword, "page", page)), c).map(USERS);
    }

    public Observable<List<User>> memberSearch(String keyword, int page, Context c) {
        return checkAll(mService.memberSearch(params("keyword", keyword, "page", page)), c).map(USERS);
    }

    /**
     * Shared by search and memberSearch; it returns the wrapper's list as is, which is null if the
     * answer holds none.
     */
    private static final Func1<Users, List<User>> USERS = new Func1<Users, List<User>>() {
        @Override
        public List<User> call(Users users) {
            return users.getUsers();
        }
    };

    /**
     * 添加或修改会员备注；id 为空时新增，有图片时用 multipart 上传（1-4 张）
     */
    public Observable<Object> addRemark(String id, Long uid, String remark, int userSee, int top,
                                        List<File> files, Context c) {
        // A null uid is dropped, so the logged-in user's uid goes in its place.
        Map<String, Object> map = params("loginuser", CommonUtils.getLoginUser(), "uid", uid, "id", id,
                "remark", remark, "useresee", userSee, "top", top);
        MediaType png = MediaType.parse("image/png");
        // A null files list counts as zero images, and each file is sent as image/png whatever its
        // real format.
        RequestBody[] f = new RequestBody[files == null ? 0 : files.size()];
        for (int i = 0; i < f.length; i++) {
            f[i] = RequestBody.create(png, files.get(i));
        }
        Observable<MyResponse<Object>> o;
        switch (f.length) {
            case 0:
                o = mService.addRemark(map);
                break;
            case 1:
                o = mService.addRemark(map, f[0]);
                break;
            case 2:
                o = mService.addRemark(map, f[0], f[1]);
                break;
            case 3:
                o = mService.addRemark(map, f[0], f[1], f[2]);
                break;
            // Five or more files also take this branch, and only the first four are sent.
            default:
                o = mService.addRemark(map, f[0], f[1], f[2], f[3]);
        }
        return checkAll(o, c);
    }

    /* 签到 */

    /** 成功表示今天已签到；未签到时服务器返回非 1，不提示 */
    public Observable<Object> isSign(Long uid, Context c) {
        return checkNoError(mService.isSign(params("uid", uid)), c);
    }

    public Observable<SignStyle> getSignStyle(Long uid, Context c) {
        return checkAll(mService.getSignStyle(params("uid", uid)), c);
    }

    public Observable<List<SignAdvert>> getSignAd(Context c) {
        return background(mService.getSignAdvert(params()), c);
    }

    public Observable<SignResult> getSignResult(Long uid, Context c) {
        return checkAll(mService.getSignResult(params("uid", uid)), c);
    }

    public Observable<Object> userSign(Long uid, Context c) {
        return checkAll(mService.goSign(params("uid", uid)), c);
    }

    /* 消息 */

    /** “我的”页的最新消息 */
    public Observable<Messages> getMyMessage(Context c) {
        // Always asks for page 1.
        return background(mService.getUserMessage(params("page", 1)), c);
    }

    public Observable<List<Message>> getMessages(Long uid, Map<String, Integer> filter, int page, Context c) {
        Map<String, Object> map = params("uid", uid, "page", page);
        // filter must not be null; its entries are added last, so a "page" or "uid" key in it
        // replaces the arguments.
        map.putAll(filter);
        return checkAll(mService.getMessages(map), c).map(new Func1<Messages, List<Message>>() {
            @Override
            public List<Message> call(Messages messages) {
                return messages.getData();
            }
        });
    }

    public Observable<MessageDetail> getMessageDetail(String id, Context c) {
        return checkAll(mService.getMessageDetail(params("id", id)), c);
    }

    public Observable<Object> readMessage(String id, Context c) {
        return background(mService.readMessage(params("id", id)), c);
    }

    /* 配置 */

    /** 获取配置，同时保存到 "config"（MyApplication.initConfig 启动时读取） */
    public Observable<Config> getConfig(final Context c) {
        // doOnNext runs only on success and before the caller's onNext, so the stored JSON already
        // matches the config the caller receives.
        return other(mService.getConfig(params()), c).doOnNext(new Action1<Config>() {
            @Override
            public void call(Config config) {
                SharedPreferencesHelper.getInstance(c).putStringValue("config", gson.toJson(config));
            }
        });
    }

    public Observable<HomeConfig> getHomeConfig(Context c) {
        return other(mService.getHomeConfig(params()), c);
    }

    public Observable<HomeConfig> getMyConfig(Context c) {
        return other(mService.getMyConfig(params()), c);
    }

    /* 订单 */

    /** 为该买家可选的订单类型 */
    public Observable<List<Config.CasesB>> getCases(Long buyerUid, Context c) {
        // The buyer goes under "buyer" while the logged-in uid is still sent as uid;
        // OrderTypeFragment passes the current buyer here.
        return checkAll(mService.getCases(params("buyer", buyerUid)), c).map(new Func1<Cases, List<Config.CasesB>>() {
            @Override
            public List<Config.CasesB> call(Cases cases) {
                return cases.getCases();
            }
        });
    }

    public Observable<List<Order>> getOrders(Long uid, Map<String, Integer> filter, int page, Context c) {
        Map<String, Object> map = params("uid", uid, "page", page);
        // As in getMessages, filter must be non-null and its keys override uid and page.
        map.putAll(filter);
        return checkAll(mService.getOrders(map), c).map(new Func1<Orders, List<Order>>() {
            @Override
            public List<Order> call(Orders orders) {
                return orders.getOrders();
            }
        });
    }

    public Observable<OrderDetail> getOrderDetail(String id, Context c) {
        return checkAll(mService.getOrderDetail(params("id", id)), c);
    }

    public Observable<List<Express>> getExpress(String id, Context c) {
        return background(mService.getExpress(params("id", id)), c);
    }

    public Observable<OrderPay> getOrderPay(String id, Context c) {
        // The payment id inside may be null for an unpaid order.
        return checkNoError(mService.getOrderPay(params("id", id)), c);
    }

    public Observable<Object> cancelOrder(String id, Context c) {
        // On failure the subscriber gets nothing at all, so a follow-up such as refreshing a list
        // does not run.
        return quiet(checkAll(mService.cancelOrder(params("id", id)), c));
    }

    public Observable<Object> confirmGood(String id, Context c) {
        return quiet(checkAll(mService.confirmGood(params("id", id)), c));
    }

    public Observable<Object> deleteOrder(String id, Long trueUser, Long loginUser, Context c) {
        // Both user ids are sent as given; a null one is dropped, and a null trueUser or loginUser
        // is simply absent from the form.
        return quiet(checkAll(mService.delOrder(params("id", id, "trueuser", trueUser,
                "loginuser", loginUser)), c));
    }

    public Observable<User> getBuyer(String mobile, Context c) {
        return checkAll(mService.getBuyer(params("mobile", mobile)), c).map(new Func1<UserHttp, User>() {
            @Override
            public User call(UserHttp userHttp) {
                return userHttp.getUser();
            }
        });
    }

    /** 按手机号或姓名找推荐人；错误由调用方提示 */
    public Observable<User> getIntroducer(Long buyerUid, String keyword, Context c) {
        return checkNoError(mService.getIntroducer(params("buyer", buyerUid, "keyword", keyword)), c)
                .map(new Func1<Introducer, User>() {
                    @Override
                    public User call(Introducer introducer) {
                        // A null payload yields null, which RxJava 1 passes to onNext, so
                        // subscribers must check for null.
                        return introducer == null ? null : introducer.getIntroducer();
                    }
                });
    }

    public Observable<User> getSaler(Long buyerUid, String keyword, Context c) {
        return checkAll(mService.getSaler(params("buyer", buyerUid, "keyword", keyword)), c)
                .map(new Func1<Saler, User>() {
                    @Override
                    public User call(Saler saler) {
                        // Same null handling as getIntroducer: a null payload reaches the
                        // subscriber as null.
                        return saler == null ? null : saler.getSaler();
                    }
                });
    }

    public Observable<List<User>> getDefaultSaler(Long buyerUid, Long uid, int page, boolean showDialog, Context c) {
        Observable<MyResponse<Salers>> o = mService.getDefaultSaler(params("buyer", buyerUid, "uid", uid, "page", page));
        // showDialog picks between the dialog-showing chain and background; both unwrap Salers the
        // same way.
        return (showDialog ? checkAll(o, c) : background(o, c)).map(new Func1<Salers, List<User>>() {
            @Override
            public List<User> call(Salers salers) {
                return salers.getSalers();
            }
        });
    }

    public Observable<List<User>> getDefaultIntroducer(Long buyerUid, Long uid, int page, boolean showDialog, Context c) {
        Observable<MyResponse<Introducers>> o = mService.getDefaultIntroducer(params("buyer", buyerUid, "uid", uid, "page", page));
        return (showDialog ? checkAll(o, c) : background(o, c)).map(new Func1<Introducers, List<User>>() {
            @Override
            public List<User> call(Introducers introducers) {
                return introducers.getIntroducers();
            }
        });
    }

    public Observable<Object> buy(PlaceOrder placeOrder, Context c) {
        // The whole PlaceOrder travels as one JSON string in the order field.
        return checkAll(mService.buy(params("order", gson.toJson(placeOrder))), c);
    }

    /** 合伙人申请，返回订单号 */
    public Observable<String> doApply(String realName, String phone, String idCard, String introducerMobile,
                                      String type, Context c) {
        // A null introducerMobile is dropped from the form by params.
        return checkAll(mService.doApply(params("realname", realName, "mobile", phone, "idcard", idCard,
                "introducer", introducerMobile, "type", type)), c);
    }

    /* 支付 */

    public Observable<List<PayOrder>> getPayOrder(Long uid, String keyword, int page, Context c) {
        return checkAll(mService.getPayOrder(params("uid", uid, "keyword", keyword, "page", page)), c);
    }

    /** 对账：提交选中的订单，返回支付单号 opid */
    public Observable<String> doPay(List<PayOrder> orders, Long uid, Long trueUser, Long loginUser, Context c) {
        // The list is sent as given, as one JSON string; the returned opid is the kind of id that
        // onLinePay, doOnLinePay and doOffLinePay take.
        return checkAll(mService.doPay(params("orders", gson.toJson(orders), "uid", uid,
                "trueuser", trueUser, "loginuser", loginUser)), c);
    }

    public Observable<OnlinePay> onLinePay(Long uid, String opid, int payType, Context c) {
        // The reply fills either orderinfo or the WeChat fields of OnlinePay, depending on the
        // payment kind.
        return checkAll(mService.onLinePay(params("uid", uid, "opid", opid, "paytype", payType)), c);
    }

    public Observable<Object> doOnLinePay(Long uid, String opid, int payType, Context c) {
        return checkAll(mService.doOnLinePay(params("uid", uid, "opid", opid, "paytype", payType)), c);
    }

    public Observable<Float> getBalance(Context c) {
        return background(mService.getBalance(params()), c);
    }

    public Observable<String> doOffLinePay(String opid, Long uid, String remark, Config.PayB.BankB bank,
                                           List<PData> datas, Context c) {
        // gson.toJson(null) yields the text "null", so a null bank or datas is still sent as that
        // string rather than dropped.
        return checkAll(mService.doOffLinePay(params("opid", opid, "uid", uid, "remark", remark,
                "bank", gson.toJson(bank), "datas", gson.toJson(datas))), c);
    }

    public Observable<List<PayRecord>> getPayList(Long uid, int payType, int page, Context c) {
        return checkAll(mService.getPayList(params("uid", uid, "paytype", payType, "page", page)), c);
    }

    public Observable<PayDetail> getPayDetail(Long uid, String id, Context c) {
        // id is a payment id, such as the one OrderPay carries.
        return checkAll(mService.getPayDetail(params("uid", uid, "id", id)), c);
    }
}
