/*
 * Declares the app's remote calls as one Retrofit interface: each method maps its arguments onto
 * an HTTP request to an absolute URL and hands back an RxJava Observable of the decoded response.
 * Callers pass plain values, most often a paging pair, an account and sid, and a channelCode, and
 * Retrofit places each value as a query parameter, form field or multipart part according to its
 * annotation. Responses come back in three shapes: ApiResult with a typed payload, a raw ApiResult
 * whose payload is not typed, or a model class decoded from the whole body. Several endpoints are
 * declared more than once with different result types, so the method a caller picks fixes how the
 * same reply is read. The interface shares no state and enforces no call order; sequences such as
 * fetching a code and then validating it are left to the callers.
 */
package com.zalravan.mft.api;

import com.zalravan.mft.app.home.classification.ClassGroup;
import com.zalravan.mft.app.home.details.DetailsModel;
import com.zalravan.mft.app.home.details.ContentResult;
import com.zalravan.mft.app.home.details.cartoon.CartoonResponse;
import com.zalravan.mft.app.home.details.document.DocumentResponse;
import com.zalravan.mft.app.home.details.video.VideoInfo;
import com.zalravan.mft.app.home.model.AdvertisementBean;
import com.zalravan.mft.app.home.model.BannerInfo;
import com.zalravan.mft.app.home.model.ClassInfo;
import com.zalravan.mft.app.home.model.HomeBtnInfo;
import com.zalravan.mft.app.home.model.HomeClassInfo;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.home.search.SearchResult;
import com.zalravan.mft.app.login.ForgetPwd.CaptchaInfo;
import com.zalravan.mft.app.login.ForgetPwd.PicCodeResult;
import com.zalravan.mft.app.login.SplashResource;
import com.zalravan.mft.app.mine.account.IndustryInfo;
import com.zalravan.mft.app.mine.consult.consultDetail.ConsultDetailResponse;
import com.zalravan.mft.app.mine.download.DownloadResult;
import com.zalravan.mft.app.mine.income.IncomeDetailResponse;
import com.zalravan.mft.app.mine.income.IncomeRecordResponse;
import com.zalravan.mft.app.mine.income.QuestionResponse;
import com.zalravan.mft.app.mine.lawyer.bean.CheckInfo;
import com.zalravan.mft.app.mine.lawyer.bean.FieldInfo;
import com.zalravan.mft.app.mine.lawyer.bean.ImageInfo;
import com.zalravan.mft.app.mine.lawyer.bean.LawyerInfo;
import com.zalravan.mft.app.mine.lawyer.bean.ServiceInfo;
import com.zalravan.mft.app.mine.message.MessageInfo;
import com.zalravan.mft.app.mine.message.MessageRead;
import com.zalravan.mft.app.mine.order.bean.BidInfo;
import com.zalravan.mft.app.mine.order.bean.RefundInfo;
import com.zalravan.mft.app.online.OnLineItem;
import com.zalravan.mft.app.online.OnlineListInfo;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.model.AdDetailsMode;
import com.zalravan.mft.model.AppMsgInfo;
import com.zalravan.mft.model.AreaInfo;
import com.zalravan.mft.model.AroundSthDetailsInfo;
import com.zalravan.mft.model.AroundSthListInfo;
import com.zalravan.mft.model.Attention;
import com.zalravan.mft.model.BroseInfo;
import com.zalravan.mft.model.CartoonList;
import com.zalravan.mft.model.CaseInfo;
import com.zalravan.mft.model.CommentInfo;
import com.zalravan.mft.model.Consult1Mode;
import com.zalravan.mft.model.Consult2Mode;
import com.zalravan.mft.model.Consult3Mode;
import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.model.ContentDetail;
import com.zalravan.mft.model.EntrustmentInfo;
import com.zalravan.mft.model.EntrustmentInfo2;
import com.zalravan.mft.model.GameMode;
import com.zalravan.mft.model.GameMode2;
import com.zalravan.mft.model.HotSpotInfo;
import com.zalravan.mft.model.InterestsInfo;
import com.zalravan.mft.model.InviteResultInfo;
import com.zalravan.mft.model.LawInfo;
import com.zalravan.mft.model.LawyerData;
import com.zalravan.mft.model.LegalServicesInfo;
import com.zalravan.mft.model.LoveAnswerInfo;
import com.zalravan.mft.model.NewsHotInfo;
import com.zalravan.mft.model.NodeChild;
import com.zalravan.mft.model.NodeGroup;
import com.zalravan.mft.model.OrderDetailInfo;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.model.PointInfo;
import com.zalravan.mft.model.QAInfo;
import com.zalravan.mft.model.QuickReplayMode;
import com.zalravan.mft.model.RegionAreaInfo;
import com.zalravan.mft.model.ScoreActiveMode;
import com.zalravan.mft.model.ScoreRule;
import com.zalravan.mft.model.SignInInfo;
import com.zalravan.mft.model.UnreadOrderInfo;
import com.zalravan.mft.model.UpdateInfo;
import com.zalravan.mft.model.UserDataMode;
import com.zalravan.mft.model.UserInfo;
import com.zalravan.mft.model.UserScoreInfo;
import com.zalravan.mft.model.VideoUrlInfo;
import com.zalravan.mft.model.VoipListInfo;
import com.zalravan.mft.model.WorkTimeInfo;

import com.zalravan.mft.rongcloud.legalaidservices.chathistory.video.VideoListResponse;



import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * Retrofit builds the implementation of this interface at runtime, and because every annotation
 * holds a full URL, the base URL of the Retrofit instance is replaced for each call; the requests
 * go to four different hosts. A POST with no form fields, parts or body gets an empty body, so all
 * of its arguments travel in the query string. Each Observable starts the request only when
 * subscribed, emits the decoded body once and completes; a non-2xx status or a conversion failure
 * reaches the subscriber as an error.
 */
public interface ApiService {

    /**
     * Sends only applyCode and no channelCode, unlike the service-host calls further down. The int
     * is always written, even as 0. The same endpoint is declared again as fetchGameListV2, which
     * reads the whole body as GameMode2 instead of an ApiResult holding a list of GameMode.
     */
    @POST("http://manage.app.example//appbss/service/appGameService!doGetGameList.do?")
    Observable<ApiResult<List<GameMode>>> fetchGameList(@Query("applyCode") int applyCode);

    /**
     * A GET, so nothing goes in a body; the two ints are written as the query keys "gageid" and
     * "applyCode", and both are always present because primitives cannot be null.
     */
    @GET("http://apps.app.example//appbss/service/wpageService!getLoginLeadPage.do")
    Observable<ApiResult<SplashResource>> fetchLoginLeadPage(@Query("gageid") int gageId, @Query("applyCode") int applyCode);

    /**
     * Returns LawyerData decoded from the whole body, not wrapped in ApiResult. The ints
     * recommend, page, pageSize and sort are always sent, but Retrofit leaves a null String query
     * out entirely: calling with areaCode and lawyerName null gives a request carrying only
     * recommend, page, pageSize, fieldId, sort and channelCode.
     */
    @POST("https://service.app.example//fzss/service/lawyersService!doGetLawyerList.do")
    Observable<LawyerData> searchLawyers(@Query("recommend") int recommend, @Query("page") int page, @Query("pageSize") int pageSize,
                                   @Query("areaCode") String areaCode, @Query("fieldId") String fieldId, @Query("sort") int sort,
                                   @Query("lawyerName") String lawyerName, @Query("channelCode") String channelCode);

    //获取内容的相关内容
    @POST("https://service.app.example//fzss/service/knowledgeService!doGetRelationList.do")
    Observable<ApiResult<List<DetailsModel.RelatedContentItem>>> fetchRelationList(
            @Query("page") int page, @Query("pageSize") int pageSize, @Query("contentId") String contentId,
            @Query("relationType") int relationType, @Query("channelCode") String channelCode);

