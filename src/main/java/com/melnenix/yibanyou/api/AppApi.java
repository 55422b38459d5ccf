/*
 * Builds one shared Retrofit service for the app's backend and declares the endpoints it calls.
 * api() creates the service lazily: it derives an OkHttp client from the one held by
 * Retrofit2Manager and adds an interceptor that stamps each request with a language header and the
 * saved login token, plus basic logging. It then stores that client back in the manager and
 * creates the Api proxy, which later calls reuse. The Api interface maps each method to a POST
 * path, relative to the manager's base URL except for two WeChat calls with absolute URLs. Most
 * methods send form fields and return an RxJava Observable of BaseResponseEntity wrapping a bean;
 * three send multipart bodies, and the WeChat calls return plain Retrofit Calls.
 */
package com.melnenix.yibanyou.api;

import com.blankj.utilcode.util.SPUtils;
import com.melnenix.yibanyou.bean.AboutUsBean;
import com.melnenix.yibanyou.bean.AddressBean;
import com.melnenix.yibanyou.bean.AgentGoodsBean;
import com.melnenix.yibanyou.bean.AgentOrderBean;
import com.melnenix.yibanyou.bean.AgentOrderDetailsBean;
import com.melnenix.yibanyou.bean.AgentStateBean;
import com.melnenix.yibanyou.bean.AllCommentBean;
import com.melnenix.yibanyou.bean.BalanceDetailBean;
import com.melnenix.yibanyou.bean.BalancePayBean;
import com.melnenix.yibanyou.bean.BalanceRechargeOrederBean;
import com.melnenix.yibanyou.bean.BindPhoneBean;
import com.melnenix.yibanyou.bean.CashAccountBean;
import com.melnenix.yibanyou.bean.ConfirmCarOrderBean;
import com.melnenix.yibanyou.bean.ConfirmGoodsOrderBean;
import com.melnenix.yibanyou.bean.DestinationBean;
import com.melnenix.yibanyou.bean.DistributionMyBean;
import com.melnenix.yibanyou.bean.DistributionQrCodeBean;
import com.melnenix.yibanyou.bean.DistributionRecordBean;
import com.melnenix.yibanyou.bean.DistributionRewardBean;
import com.melnenix.yibanyou.bean.GoodsBean;
import com.melnenix.yibanyou.bean.GoodsDetailsBean;
import com.melnenix.yibanyou.bean.GoodsOrderDetailsBean;
import com.melnenix.yibanyou.bean.GoodsTypeBean;
import com.melnenix.yibanyou.bean.HomeDataBean;
import com.melnenix.yibanyou.bean.ImageBean;
import com.melnenix.yibanyou.bean.InsuranceBean;
import com.melnenix.yibanyou.bean.LoginBean;
import com.melnenix.yibanyou.bean.LogisticsBean;
import com.melnenix.yibanyou.bean.MemberBean;
import com.melnenix.yibanyou.bean.MemberDetailsBean;
import com.melnenix.yibanyou.bean.MemberRechargeOrederBean;
import com.melnenix.yibanyou.bean.ModifyUserInfoBean;
import com.melnenix.yibanyou.bean.MoreDiscounBean;
import com.melnenix.yibanyou.bean.MoreSpotBean;
import com.melnenix.yibanyou.bean.MyBrowseBean;
import com.melnenix.yibanyou.bean.MyCollectBean;
import com.melnenix.yibanyou.bean.MyConsumeBean;
import com.melnenix.yibanyou.bean.MyCouponsBean;
import com.melnenix.yibanyou.bean.MyMsgBean;
import com.melnenix.yibanyou.bean.OrderEvaluateImageBean;
import com.melnenix.yibanyou.bean.OrderGoodsBean;
import com.melnenix.yibanyou.bean.PayParamBean;
import com.melnenix.yibanyou.bean.PointPayBean;
import com.melnenix.yibanyou.bean.QQLoginBean;
import com.melnenix.yibanyou.bean.SearchBean;
import com.melnenix.yibanyou.bean.ShoppingCarBean;
import com.melnenix.yibanyou.bean.SubmitCarOrderBean;
import com.melnenix.yibanyou.bean.SubmitGoodsOrderBean;
import com.melnenix.yibanyou.bean.SubmitTravelOrderBean;
import com.melnenix.yibanyou.bean.SysMsgBean;
import com.melnenix.yibanyou.bean.SysMsgDetailsBean;
import com.melnenix.yibanyou.bean.TravelDetailsBean;
import com.melnenix.yibanyou.bean.TravelInfoBean;
import com.melnenix.yibanyou.bean.TravelInfoDetailsBean;
import com.melnenix.yibanyou.bean.TravelOrderBean;
import com.melnenix.yibanyou.bean.TravelOrderDetailsrBean;
import com.melnenix.yibanyou.bean.UserBean;
import com.melnenix.yibanyou.bean.WXLoginBean;
import com.melnenix.yibanyou.bean.WxAccessTokenBean;
import com.melnenix.yibanyou.bean.WxUserinfoBean;
import com.melnenix.yibanyou.common.Constant;
import com.xx.baseutilslibrary.network.entity.BaseResponseEntity;
import com.xx.baseutilslibrary.network.retrofit.Retrofit2Manager;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * function:接口
 */
