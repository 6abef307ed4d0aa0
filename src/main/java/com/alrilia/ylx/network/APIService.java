/*
 * Declares the Retrofit contract the app uses to talk to one HTTP backend. Each method maps to a
 * POST whose relative URL names a server action in the `a` query parameter, and its arguments
 * become form fields, multipart parts, a raw body or a full URL. Calling a method only builds a
 * Call. Nothing goes over the network until the caller executes or enqueues it, and a Call runs
 * once unless it is cloned. Most responses are decoded into a BaseBean envelope around a typed
 * payload, and several actions are reached by more than one method, each decoding the same action
 * into a different result type.
 */
package com.alrilia.ylx.network;

import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.AlertPersonBean;
import com.alrilia.ylx.bean.AllProject;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.BmBean;
import com.alrilia.ylx.bean.CWLogBean;
import com.alrilia.ylx.bean.ChatListData;
import com.alrilia.ylx.bean.ChatUserinfoBean;
import com.alrilia.ylx.bean.CityBean50;
import com.alrilia.ylx.bean.Citys;
import com.alrilia.ylx.bean.ClassChatBean;
import com.alrilia.ylx.bean.ClassJoinListBean;
import com.alrilia.ylx.bean.CommentListData;
import com.alrilia.ylx.bean.ConnectionTcBean;
import com.alrilia.ylx.bean.CountryBean;
import com.alrilia.ylx.bean.DailyTheoryBean;
import com.alrilia.ylx.bean.DssBean;
import com.alrilia.ylx.bean.FliterUserBean;
import com.alrilia.ylx.bean.HDBean;
import com.alrilia.ylx.bean.HFBean;
import com.alrilia.ylx.bean.IndexBean;
import com.alrilia.ylx.bean.InteractionBaDetailBean;
import com.alrilia.ylx.bean.LoginBean;
import com.alrilia.ylx.bean.MainSearchBean;
import com.alrilia.ylx.bean.MasterClassDetailsBean;
import com.alrilia.ylx.bean.MasterClassMainItemBean;
import com.alrilia.ylx.bean.MasterDetailData;
import com.alrilia.ylx.bean.MasterListData;
import com.alrilia.ylx.bean.AlriLiaBean;
import com.alrilia.ylx.bean.MasterSayBean;
import com.alrilia.ylx.bean.MyTcItemBean;
import com.alrilia.ylx.bean.MyYiClassData;
import com.alrilia.ylx.bean.NewsDetailsBean;
import com.alrilia.ylx.bean.OrderDetailBean;
import com.alrilia.ylx.bean.OrderListItem;
import com.alrilia.ylx.bean.OrdersBean;
import com.alrilia.ylx.bean.PayOrdersData;
import com.alrilia.ylx.bean.Profile;
import com.alrilia.ylx.bean.QuestionBean;
import com.alrilia.ylx.bean.QuickAccessBean;
import com.alrilia.ylx.bean.RankingBean;
import com.alrilia.ylx.bean.RegistData;
import com.alrilia.ylx.bean.SDBean;
import com.alrilia.ylx.bean.ScoreListItem;
import com.alrilia.ylx.bean.SearchBean;
import com.alrilia.ylx.bean.SettingBean;
import com.alrilia.ylx.bean.ShangBean;
import com.alrilia.ylx.bean.SignBean;
import com.alrilia.ylx.bean.SystemData;
import com.alrilia.ylx.bean.TPBean;
import com.alrilia.ylx.bean.TcDetailsBean;
import com.alrilia.ylx.bean.TcListBean;
import com.alrilia.ylx.bean.TcMainBean;
import com.alrilia.ylx.bean.ThemeListItemData;
import com.alrilia.ylx.bean.UserChatDataBean;
import com.alrilia.ylx.bean.UserInfo;
import com.alrilia.ylx.bean.YCQBannerBean;
import com.alrilia.ylx.bean.YiClassDetail;
import com.alrilia.ylx.bean.YiClassListData;
import com.alrilia.ylx.bean.YiCommentData;
import com.alrilia.ylx.bean.YiPageData;
import com.alrilia.ylx.bean.ZzsBean;
import com.alrilia.ylx.bean.ZzsData;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime from these annotations, so every method needs an
 * HTTP annotation. The relative index.php paths resolve against the base URL of the Retrofit
 * instance that creates this service. Every fixed path repeats the same query parameters and
 * differs only in `a`, so editing a path changes which server action the method reaches.
 */