    /**
     * type is a boxed Integer, so the caller can drop it: null removes the type key from the
     * query, while 0 sends type=0. The other three paging and area values are handled as in the
     * other list calls.
     */
    @POST("https://service.app.example//fzss/service/newsService/newsHotList.do")
    Observable<NewsHotInfo> fetchHotNews(@Query("page") int page, @Query("pageSize") int pageSize,
                                   @Query("areaCode") String areaCode, @Query("type") Integer type, @Query("channelCode") String channelCode);

    /**
     * Decodes into AroundSthListInfo, the same class fetchCollectList returns. The two lists can
     * therefore share one display path even though this call needs no account or sid.
     */
    @POST("https://service.app.example//fzss/service/newsService/newsAroundList.do")
    Observable<AroundSthListInfo> fetchAroundNewsList(@Query("page") int page, @Query("pageSize") int pageSize,
                                                @Query("areaCode") String areaCode, @Query("channelCode") String channelCode);

    //获取委托列表
    @POST("https://service.app.example//fzss/service/orderService!doGetVOrderList.do")
    Observable<EntrustmentInfo2> fetchEntrustmentListV2(@Query("page") int page, @Query("pageSize") int pageSize, @Query("areaCode") String areaCode,
                                                  @Query("serviceId") String serviceId, @Query("sort") int sort, @Query("position") int position
            , @Query("channelCode") String channelCode);

    /**
     * This endpoint is declared three times, here as a list of ClassGroup, as
     * fetchCartoonContentItems with a list of ClassGroup.ContentItem, and as fetchCartoonContent
     * with a single ClassGroup. The query keys are identical, so only the chosen method decides
     * how the data payload is converted; a payload of the other shape fails in conversion and
     * arrives as an error.
     */
    @POST("https://service.app.example//fzss/service/knowledgeService!doGetCaricatureContentList.do")
    Observable<ApiResult<List<ClassGroup>>> fetchCartoonContents(@Query("page") int page, @Query("pageSize") int pageSize,
                                                           @Query("areaCode") String areaCode, @Query("cartoonName") String cartoonName, @Query("channelCode") String channelCode);

    //获取法规专题或模板下的法律法规
    @POST("https://service.app.example//fzss/service/knowledgeService!doGetClassContentList.do")
    Observable<ApiResult<List<ClassGroup>>> fetchClassContents(@Query("page") int page, @Query("pageSize") int pageSize,
                                                         @Query("areaCode") String areaCode, @Query("classCode") String classCode,
                                                         @Query("contentsSize") String contentsSize, @Query("channelCode") String channelCode);

    //法规详情
    @POST("https://service.app.example//fzss/service/lawService!getLawDetail.do")
    Observable<ApiResult<LawInfo>> fetchLawDetail(@Query("id") int id, @Query("channelCode") String channelCode);

    //我的资讯
    @POST("https://service.app.example//fzss/service/consultService!doGetMyConsultList.do")
    Observable<QuickReplayMode> fetchMyConsults(@Query("position") int position, @Query("userAccount") String account,
                                          @Query("page") int page, @Query("pageSize") int pageSize, @Query("channelCode") String channelCode);

    //预览分类
    @GET("http://partner.app.example:81//tss/service/cconsultclassService!doGetConsultClassListFzbd.do")
    Observable<Consult3Mode> fetchConsultClasses(@Query("pageNo") int pageNum, @Query("classCode") String classCode, @Query("module") String module);

    /**
     * The result is an ApiResult whose payload is a plain String, so the caller gets the detail as
     * text and must interpret it. type is an int and always sent; orderNo, userAccount, sid and
     * channelCode are dropped from the query when null.
     */
    @POST("https://service.app.example//fzss/service/orderService!dogetPayDetail.do")
    Observable<ApiResult<String>> fetchPayDetail(@Query("type") int type, @Query("orderNo") String orderNo,
                                           @Query("userAccount") String userAccount, @Query("sid") String sid, @Query("channelCode") String channelCode);

    //获取回复列表
    @POST("https://service.app.example//fzss/service/consultService!doGetReplayList.do")
    Observable<ApiResult<List<ConsultDetailResponse.ConsultDetailItem>>> fetchReplyList(
            @Query("masterId") long masterId, @Query("page") int page, @Query("channelCode") String channelCode);

    //添加回复
    @POST("https://service.app.example//fzss/service/consultService!doAddConsult.do")
    Observable<ApiResult<String>> addConsult(@Query("masterId") long masterId, @Query("contentId") int contentId,
                                       @Query("consultContent") String questionContent,
                                       @Query("userAccount") String userAccount, @Query("lawyerAccount") String lawyerAccount,
                                       @Query("sid") String sid, @Query("channelCode") String channelCode);

    //问答详情
    @POST("https://service.app.example//fzss/service/consultService!doGetQuestionAnswerList.do")
    Observable<ApiResult<List<LoveAnswerInfo>>> fetchQuestionAnswers(
            @Query("masterId") long masterId, @Query("userAccount") String userAccount,
            @Query("page") int page, @Query("pageSize") int pageSize, @Query("channelCode") String channelCode);

    //爱情问答
    @POST("https://service.app.example//fzss/service/consultService!doGetQuestionAnswerList.do")
    Observable<ApiResult<List<LoveAnswerInfo>>> fetchQuestionAnswerSummary(
            @Query("masterId") long masterId, @Query("userAccount") String userAccount, @Query("channelCode") String channelCode);

    //添加回复（爱情问答回复）
    @POST("https://service.app.example//fzss/service/consultService!doAddReplay.do")
    Observable<ApiResult> addReply(@Query("masterId") long masterId, @Query("userAccount") String userAccount,
                             @Query("lawyerAccount") String lawyerAccount, @Query("content") String content,
                             @Query("sid") String sid, @Query("createTime") String lastReplyTime, @Query("channelCode") String channelCode);

    //看漫画
    @POST("https://service.app.example//fzss/service/knowledgeService/getScanCartoonList")
    Observable<ApiResult<List<CartoonList.DataBean>>> fetchScanCartoonList(@Query("channelCode") String channelCode);

    //更新信息
    @POST("http://apps.app.example//appbss/service/applyService!doGetMessage.do")
    Observable<ApiResult<UpdateInfo.DataBean>> fetchAppUpdateMessage(@Query("version") String curVersion, @Query("machineCode") int machineCode,
                                                               @Query("applyCode") int applyCode);

    /**
     * Pages through entries for one account, filtered by the int accessType, and decodes each into
     * DownloadResult.DownloadItem. Paging is page plus pageSize, both always sent, so page 0 and
     * page 1 are different requests and the caller must use the numbering the server expects.
     */
    @POST("https://service.app.example//fzss/service/accessService!doGetAccessList.do")
    Observable<ApiResult<List<DownloadResult.DownloadItem>>> fetchAccessList(
            @Query("userAccount") String userAccount, @Query("accessType") int accessType,
            @Query("page") int page, @Query("pageSize") int pageSize, @Query("channelCode") String channelCode);

    /**
     * Decodes a list of IncomeRecordResponse.IncomeRecordItem per page. No sid is sent here, only
     * the account, so this call works from userAccount and channelCode alone.
     */
    @POST("https://service.app.example//fzss/service/billService!doGetBillDetail.do")
    Observable<ApiResult<List<IncomeRecordResponse.IncomeRecordItem>>> fetchBillDetails(@Query("userAccount") String userAccount,
                                                                                  @Query("page") int page,
                                                                                  @Query("pageSize") int pageSize, @Query("channelCode") String channelCode);

    //第三方登录
    @POST("https://service.app.example//fzss/service/userService/doLoginByOtherWay.do")
    Observable<ApiResult<User>> loginByOtherWay(@Query("openId") String openId, @Query("type") int type, @Query("channelCode") String channelCode);

    //获取信息内容详情
    @POST("https://service.app.example//fzss/service/knowledgeService!doGetContentDetail.do")
    Observable<ApiResult<ContentDetail.DataBean>> fetchContentDetail(
            @Query("contentId") String contentId, @Query("relationType") int relationType,
            @Query("userAccount") String userAccount, @Query("channelCode") String channelCode);

