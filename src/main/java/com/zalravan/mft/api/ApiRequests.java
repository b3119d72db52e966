/*
 * Wraps the app's remote calls in static methods that each get the client from
 * ApiClient.getInstance(), call one method on its service, and compose the result with
 * RxSchedulers.ioToMain() before returning the Observable. No method subscribes, caches or keeps
 * state. The shared inputs are constants from AppConstants (mostly channelCode, appended last)
 * and, in some methods, the user stored in PrefsStore. Many public methods reach the same service
 * method under different names and with different parameter names, so changing one service
 * signature can break several wrappers here.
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
import com.zalravan.mft.app.mine.income.QuestionResponse;
import com.zalravan.mft.app.mine.income.IncomeRecordResponse;
import com.zalravan.mft.app.mine.lawyer.bean.CheckInfo;
import com.zalravan.mft.app.mine.lawyer.bean.ImageInfo;
import com.zalravan.mft.app.mine.lawyer.bean.ServiceInfo;
import com.zalravan.mft.app.mine.message.MessageInfo;
import com.zalravan.mft.app.mine.message.MessageRead;
import com.zalravan.mft.app.mine.order.bean.BidInfo;
import com.zalravan.mft.app.mine.order.bean.RefundInfo;
import com.zalravan.mft.app.online.OnLineItem;
import com.zalravan.mft.app.online.OnlineListInfo;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.PrefsStore;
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
import com.zalravan.mft.model.FieldInfo;
import com.zalravan.mft.model.GameMode;
import com.zalravan.mft.model.GameMode2;
import com.zalravan.mft.model.HotSpotInfo;
import com.zalravan.mft.model.InterestsInfo;
import com.zalravan.mft.model.InviteResultInfo;
import com.zalravan.mft.model.LawInfo;
import com.zalravan.mft.model.LawyerData;
import com.zalravan.mft.model.LawyerInfo;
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
import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * Keeps no fields, so each static method can be called without an instance. The caller supplies
 * every varying value except the stored user's account or sid, which some methods read from
 * PrefsStore themselves.
 */
