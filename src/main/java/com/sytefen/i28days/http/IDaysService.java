/*
 * Retrofit declaration of the main back end. Each method POSTs to a path relative to the base URL
 * of the service that creates it, and returns a cold Observable that sends the request on
 * subscribe. Most replies are a MyResponse envelope, which MyRetrofitService.checkResult unwraps
 * when its status is 1; a few types come back bare. Form calls send each map entry as one field,
 * and multipart calls send each entry as one part.
 */
package com.sytefen.i28days.http;

import com.sytefen.i28days.bean.BusinessBean;
import com.sytefen.i28days.bean.Cases;
import com.sytefen.i28days.bean.Code;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.bean.Express;
import com.sytefen.i28days.bean.ExpressStatus;
import com.sytefen.i28days.bean.HomeConfig;
import com.sytefen.i28days.bean.Introducer;
import com.sytefen.i28days.bean.Introducers;
import com.sytefen.i28days.bean.MemberInfo;
import com.sytefen.i28days.bean.MessageDetail;
import com.sytefen.i28days.bean.Messages;
import com.sytefen.i28days.bean.MyResponse;
import com.sytefen.i28days.bean.OnlinePay;
import com.sytefen.i28days.bean.OrderDetail;
import com.sytefen.i28days.bean.OrderPay;
import com.sytefen.i28days.bean.Orders;
import com.sytefen.i28days.bean.PayDetail;
import com.sytefen.i28days.bean.PayOrder;
import com.sytefen.i28days.bean.PayRecord;
import com.sytefen.i28days.bean.Product;
import com.sytefen.i28days.bean.Saler;
import com.sytefen.i28days.bean.Salers;
import com.sytefen.i28days.bean.SignAdvert;
import com.sytefen.i28days.bean.SignResult;
import com.sytefen.i28days.bean.SignStyle;
import com.sytefen.i28days.bean.Token;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.bean.UserHttp;
import com.sytefen.i28days.bean.UserInfoConfig;
import com.sytefen.i28days.bean.Users;
import com.squareup.okhttp.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.PartMap;

import rx.Observable;

/**
 * Most map parameters are raw types, so keys and values are not checked at compile time, and each
 * field value is sent in its string form.
 */
public interface IDaysService {
    /* 用户 */
    @FormUrlEncoded
    @POST("Create/token")
    Observable<MyResponse<Token>> token(@Field("appId") String appId, @Field("appKey") String appKey);