public interface APIService {


    /**
     * The credentials go as two form fields, cellphone and password. A null argument makes
     * Retrofit leave that field out rather than send an empty value.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=login")
    Call<BaseBean<LoginBean>> login(@Field("cellphone") String cellphone, @Field("password") String password);


    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=register")
    Call<BaseBean<RegistData>> register(@FieldMap Map<String, String> params);

    /**
     * Multipart: each PartMap key becomes a part name and each RequestBody value becomes that
     * part's content, so text and binary data can travel in one request. The bare BaseBean result
     * carries no typed payload.
     */
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=birth_referer_edit")
    Call<BaseBean> register2(@PartMap Map<String, RequestBody> params);

    /**
     * Returns the same LoginBean payload as login, so both sign-in paths can share the code that
     * handles a successful login.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=third_login")
    Call<BaseBean<LoginBean>> thirdLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<BaseBean<UserChatDataBean>> getChatHistoryList(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Identical in shape and result type to getChatHeaderHistoryList, so which server action runs
     * is decided entirely by the url and fields the caller passes.
     */
    @FormUrlEncoded
    @POST
    Call<BaseBean<BaseList<ClassChatBean>>> getChatUserHistoryList(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<BaseBean<BaseList<ClassChatBean>>> getChatHeaderHistoryList(@Url String url, @FieldMap Map<String, String> params);


    /**
     * Differs from getUserInfo further down only by the letter case of its name. This one needs a
     * caller-supplied url and field map and returns ChatUserinfoBean, while the other posts a
     * single uid to a fixed action.
     */
    @FormUrlEncoded
    @POST
    Call<BaseBean<ChatUserinfoBean>> getUserinfo(@Url String url, @FieldMap Map<String, String> params);

    /**
     * A generic sender: the url and fields are caller-chosen and the payload is untyped, so it
     * suits requests where only the envelope of the reply matters.
     */
    @FormUrlEncoded
    @POST
    Call<BaseBean> powerSendHttp(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Unlike most methods here, the response is decoded straight into QuickAccessBean rather than
     * being wrapped in BaseBean, so callers do not unwrap an envelope.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=check_user_chat")
    Call<QuickAccessBean> checkIsChat(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_master_list")
    Call<BaseBean<MasterListData>> getMasterListAll(@Field("p") int page, @Field("sort") int sort);

    /**
     * The uid and token travel as ordinary form fields in the body, not as headers. Passing null
     * for either silently drops that field.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_user_info")
    Call<BaseBean<Profile>> getProfile(@Field("uid") String uid, @Field("token") String token);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_master_info")
    Call<BaseBean<MasterDetailData>> getMasterDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_system_set")
    Call<BaseBean<SystemData>> getSystemeData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_daily_theory")
    Call<BaseBean<DailyTheoryBean>> getDailyTheory(@FieldMap Map<String, String> params);

    /**
     * get_collect_list is also reached by getFollowOrConnection and getConnection, each expecting
     * a different payload shape. The fields put in params must therefore produce the shape the
     * chosen method's result type decodes.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_collect_list")
    Call<BaseBean<DailyTheoryBean>> getCollectList(@FieldMap Map<String, String> params);

    /**
     * Decodes into IndexBean, the same payload type as getMainIndexData, although the two requests
     * go to different actions.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_orders_share_list")
    Call<BaseBean<IndexBean>> getAlxData(@FieldMap Map<String, String> params);

    /**
     * Has no form annotation and no parameters, so Retrofit sends the POST with an empty body. The
     * payload is a plain list inside the envelope.
     */
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_topic_home")
    Call<BaseBean<List<TcMainBean>>> getTcMainData();

    /**
     * The uploaded content and any extra fields all come from the caller's part map. Only the
     * envelope is decoded, with no typed payload.
     */
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=photourl_edit")
    Call<BaseBean> updateHeader(@PartMap Map<String, RequestBody> photoUpdate);

    @Multipart
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=orders_share_add")
    Call<BaseBean> publishSD(@PartMap Map<String, RequestBody> params);

    /**
     * Paged by the single field p. Retrying with the same page number repeats the same request.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_app_home")
    Call<BaseBean<IndexBean>> getMainIndexData(@Field("p") int page);

    /**
     * List entries reuse PayOrdersData.ListBean, so they share their type with the nested list
     * inside the PayOrdersData that getOrdersData returns.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_bonus_list_by_uid")
    Call<BaseBean<BaseList<PayOrdersData.ListBean>>> getAllyhq(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_orders_info")
    Call<BaseBean<OrderDetailBean>> getOrderDetailData(@FieldMap Map<String, String> params);

    /**
     * Takes no arguments and posts an empty body. Its payload type differs from getCity50, which
     * asks a different action for city data.
     */
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_city_list")
    Call<BaseBean<Citys>> getCitys();

    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_new_city_list")
    Call<BaseBean<CityBean50>> getCity50();


    /**
     * Unlike the two city calls, this one takes a field map and returns the list directly inside
     * the envelope.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_country_list")
    Call<BaseBean<List<CountryBean>>> getCountryList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_products_list")
    Call<BaseBean<List<AllProject>>> getAllProject(@FieldMap Map<String, String> params);

    /**
     * The resulting PayOrdersData carries the ListBean type that getAllyhq pages through.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=prepare_pay")
    Call<BaseBean<PayOrdersData>> getOrdersData(@FieldMap Map<String, String> params);

    /**
     * The action is order_action, and the map is the only input, so the fields the caller adds are
     * all that shape this request.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=order_action")
    Call<BaseBean> deleteOrder(@FieldMap Map<String, String> params);

    /**
     * Returns OrdersBean as a multipart request. sendMoney yields the same payload type through
     * plain form fields instead.
     */
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=orders_add")
    Call<BaseBean<OrdersBean>> orders(@PartMap Map<String, RequestBody> params);

    /**
     * Four explicit fields: p is an int, while status is a String that is left out of the body
     * when null.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_orders_list_by_uid")
    Call<BaseBean<BaseList<OrderListItem>>> getMyOrderList(@Field("p") int p, @Field("uid") String uid,
                                                           @Field("token") String token, @Field("status") String status);

    /**
     * The review content reaches the server only through the caller's map. Success is visible only
     * in the envelope.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=reviews_add")
    Call<BaseBean> submitOrderPj(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=create_orders_report")
    Call<BaseBean> submitReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_reviews_list_by_muid")
    Call<BaseBean<CommentListData>> getPjList(@FieldMap Map<String, String> params);

    /**
     * Posts to admire_master. shangList reads the related admire information from a separate
     * action.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=admire_master")
    Call<BaseBean> shang(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_admire_info")
    Call<BaseBean<ShangBean>> shangList(@FieldMap Map<String, String> params);

    /**
     * Pages of YCQBannerBean wrapped in BaseList, the same item type that getMyInteractionBa and
     * getMasterInteractionBa return.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_bbs_list")
    Call<BaseBean<BaseList<YCQBannerBean>>> getInteractionBaData(@FieldMap Map<String, String> params);

    /**
     * The reply is sent as multipart, so each entry needs a RequestBody rather than a String.
     */
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=bbs_reply_add")
    Call<BaseBean> replyInteraction(@PartMap Map<String, RequestBody> params);

    /**
     * Pages by p and sends uid and token. getMasterInteractionBa returns the same list type keyed
     * by muid and sends no token.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_bbs_list_by_uid")
    Call<BaseBean<BaseList<YCQBannerBean>>> getMyInteractionBa(
            @Field("p") int page, @Field("uid") String uid, @Field("token") String token);

    /**
     * Four explicit fields. bid selects the item, and utype is sent alongside the uid and token
     * pair.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_bbs_info")
    Call<BaseBean<InteractionBaDetailBean>> getMyInteractionBaDetail
            (@Field("bid") String bid, @Field("uid") String uid, @Field("token") String token, @Field("utype") String utype);

    @Multipart
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=bbs_add")
    Call<BaseBean> sendInteractionBa(@PartMap Map<String, RequestBody> params);

    /**
     * Shares the MasterSayBean payload with getMasterSayByMuid, so one adapter can render both the
     * general list and the per-muid list.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_bbs_share_list")
    Call<BaseBean<MasterSayBean>> getMasterSayList(@Field("p") int p);


    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=set_sign_in")
    Call<BaseBean> signIn(@FieldMap Map<String, String> params);

    /**
     * Paged by p together with uid and token, the same three-field pattern getCWLogList uses for
     * its own list.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_credit_list_by_uid")
    Call<BaseBean<BaseList<ScoreListItem>>> getScoreList(@Field("p") int p, @Field("uid") String uid,
                                                         @Field("token") String token);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_user_sign")
    Call<BaseBean<SignBean>> getSignInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_finance_list_by_uid")
    Call<BaseBean<BaseList<CWLogBean>>> getCWLogList(@Field("p") int p, @Field("uid") String uid,
                                                     @Field("token") String token);

    /**
     * Decodes into SDBean, the same type as getMasterSayDetails, even though the two hit different
     * actions.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_orders_share_info")
    Call<BaseBean<SDBean>> getSDDetails(@FieldMap Map<String, String> params);

    /**
     * Sends a like for a reply. The caller's map must identify the reply, because nothing else is
     * sent.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=set_bbs_reply_likenum")
    Call<BaseBean> replyUpByInteraction(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_bbs_share_info")
    Call<BaseBean<SDBean>> getMasterSayDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=set_bbs_share_likenum")
    Call<BaseBean> masterSayLike(@FieldMap Map<String, String> params);

    /**
     * A multipart publish whose result is only the envelope, like publishSD and sendInteractionBa.
     */
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=bbs_share_add")
    Call<BaseBean> publishMasterSay(@PartMap Map<String, RequestBody> params);


    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_bbs_share_list_by_muid")
    Call<BaseBean<MasterSayBean>> getMasterSayByMuid(@FieldMap Map<String, String> params);


    /**
     * MasterListData is also the payload of getMasterListAll, getMasterList and
     * getMainSearchMasterList, so master-list views can share one rendering path.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_collect_list")
    Call<BaseBean<MasterListData>> getFollowOrConnection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=give_reward")
    Call<BaseBean> giveReward(@FieldMap Map<String, String> params);

    /**
     * Pages of DssBean. Replies to these go through sendDssReply or createTalkReply.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_talk_list")
    Call<BaseBean<BaseList<DssBean>>> getDssTopic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_orders_follow_list_by_doid")
    Call<BaseBean<ChatListData>> getLSList(@FieldMap Map<String, String> params);


    /**
     * Posts to create_talk_reply, the same action as createTalkReply. This variant takes an open
     * map and returns an untyped envelope.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=create_talk_reply")
    Call<BaseBean> sendDssReply(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=bbs_status_edit")
    Call<BaseBean> setBestAnwser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=search_user_list")
    Call<BaseBean<SearchBean>> searchUserByContent(@FieldMap Map<String, String> params);

    /**
     * The form field name typeID is case-sensitive on the wire. getAiteMasterList2 posts the same
     * field to the same action but decodes the reply as a list of AlertPersonBean.MasterBean.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_simple_master_list")
    Call<BaseBean<QuestionBean>> getAiteMasterList(@Field("typeID") String typeId);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=password_edit")
    Call<BaseBean> updatePassword(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_master_set")
    Call<BaseBean<SettingBean>> getMasterStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=master_set")
    Call<BaseBean> updateMasterStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_master_list_meet")
    Call<BaseBean<AlriLiaBean>> getAlriLiaList(@FieldMap Map<String, String> params);

    /**
     * dpid is a String, while p and sort are ints sent in decimal text.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_master_list_by_dpid")
    Call<BaseBean<MasterListData>> getMasterList(@Field("p") int p, @Field("dpid") String dpid, @Field("sort") int sort);

    /**
     * Five explicit fields. The key AudioTime keeps its capitalised spelling, and audioTime is
     * always sent because an int cannot be null.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=create_talk_reply")
    Call<BaseBean<Object>> createTalkReply(@Field("uid") String uid, @Field("token") String token
            , @Field("tid") String tid, @Field("content") String content
            , @Field("AudioTime") int audioTime);

    /**
     * The order is paid through the balance path. The outcome is read only from the envelope.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=orders_balance_pay")
    Call<BaseBean> ordersByYe(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=balance_buy_credit")
    Call<BaseBean> yeBuyScore(@FieldMap Map<String, String> params);


    /**
     * search_data is also reached by getMainSearchMasterList with a different payload type, so the
     * params must match the shape this method decodes.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=search_data")
    Call<BaseBean<List<MainSearchBean>>> getMainSearchData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=search_data")
    Call<BaseBean<MasterListData>> getMainSearchMasterList(@FieldMap Map<String, String> params);

    /**
     * Returns the same OrdersBean as orders, so the payment step that follows can handle both.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=orders_add_admire")
    Call<BaseBean<OrdersBean>> sendMoney(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_topic_test_info")
    Call<BaseBean<TcDetailsBean>> getTcDetails(@FieldMap Map<String, String> params);

    /**
     * Decodes into HDBean. The map decides which topic's replies are returned.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_bbs_topic_reply")
    Call<BaseBean<HDBean>> getHDList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=share_success")
    Call<BaseBean> shareSuccess(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_member_topic_info")
    Call<BaseBean<HFBean>> getHFData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=set_user_collect")
    Call<BaseBean> connectionFlash(@FieldMap Map<String, String> params);

    /**
     * create_bbs_topic_reply is reached three ways: answerTheme and sendTcReply as form posts, and
     * sendThemeWZ as multipart. All three decode into TPBean.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=create_bbs_topic_reply")
    Call<BaseBean<TPBean>> answerTheme(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=create_bbs_topic_reply")
    Call<BaseBean<TPBean>> sendTcReply(@FieldMap Map<String, String> params);

    @Multipart
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=create_bbs_topic_reply")
    Call<BaseBean<TPBean>> sendThemeWZ(@PartMap Map<String, RequestBody> params);

    /**
     * The payload is a bare String rather than a bean, so callers read it directly from the
     * envelope.
     */
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=upload_file")
    Call<BaseBean<String>> upImage(@PartMap Map<String, RequestBody> params);


    /**
     * A form post whose payload is also a bare String.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=submit_complain")
    Call<BaseBean<String>> upComplain(@FieldMap Map<String, String> params);

    /**
     * Each profile edit (birthday, nickname, sex, true name) goes to its own action. A change to
     * several fields therefore needs several calls.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=birthday_edit")
    Call<BaseBean> updateUserBirthday(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=nickname_edit")
    Call<BaseBean> updateUserNickname(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=sex_edit")
    Call<BaseBean> updateUserSex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=truename_edit")
    Call<BaseBean> updateUserTruename(@FieldMap Map<String, String> params);

    /**
     * Paired with cancelAttentionMaster. The two actions differ, so toggling means choosing the
     * right method, not passing a flag.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=user_to_master_add")
    Call<BaseBean> attentionMaster(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=user_to_master_cancel")
    Call<BaseBean> cancelAttentionMaster(@FieldMap Map<String, String> params);

    /**
     * Takes no arguments and posts an empty body, like getTcMainData and the city lookups.
     */
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=news_index")
    Call<BaseBean<ZzsData>> getZzs();

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_news_list_by_ntid")
    Call<BaseBean<BaseList<ZzsBean>>> getZzsByNtid(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_news_info")
    Call<BaseBean<NewsDetailsBean>> getZzsDetails(@FieldMap Map<String, String> params);

    /**
     * get_bbs_topic is also called by getTcListData, which expects a paged TcListBean list instead
     * of ThemeListItemData.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_bbs_topic")
    Call<BaseBean<ThemeListItemData>> getThemeList(@FieldMap Map<String, String> params);

    /**
     * Doubly nested generic: each entry of the BaseList is itself a List of ExampleBean, so
     * callers iterate two levels.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_topic_item")
    Call<BaseBean<BaseList<List<TcDetailsBean.ExampleBean>>>> getAllDemo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=password_find")
    Call<BaseBean> findPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_bbs_topic")
    Call<BaseBean<BaseList<TcListBean>>> getTcListData(@FieldMap Map<String, String> params);

    /**
     * Posts to topic_reply_action. Only the caller's map tells the server what to do with the
     * reply.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=topic_reply_action")
    Call<BaseBean> removeMassMeasurement(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=set_divine_share_likenum")
    Call<BaseBean> sdLike(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=bbs_del")
    Call<BaseBean> deleteMyInteractionBa(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=message_add")
    Call<BaseBean> sendFeedBack(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_member_topic_list")
    Call<BaseBean<BaseList<MyTcItemBean>>> getTcList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_collect_list")
    Call<BaseBean<BaseList<ConnectionTcBean>>> getConnection(@FieldMap Map<String, String> params);

    /**
     * Pages of MasterClassMainItemBean, whose details come from getMasterClassDetails.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_course_list")
    Call<BaseBean<BaseList<MasterClassMainItemBean>>> getMasterClassMainList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_course_info")
    Call<BaseBean<MasterClassDetailsBean>> getMasterClassDetails(@FieldMap Map<String, String> params);

    /**
     * Sign-up for a class is sent as multipart and returns a typed BmBean instead of a bare
     * envelope.
     */
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=set_course_attend")
    Call<BaseBean<BmBean>> masterClassBm(@PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_course_attend_question")
    Call<BaseBean<BaseList<FliterUserBean>>> fliterUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_course_attend")
    Call<BaseBean<BaseList<ClassJoinListBean>>> getClassJoinList(@FieldMap Map<String, String> params);

    /**
     * get_bbs_question is also called by getAiteMsterList2, which decodes the whole response into
     * AlertPersonBean without a BaseBean envelope.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_bbs_question")
    Call<BaseBean<QuestionBean>> getAiteMsterList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_bbs_question")
    Call<AlertPersonBean> getAiteMsterList2(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_simple_master_list")
    Call<BaseBean<BaseList<AlertPersonBean.MasterBean>>> getAiteMasterList2(@Field("typeID") String typeID);

    @Headers({"Content-Type: application/json; charset=utf-8", "Accept: application/json"})
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=index&c=Pingpp&m=ZTM")//提交到服务器获取ping++ charge
    Call<String> pingppPay(@Body RequestBody body);

    /**
     * The cycle value is sent as given. Rankings are decoded as a paged RankingBean list.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_top_master_by_bbs")
    Call<BaseBean<BaseList<RankingBean>>> getRankingList(@Field("cycle") String cycle);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_bbs_list_by_muid")
    Call<BaseBean<BaseList<YCQBannerBean>>> getMasterInteractionBa(
            @Field("p") int p, @Field("muid") String muid);

    /**
     * Posts only uid to a fixed action, unlike getUserinfo, which needs a url and a map.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_user_nickname_photo")
    Call<BaseBean<UserInfo>> getUserInfo(@Field("uid") String uid);

    /**
     * The college methods that follow all take a field map and each returns its own payload type.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_college_home")
    Call<BaseBean<YiPageData>> getCollegeHome(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_college_course_list")
    Call<BaseBean<YiClassListData>> getCollegeCourseList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_college_course_info")
    Call<BaseBean<YiClassDetail>> getCollegeCourseInfo(@FieldMap Map<String, String> params);

    /**
     * The posted review returns only the envelope, so a refreshed list must be fetched with
     * getCollegeReviews.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=create_college_review")
    Call<BaseBean> createCollegeReview(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_college_reviews")
    Call<BaseBean<YiCommentData>> getCollegeReviews(@FieldMap Map<String, String> params);

    /**
     * Fetches the caller's courses. The map must carry whatever identifies the user, because no
     * explicit uid or token field is declared.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.42&app=zhijie&c=Ztm&a=get_college_user_course")
    Call<BaseBean<MyYiClassData>> getCollegeUserCourse(@FieldMap Map<String, String> params);


}