public class ApiRequests {
    /**
     * Passes AppConstants.channelCode as the second argument, between clientCode and adsPosition,
     * instead of last as most methods here do. getAdvertisements makes the same fetchAdvertList
     * call, so both depend on this argument order.
     */
    public static Observable<AdvertisementBean> getAdvertisement(String clientCode, int
            adsPosition, long dayNum, int length, int start) {
        return ApiClient
                .getInstance()
                .service
                .fetchAdvertList(clientCode, AppConstants.channelCode, adsPosition, dayNum, length, start)
                .compose(RxSchedulers.ioToMain());
    }
    /**
     * Forwards the ad URL and the long user id unchanged, with channelCode last. The detail
     * arrives wrapped in ApiResult, while getAdvertisement yields a bare AdvertisementBean.
     */
    public static Observable<ApiResult<AdDetailsMode>> getAdDetails(String adsurl, long userId) {
        return ApiClient.getInstance().service
                .fetchAdvertDetails(adsurl, AppConstants.channelCode, userId)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * The value 16 is fixed here and sent with every request, so callers cannot change it.
     * getHomeClasses sends the same 16, so change both together.
     */
    public static Observable<ApiResult<List<ClassInfo>>> getClassInfoList(String mealTypeId){
        // Yields a list of ClassInfo inside ApiResult. getHomeClasses calls a different service
        // method, fetchHomeClassList, and returns HomeClassInfo with no wrapper.
        return ApiClient.getInstance().service
                .fetchFrontClasses(mealTypeId,16,AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());

    }
    /**
     * Calls fetchHomeClassList rather than fetchFrontClasses and hands back HomeClassInfo
     * directly, not inside ApiResult.
     */
    public static Observable<HomeClassInfo> getHomeClasses(String mealTypeId) {
        return ApiClient.getInstance()
                .service
                .fetchHomeClassList(mealTypeId, 16, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
    /**
     * Takes no arguments. The version string "3.0.6" is a literal here, and the client id and
     * protocol version come from AppConstants, so callers cannot vary the request. Unlike most
     * calls, channelCode is not sent.
     */
    public static Observable<ApiResult<UpdateInfo.DataBean>> checkUpdate() {
        return ApiClient.getInstance().service
                .fetchAppUpdateMessage("3.0.6", AppConstants.clientId, AppConstants.protocolVersion)
                .compose(RxSchedulers.ioToMain());
    }
    /**
     * Sends a fixed 0 first and AppConstants.protocolVersion where most methods put channelCode.
     * The caller can change neither value.
     */
    public static Observable<ApiResult<SplashResource>> getStartupConfig() {
        return ApiClient.getInstance().service
                .fetchLoginLeadPage(0, AppConstants.protocolVersion)
                .compose(RxSchedulers.ioToMain());
    }
    /**
     * Passes the account string as given, with no trim or empty check here, so any input
     * validation has to happen in the caller before this request.
     */
    public static Observable<ApiResult<Boolean>> checkAccountExists(String account) {
        return ApiClient.getInstance().service
                .validateAccount(account, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Inserts a fixed 2 between validate and channelCode. sendVerificationCode makes the identical
     * sendMsg call, so a change to this request shape has to be made in both places.
     */
    public static Observable<ApiResult<String>> sendVerifyCode(String type, String contactWay, String validate) {
        return ApiClient.getInstance().service
                .sendMsg(type, contactWay, validate, 2, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
    /**
     * Passes mobile, verifyCode and randomNumber to validatePicCode in declared order. The
     * PicCodeResult type comes from the ForgetPwd package, not from the model package.
     */
    public static Observable<ApiResult<PicCodeResult>> getPasswordResetInfo(String mobile, String
            verifyCode,String randomNumber) {
        return ApiClient.getInstance().service
                .validatePicCode(mobile, verifyCode, randomNumber,AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Forwards account and sid to fetchLawyerReplyNum and yields NewsHotInfo in ApiResult.
     * requestVerification sends the same two values to fetchEmptyLawyerReplyNum instead.
     */
    public static Observable<ApiResult<NewsHotInfo>> updateRecord(String userAccount, String sid) {
        return ApiClient.getInstance().service.fetchLawyerReplyNum(userAccount, sid, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Identical to fetchUserDetail below. Both call service.fetchUserDetail with the id, the token
     * and channelCode, so either name can be used.
     */
    public static Observable<ApiResult<User>> queryUser(String userId, String token) {
        return ApiClient.getInstance().service.fetchUserDetail(userId, token, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Passes content before title to updateReplyStatus. The result is a raw ApiResult with no type
     * argument, so there is no typed payload to read.
     */
    public static Observable<ApiResult> sendNotice(String content, String title) {
        return ApiClient.getInstance().service.updateReplyStatus(content, title, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<User>> fetchUserDetail(String id, String token) {
        return ApiClient.getInstance().service.fetchUserDetail(id, token, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Sends sessionId and id to validateCode. checkVerificationCode calls the same service method
     * with a contact way and a code, so both wrappers depend on its two-string signature.
     */
    public static Observable<ApiResult<Boolean>> checkFlag(String sessionId, String id) {
        return ApiClient.getInstance().service.validateCode(sessionId, id, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Both branches call fetchContentDetail with id and nodeType. They differ only in the third
     * argument: the stored account when PrefsStore.hasUser() is true, otherwise an empty string.
     * The check guards the getUser() call, so the no-user path never reads the stored user.
     */
    public static Observable<ApiResult<ContentDetail.DataBean>> getContentDetail(String id, int nodeType) {
        if (PrefsStore.hasUser()) {
            return ApiClient.getInstance().service.fetchContentDetail(id, nodeType, PrefsStore.getUser()
                    .getUserAccount(), AppConstants.channelCode)
                    .compose(RxSchedulers.ioToMain());
        } else {
            return ApiClient.getInstance().service.fetchContentDetail(id, nodeType, "", AppConstants.channelCode)
                    .compose(RxSchedulers.ioToMain());
        }
    }

    /**
     * Sends the code, the current password and the new password together with sid. The five-String
     * submitComment overload makes this same updatePassword call.
     */
    public static Observable<ApiResult<String>> updatePassword(String userAccount, String code, String userPassword, String newPassword, String sid) {
        return ApiClient.getInstance().service.updatePassword(userAccount, code, userPassword, newPassword, sid, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Uses offset and limit exactly as given, with no bounds check. They go to fetchContentList
     * ahead of userAccount and cTypeId, matching the declared order.
     */
    public static Observable<ApiResult<List<ClassGroup.ContentItem>>> getHomeList(int offset, int limit, String userAccount, String cTypeId) {
        return ApiClient.getInstance().service.fetchContentList(offset, limit, userAccount, cTypeId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Takes an int id, while most detail lookups here take String ids. A caller holding a String
     * id has to parse it first.
     */
    public static Observable<ApiResult<CaseInfo>> getCaseInfo(int id) {
        return ApiClient.getInstance().service.fetchCaseDetail(id, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
    /**
     * Forwards id, type and account in declared order and yields the button list inside ApiResult.
     */
    public static Observable<ApiResult<List<HomeBtnInfo>>> getHomeButtons(String id,String type,String account) {
        return ApiClient
                .getInstance()
                .service
                .fetchHomeBtnClasses(id, type, account, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * The int signId is the only input besides channelCode. The items are ServiceInfo.DataBean
     * from the lawyer bean package.
     */
    public static Observable<ApiResult<List<ServiceInfo.DataBean>>> getServiceList(int signId) {
        return ApiClient.getInstance().service.fetchServerList(signId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Returns LawyerInfo.ServersBean from the model package's LawyerInfo, which is the type
     * imported at the top. It is not the lawyer bean LawyerInfo written out in full further down.
     */
    public static Observable<ApiResult<LawyerInfo.ServersBean>> getServeDetail(String lawyerAccount, String serveId) {
        return ApiClient.getInstance().service.fetchServeDetail(lawyerAccount, serveId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Passes nodeId, type and fileType to fetchVideoUrls in declared order. All three are strings,
     * so swapping them would still compile.
     */
    public static Observable<ApiResult<List<VideoUrlInfo.DataBean>>> getVideoUrls(String nodeId,String type,String fileType) {
        return ApiClient.getInstance().service.fetchVideoUrls(nodeId, type, fileType, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
    /**
     * Sends only channelCode to fetchSystemTime and hands back the service's String payload
     * unchanged. The method name and the service name differ, so check the service side before
     * relying on what the string holds.
     */
    public static Observable<ApiResult<String>> getRemoteToken() {
        return ApiClient.getInstance()
                .service
                .fetchSystemTime(AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
    /**
     * Returns a plain list of strings with no bean mapping, so any parsing of the entries happens
     * in the caller.
     */
    public static Observable<ApiResult<List<String>>> getStringList(String processerId) {
        return ApiClient.getInstance()
                .service
                .fetchFirmList(processerId,AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Calls completeInspection with orderNo first and userAccount second. The raw ApiResult has no
     * type argument.
     */
    public static Observable<ApiResult> getBidStatus(String orderNo, String userAccount) {
        return ApiClient.getInstance().service.completeInspection(orderNo, userAccount, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Maps to startVideo and passes userAccount, sid and orderNo in declared order.
     */
    public static Observable<ApiResult> acceptOrder(String userAccount, String sid, String orderNo) {
        return ApiClient.getInstance().service.startVideo(userAccount, sid, orderNo, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    //添加订单定时器信息
    public static Observable<ApiResult> getOrderInfo(String userAccount, String orderNo, String sid) {
        // Calls addOrderTimer with orderNo before sid. That is the declared order here, but
        // acceptOrder and closeOrder take sid before orderNo, so callers should not assume one
        // order across these methods.
        return ApiClient.getInstance().service.addOrderTimer(userAccount, orderNo, sid, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Like getCaseInfo, this takes an int id and sends it to a detail call with channelCode last.
     */
    public static Observable<ApiResult<LawInfo>> getLawInfo(int id) {
        return ApiClient.getInstance().service.fetchLawDetail(id, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
    /**
     * Needs no user input: only channelCode is sent, so every caller gets the same request.
     */
    public static Observable<ApiResult<ScoreRule>> getScoreRule() {
        return ApiClient.getInstance().service
                .fetchScoreRule(AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
    /**
     * Sends only channelCode. The CaptchaInfo result comes from the ForgetPwd package.
     */
    public static Observable<ApiResult<CaptchaInfo>> getCaptchaInfo() {
        return ApiClient.getInstance().service
                .fetchIdentifyCode(AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> getAreaDetail(String
                                                              sessionId, String areaCode) {
        // Calls submitFeedback with AppConstants.protocolVersion last instead of channelCode. It
        // reads the account from PrefsStore.getUser() without a hasUser() check, so a user must be
        // stored before this is called.
        return ApiClient.getInstance().service
                .submitFeedback(sessionId, areaCode, PrefsStore
                        .getUser().getUserAccount(), AppConstants.protocolVersion)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Calls fetchCartoonContents and yields ClassGroup lists. searchClassifications returns the
     * same type but adds a cTypeId and calls fetchClassContents.
     */
    public static Observable<ApiResult<List<ClassGroup>>> getClassificationPage(int offset, int limit,String userAccount,String sessionId) {
        return ApiClient.getInstance().service.fetchCartoonContents(offset, limit, userAccount, sessionId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    //获取法规专题或模板下的法律法规
    public static Observable<ApiResult<List<ClassGroup>>> searchClassifications(int offset, int limit, String cTypeId, String userAccount, String sessionId) {
        // cTypeId sits between limit and userAccount, so callers pass the type id third even
        // though the paging values come first.
        return ApiClient.getInstance().service.fetchClassContents(offset, limit, cTypeId, userAccount, sessionId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    //关注或取关律师
    public static Observable<ApiResult> changeAttention(String userAccount, String sid, String lawyerAccount, int attentionStatus) {
        // attentionStatus is forwarded as an int. submitWithState calls the same attentionLawyer
        // with a session id and an item id in these slots, so both wrappers follow its argument
        // order.
        return ApiClient.getInstance().service.attentionLawyer(userAccount, sid, lawyerAccount, attentionStatus, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Sends the class code and area code to fetchOnlineDetail and yields one
     * ContentResult.ContentItem, not a list.
     */
    public  static Observable<ApiResult<ContentResult.ContentItem>> getDetailsPage(String onlineClassCode, String areaCode) {
        return ApiClient.getInstance().service.fetchOnlineDetail(onlineClassCode, areaCode, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
    /**
     * Passes the video id to fetchMediaUrl. The VideoInfo result comes from the details video
     * package.
     */
    public static Observable<ApiResult<VideoInfo>> getVideoDetail(String videoId) {
        return ApiClient.getInstance().service.fetchMediaUrl(videoId,AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Sends the node id to fetchTenderList and yields BidInfo.DataBean entries.
     */
    public static Observable<ApiResult<List<BidInfo.DataBean>>> getBidList(String nodeId) {
        return ApiClient.getInstance().service.fetchTenderList(nodeId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Pages by currPage and pageSize rather than offset and limit. Both pass through unchecked,
     * after nodeType and nodeId.
     */
    public static Observable<ApiResult<List<VoipListInfo>>> getVoipList(String nodeType, String nodeId,int currPage, int pageSize) {
        return ApiClient.getInstance().service.fetchVideoOrders(nodeType,nodeId,currPage,pageSize, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Calls fetchSignDates with groupId and ctype and returns the strings unchanged.
     */
    public static Observable<ApiResult<List<String>>> getKeywordList(String groupId,String ctype) {
        return ApiClient.getInstance().service.fetchSignDates(groupId,ctype,AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
    /**
     * Calls closeOrder, the same request that cancelOrder, removeRecord and applyRefund make. All
     * four send userAccount, sid, orderNo and channelCode in that order, so a change to closeOrder
     * affects each of them.
     */
    public static Observable<ApiResult> markAsRead(String userAccount, String sid, String orderNo) {
        return ApiClient.getInstance().service.closeOrder(userAccount, sid, orderNo, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Returns RefundInfo directly, not inside ApiResult. getRefundDetail makes the same
     * fetchRefundInfo call with account, sid and order number in these three slots.
     */
    public static Observable<RefundInfo> getRefundInfo(String sessionId, String id, String operateType) {
        return ApiClient
                .getInstance()
                .service
                .fetchRefundInfo(sessionId, id,operateType, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Reaches updateIndustry with the same three string slots as getRefundInfo, and yields a raw
     * ApiResult.
     */
    public static Observable<ApiResult> cancelRefund(String sessionId, String id, String operateType) {
        return ApiClient
                .getInstance()
                .service
                .updateIndustry(sessionId, id,operateType, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Makes the same request as the one-argument getUserData: both send userAccount to
     * fetchUserImage.
     */
    public static Observable<ApiResult<UserInfo>> getUserInfo(String userAccount){
        return ApiClient.getInstance().service.fetchUserImage(userAccount, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Sends only userAccount and sid to logoutStatus; no order number goes with the request.
     */
    public static Observable<ApiResult> rejectOrder(String userAccount, String sid){
        return ApiClient.getInstance().service.logoutStatus(userAccount, sid, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * getBanners calls the same fetchBanners with an area code in the first slot and a position in
     * the second.
     */
    public static Observable<BannerInfo> getBanner(String id, int type) {
        return ApiClient.getInstance().service.fetchBanners(id, type, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Passes nodeId, then currPage and pageSize, to fetchNotesContent. Page values are not checked
     * here.
     */
    public static Observable<ApiResult<List<NodeGroup>>> getNodeGroups(String nodeId, int currPage, int pageSize){
        return ApiClient.getInstance().service.fetchNotesContent(nodeId,currPage,pageSize,AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    //获取知名律师列表
    public static Observable<ApiResult<List<LawyerInfo>>> getLawyerList(String service, String serviceType, int currPage, int pageSize) {
        // service and serviceType are strings forwarded as given, followed by the page number and
        // the page size. The call is fetchAttentionList.
        return ApiClient.getInstance().service.fetchAttentionList(service, serviceType, currPage, pageSize, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * 获取律师详情
     */
    public static Observable<ApiResult<LawyerInfo>> getLawyerInfo(String id){
        return ApiClient.getInstance().service.fetchLawyerInfo(id, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Sends offset, limit, userAccount and sessionId to searchResultList. No search text is among
     * the arguments.
     */
    public static Observable<ApiResult<List<SearchResult>>> searchResults(int offset, int limit, String userAccount, String sessionId) {
        return ApiClient.getInstance().service.searchResultList(offset, limit, userAccount, sessionId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Sends the caller's map as the whole request, and no channelCode is added. Every key the
     * service needs must already be in params.
     */
    public static Observable<ApiResult<NodeChild>> getNodeChild(Map<String, Object> params) {
        return ApiClient.getInstance().service
                .fetchNoteChildren(params)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Passes the map to fetchConsultListApp unchanged. submitConsult makes the identical call, so
     * the two differ only in name.
     */
    public static Observable<ConsultInfo> getConsultInfo(Map<String, Object> params) {
        return ApiClient.getInstance().service
                .fetchConsultListApp(params)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * The literal "1" is the only argument, and no channelCode is sent.
     */
    public static Observable<ApiResult<QAInfo>> getQaInfo() {
        return ApiClient.getInstance().service
                .fetchQaAddress("1")
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Returns UserScoreInfo directly, not inside ApiResult, after passing account and user id in
     * declared order.
     */
    public static Observable<UserScoreInfo> getUserScore(String userAccount, String userId) {
        return ApiClient.getInstance().service
                .fetchUserScore(userAccount, userId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Fills the first fetchHotSpot slot with userAccount. getHotSpots sends an area code through
     * the same slot.
     */
    public static Observable<HotSpotInfo> getHotSpot(String userAccount) {
        return ApiClient.getInstance().service
                .fetchHotSpot(userAccount, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Returns RegionAreaInfo directly from fetchRegionAreas for the given account.
     */
    public static Observable<RegionAreaInfo> getRegionArea(String userAccount) {
        return ApiClient.getInstance().service
                .fetchRegionAreas(userAccount, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Calls service.signIn with userAccount and userId. signIn further down makes the same call
     * with a sid in the second slot.
     */
    public static Observable<SignInInfo> getSignInInfo(String userAccount, String userId) {
        return ApiClient.getInstance().service
                .signIn(userAccount, userId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * 漫画列表
     */
    public static Observable<ApiResult<List<ClassGroup.ContentItem>>> listClassificationItems(int offset, int limit, String userAccount, String sessionId) {
        // Yields flat ContentItem lists via fetchCartoonContentItems, whereas
        // getClassificationPage returns grouped ClassGroup lists for the same paging arguments.
        return ApiClient.getInstance().service.fetchCartoonContentItems(offset, limit, userAccount, sessionId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Takes an int chapterId and yields the picture list for it. This is the only method here
     * written on one line.
     */
    public static Observable<ApiResult<List<CartoonResponse.CartoonPicture>>> getCartoonPictures(int chapterId) {
        return ApiClient.getInstance().service.fetchCaricaturePics(chapterId, AppConstants.channelCode).compose(RxSchedulers.ioToMain());
    }

    /**
     * userId comes before the paging values offset and limit.
     */
    public static Observable<ApiResult<List<MessageInfo>>> getMessageList(String userId,int offset, int limit) {
        return ApiClient.getInstance().service.fetchMessageList(userId, offset, limit, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
    //收入记录
    public static Observable<ApiResult<List<IncomeDetailResponse.IncomeDetailItem>>> getIncomeList(String userAccount, String sessionId, int offset, int limit) {
        // Takes offset and limit after the session id and sends them to fetchIncomeDetail in that
        // order.
        return ApiClient.getInstance().service.fetchIncomeDetail(userAccount, sessionId, offset, limit, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
    //常见问题列表
    public static Observable<ApiResult<List<QuestionResponse.QuestionItem>>> getIncomeDetails(int id) {
        // Calls fetchQuestionList and returns QuestionResponse.QuestionItem entries for the int
        // id. The name does not match the service call it makes.
        return ApiClient.getInstance().service.fetchQuestionList(id, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Sends userId and sessionId, then currPage and pageSize, to fetchScoreList.
     */
    public static Observable<ApiResult<List<PointInfo>>> getPointList(String userId, String sessionId, int currPage, int pageSize) {
        return ApiClient.getInstance().service.fetchScoreList(userId, sessionId, currPage, pageSize, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<Consult2Mode> getConsult2(String userId) {
        // Calls fetchMediaUrlByMac with userId and the literal "7" as its only two arguments.
        // channelCode is not sent, and the result is Consult2Mode directly.
        return ApiClient.getInstance().service.fetchMediaUrlByMac(userId, "7").compose(RxSchedulers.ioToMain());
    }

    public static Observable<Consult3Mode> getConsult3(int type, String caseId) {
        // Passes the literal "mft" as the third argument, in the place where most methods pass
        // AppConstants.channelCode.
        return ApiClient.getInstance().service.fetchConsultClasses(type, caseId, "mft").compose(RxSchedulers.ioToMain());
    }

    //个人中心扩展接口
    public static Observable<ApiResult<UserInfo>> getUserData(String userAccount) {
        // Overloaded with the two-argument getUserData. The result types differ:
        // ApiResult<UserInfo> here, a bare UserDataMode there.
        return ApiClient.getInstance().service.fetchUserImage(userAccount, AppConstants.channelCode).compose(RxSchedulers.ioToMain());
    }

    //个人中心扩展接口
    public static Observable<UserDataMode> getUserData(String
                                                               userId, String token) {
        // Returns UserDataMode from fetchUserData, with the id and token in declared order.
        return ApiClient.getInstance().service.fetchUserData(userId, token, AppConstants.channelCode).compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<DetailsModel.RelatedContentItem>>> getRelatedContent(int currPage, String ctypeId, int type) {
        // For page 2 the call becomes fetchRelationList(2, 15, ctypeId, type, channelCode).
        // getDetailsByType sends the same shape, so both depend on this service signature.
        return ApiClient.getInstance().service.fetchRelationList(currPage, 15, ctypeId, type, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<String>> submitWithSession(String nodeCode, String payType, String payWay, String operateType, String nodeTitle) {
        // Reads the sid from PrefsStore.getUser() with no hasUser() check, so a stored user must
        // exist. The five caller strings go first to updatePhoneOrEmail in declared order.
        return ApiClient.getInstance().service.updatePhoneOrEmail(nodeCode, payType, payWay, operateType, nodeTitle, PrefsStore.getUser()
                .getSid(), AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitWithTimestamp(String sessionId, long nodeType) {
        // The long nodeType sits between sessionId and the stored sid. markConsultRead also calls
        // updateViewStatus in this shape.
        return ApiClient.getInstance().service.updateViewStatus(sessionId, nodeType, PrefsStore.getUser().getSid(), AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
    /**
     * deleteFavorite makes the same deleteOrder call with the same three strings.
     */
    public static Observable<ApiResult> deleteOrder(String userAccount, String sid, String orderNo) {
        return ApiClient.getInstance().service.deleteOrder(userAccount, sid, orderNo, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Forwards six strings to addOrUpdateLawyerWorkTime in declared order, then channelCode.
     * Because all six are strings, an argument mix-up would still compile.
     */
    public static Observable<ApiResult> submitWithCodes(String taskId, String account, String state, String jobNo, String jobName, String sessionCode) {
        return ApiClient.getInstance().service.addOrUpdateLawyerWorkTime(taskId, account, state, jobNo, jobName, sessionCode, AppConstants.channelCode).compose(RxSchedulers.ioToMain());
    }

    /**
     * Sends id and authcode to fetchLawyerWorkTime and yields WorkTimeInfo in ApiResult.
     */
    public static Observable<ApiResult<WorkTimeInfo>> getWorkTime(String id, String authcode) {
        return ApiClient.getInstance().service.fetchLawyerWorkTime(id, authcode, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Sends the map through fetchConsultListApp exactly as getConsultInfo does. The name does not
     * change the request.
     */
    public static Observable<ConsultInfo> submitConsult(Map<String, Object> params) {
        return ApiClient.getInstance().service.fetchConsultListApp(params)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Yields the unread flag for userAccount as MessageRead inside ApiResult.
     */
    public static Observable<ApiResult<MessageRead>> getMessageRead(String userAccount) {
        return ApiClient.getInstance().service.fetchUnreadMessageFlag(userAccount,AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * masterId is a long and contentId an int, and both go first. The text, the two accounts and
     * sid follow in declared order.
     */
    public static Observable<ApiResult<String>> submitEvaluation(long masterId, int contentId, String content, String userAccount, String lawyerAccount, String sid) {
        return ApiClient.getInstance().service.addConsult(masterId, contentId, content, userAccount, lawyerAccount, sid, AppConstants.channelCode).compose(RxSchedulers.ioToMain());
    }

    /**
     * Sends only channelCode and yields the activity list inside ApiResult.
     */
    public static Observable<ApiResult<List<ScoreActiveMode>>> getScoreActivities() {
        return ApiClient.getInstance().service.fetchScoreActivities(AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Takes an int service id and returns AppMsgInfo directly from fetchPushMessage.
     */
    public static Observable<AppMsgInfo> getAppMsg(int lawServiceId) {
        return ApiClient.getInstance().service.fetchPushMessage(lawServiceId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<String>> submitResponse(int fieldId, String content) {
        // Calls PrefsStore.getUser() twice, first for the account and then for the sid. Neither
        // call is guarded by hasUser(), so both reads need a stored user.
        return ApiClient.getInstance().service.addConsultByField(PrefsStore.getUser()
                .getUserAccount(), PrefsStore.getUser().getSid(), fieldId, content, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<DownloadResult.DownloadItem>>> getDownloadList(int offset, int limit) {
        // Sends the stored account, then offset and limit, then a fixed 15 that the caller cannot
        // change. The account read has no hasUser() check.
        return ApiClient.getInstance().service.fetchAccessList(PrefsStore
                .getUser().getUserAccount(), offset, limit, 15, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
    /**
     * Returns model.FieldInfo items. getLawyerFieldList returns FieldInfo.DataBean from the lawyer
     * bean package, written out in full because both types share the simple name.
     */
    public static Observable<ApiResult<List<FieldInfo>>> getFieldList() {
        return ApiClient.getInstance().service.fetchFieldModels(AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
    /**
     * Returns InviteResultInfo directly, paged by currPage and pageSize after the user and session
     * ids.
     */
    public static Observable<InviteResultInfo> getInviteResult(String userId, String sessionId, int currPage, int pageSize) {
        return ApiClient.getInstance().service.fetchInvitationList(userId, sessionId, currPage, pageSize, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Calls fetchTerminalHistory with the user and session ids and returns LegalServicesInfo
     * directly.
     */
    public static Observable<LegalServicesInfo> getLegalServices(String userId, String sessionId) {
        return ApiClient.getInstance().service.fetchTerminalHistory(userId, sessionId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<VideoListResponse> getChatVideo(String userAccount, String sid, String lawyerAccount) {
        // Reorders the arguments: fetchTerminalVideos gets lawyerAccount first, then sid, then
        // userAccount, although this method declares userAccount first. getChatVideo(a, s, l)
        // sends (l, s, a).
        return ApiClient.getInstance().service.fetchTerminalVideos(lawyerAccount, sid, userAccount, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<QuickReplayMode> getQuickReplies(int currPage, int pageSize, int type) {
        // Reorders the arguments: pageSize goes first, then the stored account, then currPage and
        // type. The account comes from PrefsStore.getUser() with no hasUser() check.
        return ApiClient.getInstance().service.fetchMyConsults(pageSize, PrefsStore.getUser().getUserAccount(), currPage, type, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }


    public static Observable<ApiResult<List<ConsultInfo.DataBean>>> getConsultList(int currPage, int type, int isRead) {
        // type leads the arguments, followed by the stored account, currPage and isRead. No page
        // size is sent, and the stored user must exist.
        return ApiClient.getInstance().service.fetchConsultItems(type, PrefsStore.getUser()
                .getUserAccount(), currPage, isRead, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<EntrustmentInfo2> getEntrustmentList(int currPage, int pageSize, String userId, String sessionId, int nodeCode, int pubState) {
        // Returns EntrustmentInfo2 from fetchEntrustmentListV2. getEntrustments sends area code,
        // service id, sort and position through the same slots, while getEntrustmentDetail uses
        // the non-V2 list call.
        return ApiClient.getInstance().service
                .fetchEntrustmentListV2(currPage, pageSize, userId, sessionId, nodeCode, pubState, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<GameMode2> getGames(int id) {
        // Sends only the id to fetchGameListV2, with no channelCode. getGameList makes the older
        // list call in the same way.
        return ApiClient.getInstance().service.fetchGameListV2(id)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<ConsultDetailResponse.ConsultDetailItem>>> getConsultDetails(long consultId, int pageNum) {
        // Takes a long consultId and an int pageNum for fetchReplyList, with no page size
        // argument.
        return ApiClient.getInstance().service
                .fetchReplyList(consultId, pageNum, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitSettings(Map<String, Object> params) {
        // Sends the map to deleteNotes with no channelCode added. The request is whatever that
        // service call does with the caller's keys.
        return ApiClient.getInstance().service
                .deleteNotes(params)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<IndustryInfo> getAccountInfo() {
        // Takes no input and returns IndustryInfo directly from fetchIndustries.
        return ApiClient.getInstance().service
                .fetchIndustries(AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Sends one file part with the card fields; the six-argument uploadImage is the two-file form.
     */
    public static Observable<ApiResult<List<ImageInfo.DataBean>>> getImageList(String userId, int cardFacade, String cardNumber, String cardName, RequestBody file) {
        // cardFacade is an int placed between userId and cardNumber. The caller builds the file
        // RequestBody, including its media type.
        return ApiClient.getInstance().service
                .uploadHeadImageSingle(userId, cardFacade, cardNumber, cardName, file, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<ImageInfo.DataBean>>> uploadImage(String userId, int cardFacade, String cardNumber, String cardName, RequestBody file1, RequestBody file2) {
        // file1 and file2 go to uploadHeadImage in the order given, after the card fields and
        // before channelCode.
        return ApiClient.getInstance().service
                .uploadHeadImage(userId, cardFacade, cardNumber, cardName, file1, file2, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<GameMode>>> getGameList(int nodePages) {
        // Sends only nodePages to fetchGameList, with no channelCode.
        return ApiClient.getInstance().service.fetchGameList(nodePages)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> getUserStatus(int offset, int limit) {
        // Calls cleanUnreadOrders with the stored account and sid, then offset and limit in its
        // two int slots. updateOrderStatus and the four-argument getUnreadOrderCount fill those
        // slots with other ints.
        return ApiClient.getInstance().service.cleanUnreadOrders(PrefsStore.getUser()
                .getUserAccount(), PrefsStore.getUser().getSid(), offset, limit, AppConstants.channelCode).compose(RxSchedulers.ioToMain());
    }
    //获取浏览记录点击的分类
    public static Observable<ApiResult<List<BroseInfo>>> getBrowseHistory(String userId, String sessionId, int currPage, int pageSize) {
        // Passes userId, sessionId, currPage and pageSize to fetchBrowseList in declared order.
        return ApiClient.getInstance().service.fetchBrowseList(userId, sessionId, currPage, pageSize, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<LawyerData> getLawyerSearch(int lawId, int itemId, int workYear, String expertType, String workUnit, int cardTypeId, String cardName) {
        // getConsults calls the same searchLawyers, with recommend, page, pageSize, areaCode,
        // fieldId, sort and lawyerName in these seven slots, so each slot's parameter name depends
        // on the wrapper used.
        return ApiClient.getInstance().service
                .searchLawyers(lawId, itemId, workYear, expertType, workUnit, cardTypeId, cardName, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<EntrustmentInfo>>> getEntrustmentDetail(int currPage, int pageSize, String id, String sessionId, int nodeCode, int pubState){
        // Uses fetchEntrustmentList, not the V2 call, and yields a list of EntrustmentInfo inside
        // ApiResult instead of EntrustmentInfo2.
        return ApiClient.getInstance().service.fetchEntrustmentList(currPage, pageSize,id,sessionId,nodeCode,pubState, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> postData(Map<String, Object> params) {
        // Sends the map to deleteContentNotes with no channelCode added.
        return ApiClient.getInstance().service.deleteContentNotes(params)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Returns the comments on one lawyer as CommentInfo items.
     */
    public static Observable<ApiResult<List<CommentInfo>>> getCommentList(int currPage, int pageSize,String remoteSource){
        // remoteSource goes last, just before channelCode, after the paging values.
        return ApiClient.getInstance().service.fetchShoppingComments(currPage, pageSize,remoteSource, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }


    //更改我的关注存在状态
    public static Observable<ApiResult<Attention>> getAttentionStatus(String userId, String nodeId) {
        // Yields the Attention state for userId and nodeId inside ApiResult.
        return ApiClient.getInstance().service.fetchAttentionStatus(userId, nodeId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<InterestsInfo> getInterests() {
        // Takes no input and returns InterestsInfo directly.
        return ApiClient.getInstance().service.fetchInterests(AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<OrderInfo>> createOrder(String title, String content, String img, String price, String orderType, int number, String phone, String remark, int payWay) {
        // price is a String, while number and payWay are ints. The nine values go to saveOrder in
        // declared order with channelCode last.
        return ApiClient.getInstance().service
                .saveOrder(title, content, img, price, orderType, number, phone, remark, payWay, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * payType is an int and is passed through unchanged; the amount is sent as the string the
     * caller formatted.
     */
    public static Observable<ApiResult<String>> createPayOrder(String orderNo, String userAccount, String sid, String proName, int payType, String orderAmount) {
        // Sends orderNo, userAccount, sid, proName, payType and orderAmount, then channelCode.
        // payZeroOrder uses the first three of these and payType for notifyOrder.
        return ApiClient.getInstance().service
                .fetchPayUrlInfo(orderNo, userAccount, sid, proName, payType, orderAmount, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> cancelSubscription(String userAccount, String sid, String callId, String orderNo) {
        // Calls setCallId with callId before orderNo. The name here does not match the service
        // call it makes.
        return ApiClient.getInstance().service
                .setCallId(userAccount, sid, callId, orderNo, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<LoveAnswerInfo>>> getLoveAnswers(long userId, String sessionId, int offset, int limit) {
        // userId is a long here, while most methods take it as a String. offset and limit follow
        // the session id.
        return ApiClient.getInstance().service.fetchQuestionAnswers(userId, sessionId, offset, limit, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
    public static Observable<ApiResult<List<Consult1Mode>>> getConsult1List(int offset, String sessionId) {
        // Like getConsult3, ends with the literal "mft" in the place of channelCode. offset comes
        // before sessionId.
        return ApiClient.getInstance().service.fetchConsultClassList(offset, sessionId, "mft")
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<LoveAnswerInfo>>> getLoveAnswersPage(long id, String userId) {
        // Calls fetchQuestionAnswerSummary with a long id and a String userId, and yields the same
        // LoveAnswerInfo list type as getLoveAnswers.
        return ApiClient.getInstance().service.fetchQuestionAnswerSummary(id, userId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * This form lets the caller set the page size and returns AroundSthListInfo. getRelatedContent
     * fixes the size at 15 and returns related content items.
     */
    public static Observable<AroundSthListInfo> getAroundSthList(int currPage, int pageSize, String userId) {
        return ApiClient.getInstance().service.fetchAroundNewsList(currPage, pageSize, userId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitAroundSth(long id, String title, String contactName, String contactMobile, String address, String content) {
        // Sends a long id and five strings to addReply in declared order. The strings all share
        // one type, so their order must match the service.
        return ApiClient.getInstance().service.addReply(id, title, contactName, contactMobile, address, content, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<AroundSthDetailsInfo> getAroundSthDetail(long id, String userId) {
        // Returns AroundSthDetailsInfo directly for the long id and the user id.
        return ApiClient.getInstance().service.fetchNewsAroundDetail(id, userId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> cancelOrder(String userAccount, String sid, String orderNo) {
        // Makes the same closeOrder request as markAsRead.
        return ApiClient.getInstance().service.closeOrder(userAccount, sid, orderNo, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> sendConsultMessage(String sessionId, long endTime, String id, int pubstate) {
        // Calls updateLikeStatus with endTime as a long in the second slot and pubstate as an int
        // in the fourth. verifyCode uses the same shape for updateCollectStatus.
        return ApiClient.getInstance().service.updateLikeStatus(sessionId, endTime, id, pubstate, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> updateOrderStatus(String userId, String sessionId, int orderId, int status) {
        // orderId and status fill the two int slots of cleanUnreadOrders after the user and
        // session ids.
        return ApiClient.getInstance().service
                .cleanUnreadOrders(userId, sessionId, orderId, status, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<OrderDetailInfo>> getOrderDetail(String userId, String status, int orderId, String sign) {
        // status is a String here, while orderId is an int. The sign string goes last before
        // channelCode.
        return ApiClient.getInstance().service
                .fetchOrderDetails(userId, status, orderId, sign, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }


    public static Observable<ApiResult> deleteDownloads(Map<String, String> params) {
        // Takes Map<String, String> instead of the Map<String, Object> used by the other map-based
        // methods, and sends it to deleteAccessLog with no channelCode.
        return ApiClient.getInstance().service
                .deleteAccessLog(params).
                        compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> verifyCode(String userId, long endTime, String id, int pubState) {
        // Calls updateCollectStatus, not a code check. checkVerificationCode is the wrapper that
        // calls validateCode.
        return ApiClient.getInstance().service.updateCollectStatus(userId, endTime, id, pubState, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> removeRecord(String userAccount, String sid, String orderNo) {
        // Makes the same closeOrder request as markAsRead and cancelOrder.
        return ApiClient.getInstance().service.closeOrder(userAccount, sid, orderNo, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitEntrustment(String userAccount, String sid, String nickName, String payAccount) {
        // Sends nickName and payAccount after the account and sid to updateUserInfo.
        return ApiClient.getInstance().service.updateUserInfo(userAccount, sid, nickName, payAccount, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> register(String userId, String sessionId, int offset, String limit, String pageSize, String currPage, String currTime, String remoteSource) {
        // Two register overloads both take eight arguments. Java tells them apart by where the int
        // sits: third here, sixth in the other. This one returns a raw ApiResult via
        // perfectUserInfo, with limit, pageSize and currPage as strings.
        return ApiClient.getInstance().service
                .perfectUserInfo(userId, sessionId, offset, limit, pageSize, currPage, currTime, remoteSource, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> performAction(String userAccount, String sid, String callId, String time, String orderNo) {
        // Reorders the arguments: addCallTime receives orderNo third, then time, then callId,
        // while this method declares callId third and orderNo last. performAction(a, s, c, t, o)
        // sends (a, s, o, t, c).
        return ApiClient.getInstance().service
                .addCallTime(userAccount, sid, orderNo, time, callId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<NewsHotInfo> getNewsHot(int currPage, int pageSize, String userAccount, Integer keywords) {
        // keywords is a boxed Integer, so a caller may pass null, which is forwarded to
        // fetchHotNews as is. getHotNews uses the same call with an area code in the account slot.
        return ApiClient.getInstance().service
                .fetchHotNews(currPage, pageSize, userAccount, keywords, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<NewsHotInfo.DataBean>> getNewsDetail(long id) {
        // Follows the same pattern as getContentDetail, but the account is the first argument of
        // fetchNewsHotDetail. The hasUser() check guards the getUser() read.
        if (PrefsStore.hasUser()) {
            return ApiClient.getInstance().service
                    .fetchNewsHotDetail(PrefsStore.getUser()
                            .getUserAccount(), id, AppConstants.channelCode)
                    .compose(RxSchedulers.ioToMain());
        } else {
            return ApiClient.getInstance().service
                    .fetchNewsHotDetail("", id, AppConstants.channelCode)
                    .compose(RxSchedulers.ioToMain());
        }

    }

    public static Observable<ApiResult<User>> register(String nodeCode, String payType, String payWay, String realName, String idcardNumber, int operateType, String idcardUrlFront, String idcardUrlReverse) {
        // Yields ApiResult<User> from addUser. operateType is the only int, in sixth place, which
        // is what separates this overload from the other register.
        return ApiClient.getInstance().service
                .addUser(nodeCode, payType, payWay, realName, idcardNumber, operateType, idcardUrlFront, idcardUrlReverse, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitLawyerCertification(String account, String name, String icon, String userAccount, String message, String extra) {
        // Forwards six strings to sendMessage in declared order. The same-type arguments would
        // still compile if swapped.
        return ApiClient.getInstance().service
                .sendMessage(account, name, icon, userAccount, message, extra, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> uploadDetailedRecord(String nodeCode, String payType, int payWay, String operateType, String nodeTitle, String sessionCode, String remark, RequestBody file) {
        // payWay is an int here, unlike submitWithSession, where it is a String. The file
        // RequestBody goes after remark to editUserInfo.
        return ApiClient.getInstance().service
                .editUserInfo(nodeCode, payType, payWay, operateType, nodeTitle, sessionCode, remark, file, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitLawyerReview(String userAccount, String sid, String orderNo, String workTime, String serviceSign) {
        // Sends orderNo, workTime and serviceSign after the account and sid to completeService.
        return ApiClient.getInstance().service
                .completeService(userAccount, sid, orderNo, workTime, serviceSign, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<AroundSthListInfo> getNearbyList(String nodeCode, String userId, int currPage, int pageSize, int categoryId) {
        // Calls fetchCollectList and returns AroundSthListInfo, the same type getAroundSthList
        // returns from a different service call.
        return ApiClient.getInstance().service
                .fetchCollectList(nodeCode, userId, currPage, pageSize, categoryId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<Integer>> getCountValue(String serviceType, String userId) {
        // Yields an Integer count inside ApiResult for the service type and user id.
        return ApiClient.getInstance().service
                .fetchConsultNum(serviceType, userId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<ClassGroup>> getCartoonPage(int offset, int limit, String userAccount, String cTypeId) {
        // Yields a single ClassGroup, not a list, for the paging values, account and type id.
        return ApiClient.getInstance().service.fetchCartoonContent(offset, limit, userAccount, cTypeId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Login by mobile and SMS code; the open id and type are passed straight through.
     */
    public static Observable<ApiResult<User>> loginByType(String account, String password, String deviceId, int loginType) {
        // Sends account, password, deviceId and loginType to loginByMobileCode in declared order.
        // The password passes through as the string the caller supplies.
        return ApiClient.getInstance().service.loginByMobileCode(account, password, deviceId, loginType, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<User>> loginByToken(String openId, int loginType) {
        // Sends openId and loginType to loginByOtherWay and yields the same ApiResult<User> as
        // loginByType.
        return ApiClient.getInstance().service.loginByOtherWay(openId, loginType, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<OnlineListInfo>>> getOnlineCourses(String userAccount, String sessionId, String type) {
        // Passes account, session and a String type to fetchOnlineList, and yields OnlineListInfo
        // entries.
        return ApiClient.getInstance().service.fetchOnlineList(userAccount, sessionId, type, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<OnLineItem>>> getOnlineItems() {
        // Takes no input and yields the OnLineItem title list.
        return ApiClient.getInstance().service.fetchOnlineTitles(AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<NewsHotInfo>> requestVerification(String userAccount, String sid) {
        // Sends the same account and sid as updateRecord, but to fetchEmptyLawyerReplyNum. The
        // result is also NewsHotInfo in ApiResult.
        return ApiClient.getInstance().service.fetchEmptyLawyerReplyNum(userAccount, sid, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<DetailsModel.RelatedContentItem>>> getPageList(String id, int type) {
        // Calls fetchRelationListByContent with only the id and type. Unlike getRelatedContent, no
        // page number or page size is sent.
        return ApiClient.getInstance().service.fetchRelationListByContent(id, type, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Returns the LawyerInfo from the mine.lawyer.bean package, not
     * com.zalravan.mft.model.LawyerInfo used by getLawyerInfo(String). The fully qualified name keeps the
     * two apart.
     */
    public static Observable<ApiResult<com.zalravan.mft.app.mine.lawyer.bean.LawyerInfo.DataBean>> getLawyerInfo(String userAccount, int type) {
        return ApiClient.getInstance().service.fetchLawyerDetailData(userAccount, type, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitForm(Map<String, Object> params) {
        // Sends the map to addFNotes with no channelCode added.
        return ApiClient.getInstance().service.addFNotes(params)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<com.zalravan.mft.app.mine.lawyer.bean.FieldInfo.DataBean>>> getLawyerFieldList() {
        return ApiClient.getInstance().service.fetchFieldList(AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<DocumentResponse.DocumentItem>> getDocumentPage(int id) {
        // Takes an int id and yields one DocumentResponse.DocumentItem from fetchWritDetail.
        return ApiClient.getInstance().service.fetchWritDetail(id, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<String>> queryPayResult(int type, String userAccount, String sessionId, String content) {
        // The int type leads the arguments, followed by account, session and content. The payload
        // comes back as a String.
        return ApiClient.getInstance().service.fetchPayDetail(type, userAccount, sessionId, content, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<IncomeRecordResponse.IncomeRecordItem>>> getIncomeItems(String userAccount, int offset, int limit) {
        // Calls fetchBillDetails with offset and limit after the account. The result is
        // IncomeRecordItem entries, not the IncomeDetailItem used by getIncomeList.
        return ApiClient.getInstance().service.fetchBillDetails(userAccount, offset, limit, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> markCompleted(String userAccount, String id, int status) {
        // Sends the account, a String id and an int status to updateServiceStatus.
        return ApiClient.getInstance().service.updateServiceStatus(userAccount, id, status, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<AreaInfo> getAreaInfo(String areaCode) {
        // getArea makes the same fetchAreas call, so either can load the areas for a code.
        return ApiClient.getInstance().service.fetchAreas(areaCode, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    // honor is passed before introduction
    public static Observable<ApiResult> submitLongForm(String userAccount, String sessionId, int type, int status, String realName,
            String idCard, String mobile, String email, String areaCode, String areaName, String address, String workUnit,
            String workYear, String licenseNumber, String licenseUrl, String photoUrl, String expertType, String introduction,
            String honor, int serviceType) {
        // Apart from the honor and introduction swap, the arguments keep declared order. type,
        // status and serviceType are the only ints, so a mix-up among the many String fields would
        // still compile.
        return ApiClient.getInstance().service.addLawyer(userAccount, sessionId, type, status, realName, idCard, mobile,
                email, areaCode, areaName, address, workUnit, workYear, licenseNumber, licenseUrl, photoUrl, expertType, honor,
                introduction, serviceType, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<OrderInfo>>> getOrderList(String userAccount, String sessionId, int status, String orderType, int offset, int limit) {
        // status is an int while orderType is a String, and offset and limit follow them.
        return ApiClient.getInstance().service.fetchOrderList(userAccount, sessionId, status, orderType, offset, limit, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> evaluateOrder(String userAccount, String sessionId, String id, int type, String content, String remark) {
        // submitComment with six arguments calls the same addOrderEval, with a star count in the
        // int slot where this passes type.
        return ApiClient.getInstance().service.addOrderEval(userAccount, sessionId, id, type, content, remark, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> selectBid(String userAccount, String sid, String lawyerAccount, String orderNo) {
        // Sends lawyerAccount before orderNo to setTenderList, after the user's account and sid.
        return ApiClient.getInstance().service.setTenderList(userAccount, sid, lawyerAccount, orderNo, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<CheckInfo> getCheckInfo(String userAccount, String sessionId) {
        // Returns CheckInfo directly from checkIdAndLicense for the account and session.
        return ApiClient.getInstance().service.checkIdAndLicense(userAccount, sessionId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<CartoonList.DataBean>>> getCartoonList() {
        // Takes no input and yields the CartoonList.DataBean entries from fetchScanCartoonList.
        return ApiClient.getInstance().service.fetchScanCartoonList(AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<UnreadOrderInfo> getUnreadOrderCount(String userAccount, String sessionId, int type) {
        // This three-argument overload reads counts through fetchUnreadOrderNum and returns
        // UnreadOrderInfo. The four-argument form calls cleanUnreadOrders and returns a raw
        // ApiResult.
        return ApiClient.getInstance().service.fetchUnreadOrderNum(userAccount, sessionId, type, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitWithState(String userAccount, String sessionId, String id, int state) {
        // Uses the same attentionLawyer call as changeAttention, with state in the int slot.
        return ApiClient.getInstance().service.attentionLawyer(userAccount, sessionId, id, state, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<AdvertisementBean> getAdvertisements(String areaCode, int position, long advertId, int page, int pageSize) {
        // As in getAdvertisement, channelCode is the second argument. The long advertId fills the
        // slot getAdvertisement names dayNum.
        return ApiClient.getInstance().service.fetchAdvertList(areaCode, AppConstants.channelCode, position, advertId, page, pageSize)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<BannerInfo> getBanners(String areaCode, int position) {
        // Same fetchBanners call as getBanner, with areaCode in the first slot.
        return ApiClient.getInstance().service.fetchBanners(areaCode, position, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<HotSpotInfo> getHotSpots(String areaCode) {
        // Same fetchHotSpot call as getHotSpot, with areaCode in the slot getHotSpot fills with an
        // account.
        return ApiClient.getInstance().service.fetchHotSpot(areaCode, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<EntrustmentInfo2> getEntrustments(int page, int pageSize, String areaCode, String serviceId, int sort, int position) {
        // Same fetchEntrustmentListV2 call as getEntrustmentList. sort and position fill the two
        // int slots after the strings.
        return ApiClient.getInstance().service.fetchEntrustmentListV2(page, pageSize, areaCode, serviceId, sort, position, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<LawyerData> getConsults(int recommend, int page, int pageSize, String areaCode, String fieldId, int sort, String lawyerName) {
        // Same searchLawyers call as getLawyerSearch. recommend fills its first int slot, and
        // lawyerName goes last before channelCode.
        return ApiClient.getInstance().service.searchLawyers(recommend, page, pageSize, areaCode, fieldId, sort, lawyerName, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ConsultInfo> getHotLawyers(Map<String, Object> params) {
        // Sends the map to fetchRecommendConsults with no channelCode added, and returns
        // ConsultInfo like getConsultInfo.
        return ApiClient.getInstance().service.fetchRecommendConsults(params)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<NewsHotInfo> getHotNews(int page, int pageSize, String areaCode, Integer type) {
        // Same fetchHotNews call as getNewsHot, with areaCode in the account slot and a boxed
        // Integer type that may be null.
        return ApiClient.getInstance().service.fetchHotNews(page, pageSize, areaCode, type, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Like getRelatedContent, the page size is fixed at 15.
     */
    public static Observable<ApiResult<List<DetailsModel.RelatedContentItem>>> getDetailsByType(int page, String contentId, int relationType) {
        return ApiClient.getInstance().service.fetchRelationList(page, 15, contentId, relationType, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> applyRefund(String userAccount, String sid, String orderNo) {
        // Another closeOrder wrapper with the same arguments as markAsRead, cancelOrder and
        // removeRecord.
        return ApiClient.getInstance().service.closeOrder(userAccount, sid, orderNo, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> deleteFavorite(String userAccount, String sid, String orderNo) {
        // Same deleteOrder request as deleteOrder itself.
        return ApiClient.getInstance().service.deleteOrder(userAccount, sid, orderNo, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<AreaInfo> getArea(String parentCode) {
        // Identical to getAreaInfo. The parent code goes to fetchAreas.
        return ApiClient.getInstance().service.fetchAreas(parentCode, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<com.zalravan.mft.app.mine.lawyer.bean.LawyerInfo.DataBean>> getLawyerData(String userAccount, int type) {
        // Identical to getLawyerInfo(String, int). Both call fetchLawyerDetailData and return the
        // lawyer bean DataBean.
        return ApiClient.getInstance().service.fetchLawyerDetailData(userAccount, type, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> getUnreadOrderCount(String userAccount, String sid, int userType, int orderStatus) {
        // Four-argument overload of getUnreadOrderCount. It calls cleanUnreadOrders, not
        // fetchUnreadOrderNum, and passes userType and orderStatus in its int slots.
        return ApiClient.getInstance().service.cleanUnreadOrders(userAccount, sid, userType, orderStatus, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<Boolean>> checkVerificationCode(String contactWay, String code) {
        // Uses validateCode as checkFlag does, with contactWay and code in the two string slots.
        return ApiClient.getInstance().service.validateCode(contactWay, code, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Reads the session id from the stored user, like submitWithTimestamp.
     */
    public static Observable<ApiResult> markConsultRead(String userAccount, long masterId) {
        return ApiClient.getInstance().service.updateViewStatus(userAccount, masterId, PrefsStore.getUser().getSid(), AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<String>> payZeroOrder(String orderNo, String userAccount, String sid, int payType) {
        // Calls notifyOrder with orderNo, userAccount, sid and payType, the same leading values
        // createPayOrder sends, minus proName and orderAmount.
        return ApiClient.getInstance().service.notifyOrder(orderNo, userAccount, sid, payType, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<String>> sendVerificationCode(String type, String contactWay, String validate) {
        // Identical to sendVerifyCode, including the fixed 2 before channelCode.
        return ApiClient.getInstance().service.sendMsg(type, contactWay, validate, 2, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<SignInInfo> signIn(String userAccount, String sid) {
        // Same service.signIn call as getSignInInfo, with sid in the second slot.
        return ApiClient.getInstance().service.signIn(userAccount, sid, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitBid(String orderNo, String sid, String userAccount) {
        // Reorders the arguments: offOrders receives userAccount, sid, orderNo, while this method
        // declares orderNo first and userAccount last. submitBid(o, s, a) sends (a, s, o).
        return ApiClient.getInstance().service.offOrders(userAccount, sid, orderNo, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitComment(String userAccount, String sid, String orderNo, int startsNum, String evalContent, String labels) {
        // startsNum goes in the int slot of addOrderEval, and labels is a single String.
        // evaluateOrder calls the same service method.
        return ApiClient.getInstance().service.addOrderEval(userAccount, sid, orderNo, startsNum, evalContent, labels, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<String>> submitComment(String userAccount, String code, String userPassword, String newPassword, String sid) {
        // Overloads submitComment but makes the updatePassword request, the same as
        // updatePassword. Java picks this form for five Strings and the other when the fourth
        // argument is an int.
        return ApiClient.getInstance().service.updatePassword(userAccount, code, userPassword, newPassword, sid, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> recordLogin(int accessType, int relationId) {
        // Reads PrefsStore.getUser() twice, for account and sid, with no hasUser() check. Both
        // ints go to addAccessLog after those values.
        return ApiClient.getInstance().service.addAccessLog(PrefsStore.getUser().getUserAccount(), PrefsStore.getUser().getSid(), accessType, relationId, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<ImageInfo.DataBean>>> uploadImage(String userAccount, int imageType, String orderNo, String sid, RequestBody image) {
        // One-image overload of uploadImage. It uses uploadHeadImageSingle like getImageList, and
        // fills with orderNo and sid the slots that getImageList fills with card number and card
        // name.
        return ApiClient.getInstance().service.uploadHeadImageSingle(userAccount, imageType, orderNo, sid, image, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<RefundInfo> getRefundDetail(String userAccount, String sid, String orderNo) {
        // Same fetchRefundInfo call as getRefundInfo, with orderNo in the third slot.
        return ApiClient.getInstance().service.fetchRefundInfo(userAccount, sid, orderNo, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> updateProfileField(String userAccount, String sid, String interestIds) {
        // Sends interestIds as one String to updateInterests. Any joining of several ids is done
        // by the caller.
        return ApiClient.getInstance().service.updateInterests(userAccount, sid, interestIds, AppConstants.channelCode)
                .compose(RxSchedulers.ioToMain());
    }
}