    @FormUrlEncoded
    @POST("user/wechat")
    Observable<MyResponse<User>> wechat(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded
    @POST("User/login")
    Observable<MyResponse<User>> login(@FieldMap Map<String, Object> objectMap);

    /**
     * getVoice and getCode post to different paths but both reply with a Code.
     */
    @FormUrlEncoded
    @POST("User/getVoice")
    Observable<MyResponse<Code>> getVoice(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded
    @POST("User/getCode")
    Observable<MyResponse<Code>> getCode(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded
    @POST("User/register")
    Observable<MyResponse<User>> register(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("User/getUser")
    Observable<MyResponse<User>> getUser(@FieldMap Map<String, Object> objectMap);

    /**
     * Read side of the settings pair; saveSetting or saveSetting2 writes back to User/saveSetting.
     */
    @FormUrlEncoded
    @POST("User/getSetting")
    Observable<MyResponse<UserInfoConfig>> userSetting(@FieldMap Map objectMap);

    /**
     * Form-encoded save, in which every map value becomes a plain text field.
     */
    @FormUrlEncoded
    @POST("User/saveSetting")
    Observable<MyResponse<Object>> saveSetting(@FieldMap Map objectMap);

    /**
     * Same endpoint as saveSetting but multipart, so map values can be RequestBody parts such as
     * files.
     */
    @Multipart
    @POST("User/saveSetting")
    Observable<MyResponse<Object>> saveSetting2(@PartMap Map objectMap);

    @FormUrlEncoded
    @POST("User/getMember")
    Observable<MyResponse<MemberInfo>> getMember(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("User/getBusinessData")
    Observable<MyResponse<BusinessBean>> getBusinessData(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("User/search")
    Observable<MyResponse<Users>> search(@FieldMap Map objectMap);

    /**
     * Same request shape and Users reply as search, on the member-search path.
     */
    @FormUrlEncoded
    @POST("User/memberSearch")
    Observable<MyResponse<Users>> memberSearch(@FieldMap Map objectMap);

    /**
     * Typed Object, so callers get nothing typed back and rely only on the envelope's status.
     */
    @FormUrlEncoded
    @POST("Xg/addXgToken")
    Observable<MyResponse<Object>> addXgToken(@FieldMap Map<String, Object> objectMap);

    /**
     * isSign also returns Object, so its outcome is carried by the envelope's status or message
     * rather than by a bean.
     */
    @FormUrlEncoded
    @POST("sign/isSign")
    Observable<MyResponse<Object>> isSign(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("sign/getUserSign")
    Observable<MyResponse<SignStyle>> getSignStyle(@FieldMap Map objectMap);

    /**
     * The result here is a list directly rather than a wrapper bean.
     */
    @FormUrlEncoded
    @POST("sign/media")
    Observable<MyResponse<List<SignAdvert>>> getSignAdvert(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("sign/seeSign")
    Observable<MyResponse<SignResult>> getSignResult(@FieldMap Map objectMap);

    /**
     * goSign and getSignResult use separate paths, sign/goSign and sign/seeSign.
     */
    @FormUrlEncoded
    @POST("sign/goSign")
    Observable<MyResponse<Object>> goSign(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Message/getUserMessage")
    Observable<MyResponse<Messages>> getUserMessage(@FieldMap Map objectMap);

    /**
     * getMessages is a second name for the same Message/getUserMessage request with the same reply
     * type.
     */
    @FormUrlEncoded
    @POST("Message/getUserMessage")
    Observable<MyResponse<Messages>> getMessages(@FieldMap Map objectMap);

    /**
     * Config is not wrapped in MyResponse, so checkResult and checkAll can't take this Observable,
     * but checkAll4Other can.
     */
    @FormUrlEncoded
    @POST("Setting/getConfig")
    Observable<Config> getConfig(@FieldMap Map objectMap);

    /*订单*/
    @FormUrlEncoded
    @POST("Order/checkBuy")
    Observable<MyResponse<Object>> checkBuy(@FieldMap Map objectMap);

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("Order/buy")
    Observable<MyResponse<Object>> buy(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Order/cancel")
    Observable<MyResponse<Object>> cancelOrder(@FieldMap Map objectMap);

    /**
     * Despite the method name, the request goes to Order/sign.
     */
    @FormUrlEncoded
    @POST("Order/sign")
    Observable<MyResponse<Object>> confirmGood(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Order/delOrder")
    Observable<MyResponse<Object>> delOrder(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Message/messageDetail")
    Observable<MyResponse<MessageDetail>> getMessageDetail(@FieldMap Map objectMap);

    /**
     * The envelope's result is parsed as a Float here.
     */
    @FormUrlEncoded
    @POST("Pay/getBalance")
    Observable<MyResponse<Float>> getBalance(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Pay/getPayList")
    Observable<MyResponse<List<PayRecord>>> getPayList(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Pay/getPayDetail")
    Observable<MyResponse<PayDetail>> getPayDetail(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Order/getGoods")
    Observable<MyResponse<Product>> getGoods(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Order/getCases")
    Observable<MyResponse<Cases>> getCases(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Order/getBuyer")
    Observable<MyResponse<UserHttp>> getBuyer(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Order/getSaler")
    Observable<MyResponse<Saler>> getSaler(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Order/getIntroducer")
    Observable<MyResponse<Introducer>> getIntroducer(@FieldMap Map objectMap);

    /**
     * doApply, doPay and doOffLinePay return a String result instead of a bean.
     */
    @FormUrlEncoded
    @POST("Order/doApply")
    Observable<MyResponse<String>> doApply(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Order/getUserOrder")
    Observable<MyResponse<Orders>> getOrders(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Order/getOneOrder")
    Observable<MyResponse<OrderDetail>> getOrderDetail(@FieldMap Map objectMap);

    /**
     * Express records come back as a plain list inside the envelope.
     */
    @FormUrlEncoded
    @POST("Order/getExpressRecord")
    Observable<MyResponse<List<Express>>> getExpress(@FieldMap Map objectMap);

    /**
     * Bare ExpressStatus reply with no envelope, so it needs an unwrapping-free path such as
     * checkAll4Other.
     */
    @FormUrlEncoded
    @POST("123/1111")
    Observable<ExpressStatus> getExpressStatus(@FieldMap Map objectMap);

    /**
     * Both default lookups reply with plural wrappers, Salers and Introducers, while getSaler and
     * getIntroducer return single items.
     */
    @FormUrlEncoded
    @POST("Order/getDefaultSaler")
    Observable<MyResponse<Salers>> getDefaultSaler(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Order/getDefaultIntroducer")
    Observable<MyResponse<Introducers>> getDefaultIntroducer(@FieldMap Map objectMap);

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("Pay/doPay")
    Observable<MyResponse<String>> doPay(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Pay/doOffLinePay")
    Observable<MyResponse<String>> doOffLinePay(@FieldMap Map objectMap);

    /**
     * onLinePay returns OnlinePay data, while doOnLinePay returns only an Object result.
     */
    @FormUrlEncoded
    @POST("Pay/onLinePay")
    Observable<MyResponse<OnlinePay>> onLinePay(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Pay/doOnLinePay")
    Observable<MyResponse<Object>> doOnLinePay(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Order/getOrderPay")
    Observable<MyResponse<OrderPay>> getOrderPay(@FieldMap Map objectMap);

    /**
     * getPayOrder returns a list of PayOrder, while getOrderPay at Order/getOrderPay returns a
     * single OrderPay.
     */
    @FormUrlEncoded
    @POST("Pay/getOrder")
    Observable<MyResponse<List<PayOrder>>> getPayOrder(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Message/messageRead")
    Observable<MyResponse<Object>> readMessage(@FieldMap Map objectMap);


    /**
     * Home and personal configs share the HomeConfig type and, like getConfig, skip the envelope.
     */
    @FormUrlEncoded
    @POST("Setting/getHomeConfig")
    Observable<HomeConfig> getHomeConfig(@FieldMap Map objectMap);

    @FormUrlEncoded
    @POST("Setting/getMyConfig")
    Observable<HomeConfig> getMyConfig(@FieldMap Map objectMap);

    /**
     * 上传图片
     */
    @Multipart
    @POST("User/addRemark")
    Observable<MyResponse<Object>> addRemark(@PartMap Map objectMap,
                                             @Part("file\"; filename=\"file.png") RequestBody file);

    /**
     * The part name closes the name quote and appends a filename, so each part's
     * Content-Disposition reads name="file"; filename="file.png" and the server sees a file
     * upload. Every overload reuses the name file, so images arrive as repeated file parts; the
     * overload is picked by image count, from one to four.
     */
    @Multipart
    @POST("User/addRemark")
    Observable<MyResponse<Object>> addRemark(@PartMap Map objectMap,
                                             @Part("file\"; filename=\"file.png") RequestBody file,
                                             @Part("file\"; filename=\"file.png") RequestBody file2);

    /**
     * Three images under the same repeated part name.
     */
    @Multipart
    @POST("User/addRemark")
    Observable<MyResponse<Object>> addRemark(@PartMap Map objectMap,
                                             @Part("file\"; filename=\"file.png") RequestBody file,
                                             @Part("file\"; filename=\"file.png") RequestBody file2,
                                             @Part("file\"; filename=\"file.png") RequestBody file3);

    /**
     * Four images, the most any overload here accepts.
     */
    @Multipart
    @POST("User/addRemark")
    Observable<MyResponse<Object>> addRemark(@PartMap Map objectMap,
                                             @Part("file\"; filename=\"file.png") RequestBody file,
                                             @Part("file\"; filename=\"file.png") RequestBody file2,
                                             @Part("file\"; filename=\"file.png") RequestBody file3,
                                             @Part("file\"; filename=\"file.png") RequestBody file4);

    /**
     * Form-encoded variant of the same path, for a remark sent without images.
     */
    @FormUrlEncoded
    @POST("User/addRemark")
    Observable<MyResponse<Object>> addRemark(@FieldMap Map objectMap);
}