    /**
     * A multipart request in which both RequestBody arguments are written as parts named "image",
     * in argument order, while account, imageType, orderNo, sid and channelCode stay in the query
     * string. Retrofit skips a null part, so passing null as requestBodyTwo sends the same request
     * as uploadHeadImageSingle. The reply lists ImageInfo.DataBean entries.
     */
    @Multipart
    @POST("https://service.app.example//fzss/service/userService!doUpdateHeadImagel.do")
    Observable<ApiResult<List<ImageInfo.DataBean>>> uploadHeadImage(@Query("userAccount") String userAccount,
                                                              @Query("imageType") int imageType,
                                                              @Query("orderNo") String orderNo, @Query("sid") String sid,
                                                              @Part("image") RequestBody requestBody,
                                                              @Part("image") RequestBody requestBodyTwo,
                                                              @Query("channelCode") String channelCode);

    /**
     * Same endpoint and same typed reply as uploadHeadImage, with a single "image" part.
     * uploadAvatar hits this endpoint too but returns a raw ApiResult, so use this method when the
     * returned image entries are needed.
     */
    @Multipart
    @POST("https://service.app.example//fzss/service/userService!doUpdateHeadImagel.do")
    Observable<ApiResult<List<ImageInfo.DataBean>>> uploadHeadImageSingle(@Query("userAccount") String userAccount,
                                                                    @Query("imageType") int imageType,
                                                                    @Query("orderNo") String orderNo, @Query("sid") String sid,
                                                                    @Part("image") RequestBody requestBody, @Query("channelCode") String channelCode);

    //获取新闻热点详情
    @POST("https://service.app.example//fzss/service/newsService/newsHotDetail.do")
    Observable<ApiResult<NewsHotInfo.DataBean>> fetchNewsHotDetail(
            @Query("userAccount") String userAccount, @Query("id") long id, @Query("channelCode") String channelCode);

    //更新新闻热点点赞/取消点赞
    @POST("https://service.app.example//fzss/service/newsService/updateLikeStatus.do")
    Observable<ApiResult> updateLikeStatus(@Query("userAccount") String userAccount,
                                     @Query("id") long id, @Query("sid") String sid, @Query("likeStatus") int likeStatus,
                                     @Query("channelCode") String channelCode);

    //更新咨询查阅状态
    @POST("https://service.app.example//fzss/service/consultService!doUpdateViewStatus.do")
    Observable<ApiResult> updateViewStatus(@Query("userAccount") String userAccount, @Query("masterId") long masterId,
                                     @Query("sid") String sid, @Query("channelCode") String channelCode);

    /**
     * Goes to the port-81 host, sends only macId and type as Strings and no channelCode, and
     * decodes the whole body as Consult2Mode. Both values are Strings, so a null macId leaves that
     * key out of the query instead of sending an empty value.
     */
    @POST("http://partner.app.example:81//tss/service/getUrlService!doGetUrl.do")
    Observable<Consult2Mode> fetchMediaUrlByMac(@Query("macId") String macId, @Query("type") String type);

    //获取收藏列表
    @POST("https://service.app.example//fzss/service/newsService/myCollectList.do")
    Observable<AroundSthListInfo> fetchCollectList(@Query("userAccount") String userAccount,
                                             @Query("sid") String sid, @Query("page") int page, @Query("pageSize") int pageSize,
                                             @Query("type") int type, @Query("channelCode") String channelCode);

    //添加访问记录
    @POST("https://service.app.example//fzss/service/accessService!doAddAccessLog.do")
    Observable<ApiResult> addAccessLog(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                 @Query("accessTpye") int accessType, @Query("ralationId") int relationId,
                                 @Query("channelCode") String channelCode);

    //添加律师信息
    @POST("https://service.app.example//fzss/service/lawyerService!doAddLawyer.do")
    Observable<ApiResult> addLawyer(@Query("userAccount") String userAccount, @Query("sid") String sid,
                              @Query("type") int type, @Query("realType") int realType, @Query("realName") String realName,
                              @Query("lawFirm") String lawFirm, @Query("idCard") String idCard,
                              @Query("licenseNumber") String licenseNumber, @Query("startTime") String startTime,
                              @Query("selefImg") String selefImg, @Query("idCardImg") String idCardImg,
                              @Query("licenseImg") String licenseImg, @Query("areaCode") String areaCode,
                              @Query("lawyerPhone") String lawyerPhone, @Query("lawyerEmail") String lawyerEmail,
                              @Query("lawyerDescribe") String lawyerDescribe, @Query("fieldIds") String fieldIds,
                              @Query("payAccount") String payAccount, @Query("serverNames") String serverNames,
                              @Query("terminalServer") int terminalServer, @Query("channelCode") String channelCode);

    //获取广告列表
    @POST("https://service.app.example//fzss/service/advertService!doGetAdvertList.do")
    Observable<AdvertisementBean> fetchAdvertList(@Query("areaCode") String areaCode, @Query("channelCode") String channelCode,
                                            @Query("position") int position, @Query("advertId") long advertId,
                                            @Query("page") int page, @Query("pageSize") int pageSize);

    //获取未看的订单数量
    @POST("https://service.app.example//fzss/service/orderService/doGetUnreadOrderNum.do")
    Observable<UnreadOrderInfo> fetchUnreadOrderNum(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                              @Query("userType") int userType, @Query("channelCode") String channelCode);

    //获取我的订单列表
    @POST("https://service.app.example//fzss/service/orderService!doGetOrderList.do")
    Observable<ApiResult<List<OrderInfo>>> fetchOrderList(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                                    @Query("userType") int userType, @Query("orderStatus") String orderStatus,
                                                    @Query("page") int page, @Query("pageSize") int pageSize, @Query("channelCode") String channelCode);

    //获取订单详情
    @POST("https://service.app.example//fzss/service/orderService!doGetOrderDetails.do")
    Observable<ApiResult<OrderDetailInfo>> fetchOrderDetails(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                                       @Query("userType") int userType, @Query("orderNo") String orderNo,
                                                       @Query("channelCode") String channelCode);

    //更新用户基本信息
    @Multipart
    @POST("https://service.app.example//fzss/service/userService/doEditUserInfo.do")
    Observable<ApiResult> editUserInfo(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                 @Query("sex") int sex, @Query("birthday") String birthday, @Query("areaCode") String areaCode,
                                 @Query("nickName") String nickName, @Query("regionCode") String regionCode,
                                 @Part("imageUrl") RequestBody imageUrl, @Query("channelCode") String channelCode);


    /**
     * Sends the profile fields in one request: sex is an int and always present, while industryId
     * and interestIds are passed as single Strings, so any joining of several ids must be done by
     * the caller. updateIndustry and updateInterests change those two values on their own.
     */
    @POST("https://service.app.example//fzss/service/userService/doPerfectUserInfo.do")
    Observable<ApiResult> perfectUserInfo(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                    @Query("sex") int sex, @Query("birthday") String birthday,
                                    @Query("areaCode") String areaCode, @Query("industryId") String industryId,
                                    @Query("interestIds") String interestIds, @Query("regionCode") String regionCode
            , @Query("channelCode") String channelCode);

    //获取广告详情
    @POST("https://service.app.example//fzss/service/advertService!doGetAdvertDetails.do")
    Observable<ApiResult<AdDetailsMode>> fetchAdvertDetails(@Query("userAccount") String userAccount
            , @Query("channelCode") String channelCode, @Query("advertId") long adId);

    //获取提问数量
    @POST("https://service.app.example//fzss/service/sconsultService/doGetConsultNum.do")
    Observable<ApiResult<Integer>> fetchConsultNum(@Query("userAccount") String userAccount, @Query("sid") String sid
            , @Query("channelCode") String channelCode);