public class AppApi {
    /**
     * Cached service proxy, null until api() builds it; once set, later api() calls skip the
     * client setup and return this same instance.
     */
    private static Api sApi = null;

    /**
     * Returns the shared Api, building the client and proxy only while sApi is still null.
     */
    public static Api api() {
        if (sApi == null) {
            // newBuilder() starts from the manager's current client, so its timeouts, connection
            // pool and existing interceptors carry over, and the two interceptors added here run
            // after any it already has, in the order they are added.
            OkHttpClient okHttpClient = Retrofit2Manager.Companion.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
                // This lambda runs once per outgoing call, before the request reaches the logging
                // interceptor and the network.
                Request oldRequest = chain.request();
                // The builder copies the request URL without altering any part, so the rebuilt
                // request keeps the exact address Retrofit resolved.
                HttpUrl newBaseUrl = oldRequest.url().newBuilder().build();
                // The token is read at send time, not when the client is built, so a token saved
                // after login is sent by the next request without rebuilding sApi; if the key was
                // never stored, SPUtils returns its default value.
                String token = SPUtils.getInstance(Constant.AccountsKey.INSTANCE.getFILE_NAME())
                        .getString(Constant.AccountsKey.INSTANCE.getKEY_TOKEN());
                // addHeader appends rather than replaces, so these headers are added alongside any
                // of the same name already on the request; every endpoint below gets them,
                // including the absolute WeChat URLs, because all share this client.
                Request newRequest = oldRequest.newBuilder()
                        .addHeader("language","zh_cn")
                        .addHeader("token",token)
                        .url(newBaseUrl)
                        .build();
                // Passes the rebuilt request down the chain and returns the response unchanged;
                // the logging interceptor added after this one therefore sees both headers, though
                // at BASIC level it logs only request and response lines, not header values.
                return chain.proceed(newRequest);
            }).addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)).build();
            // setOkHttpClient runs before createApi, so the service is created only after the
            // manager holds the client carrying the header interceptor.
            Retrofit2Manager.Companion.getInstance().setOkHttpClient(okHttpClient);
            // createApi returns a Retrofit proxy implementing Api; each method call builds an HTTP
            // request from that method's annotations.
            sApi = Retrofit2Manager.Companion.getInstance().createApi(Api.class);
        }
        // Returns the cached proxy; its methods only describe requests, which run when the
        // returned Observable is subscribed or the Call is executed or enqueued.
        return sApi;
    }


    public interface Api {
        /**
         * Takes no arguments, so the POST is sent with an empty body; only the interceptor's
         * headers accompany it.
         */
        @POST("auth/background_picture")
        Observable<BaseResponseEntity<ImageBean>> getImage();

        /**
         * Password login sends phone and password as plain form fields; the result parses into
         * LoginBean.
         */
        @FormUrlEncoded
        @POST("auth/login")
        Observable<BaseResponseEntity<LoginBean>> login(@Field("phone") String phone,
                                                        @Field("password") String password);

        /**
         * Code login uses the same LoginBean result type as login(), differing only in sending
         * code instead of password.
         */
        @FormUrlEncoded
        @POST("auth/codeLogin")
        Observable<BaseResponseEntity<LoginBean>> verifyLogin(@Field("phone") String phone,
                                                              @Field("code") String code);

        /**
         * WeChat login sends only the openid; the reply parses into its own WXLoginBean rather
         * than LoginBean.
         */
        @FormUrlEncoded
        @POST("auth/wechatLogin")
        Observable<BaseResponseEntity<WXLoginBean>> wxLogin(@Field("wx_openid") String wx_openid);

        /**
         * QQ login mirrors wxLogin with a qq_openid field and its own QQLoginBean result.
         */
        @FormUrlEncoded
        @POST("auth/qq_login")
        Observable<BaseResponseEntity<QQLoginBean>> qqLogin(@Field("qq_openid") String qq_openid);

        /**
         * Sends a third-party identity (type, openid), profile fields and the phone plus code in
         * one form; the seven parameters map one-to-one to the seven fields.
         */
        @FormUrlEncoded
        @POST("auth/bingPhone")
        Observable<BaseResponseEntity<BindPhoneBean>> bindPhone(@Field("type") String type,
                                                                @Field("openid") String openid,
                                                                @Field("img") String img,
                                                                @Field("sex") String sex,
                                                                @Field("nickname") String nickname,
                                                                @Field("phone") String phone,
                                                                @Field("code") String code);

        /**
         * The data part is typed Object, so no bean is parsed for it; type is passed through as
         * given.
         */
        @FormUrlEncoded
        @POST("auth/phone_code")
        Observable<BaseResponseEntity<Object>> getVerifyCode(@Field("phone") String phone,
                                                             @Field("type") String type);

        /**
         * A null invite_code is omitted from the form rather than sent as an empty value.
         */
        @FormUrlEncoded
        @POST("auth/register")
        Observable<BaseResponseEntity<Object>> regist(@Field("phone") String phone,
                                                      @Field("code") String code,
                                                      @Field("password") String password,
                                                      @Field("invite_code") String invite_code);

        /**
         * Same phone, password and code fields as registration, in a different order and without
         * an invite code.
         */
        @FormUrlEncoded
        @POST("auth/forgetPassword")
        Observable<BaseResponseEntity<Object>> findPassword(@Field("phone") String phone,
                                                            @Field("password") String password,
                                                            @Field("code") String code);

        /**
         * The absolute URL bypasses the base URL; the return type is a plain Call, so the JSON is
         * parsed straight into WxAccessTokenBean with no BaseResponseEntity wrapper, and nothing
         * is sent until the caller executes or enqueues it.
         */
        @FormUrlEncoded
        @POST("https://api.weixin.qq.com/sns/oauth2/access_token")
        Call<WxAccessTokenBean> getWxAccessToken(@Field("appid") String appid,
                                                 @Field("secret") String secret,
                                                 @Field("code") String code,
                                                 @Field("grant_type") String grant_type);

        /**
         * Same Call form and absolute-URL handling as getWxAccessToken, sending access_token and
         * openid as form fields.
         */
        @FormUrlEncoded
        @POST("https://api.weixin.qq.com/sns/userinfo")
        Call<WxUserinfoBean> getWxUserinfo(@Field("access_token") String access_token,
                                           @Field("openid") String openid);

        /**
         * No-argument POST whose whole home page payload parses into HomeDataBean.
         */
        @POST("Index/index")
        Observable<BaseResponseEntity<HomeDataBean>> getHomeData();

        /**
         * Shares path and fields with getMoreSpot; only the response type differs, so the same
         * reply is parsed as MoreDiscounBean here.
         */
        @FormUrlEncoded
        @POST("Index/column_all_data")
        Observable<BaseResponseEntity<MoreDiscounBean>> getMoreDiscount(@Field("id") String id,
                                                                        @Field("page") String page);

        /**
         * Same request as getMoreDiscount; the reply is parsed as MoreSpotBean instead.
         */
        @FormUrlEncoded
        @POST("Index/column_all_data")
        Observable<BaseResponseEntity<MoreSpotBean>> getMoreSpot(@Field("id") String id,
                                                                 @Field("page") String page);

        /**
         * Paged keyword search; page is a string, so the caller formats the page number.
         */
        @FormUrlEncoded
        @POST("Index/search")
        Observable<BaseResponseEntity<SearchBean>> search(@Field("keyword") String keyword,
                                                          @Field("page") String page);

        @POST("Index/destination")
        Observable<BaseResponseEntity<DestinationBean>> getDestinationData();

        /**
         * Paged comments for one id, with type passed through as a third form field.
         */
        @FormUrlEncoded
        @POST("Scenicontrol/all_comment")
        Observable<BaseResponseEntity<AllCommentBean>> getAllComment(@Field("id") String id,
                                                                     @Field("page") String page, @Field("type") String type);

        /**
         * Lists entries from the sure_lists path, parsed into InsuranceBean; no parameters are
         * sent.
         */
        @POST("Scenicontrol/sure_lists")
        Observable<BaseResponseEntity<InsuranceBean>> getInsurance();

        /**
         * Details for one id, parsed into TravelDetailsBean.
         */
        @FormUrlEncoded
        @POST("Scenicontrol/details")
        Observable<BaseResponseEntity<TravelDetailsBean>> getTravelDetails(@Field("id") String id);

        /**
         * Paged order list filtered by the type value the caller passes.
         */
        @FormUrlEncoded
        @POST("order/scenic_order")
        Observable<BaseResponseEntity<TravelOrderBean>> getTravelOrder(@Field("type") String type,
                                                                       @Field("page") String page);

        /**
         * Uses the same path and fields as getGoodsOrderDetails; the reply is parsed as
         * TravelOrderDetailsrBean here.
         */
        @FormUrlEncoded
        @POST("order/order_info_details")
        Observable<BaseResponseEntity<TravelOrderDetailsrBean>> getTravelOrderDetails(@Field("id") String id,
                                                                                      @Field("pay_status") String pay_status);

        /**
         * Sends eleven form fields in declaration order, including a price string computed by the
         * caller; any null argument is omitted from the form.
         */
        @FormUrlEncoded
        @POST("Scenicontrol/add_order")
        Observable<BaseResponseEntity<SubmitTravelOrderBean>> submitTravelOrder(@Field("id") String id,
                                                                                @Field("date") String date,
                                                                                @Field("num") String num,
                                                                                @Field("is_children") String is_children,
                                                                                @Field("price") String price,
                                                                                @Field("g_id") String g_id,
                                                                                @Field("contact_name") String contact_name,
                                                                                @Field("contact_phone") String contact_phone,
                                                                                @Field("coupon_id") String coupon_id,
                                                                                @Field("sure_id") String sure_id,
                                                                                @Field("remarks") String remarks);

        /**
         * Refund request carrying an id and a free-text refund_reason; no data bean is parsed.
         */
        @FormUrlEncoded
        @POST("order/scenic_order_refund")
        Observable<BaseResponseEntity<Object>> orderTravelRefund(@Field("id") String id,
                                                                 @Field("refund_reason") String refund_reason);

        /**
         * Sends only the order id; the data part is typed Object.
         */
        @FormUrlEncoded
        @POST("order/cancel_order")
        Observable<BaseResponseEntity<Object>> cancelOrder(@Field("id") String id);

        /**
         * oids is one string field, so several order ids must already be joined by the caller;
         * pay_type selects the parameters returned in PayParamBean.
         */
        @FormUrlEncoded
        @POST("order/pay_parameter")
        Observable<BaseResponseEntity<PayParamBean>> getPayParam(@Field("oids") String oids,
                                                                 @Field("pay_type") String pay_type);

        /**
         * Pays by order_no with the pay password; pointPay sends the same two fields to a
         * different path and bean.
         */
        @FormUrlEncoded
        @POST("order/balance_pay")
        Observable<BaseResponseEntity<BalancePayBean>> balancePay(@Field("order_no") String order_no,
                                                                  @Field("pay_password") String pay_password);

        /**
         * Same fields as balancePay, parsed into PointPayBean.
         */
        @FormUrlEncoded
        @POST("order/point_pay")
        Observable<BaseResponseEntity<PointPayBean>> pointPay(@Field("order_no") String order_no,
                                                              @Field("pay_password") String pay_password);

        /**
         * Sends id together with pay_status, the same pair used by the order detail calls.
         */
        @FormUrlEncoded
        @POST("order/del_order")
        Observable<BaseResponseEntity<Object>> delOrder(@Field("id") String id,
                                                        @Field("pay_status") String pay_status);

        /**
         * No-argument call; the user is identified only by the token header the interceptor adds.
         */
        @POST("usercenter/getUserInfo")
        Observable<BaseResponseEntity<UserBean>> getUserInfo();

        /**
         * Sets the pay password using phone and verification code fields.
         */
        @FormUrlEncoded
        @POST("usercenter/setPayPassword")
        Observable<BaseResponseEntity<Object>> setPayPassword(@Field("phone") String phone,
                                                              @Field("pay_password") String pay_password,
                                                              @Field("code") String code);

        /**
         * Sends cid alone to get the confirmation data for those cart entries.
         */
        @FormUrlEncoded
        @POST("order/cart_confirm_order")
        Observable<BaseResponseEntity<ConfirmCarOrderBean>> confirmCarOrder(@Field("cid") String cid);

        /**
         * Submits with the same cid plus address_id and remarks; the reply parses into
         * SubmitCarOrderBean.
         */
        @FormUrlEncoded
        @POST("order/cart_add_order")
        Observable<BaseResponseEntity<SubmitCarOrderBean>> submitCarOrder(@Field("cid") String cid,
                                                                          @Field("address_id") String address_id,
                                                                          @Field("remarks") String remarks);

        /**
         * Paged personal message list; delMyMsg removes one entry by id.
         */
        @FormUrlEncoded
        @POST("news/my_news_lists")
        Observable<BaseResponseEntity<MyMsgBean>> getMyMsg(@Field("page") String page);

        @FormUrlEncoded
        @POST("news/my_news_delete")
        Observable<BaseResponseEntity<Object>> delMyMsg(@Field("id") String id);

        /**
         * Paged system messages; getSysMsgDetails fetches one by id.
         */
        @FormUrlEncoded
        @POST("news/system_news")
        Observable<BaseResponseEntity<SysMsgBean>> getSysMsg(@Field("page") String page);

        @FormUrlEncoded
        @POST("news/system_news_des")
        Observable<BaseResponseEntity<SysMsgDetailsBean>> getSysMsgDetails(@Field("id") String id);

        /**
         * Paged balance history parsed into BalanceDetailBean.
         */
        @FormUrlEncoded
        @POST("usercenter/balance_bill")
        Observable<BaseResponseEntity<BalanceDetailBean>> getBalanceDetail(@Field("page") String page);

        /**
         * Withdrawal sends pay password, id, price and type together; the data part is typed
         * Object.
         */
        @FormUrlEncoded
        @POST("usercenter/withdraw")
        Observable<BaseResponseEntity<Object>> cash(@Field("pay_password") String pay_password,
                                                    @Field("id") String id,
                                                    @Field("price") String price,
                                                    @Field("type") String type);

        /**
         * Lists withdrawal accounts; addCashAccount and delCashAccount modify that list.
         */
        @POST("usercenter/account_lists")
        Observable<BaseResponseEntity<CashAccountBean>> getCashAccount();

        @FormUrlEncoded
        @POST("usercenter/add_account")
        Observable<BaseResponseEntity<Object>> addCashAccount(@Field("number") String number,
                                                              @Field("name") String name);

        @FormUrlEncoded
        @POST("usercenter/del_account")
        Observable<BaseResponseEntity<Object>> delCashAccount(@Field("id") String id);

        /**
         * Paths beginning with "Usercenter" are sent with the capital letter exactly as written,
         * unlike the lowercase "usercenter" paths above.
         */
        @POST("Usercenter/vip_type_list")
        Observable<BaseResponseEntity<MemberBean>> getMember();

        @FormUrlEncoded
        @POST("Usercenter/vip_type_des")
        Observable<BaseResponseEntity<MemberDetailsBean>> getMemberDetails(@Field("id") String id);

        /**
         * Submits an order for one id; the reply parses into MemberRechargeOrederBean.
         */
        @FormUrlEncoded
        @POST("Usercenter/add_vip_order")
        Observable<BaseResponseEntity<MemberRechargeOrederBean>> submitMemberRechargeOreder(@Field("id") String id);

        /**
         * Sends only a price string; the reply parses into BalanceRechargeOrederBean.
         */
        @FormUrlEncoded
        @POST("Usercenter/balance_order")
        Observable<BaseResponseEntity<BalanceRechargeOrederBean>> submitBalanceRechargeOreder(@Field("price") String price);

        /**
         * Sends an object id together with a type value; the data part is typed Object.
         */
        @FormUrlEncoded
        @POST("usercenter/collection")
        Observable<BaseResponseEntity<Object>> collection(@Field("type") String type,
                                                          @Field("obj_id") String obj_id);

        /**
         * Paged list parsed into MyCollectBean.
         */
        @FormUrlEncoded
        @POST("usercenter/my_collection")
        Observable<BaseResponseEntity<MyCollectBean>> getMyCollect(@Field("page") String page);

        /**
         * Posts all eight address fields to handle_address, id included; a null argument is
         * omitted from the form.
         */
        @FormUrlEncoded
        @POST("order/handle_address")
        Observable<BaseResponseEntity<Object>> addAddress(@Field("id") String id,
                                                          @Field("consignee") String consignee,
                                                          @Field("phone") String phone,
                                                          @Field("province") String province,
                                                          @Field("city") String city,
                                                          @Field("district") String district,
                                                          @Field("address") String address,
                                                          @Field("is_default") String is_default);

        /**
         * Address list for the user identified by the token header.
         */
        @POST("order/user_address")
        Observable<BaseResponseEntity<AddressBean>> getAddress();

        @FormUrlEncoded
        @POST("order/delete_address")
        Observable<BaseResponseEntity<Object>> delAddress(@Field("id") String id);

        /**
         * No-argument call parsed into AboutUsBean; feedBack posts content and contact text.
         */
        @POST("About/index")
        Observable<BaseResponseEntity<AboutUsBean>> getAboutUs();

        @FormUrlEncoded
        @POST("About/complaint")
        Observable<BaseResponseEntity<Object>> feedBack(@Field("content") String content,
                                                        @Field("mail_phone") String mail_phone);

        /**
         * Shipping details for one order id.
         */
        @FormUrlEncoded
        @POST("order/logistics_info")
        Observable<BaseResponseEntity<LogisticsBean>> getLogistics(@Field("id") String id);

        /**
         * After-sale request with an order id and a free-text reason.
         */
        @FormUrlEncoded
        @POST("order/after_sale_apply")
        Observable<BaseResponseEntity<Object>> orderService(@Field("id") String id,
                                                            @Field("reason") String reason);

        @POST("purchase/apply")
        @FormUrlEncoded
        Observable<BaseResponseEntity<Object>> agentApply(@Field("real_name") String real_name,
                                                          @Field("sex") String sex,
                                                          @Field("birth") String birth,
                                                          @Field("mailbox") String mailbox,
                                                          @Field("mobile_phone") String mobile_phone);

        /**
         * Single id in, AgentStateBean out.
         */
        @POST("purchase/purchase_status")
        @FormUrlEncoded
        Observable<BaseResponseEntity<AgentStateBean>> getAgentState(@Field("id") String id);

        @Multipart
        @POST("purchase/release_status")
        Observable<BaseResponseEntity<Object>> updateAgentState(@Part("id") RequestBody id,
                                                                @Part("content") RequestBody content,
                                                                @Part MultipartBody.Part image);

        /**
         * Sends shipping company name and tracking number for one id.
         */
        @POST("purchase/deliver_purchase_good")
        @FormUrlEncoded
        Observable<BaseResponseEntity<Object>> agentDelivery(@Field("id") String id,
                                                             @Field("shipping_name") String shipping_name,
                                                             @Field("express_number") String express_number);

        /**
         * Paged goods list for one id.
         */
        @FormUrlEncoded
        @POST("purchase/purchase_goods")
        Observable<BaseResponseEntity<AgentGoodsBean>> getAgentGoods(@Field("id") String id,
                                                                     @Field("page") String page);

        /**
         * goods_info is a single string, so however several goods are encoded is decided by the
         * caller before the call.
         */
        @POST("purchase/apply_goods")
        @FormUrlEncoded
        Observable<BaseResponseEntity<Object>> agentGoodsApply(@Field("goods_info") String goodsInfo);

        /**
         * Paged order list filtered by type.
         */
        @FormUrlEncoded
        @POST("purchase/order")
        Observable<BaseResponseEntity<AgentOrderBean>> getAgentOrder(@Field("type") String type,
                                                                     @Field("page") String page);

        /**
         * Details for one id, using a purchase path distinct from order/order_info_details.
         */
        @FormUrlEncoded
        @POST("purchase/order_info_details")
        Observable<BaseResponseEntity<AgentOrderDetailsBean>> getAgentOrderDetails(@Field("id") String id);


        /**
         * Cancels with both id and r_id plus a free-text cancel_reason.
         */
        @POST("purchase/purchase_cancel")
        @FormUrlEncoded
        Observable<BaseResponseEntity<Object>> agentCancel(@Field("id") String id,
                                                           @Field("r_id") String r_id,
                                                           @Field("cancel_reason") String cancel_reason);

        /**
         * One of three refund requests that share an id field but post to different paths; this
         * one and orderGoodsRefundU send a reason.
         */
        @FormUrlEncoded
        @POST("order/pre_sale_refund_apply")
        Observable<BaseResponseEntity<Object>> orderGoodsRefundP(@Field("id") String id,
                                                                 @Field("refund_reason") String refund_reason);

        /**
         * Same fields as orderGoodsRefundP, posted to the undeliver path.
         */
        @FormUrlEncoded
        @POST("order/undeliver_refund_apply")
        Observable<BaseResponseEntity<Object>> orderGoodsRefundU(@Field("id") String id,
                                                                 @Field("refund_reason") String refund_reason);

        /**
         * Unlike the other two refund calls, this sends return shipping name and tracking number
         * instead of a reason.
         */
        @FormUrlEncoded
        @POST("order/refund_apply")
        Observable<BaseResponseEntity<Object>> orderGoodsRefundR(@Field("id") String id,
                                                                 @Field("refund_shipping_name") String refund_shipping_name,
                                                                 @Field("refund_express_number") String refund_express_number);

        /**
         * pics is one string field, so any list of pictures must be joined by the caller before
         * the call.
         */
        @FormUrlEncoded
        @POST("usercenter/inset_comment")
        Observable<BaseResponseEntity<Object>> orderEvaluate(@Field("id") String id,
                                                             @Field("score_one") String score_one,
                                                             @Field("content") String content,
                                                             @Field("pics") String pics);

        /**
         * Uploads a single image part per call and parses the reply into OrderEvaluateImageBean.
         */
        @Multipart
        @POST("usercenter/comment_pics")
        Observable<BaseResponseEntity<OrderEvaluateImageBean>> orderEvaluateImage(@Part MultipartBody.Part image);

        /**
         * Sends only an order id; the data part is typed Object.
         */
        @FormUrlEncoded
        @POST("order/order_collect")
        Observable<BaseResponseEntity<Object>> orderCollect(@Field("id") String id);

        /**
         * Paged list parsed into DistributionMyBean.
         */
        @FormUrlEncoded
        @POST("Usercenter/my_distribution")
        Observable<BaseResponseEntity<DistributionMyBean>> getDistributionMy(@Field("page") String page);

        /**
         * The data part is a bare ArrayList rather than a wrapper bean, so an empty page arrives
         * as a list with no elements.
         */
        @FormUrlEncoded
        @POST("Usercenter/one_level_consume_log")
        Observable<BaseResponseEntity<ArrayList<DistributionRecordBean>>> getDistributionRecord(@Field("id") String id,
                                                                                                @Field("page") String page);

        /**
         * Also returns a bare ArrayList for each page.
         */
        @FormUrlEncoded
        @POST("Usercenter/my_distribution_log")
        Observable<BaseResponseEntity<ArrayList<DistributionRewardBean>>> getDistributionReward(@Field("page") String page);

        /**
         * No-argument call parsed into DistributionQrCodeBean.
         */
        @POST("Usercenter/distribution_share")
        Observable<BaseResponseEntity<DistributionQrCodeBean>> getDistributionQrCode();

        /**
         * Category list; getGoods pages goods by a type value and an is_purchase flag.
         */
        @POST("goods/good_type")
        Observable<BaseResponseEntity<GoodsTypeBean>> getGoodsType();

        @FormUrlEncoded
        @POST("goods/type_data_list")
        Observable<BaseResponseEntity<GoodsBean>> getGoods(@Field("type") String type,
                                                           @Field("is_purchase") String is_purchase,
                                                           @Field("page") String page);

        /**
         * Details for one goods id.
         */
        @FormUrlEncoded
        @POST("goods/details")
        Observable<BaseResponseEntity<GoodsDetailsBean>> getGoodsDetails(@Field("id") String id);

        /**
         * Another endpoint whose data part is a plain ArrayList.
         */
        @FormUrlEncoded
        @POST("Usercenter/consumeLog")
        Observable<BaseResponseEntity<ArrayList<MyConsumeBean>>> getMyConsume(@Field("page") String page);

        /**
         * Paged list parsed into MyBrowseBean.
         */
        @FormUrlEncoded
        @POST("browserecords/get_info")
        Observable<BaseResponseEntity<MyBrowseBean>> getMyBrowse(@Field("page") String page);

        /**
         * Paged list parsed into MyCouponsBean.
         */
        @FormUrlEncoded
        @POST("usercenter/my_tourist_coupons")
        Observable<BaseResponseEntity<MyCouponsBean>> getMyCoupons(@Field("page") String page);

        /**
         * Overloaded with the form version below on the same path; Java picks the method by
         * argument types, so one call sends either an image or the nickname and sex, never both.
         */
        @Multipart
        @POST("Usercenter/editUser")
        Observable<BaseResponseEntity<ModifyUserInfoBean>> modifyUserInfo(@Part MultipartBody.Part image);

        /**
         * Form version of modifyUserInfo; a null nickname or sex is omitted, leaving only the
         * other field in the request.
         */
        @FormUrlEncoded
        @POST("Usercenter/editUser")
        Observable<BaseResponseEntity<ModifyUserInfoBean>> modifyUserInfo(@Field("nickname") String nickname,
                                                                          @Field("sex") String sex);

        /**
         * Single-product order: obj_id and num, plus address and remarks.
         */
        @FormUrlEncoded
        @POST("goods/add_order")
        Observable<BaseResponseEntity<SubmitGoodsOrderBean>> submitGoodsOrder(@Field("obj_id") String obj_id,
                                                                              @Field("num") String num,
                                                                              @Field("address_id") String address_id,
                                                                              @Field("remarks") String remarks);

        /**
         * ids is one string, so several cart ids must be joined by the caller; delShoppingCar
         * takes the same form.
         */
        @FormUrlEncoded
        @POST("goods/cart_move_collection")
        Observable<BaseResponseEntity<Object>> collectShoppingCar(@Field("ids") String ids);

        @FormUrlEncoded
        @POST("goods/cart_delete")
        Observable<BaseResponseEntity<Object>> delShoppingCar(@Field("ids") String ids);

        /**
         * Cart contents for the token's user.
         */
        @POST("goods/cart")
        Observable<BaseResponseEntity<ShoppingCarBean>> getShoppingCar();

        /**
         * Sets num for one cart id as a string.
         */
        @FormUrlEncoded
        @POST("goods/handle_cart")
        Observable<BaseResponseEntity<Object>> handleShoppingCar(@Field("id") String id,
                                                                 @Field("num") String num);

        /**
         * Adds one product by good_id; the data part is typed Object.
         */
        @FormUrlEncoded
        @POST("goods/add_cart")
        Observable<BaseResponseEntity<Object>> addCart(@Field("good_id") String goodId);

        /**
         * Confirmation data for one product id.
         */
        @FormUrlEncoded
        @POST("goods/confirm_order")
        Observable<BaseResponseEntity<ConfirmGoodsOrderBean>> confirmGoodsOrder(@Field("id") String id);

        /**
         * Paged goods orders filtered by type.
         */
        @FormUrlEncoded
        @POST("order/goods_order")
        Observable<BaseResponseEntity<OrderGoodsBean>> getOrderGoods(@Field("type") String type,
                                                                     @Field("page") String page);

        /**
         * Same request as getTravelOrderDetails, parsed into GoodsOrderDetailsBean instead.
         */
        @FormUrlEncoded
        @POST("order/order_info_details")
        Observable<BaseResponseEntity<GoodsOrderDetailsBean>> getGoodsOrderDetails(@Field("id") String id,
                                                                                   @Field("pay_status") String pay_status);

        /**
         * Paged article list; getTravelInfoDetails fetches one article by id.
         */
        @FormUrlEncoded
        @POST("article/lists")
        Observable<BaseResponseEntity<TravelInfoBean>> getTravelInfo(@Field("page") String page);

        @FormUrlEncoded
        @POST("article/article_des")
        Observable<BaseResponseEntity<TravelInfoDetailsBean>> getTravelInfoDetails(@Field("id") String id);
    }

}