    /**
     * Goes to the apps host with content, contactWay, userAccount and applyCode; there is no sid
     * and no channelCode. Because the content is a query parameter, Retrofit percent-encodes it,
     * so spaces and non-ASCII text grow in the URL.
     */
    @POST("http://apps.app.example//appbss/service/feedbackService!feedback.do")
    Observable<ApiResult> submitFeedback(@Query("content") String content, @Query("contactWay") String contactWay,
                                   @Query("userAccount") String userAccount, @Query("applyCode") int applyCode);

    //根据手机验证码登录
    @POST("https://service.app.example//fzss/service//userService/loginByMobileCode.do")
    Observable<ApiResult<User>> loginByMobileCode(@Query("mobile") String mobile, @Query("code") String code,
                                            @Query("openId") String openId, @Query("type") int type, @Query("channelCode") String channelCode);

    //添加订单评价
    @POST("https://service.app.example//fzss/service/orderService!doAddOrderEval.do")
    Observable<ApiResult> addOrderEval(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                 @Query("orderNo") String orderNo, @Query("startsNum") int starCount,
                                 @Query("evalContent") String evalContent, @Query("labels") String labels
            , @Query("channelCode") String channelCode);

    //添加订单定时器信息
    @POST("https://service.app.example//fzss/service/orderService!doAddOrderTimer.do")
    Observable<ApiResult> addOrderTimer(@Query("userAccount") String userAccount, @Query("orderNo") String orderNo,
                                  @Query("sid") String sid, @Query("channelCode") String channelCode);

    //调用第三方支付
    @POST("https://service.app.example//fzss/service/orderService!dogetPayUrlInfo.do")
    Observable<ApiResult<String>> fetchPayUrlInfo(@Query("orderNo") String orderNo, @Query("userAccount") String userAccount,
                                            @Query("sid") String sid, @Query("proName") String proName,
                                            @Query("payType") int payType, @Query("orderAmount") String orderAmount,
                                            @Query("channelCode") String channelCode);

    //设置通话id
    @POST("https://service.app.example//fzss/service/orderService/doSetCallId.do")
    Observable<ApiResult> setCallId(@Query("userAccount") String userAccount, @Query("sid") String sid,
                              @Query("callId") String callId, @Query("orderNo") String orderNo
            , @Query("channelCode") String channelCode);

    //订单预约保存
    @POST("https://service.app.example//fzss/service/orderService!doSaveOrder.do")
    Observable<ApiResult<OrderInfo>> saveOrder(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                         @Query("orderDemand") String orderDemand, @Query("phone") String phone,
                                         @Query("areaCode") String areaCode, @Query("serverId") int serverId,
                                         @Query("price") String price, @Query("lawyer") String lawyerAccount,
                                         @Query("saveVideo") int saveVideo, @Query("channelCode") String channelCode);

    //用于注册，更新用户信息
    @FormUrlEncoded
    @POST("https://service.app.example//fzss/service/userService!doAddUser.do")
    Observable<ApiResult<User>> addUser(@Query("userAccount") String userAccount, @Field("userPassword") String userPwd,
                                  @Query("userPhone") String userPhone, @Query("code") String code,
                                  @Query("openId") String openId, @Query("type") int type, @Query("nickName") String nickName
            , @Query("imageUrl") String imageUrl, @Query("channelCode") String channelCode);

    //计算订单通话时长
    @POST("https://service.app.example//fzss/service/orderService/doAddCallTime.do")
    Observable<ApiResult> addCallTime(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                @Query("orderNo") String orderNo, @Query("time") String time,
                                @Query("callId") String callId, @Query("channelCode") String channelCode);

    //用于修改手机号码或邮箱
    @POST("https://service.app.example//fzss/service/userService!doUpdatePhoneOrEmail.do")
    Observable<ApiResult<String>> updatePhoneOrEmail(@Query("userAccount") String account, @Query("contactWay") String newContactWay,
                                               @Query("oldContactWay") String oldContactWay, @Query("code") String code
            , @Query("type") String type, @Query("sid") String sid, @Query("channelCode") String channelCode);

    /**
     * Every map entry becomes one query parameter, with values turned to text by the String
     * converter, so the keys the server reads are set entirely by the caller's map. Retrofit
     * throws IllegalArgumentException when the request is built if the map is null or holds a null
     * key or value, so the map must be filled completely before the call.
     */
    @POST("https://service.app.example//fzss/service/notesService!doDelNotes.do")
    Observable<ApiResult> deleteNotes(@QueryMap Map<String, Object> maps);

    /**
     * Shares its endpoint and applyCode argument with fetchGameList; the difference is only the
     * result type, which here is the whole body converted into GameMode2.
     */
    @POST("http://manage.app.example//appbss/service/appGameService!doGetGameList.do?")
    Observable<GameMode2> fetchGameListV2(@Query("applyCode") int applyCode);

    //获取用户评论列表
    @POST("https://service.app.example//fzss/service/commentService!doGetShoppingCommentList.do")
    Observable<ApiResult<List<CommentInfo>>> fetchShoppingComments(@Query("page") int page, @Query("pageSize") int pageSize,
                                                             @Query("userAccount") String lawyerAccount, @Query("channelCode") String channelCode);

    //获取委托列表
    @POST("https://service.app.example//fzss/service/orderService!doGetVOrderList.do")
    Observable<ApiResult<List<EntrustmentInfo>>> fetchEntrustmentList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("areaCode") String areaCode,
                                                                @Query("serviceId") String serviceId, @Query("sort") int sort, @Query("position") int position
            , @Query("channelCode") String channelCode);

    //漫画列表
    @POST("https://service.app.example//fzss/service/knowledgeService!doGetCaricatureContentList.do")
    Observable<ApiResult<List<ClassGroup.ContentItem>>> fetchCartoonContentItems(@Query("page") int page, @Query("pageSize") int pageSize,
                                               @Query("areaCode") String areaCode, @Query("cartoonName") String cartoonName, @Query("channelCode") String channelCode);

    //常见问题列表
    @POST("https://service.app.example//fzss/service/questionService!doGetQuestionList.do")
    Observable<ApiResult<List<QuestionResponse.QuestionItem>>> fetchQuestionList(@Query("type") int type, @Query("channelCode") String channelCode);

    //资讯时间轴
    @POST("https://service.app.example//fzss/service/consultService!doGetMyConsultList.do")
    Observable<ApiResult<List<ConsultInfo.DataBean>>> fetchConsultItems(@Query("position") int position, @Query("userAccount") String account,
                                                                  @Query("page") int page, @Query("pageSize") int pageSize, @Query("channelCode") String channelCode);

    //预览咨询及分类
    @GET("http://partner.app.example:81//tss/service/cconsultclassService!doGetConsultClassListFzbd.do")
    Observable<ApiResult<List<Consult1Mode>>> fetchConsultClassList(@Query("pageNo") int pageNum, @Query("classCode") String classCode, @Query("module") String module);

    //获取周边事详情信息
    @POST("https://service.app.example//fzss/service/newsService/newsAroundDetail.do")
    Observable<AroundSthDetailsInfo> fetchNewsAroundDetail(@Query("id") long id,
                                                     @Query("userAccount") String userAccount, @Query("channelCode") String channelCode);

    //获取领域
    @POST("https://service.app.example//fzss/service/fieldBService!doGetFieldList.do")
    Observable<ApiResult<List<FieldInfo.DataBean>>> fetchFieldList(@Query("channelCode") String channelCode);

    //获取消息列表
    @POST("https://service.app.example//fzss/service/messageService!doGetMessageList.do")
    Observable<ApiResult<List<MessageInfo>>> fetchMessageList(@Query("userAccount") String userAccount,
                                                        @Query("page") int page, @Query("pageSize") int pageSize, @Query("channelCode") String channelCode);

    //首页分类
    @POST("https://service.app.example//service/knowledgeClass/getFrontClassList?")
    Observable<HomeClassInfo> fetchHomeClassList(@Query("areaCode") String code, @Query("pageSize") int pageSize,
                                           @Query("channelCode") String channelCode);

    /**
     * The third declaration of the head image endpoint with one "image" part. Its raw ApiResult
     * means the list of ImageInfo.DataBean in the reply is not typed, so callers that need the
     * uploaded image data must use uploadHeadImageSingle.
     */
    @Multipart
    @POST("https://service.app.example//fzss/service/userService!doUpdateHeadImagel.do")
    Observable<ApiResult> uploadAvatar(@Query("userAccount") String userAccount, @Query("imageType") int imageType,
                                 @Query("orderNo") String orderNo, @Query("sid") String sid,
                                 @Part("image") RequestBody requestBody, @Query("channelCode") String channelCode);

    //更新收藏状态
    @POST("https://service.app.example//fzss/service/newsService/updateCollectStatus.do")
    Observable<ApiResult> updateCollectStatus(@Query("userAccount") String userAccount,
                                        @Query("id") long id, @Query("sid") String sid, @Query("collectStatus") int collectStatus,
                                        @Query("channelCode") String channelCode);

    /**
     * oldUrl is sent as an ordinary query value, and Retrofit percent-encodes it because encoded
     * defaults to false; a value such as a full link with '?' and '&' arrives as one parameter
     * rather than breaking the query. The reply is decoded as VideoInfo.
     */
    @POST("https://service.app.example//fzss/service/knowledgeService!doGetMediaURL.do")
    Observable<ApiResult<VideoInfo>> fetchMediaUrl(@Query("oldURL") String oldUrl, @Query("channelCode") String channelCode);

    /**
     * Reads a page of BroseInfo entries for one account and sid. Paging follows the same page and
     * pageSize pair as the other list calls, both always sent.
     */
    @POST("https://service.app.example//fzss/service/accessService/doGetBrowseList.do")
    Observable<ApiResult<List<BroseInfo>>> fetchBrowseList(@Query("userAccount") String userAccount,
                                                     @Query("sid") String sid, @Query("page") int page, @Query("pageSize") int pageSize,
                                                     @Query("channelCode") String channelCode);

    //切换律师服务状态
    @POST("https://service.app.example//fzss/service/lawyersService/doUpdateServiceStatus.do")
    Observable<ApiResult> updateServiceStatus(@Query("userAccount") String userAccount,
                                        @Query("sid") String sid, @Query("serviceStatus") int serviceStatus,
                                        @Query("channelCode") String channelCode);

    //根据领域添加免费提问
    @POST("https://service.app.example//fzss/service/consultService!doAddConsult.do")
    Observable<ApiResult<String>> addConsultByField(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                              @Query("fieldId") int fieldId, @Query("consultContent") String content,
                                              @Query("channelCode") String channelCode);

    //设置没回复的律师提问数量
    @POST("https://service.app.example//fzss/service/sconsultService/emptyLawyerReplyNum.do")
    Observable<ApiResult<NewsHotInfo>> fetchEmptyLawyerReplyNum(@Query("userAccount") String userAccount,
                                                          @Query("sid") String sid, @Query("channelCode") String channelCode);

    /**
     * All five values travel in the query; validateType is an int and always sent, while type,
     * contactWay and validate are left out when null. The reply carries a String payload, which
     * the caller reads from ApiResult.
     */
    @POST("https://service.app.example//fzss/service/userService!doSendMsg.do")
    Observable<ApiResult<String>> sendMsg(@Query("type") String type, @Query("contactWay") String contactWay, @Query("validate") String validate, @Query("validateType") int validateType, @Query("channelCode") String channelCode);

    /**
     * Returns RefundInfo decoded from the whole body rather than from an ApiResult wrapper, so the
     * status fields, if any, are read from RefundInfo itself.
     */
    @POST("https://service.app.example//fzss/service/orderService!doRefundInfo.do")
    Observable<RefundInfo> fetchRefundInfo(@Query("userAccount") String userAccount, @Query("sid") String sid, @Query("orderNo") String orderNo, @Query("channelCode") String channelCode);

    //更新用户信息
    @POST("https://service.app.example//fzss/service/userService!doUpdateUserInfo.do")
    Observable<ApiResult> updateUserInfo(@Query("userAccount") String userAccount, @Query("sid") String sid, @Query("nickName") String nickName, @Query("payAccount") String payAccount, @Query("channelCode") String channelCode);

    //完成服务
    @POST("https://service.app.example//fzss/service/orderService!doCompleService.do")
    Observable<ApiResult> completeService(@Query("userAccount") String userAccount, @Query("sid") String sid, @Query("orderNo") String orderNo, @Query("workTime") String workTime, @Query("serviceSign") String serviceSign, @Query("channelCode") String channelCode);

    //发送IM消息
    @POST("https://service.app.example//fzss/service/userService!doSendMessage.do")
    Observable<ApiResult> sendMessage(@Query("fromUserAccount") String account, @Query("fromUserName") String name,
                                @Query("fromUserIcon") String icon, @Query("userAccount") String userAccount,
                                @Query("message") String message, @Query("extra") String extra,
                                @Query("channelCode") String channelCode);

    /**
     * Works like deleteNotes: each map entry becomes a query parameter, and a null map, key or
     * value makes Retrofit throw IllegalArgumentException before anything is sent.
     */
    @POST("https://service.app.example//fzss/service/notesService!doDelContentNotes.do")
    Observable<ApiResult> deleteContentNotes(@QueryMap Map<String, Object> maps);

    //搜索结果列表ES
    @POST("https://service.app.example//fzss/service/elasticSearchService!doSearchResultList.do")
    Observable<ApiResult<List<SearchResult>>> searchResultList(@Query("page") int page, @Query("pageSize") int pageSize,
                                                         @Query("areaCode") String areaCode, @Query("key") String key, @Query("channelCode") String channelCode);

    /**
     * type is an int and always sent; the reply is a list of ServiceInfo.DataBean inside
     * ApiResult.
     */
    @POST("https://service.app.example//fzss/service/serverService!doGetServerList.do")
    Observable<ApiResult<List<ServiceInfo.DataBean>>> fetchServerList(@Query("type") int type, @Query("channelCode") String channelCode);

    /**
     * Goes to the port-81 host with type as its only argument and no channelCode; the reply is a
     * single QAInfo inside ApiResult.
     */
    @POST("http://partner.app.example:81//fzss/service/qaService!doGetQaAddress.do")
    Observable<ApiResult<QAInfo>> fetchQaAddress(@Query("type") String type);

    //获取笔记内容列表
    @POST("https://service.app.example//fzss/service/notesService/doGetFNotesContentList")
    Observable<ApiResult<List<NodeGroup>>> fetchNotesContent(@Query("userAccount") String userAccount,
                                                       @Query("page") int page, @Query("pageSize") int pageSize, @Query("channelCode") String channelCode);

    //获取相关内容
    @POST("https://service.app.example//fzss/service/knowledgeService!doGetRelationList.do")
    Observable<ApiResult<List<DetailsModel.RelatedContentItem>>> fetchRelationListByContent(@Query("contentId") String contentId, @Query("relationType") int relationType
            , @Query("channelCode") String channelCode);

    /**
     * Decodes the whole body as HotSpotInfo, taking only areaCode and channelCode; a null areaCode
     * drops that key from the query.
     */
    @POST("https://service.app.example//fzss/service/knowledgeService!doGetHotClassContentList.do")
    Observable<HotSpotInfo> fetchHotSpot(@Query("areaCode") String areaCode, @Query("channelCode") String channelCode);

    //获取邀请列表
    @POST("https://service.app.example//fzss/service/userService/doGetInvitationList.do")
    Observable<InviteResultInfo> fetchInvitationList(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                               @Query("page") int page, @Query("pageSize") int pageSize, @Query("channelCode") String channelCode);

    /**
     * The Java parameter is named orderNum but is sent under the query key "orderNo"; no sid goes
     * with this request, only the order number, account and channelCode.
     */
    @POST("https://service.app.example//fzss/service/orderService!doInspCompete.do")
    Observable<ApiResult> completeInspection(@Query("orderNo") String orderNum, @Query("userAccount") String userAccount
            , @Query("channelCode") String channelCode);

    //关注或取关律师
    @POST("https://service.app.example//fzss/service/attentionService/doAttentionLawyer.do")
    Observable<ApiResult> attentionLawyer(@Query("userAccount") String userAccount, @Query("sid") String sid, @Query("lawyerAccount") String lawyerAccount, @Query("attentionStatus") int attentionStatus, @Query("channelCode") String channelCode);

    /**
     * Sends account, sid, orderNo and channelCode with an empty body; the raw ApiResult carries no
     * typed payload, so the caller can only read the generic result fields.
     */
    @POST("https://service.app.example//fzss/service/orderService!doDelOrder.do")
    Observable<ApiResult> deleteOrder(@Query("userAccount") String userAccount, @Query("sid") String sid
            , @Query("orderNo") String orderNo, @Query("channelCode") String channelCode);

    //律师确认投标
    @POST("https://service.app.example//fzss/service/orderService!doSetTenderList.do")
    Observable<ApiResult> setTenderList(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                  @Query("lawyer") String lawyerAccount, @Query("orderNo") String orderNo,
                                  @Query("channelCode") String channelCode);

    //更新密码
    @FormUrlEncoded
    @POST("https://service.app.example//fzss/service/userService!doUpdatePassword.do")
    Observable<ApiResult<String>> updatePassword(@Query("userAccount") String userAccount, @Query("code") String code,
                                           @Field("userPassword") String userPwd, @Field("newPassword") String newPwd
            , @Query("sid") String sid, @Query("channelCode") String channelCode);

    //用户:添加或修改律师工作时间
    @POST("https://service.app.example//fzss/service/lawyersService/doAddOrUpdateLawyerWorkTime.do")
    Observable<ApiResult> addOrUpdateLawyerWorkTime(@Query("userAccount") String userAccount, @Query("sid") String sid, @Query("workType") String workType, @Query("workDay") String workDay, @Query("workStartTime") String workStartTime, @Query("workEndTime") String workEndTime, @Query("channelCode") String channelCode);

    /**
     * Takes its query from a caller-built map, so paging and filter keys are set by the caller;
     * null keys or values are rejected when the request is built. The whole body is decoded as
     * ConsultInfo, the same class fetchRecommendConsults returns, whereas fetchConsultItems
     * unwraps a list of ConsultInfo.DataBean from an ApiResult.
     */
    @POST("https://service.app.example//fzss/service/sconsultService/doGetConsultListApp.do")
    Observable<ConsultInfo> fetchConsultListApp(@QueryMap Map<String, Object> map);

    //根据漫画名称获取漫画列表
    @POST("https://service.app.example//fzss/service/knowledgeService!doGetCaricatureContentList.do")
    Observable<ApiResult<ClassGroup>> fetchCartoonContent(@Query("page") int page, @Query("pageSize") int pageSize, @Query("areaCode") String areaCode,
                                                    @Query("cartoonName") String cartoonName, @Query("channelCode") String channelCode);

    //获取案例详情
    @POST("https://service.app.example//fzss/service/caseService!getCaseDetail.do")
    Observable<ApiResult<CaseInfo>> fetchCaseDetail(@Query("id") int id, @Query("channelCode") String channelCode);

    //获取积分活动
    @POST("https://service.app.example//fzss/service/scoreActivityService/doGetList.do")
    Observable<ApiResult<List<ScoreActiveMode>>> fetchScoreActivities(@Query("channelCode") String channelCode);

    //根据律师账号查看律师详情
    @POST("https://service.app.example//fzss/service/lawyerService!doGetlawerDetail.do")
    Observable<ApiResult<LawyerInfo.DataBean>> fetchLawyerDetailData(@Query("userAccount") String userAccount, @Query("type") int type
            , @Query("channelCode") String channelCode);

    //获取地区信息
    @POST("https://service.app.example//fzss/service/areaService!getRegionAreaList.do")
    Observable<RegionAreaInfo> fetchRegionAreas(@Query("parentCode") String parentCode, @Query("channelCode") String channelCode);

    //获取用户收益详情
    @POST("https://service.app.example//fzss/service/incomeService!doGetIncomeDetail.do")
    Observable<ApiResult<List<IncomeDetailResponse.IncomeDetailItem>>> fetchIncomeDetail(@Query("userAccount") String userAccount, @Query("createTime") String createTime
            , @Query("page") int page, @Query("pageSize") int pageSize, @Query("channelCode") String channelCode);

    /**
     * Reads one User from ApiResult, the same type the login, third-party login and registration
     * calls return, so a refreshed profile can replace the object those calls produced.
     */
    @POST("https://service.app.example//fzss/service/userService!doGetUserDetail.do")
    Observable<ApiResult<User>> fetchUserDetail(@Query("userAccount") String userAccount, @Query("sid") String sid, @Query("channelCode") String channelCode);

    /**
     * payType is an int and always sent, next to orderNo, account and sid; the reply is a String
     * inside ApiResult. fetchPayUrlInfo sends the same payType key when asking for the payment
     * URL.
     */
    @POST("https://service.app.example//fzss/service/orderService/doNotify.do")
    Observable<ApiResult<String>> notifyOrder(@Query("orderNo") String orderNo, @Query("userAccount") String userAccount, @Query("sid") String sid, @Query("payType") int payType, @Query("channelCode") String channelCode);

    //律师获取视频文档列表
    @POST("https://service.app.example//fzss/service/lawyersService/doGetTerminalVideoList.do")
    Observable<VideoListResponse> fetchTerminalVideos(@Query("lawyerAccount") String lawyerAccount, @Query("sid") String sid
            , @Query("userAccount") String userAccount, @Query("channelCode") String channelCode);

    /**
     * Unlike the other map-driven calls, the map here is typed String to String, so values are
     * sent exactly as given; null entries still make Retrofit throw IllegalArgumentException.
     */
    @POST("https://service.app.example//fzss/service/accessService!delAccessLog.do")
    Observable<ApiResult> deleteAccessLog(@QueryMap Map<String, String> map);

    //法规主页列表
    @POST("https://service.app.example//fzss/service/knowledgeService!doGetContentList.do")
    Observable<ApiResult<List<ClassGroup.ContentItem>>> fetchContentList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("areaCode") String areaCode,
                                                                   @Query("classCode") String classCode, @Query("channelCode") String channelCode);

    //法规详情
    @POST("https://service.app.example//fzss/service/lawService!getLawDetail.do")
    Observable<ApiResult<LawInfo>> fetchLawDetailInfo(@Query("id") int id, @Query("channelCode") String channelCode);

    //获取兴趣列表
    @POST("https://service.app.example//fzss/service/interestService/doGetInterestList.do")
    Observable<InterestsInfo> fetchInterests(@Query("channelCode") String channelCode);

    //获取首页Banner
    @POST("https://service.app.example//fzss/service/bannerService!doGetBannerList.do")
    Observable<BannerInfo> fetchBanners(@Query("areaCode") String areaCode, @Query("position") int position, @Query("channelCode") String channelCode);

    //获取是否有未读消息
    @POST("https://service.app.example//fzss/service/messageService!doGetHasUnreadMsg.do")
    Observable<ApiResult<MessageRead>> fetchUnreadMessageFlag(@Query("userAccount") String userAccount, @Query("channelCode") String channelCode);

    //获取用户积分流水
    @POST("https://service.app.example//fzss/service/userService/doGetUserScoreList.do")
    Observable<ApiResult<List<PointInfo>>> fetchScoreList(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                                    @Query("page") int page, @Query("pageSize") int pageSize, @Query("channelCode") String channelCode);

    //用户登录
    @FormUrlEncoded
    @POST("https://service.app.example//fzss/service/userService!doLogin.do")
    Observable<ApiResult<User>> login(@Field("userAccount") String account, @Field("userPassword") String password, @Field("channelCode") String channelCode);

    //用户:订单完成
    @POST("https://service.app.example//fzss/service/orderService!doCompeteOrder.do")
    Observable<ApiResult> completeOrder(@Query("orderNo") String orderNo, @Query("userAccount") String userAccount, @Query("sid") String sid
            , @Query("channelCode") String channelCode);

    /**
     * Same map-driven pattern and ConsultInfo result as fetchConsultListApp, sent to a different
     * endpoint; which keys are needed is up to the caller.
     */
    @POST("https://service.app.example//fzss/service/sconsultService/doGetRecommendConsultList.do")
    Observable<ConsultInfo> fetchRecommendConsults(@QueryMap Map<String, Object> maps);

    //获取推送消息
    @POST("https://service.app.example//fzss/service/pushService/pushGetMessage.do")
    Observable<AppMsgInfo> fetchPushMessage(@Query("userType") int userType, @Query("channelCode") String channelCode);

    /**
     * Takes only channelCode and returns the time as a String inside ApiResult; any parsing of
     * that string is up to the caller.
     */
    @POST("https://service.app.example//fzss/service/messageService!doGetSystemTime.do")
    Observable<ApiResult<String>> fetchSystemTime(@Query("channelCode") String channelCode);

    /**
     * Uses the same endpoint and arguments as fetchHomeClassList, but converts the reply as an
     * ApiResult holding a list of ClassInfo instead of as a whole HomeClassInfo body.
     */
    @POST("https://service.app.example//service/knowledgeClass/getFrontClassList?")
    Observable<ApiResult<List<ClassInfo>>> fetchFrontClasses(@Query("areaCode") String areaCode, @Query("pageSize") int pageSize,
                                                           @Query("channelCode") String channelCode);

    /**
     * The result type is written with its full package because the simple name LawyerInfo in this
     * file refers to the imported lawyer bean class; fetchAttentionList and fetchServeDetail use
     * the same model class.
     */
    @POST("https://service.app.example//fzss/service/lawyersService!doGetLawyerDetail.do")
    Observable<ApiResult<com.zalravan.mft.model.LawyerInfo>> fetchLawyerInfo(@Query("userAccount") String userAccount, @Query("channelCode") String channelCode);

    //获取我的关注列表
    @POST("https://service.app.example//fzss/service/attentionService/doGetAttentionList.do")
    Observable<ApiResult<List<com.zalravan.mft.model.LawyerInfo>>> fetchAttentionList(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                                         @Query("page") int page, @Query("pageSize") int pageSize, @Query("channelCode") String channelCode);

    /**
     * Returns ApiResult wrapping NewsHotInfo, the same declared type as fetchEmptyLawyerReplyNum,
     * so both reply-count calls are read through one class.
     */
    @POST("https://service.app.example//fzss/service/sconsultService/doGetLawyerReplyNum.do")
    Observable<ApiResult<NewsHotInfo>> fetchLawyerReplyNum(@Query("userAccount") String userAccount,
                                                     @Query("sid") String sid, @Query("channelCode") String channelCode);

    //用户：关闭订单
    @POST("https://service.app.example//fzss/service/orderService!doCloseOrder.do")
    Observable<ApiResult> closeOrder(@Query("userAccount") String userAccount, @Query("sid") String sid,
                               @Query("orderNo") String orderNo, @Query("channelCode") String channelCode);

    /**
     * Builds the query from the map like the other note calls; every key and value must be
     * non-null or Retrofit throws IllegalArgumentException while building the request.
     */
    @POST("https://service.app.example//fzss/service/notesService!doAddFNotes.do")
    Observable<ApiResult> addFNotes(@QueryMap Map<String, Object> maps);

    //获取文书详情
    @POST("https://service.app.example//fzss/service/writService!getWritDetail.do")
    Observable<ApiResult<DocumentResponse.DocumentItem>> fetchWritDetail(@Query("id") int writId, @Query("channelCode") String channelCode);

    /**
     * Takes only channelCode and returns a single ScoreRule inside ApiResult.
     */
    @POST("https://service.app.example//fzss/service/questionService/doGetScore.do")
    Observable<ApiResult<ScoreRule>> fetchScoreRule(@Query("channelCode") String channelCode);

    //获取地区
    @POST("https://service.app.example//fzss/service/areaService!doGetAreaList.do")
    Observable<AreaInfo> fetchAreas(@Query("parentCode") String parentCode, @Query("channelCode") String channelCode);

    //清除未读
    @POST("https://service.app.example//fzss/service/orderService/doCleanUnread.do")
    Observable<ApiResult> cleanUnreadOrders(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                      @Query("userType") int userType, @Query("orderStatus") int orderStatus, @Query("channelCode") String channelCode);

    /**
     * serveId is a String here, so a null id leaves the key out of the query rather than sending
     * 0; the reply is the nested ServersBean of the model LawyerInfo.
     */
    @POST("https://service.app.example//fzss/service/serveService!doGetServeDetail.do")
    Observable<ApiResult<com.zalravan.mft.model.LawyerInfo.ServersBean>> fetchServeDetail(@Query("userAccount") String userAccount, @Query("serveId") String serveId, @Query("channelCode") String channelCode);

    /**
     * Sends account, sid, orderNo and channelCode with an empty body; the raw ApiResult gives the
     * caller no typed payload.
     */
    @POST("https://service.app.example//fzss/service/orderService/startVideo.do")
    Observable<ApiResult> startVideo(@Query("userAccount") String userAccount, @Query("sid") String sid
            , @Query("orderNo") String orderNo, @Query("channelCode") String channelCode);

    /**
     * Query comes from the caller's map; the reply is a single NodeChild inside ApiResult, while
     * fetchNotesContent returns a list of NodeGroup, so the two note calls read different shapes.
     */
    @POST("https://service.app.example//fzss/service/notesService/doGetFNotesList")
    Observable<ApiResult<NodeChild>> fetchNoteChildren(@QueryMap Map<String,Object> maps);

    /**
     * The Java parameter id is sent under the key "caricatureId"; being an int it is always
     * present. The reply is a list of CartoonResponse.CartoonPicture.
     */
    @POST("https://service.app.example//fzss/service/knowledgeService!doGetCaricaturePicDetail.do")
    Observable<ApiResult<List<CartoonResponse.CartoonPicture>>> fetchCaricaturePics(@Query("caricatureId") int id, @Query("channelCode") String channelCode);

    /**
     * Decodes the whole body as IndustryInfo and takes only channelCode.
     */
    @POST("https://service.app.example//fzss/service/industryService/doGetIndustryList.do")
    Observable<IndustryInfo> fetchIndustries(@Query("channelCode") String channelCode);

    /**
     * The payload is a boxed Boolean inside ApiResult; it is read from the reply, so the caller
     * should check it before unboxing.
     */
    @POST("https://service.app.example//fzss/service/userService!doValidateAccount.do")
    Observable<ApiResult<Boolean>> validateAccount(@Query("userAccount") String userAccount, @Query("channelCode") String channelCode);

    //获取视频业务订单列表
    @POST("https://service.app.example//fzss/service/orderService/doGetVideoOrderList.do")
    Observable<ApiResult<List<VoipListInfo>>> fetchVideoOrders(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                                         @Query("page") int page, @Query("pageSize") int pageSize, @Query("channelCode") String channelCode);

    /**
     * Sends account, sid and channelCode; the raw ApiResult carries no typed payload.
     */
    @POST("https://service.app.example//fzss/service/userService/logoutStatus.do")
    Observable<ApiResult> logoutStatus(@Query("userAccount") String userAccount, @Query("sid") String sid, @Query("channelCode") String channelCode);

    //获取视频地址列表
    @POST("https://service.app.example//fzss/service/orderService/doGetVideoUrl.do")
    Observable<ApiResult<List<VideoUrlInfo.DataBean>>> fetchVideoUrls(@Query("userAccount") String userAccount,
                                                                @Query("sid") String sid, @Query("orderNo") String orderNo, @Query("channelCode") String channelCode);

    //获取领域
    @POST("https://service.app.example//fzss/service/fieldBService!doGetFieldList.do")
    Observable<ApiResult<List<com.zalravan.mft.model.FieldInfo>>> fetchFieldModels(@Query("channelCode") String channelCode);

    /**
     * Reads a list of BidInfo.DataBean for one orderNo; no account or sid is sent. setTenderList
     * posts a lawyer choice for an order under the same orderNo key.
     */
    @POST("https://service.app.example//fzss/service/orderService!doGetTenderList.do")
    Observable<ApiResult<List<BidInfo.DataBean>>> fetchTenderList(@Query("orderNo") String orderNo, @Query("channelCode") String channelCode);

    //用户签到
    @POST("https://service.app.example//fzss/service/userService/doSignIn.do")
    Observable<SignInInfo> signIn(@Query("userAccount") String userAccount, @Query("sid") String sid, @Query("channelCode") String channelCode);

    /**
     * Sends a single industryId String; a null value drops the key from the query rather than
     * sending an empty one.
     */
    @POST("https://service.app.example//fzss/service/userService/doUpdateUserIndustry.do")
    Observable<ApiResult> updateIndustry(@Query("userAccount") String userAccount, @Query("sid") String sid, @Query("industryId") String industryId, @Query("channelCode") String channelCode);

    //获取图片验证码
    @POST("https://service.app.example//fzss/service/userService!doGetIdentifyCode.do")
    Observable<ApiResult<CaptchaInfo>> fetchIdentifyCode(@Query("channelCode") String channelCode);

    //获取事务所信息
    @POST("https://service.app.example//fzss/service/firmService/doGetFirmList.do")
    Observable<ApiResult<List<String>>> fetchFirmList(@Query("firmName") String firmName, @Query("channelCode") String channelCode);

    /**
     * Sends account, sid and channelCode only, with an empty body, and returns a raw ApiResult.
     */
    @POST("https://service.app.example//fzss/service/sconsultService/updateSReplyStatus.do")
    Observable<ApiResult> updateReplyStatus(@Query("userAccount") String userAccount, @Query("sid") String sid, @Query("channelCode") String channelCode);

    /**
     * rid and picCode are both Strings and left out of the query when null; the reply is decoded
     * as PicCodeResult inside ApiResult.
     */
    @POST("https://service.app.example//fzss/service/userService!doValidatePicCode.do")
    Observable<ApiResult<PicCodeResult>> validatePicCode(@Query("rid") String rid, @Query("picCode") String picCode,
                                                   @Query("userAccount") String userAccount, @Query("channelCode") String channelCode);

    /**
     * Takes only channelCode and returns a list of OnLineItem.
     */
    @POST("https://service.app.example//fzss/service/onlineService!doGetOnlineTitleList.do")
    Observable<ApiResult<List<OnLineItem>>> fetchOnlineTitles(@Query("channelCode") String channelCode);

    /**
     * Returns UserInfo inside ApiResult, a different class from the User returned by
     * fetchUserDetail.
     */
    @POST("https://service.app.example//fzss/service/userService/doGetUserImage.do")
    Observable<ApiResult<UserInfo>> fetchUserImage(@Query("userAccount") String userAccount, @Query("channelCode") String channelCode);

    //获取用户数据
    @POST("https://service.app.example//fzss/service/userService/doGetUserData.do")
    Observable<UserDataMode> fetchUserData(@Query("userAccount") String userAccount, @Query("sid") String sid, @Query("channelCode") String channelCode);

    /**
     * type is a String here, not an int, so a null type is left out of the query while any text is
     * sent as given; the reply is a list of HomeBtnInfo.
     */
    @POST("https://service.app.example//fzss/service/knowledgeService!doGetClassList.do")
    Observable<ApiResult<List<HomeBtnInfo>>> fetchHomeBtnClasses(@Query("classCode") String classCode,
                                                           @Query("type") String type, @Query("areaCode") String areaCode, @Query("channelCode") String channelCode);

    /**
     * The Boolean payload tells the caller the check result; contactWay and code travel in the
     * query, so they are percent-encoded by Retrofit.
     */
    @POST("https://service.app.example//fzss/service/userService!doValidateCode.do")
    Observable<ApiResult<Boolean>> validateCode(@Query("contactWay") String contactWay, @Query("code") String code, @Query("channelCode") String channelCode);

    //修改用户兴趣列表
    @POST("https://service.app.example//fzss/service/userService/doUpdateUserInterestIds.do")
    Observable<ApiResult> updateInterests(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                    @Query("interestIds") String interestIds, @Query("channelCode") String channelCode);

    /**
     * Returns a single ContentResult.ContentItem selected by onlineClassCode and areaCode.
     */
    @POST("https://service.app.example//fzss/service/onlineService!doGetOnlineDetail.do")
    Observable<ApiResult<ContentResult.ContentItem>> fetchOnlineDetail(@Query("onlineClassCode") String onlineClassCode,
                                                                     @Query("areaCode") String areaCode, @Query("channelCode") String channelCode);

    /**
     * titleId is a String, so the caller passes an id as text; the reply is a list of
     * OnlineListInfo inside ApiResult.
     */
    @POST("https://service.app.example//fzss/service/onlineService!doGetOnlineList.do")
    Observable<ApiResult<List<OnlineListInfo>>> fetchOnlineList(
            @Query("titleId") String titleId, @Query("areaCode") String areaCode,
            @Query("classCode") String classCode, @Query("channelCode") String channelCode);

    /**
     * Decodes the whole body as CheckInfo rather than an ApiResult; idCard and licenseNumber go in
     * the query string and are percent-encoded by Retrofit.
     */
    @POST("https://service.app.example//fzss/service/lawyerService!doExistIdOrLicense.do")
    Observable<CheckInfo> checkIdAndLicense(@Query("idCard") String idCard, @Query("licenseNumber") String licenseNumber, @Query("channelCode") String channelCode);

    /**
     * Sends account, sid, orderNo and channelCode with an empty body and returns a raw ApiResult.
     */
    @POST("https://service.app.example//fzss/service/orderService!doOffOrders.do")
    Observable<ApiResult> offOrders(@Query("userAccount") String userAccount, @Query("sid") String sid,
                              @Query("orderNo") String orderNo, @Query("channelCode") String channelCode);

    /**
     * Returns UserScoreInfo decoded from the whole body, while fetchScoreList returns ApiResult
     * wrapping a list of PointInfo.
     */
    @POST("https://service.app.example//fzss/service/userService/doGetUserScore.do")
    Observable<UserScoreInfo> fetchUserScore(@Query("userAccount") String userAccount, @Query("sid") String sid, @Query("channelCode") String channelCode);

    //获取律师工作时间
    @POST("https://service.app.example//fzss/service/lawyersService/doGetLawyerWorkTime.do")
    Observable<ApiResult<WorkTimeInfo>> fetchLawyerWorkTime(@Query("userAccount") String userAccount, @Query("sid") String sid, @Query("channelCode") String channelCode);

    //获取服务历史记录
    @POST("https://service.app.example//fzss/service/lawyersService/doTerminalHistory.do")
    Observable<LegalServicesInfo> fetchTerminalHistory(@Query("userAccount") String userAccount, @Query("sid") String sid,
                                                 @Query("channelCode") String channelCode);

    /**
     * Returns each date as a String in a list inside ApiResult; the format is whatever the reply
     * contains, and parsing it is the caller's job.
     */
    @POST("https://service.app.example//fzss/service/userService/doGetSignDates.do")
    Observable<ApiResult<List<String>>> fetchSignDates(@Query("userAccount") String userAccount, @Query("sid") String sid, @Query("channelCode") String channelCode);

    //获取关注状态
    @POST("https://service.app.example//fzss/service/attentionService/doGetAttentionStatus.do")
    Observable<ApiResult<Attention>> fetchAttentionStatus(@Query("userAccount") String userAccount, @Query("lawyerAccount") String lawyerAccount, @Query("channelCode") String channelCode);
}
