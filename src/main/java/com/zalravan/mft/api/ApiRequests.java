package com.zalravan.mft.api;

import com.zalravan.mft.app.home.classification.ClassGroup;
import com.zalravan.mft.app.home.details.DetailsModel;
import com.zalravan.mft.app.home.details.DetailsPageInfo;
import com.zalravan.mft.app.home.details.cartoon.CartoonPictureList;
import com.zalravan.mft.app.home.details.document.DocumentInfo;
import com.zalravan.mft.app.home.details.video.VideoInfo;
import com.zalravan.mft.app.home.model.AdvertisementBean;
import com.zalravan.mft.app.home.model.BannerInfo;
import com.zalravan.mft.app.home.model.ClassInfo;
import com.zalravan.mft.app.home.model.HomeBtnInfo;
import com.zalravan.mft.app.home.model.HomeClassInfo;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.home.search.SearchResult;
import com.zalravan.mft.app.login.ForgetPwd.CaptchaInfo;
import com.zalravan.mft.app.login.ForgetPwd.PasswordResetInfo;
import com.zalravan.mft.app.login.SplashResource;
import com.zalravan.mft.app.mine.account.IndustryInfo;
import com.zalravan.mft.app.mine.consult.consultDetail.ConsultDetailResponse;
import com.zalravan.mft.app.mine.download.DownloadResult;
import com.zalravan.mft.app.mine.income.IncomeDetailsResponse;
import com.zalravan.mft.app.mine.income.IncomeRecordModel;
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


import java.util.List;
import java.util.Map;
import io.reactivex.Observable;
import okhttp3.RequestBody;

public class ApiRequests {
    /**
     * Fetches advertisements for one ad position. The channel code comes from AppConstants, so
     * callers never pass it. Like every method here, the service call is passed through
     * RxSchedulers.ioToMain() before it is returned.
     */
    public static Observable<AdvertisementBean> getAdvertisement(String clientCode, int
            adsPosition, long dayNum, int length, int start) {
        return ApiClient
                .getInstance()
                .service
                .getAdvertisement(clientCode, AppConstants.channelCode, adsPosition, dayNum, length, start)
                .a(RxSchedulers.ioToMain());
    }
    public static Observable<ApiResult<AdDetailsMode>> getAdDetails(String adsurl, long userId) {
        return ApiClient.getInstance().service
                .getAdDetails(adsurl, AppConstants.channelCode, userId)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * The value 16 is fixed here and sent with every request, so callers cannot change it.
     * getHomeClassInfo sends the same 16, so change both together.
     */
    public static Observable<ApiResult<List<ClassInfo>>> getClassInfoList(String mealTypeId){
        return ApiClient.getInstance().service
                .getClassInfoList(mealTypeId,16,AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());

    }
    /**
     * Sends the same fixed 16 as getClassInfoList; keep the two in step.
     */
    public static Observable<HomeClassInfo> getHomeClassInfo(String mealTypeId) {
        return ApiClient.getInstance()
                .service
                .getHomeClassInfo(mealTypeId, 16, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
    /**
     * The version string "3.0.6" is written into the call, not read from the build, so it must be
     * edited by hand whenever the app version changes.
     */
    public static Observable<ApiResult<UpdateInfo.DataBean>> checkUpdate() {
        return ApiClient.getInstance().service
                .checkUpdate("3.0.6", AppConstants.clientId, AppConstants.protocolVersion)
                .a(RxSchedulers.ioToMain());
    }
    /**
     * Sends a fixed 0 and the protocol version, not the channel code.
     */
    public static Observable<ApiResult<SplashResource>> getStartupConfig() {
        return ApiClient.getInstance().service
                .getStartupConfig(0, AppConstants.protocolVersion)
                .a(RxSchedulers.ioToMain());
    }
    public static Observable<ApiResult<Boolean>> checkAccountExists(String account) {
        return ApiClient.getInstance().service
                .checkAccountExists(account, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * The fixed 2 is sent on every verification request; only mobile, operation type and token
     * vary.
     */
    public static Observable<ApiResult<String>> requestVerification(String mobile, String operationType, String token) {
        return ApiClient.getInstance().service
                .requestVerification(mobile, operationType, token, 2, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
    public static Observable<ApiResult<PasswordResetInfo>> getPasswordResetInfo(String mobile, String
            verifyCode,String randomNumber) {
        return ApiClient.getInstance().service
                .getPasswordResetInfo(mobile, verifyCode, randomNumber,AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> confirmPayment(String orderCode, String payResult) {
        return ApiClient.getInstance().service.confirmPayment(orderCode, payResult, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<User>> queryUser(String userId, String token) {
        return ApiClient.getInstance().service.queryUser(userId, token, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> sendNotice(String content, String title) {
        return ApiClient.getInstance().service.sendNotice(content, title, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<User>> fetchUserDetail(String id, String token) {
        return ApiClient.getInstance().service.fetchUserDetail(id, token, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<Boolean>> checkFlag(String sessionId, String id) {
        return ApiClient.getInstance().service.checkFlag(sessionId, id, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Works with or without a stored user. When PrefsStore.hasUser() is false, an empty account
     * string is sent instead of calling getUser().
     */
    public static Observable<ApiResult<ContentDetail.DataBean>> getContentDetail(String id, int nodeType) {
        if (PrefsStore.hasUser()) {
            return ApiClient.getInstance().service.getContentDetail(id, nodeType, PrefsStore.getUser()
                    .getUserAccount(), AppConstants.channelCode)
                    .a(RxSchedulers.ioToMain());
        } else {
            return ApiClient.getInstance().service.getContentDetail(id, nodeType, "", AppConstants.channelCode)
                    .a(RxSchedulers.ioToMain());
        }
    }

    public static Observable<ApiResult<String>> submitEntrustment(String sessionId, String id, String type, String variation, String disease) {
        return ApiClient.getInstance().service.submitEntrustment(sessionId, id, type, variation, disease, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<ClassGroup.ContentItem>>> getClassifiedList(int offset, int limit, String userAccount, String cTypeId) {
        return ApiClient.getInstance().service.getClassifiedList(offset, limit, userAccount, cTypeId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<CaseInfo>> getCaseInfo(int id) {
        return ApiClient.getInstance().service.getCaseInfo(id, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
    public static Observable<ApiResult<List<HomeBtnInfo>>> getHomeButtons(String id,String type,String account) {
        return ApiClient
                .getInstance()
                .service
                .getHomeButtons(id, type, account, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<ServiceInfo.DataBean>>> getServiceList(int signId) {
        return ApiClient.getInstance().service.getServiceList(signId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<LawyerInfo.ServersBean>> getServerDetail(String type,String id) {
        return ApiClient.getInstance().service.getServerDetail(type, id, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<VideoUrlInfo.DataBean>>> getVideoUrls(String nodeId,String type,String fileType) {
        return ApiClient.getInstance().service.getVideoUrls(nodeId, type, fileType, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
    public static Observable<ApiResult<String>> getPwdRecoveryOptions() {
        return ApiClient.getInstance()
                .service
                .getPwdRecoveryOptions(AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
    public static Observable<ApiResult<List<String>>> getStringList(String processerId) {
        return ApiClient.getInstance()
                .service
                .getStringList(processerId,AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> updateCountValue(String userId, String contentId) {
        return ApiClient.getInstance().service.updateCountValue(userId, contentId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> updateStatus(String wxStatus, String userId, String zfbStatus) {
        return ApiClient.getInstance().service.updateStatus(wxStatus, userId, zfbStatus, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    //添加浏览次数
    public static Observable<ApiResult> getBrowseCount(String userAccount,String type, String userId) {
        return ApiClient.getInstance().service.getBrowseCount(userAccount,userId,type,AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<LawInfo>> getLawInfo(int id) {
        return ApiClient.getInstance().service.getLawInfo(id, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
    public static Observable<ApiResult<ScoreRule>> getScoreRule() {
        return ApiClient.getInstance().service
                .getScoreRule(AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
    public static Observable<ApiResult<CaptchaInfo>> getCaptchaInfo() {
        return ApiClient.getInstance().service
                .getCaptchaInfo(AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Unlike its neighbours, this sends AppConstants.protocolVersion, not the channel code. It
     * also reads PrefsStore.getUser() without checking hasUser(), so a user must already be
     * stored.
     */
    public static Observable<ApiResult> getAreaDetail(String
                                                              sessionId, String areaCode) {
        return ApiClient.getInstance().service
                .getAreaDetail(sessionId, areaCode, PrefsStore
                        .getUser().getUserAccount(), AppConstants.protocolVersion)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<ClassGroup>>> getBrowseHistory(int offset, int limit,String userAccount,String sessionId) {
        return ApiClient.getInstance().service.getBrowseHistory(offset, limit, userAccount, sessionId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    //浏览足迹
    public static Observable<ApiResult<List<ClassGroup>>> getDetailsList(int offset, int limit, String cTypeId, String userAccount, String sessionId) {
        return ApiClient.getInstance().service.getDetailsList(offset, limit, cTypeId, userAccount, sessionId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    //提交浏览记录
    public static Observable<ApiResult> submitRecord(String sessionId, String userId, String nodeId, int pubState) {
        return ApiClient.getInstance().service.submitRecord(sessionId, userId, nodeId, pubState, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public  static Observable<ApiResult<DetailsPageInfo.PageItem>> getDetailsPage(String sessionId, String id) {
        return ApiClient.getInstance().service.getDetailsPage(sessionId,id,AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
    public static Observable<ApiResult<VideoInfo>> getVideoDetail(String videoId) {
        return ApiClient.getInstance().service.getVideoDetail(videoId,AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<BidInfo.DataBean>>> getBidList(String nodeId) {
        return ApiClient.getInstance().service.getBidList(nodeId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<VoipListInfo>>> getVoipList(String nodeType, String nodeId,int currPage, int pageSize) {
        return ApiClient.getInstance().service.getVoipList(nodeType,nodeId,currPage,pageSize, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<String>>> getKeywordList(String groupId,String ctype) {
        return ApiClient.getInstance().service.getKeywordList(groupId,ctype,AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
    public static Observable<ApiResult> getChatVideo(String id, String sessionId, String video) {
        return ApiClient.getInstance().service.getChatVideo(id, sessionId, video, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<RefundInfo> getRefundInfo(String sessionId, String id, String operateType) {
        return ApiClient
                .getInstance()
                .service
                .getRefundInfo(sessionId, id,operateType, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> cancelRefund(String sessionId, String id, String operateType) {
        return ApiClient
                .getInstance()
                .service
                .cancelRefund(sessionId, id,operateType, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> getUserInfo(String id,String sign){
        return ApiClient.getInstance().service.getUserInfo(id, sign, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> rejectOrder(String id,String logistics,String leavaMsg){
        return ApiClient.getInstance().service.rejectOrder(id, logistics, leavaMsg, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<BannerInfo> getBanner(String id, int type) {
        return ApiClient.getInstance().service.getBanner(id, type, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<NodeGroup>>> getNodeGroups(String nodeId, int currPage, int pageSize){
        return ApiClient.getInstance().service.getNodeGroups(nodeId,currPage,pageSize,AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    //获取知名律师列表
    public static Observable<ApiResult<List<LawyerInfo>>> getLawyerList(String service, String serviceType, int currPage, int pageSize) {
        return ApiClient.getInstance().service.getLawyerList(service, serviceType, currPage, pageSize, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * 获取律师详情
     */
    public static Observable<ApiResult<LawyerInfo>> getLawyerInfo(String id){
        return ApiClient.getInstance().service.getLawyerInfo(id, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<SearchResult>>> searchResults(int offset, int limit, String userAccount, String sessionId) {
        return ApiClient.getInstance().service.searchResults(offset, limit, userAccount, sessionId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * The parameter map is handed over as given, and no channel code is added here. The caller
     * must put every required field, including any channel value, into the map.
     */
    public static Observable<ApiResult<NodeChild>> getNodeChild(Map<String, Object> params) {
        return ApiClient.getInstance().service
                .getNodeChild(params)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Same rule as getNodeChild: the map is sent unchanged and nothing is appended.
     */
    public static Observable<ConsultInfo> getConsultInfo(Map<String, Object> params) {
        return ApiClient.getInstance().service
                .getConsultInfo(params)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Always asks for "1"; callers cannot choose another value.
     */
    public static Observable<ApiResult<QAInfo>> getQaInfo() {
        return ApiClient.getInstance().service
                .getQaInfo("1")
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<UserScoreInfo> getUserScore(String userAccount, String userId) {
        return ApiClient.getInstance().service
                .getUserScore(userAccount, userId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<HotSpotInfo> getHotSpot(String userAccount) {
        return ApiClient.getInstance().service
                .getHotSpot(userAccount, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<RegionAreaInfo> getRegionArea(String userAccount) {
        return ApiClient.getInstance().service
                .getRegionArea(userAccount, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<SignInInfo> getSignInInfo(String userAccount, String userId) {
        return ApiClient.getInstance().service
                .getSignInInfo(userAccount, userId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * 评论总列表
     */
    public static Observable<ApiResult<List<ClassGroup.ContentItem>>> getCommentList(int offset, int limit, String userAccount, String sessionId) {
        return ApiClient.getInstance().service.getCommentList(offset, limit, userAccount, sessionId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<CartoonPictureList.CartoonPicture>>> getCartoonChapters(int chapterId) {
        return ApiClient.getInstance().service.getCartoonChapters(chapterId, AppConstants.channelCode).a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<MessageInfo>>> getMessageList(String userId,int offset, int limit) {
        return ApiClient.getInstance().service.getMessageList(userId, offset, limit, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
    //收入记录
    public static Observable<ApiResult<List<IncomeRecordModel.IncomeRecordItem>>> getIncomeList(String userAccount, String sessionId, int offset, int limit) {
        return ApiClient.getInstance().service.getIncomeList(userAccount, sessionId, offset, limit, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
    //获取收入明细
    public static Observable<ApiResult<List<IncomeDetailsResponse.IncomeDetailsItem>>> getIncomeDetails(int id) {
        return ApiClient.getInstance().service.getIncomeDetails(id, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<PointInfo>>> getPointList(String userId, String sessionId, int currPage, int pageSize) {
        return ApiClient.getInstance().service.getPointList(userId, sessionId, currPage, pageSize, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Sends a fixed "7" in place of the channel code.
     */
    public static Observable<Consult2Mode> getConsult2(String userId) {
        return ApiClient.getInstance().service.getConsult2(userId, "7").a(RxSchedulers.ioToMain());
    }

    /**
     * Sends the literal "mft" in place of AppConstants.channelCode.
     */
    public static Observable<Consult3Mode> getConsult3(int type, String caseId) {
        return ApiClient.getInstance().service.getConsult3(type, caseId, "mft").a(RxSchedulers.ioToMain());
    }

    //个人中心扩展接口
    public static Observable<ApiResult<UserInfo>> getUserData(String userAccount) {
        return ApiClient.getInstance().service.getUserData(userAccount, AppConstants.channelCode).a(RxSchedulers.ioToMain());
    }

    //个人中心扩展接口
    public static Observable<UserDataMode> getUserData(String
                                                               userId, String token) {
        return ApiClient.getInstance().service.getUserData(userId, token, AppConstants.channelCode).a(RxSchedulers.ioToMain());
    }

    /**
     * The page size is fixed at 15. A caller that counts loaded items to detect the last page must
     * compare against 15.
     */
    public static Observable<ApiResult<List<DetailsModel.RelatedContentItem>>> getAroundSthList(int currPage, String ctypeId, int type) {
        return ApiClient.getInstance().service.getAroundSthList(currPage, 15, ctypeId, type, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Reads the session id from the stored user, so it must only be called after login. If no user
     * is stored, PrefsStore.getUser() is reached anyway.
     */
    public static Observable<ApiResult<String>> submitWithSession(String nodeCode, String payType, String payWay, String operateType, String nodeTitle) {
        return ApiClient.getInstance().service.submitWithSession(nodeCode, payType, payWay, operateType, nodeTitle, PrefsStore.getUser()
                .getSid(), AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Also reads getSid() from the stored user, with the same precondition as submitWithSession.
     */
    public static Observable<ApiResult> submitWithTimestamp(String sessionId, long nodeType) {
        return ApiClient.getInstance().service.submitWithTimestamp(sessionId, nodeType, PrefsStore.getUser().getSid(), AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
    public static Observable<ApiResult> submitWithCode(String account, String state, String authcode) {
        return ApiClient.getInstance().service.submitWithCode(account, state, authcode, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitWithCodes(String taskId, String account, String state, String jobNo, String jobName, String sessionCode) {
        return ApiClient.getInstance().service.submitWithCodes(taskId, account, state, jobNo, jobName, sessionCode, AppConstants.channelCode).a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<WorkTimeInfo>> getWorkTime(String id, String authcode) {
        return ApiClient.getInstance().service.getWorkTime(id, authcode, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * The map is sent as given, with no channel code added.
     */
    public static Observable<ConsultInfo> submitConsult(Map<String, Object> params) {
        return ApiClient.getInstance().service.submitConsult(params)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<MessageRead>> getUnreadMessage(String userAccount) {
        return ApiClient.getInstance().service.getUnreadMessage(userAccount,AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<String>> submitProfileUpdate(long id, int type, String areaName, String realName, String userPhoto, String completedStatus) {
        return ApiClient.getInstance().service.submitProfileUpdate(id, type, areaName, realName, userPhoto, completedStatus, AppConstants.channelCode).a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<ScoreActiveMode>>> getScoreActivities() {
        return ApiClient.getInstance().service.getScoreActivities(AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<AppMsgInfo> getAppMsg(int lawServiceId) {
        return ApiClient.getInstance().service.getAppMsg(lawServiceId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Reads both the account and the session id from PrefsStore.getUser(), so a stored user is
     * required.
     */
    public static Observable<ApiResult<String>> getBidInfo(int status, String nodeCode) {
        return ApiClient.getInstance().service.getBidInfo(PrefsStore.getUser()
                .getUserAccount(), PrefsStore.getUser().getSid(), status, nodeCode, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Takes the account from the stored user and sends a fixed 15 alongside the caller's offset
     * and limit.
     */
    public static Observable<ApiResult<List<DownloadResult.DownloadItem>>> getDownloadList(int offset, int limit) {
        return ApiClient.getInstance().service.getDownloadList(PrefsStore
                .getUser().getUserAccount(), offset, limit, 15, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
    public static Observable<ApiResult<List<FieldInfo>>> getFieldList() {
        return ApiClient.getInstance().service.getFieldList(AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
    public static Observable<InviteResultInfo> getInviteResult(String userId, String sessionId, int currPage, int pageSize) {
        return ApiClient.getInstance().service.getInviteResult(userId, sessionId, currPage, pageSize, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<LegalServicesInfo> getLegalServices(String userId, String sessionId) {
        return ApiClient.getInstance().service.getLegalServices(userId, sessionId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<VideoListResponse> getChatVideoList(String userId, String otherId, String sessionId) {
        return ApiClient.getInstance().service.getChatVideoList(userId, otherId, sessionId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Argument order differs from this signature: the service receives pageSize first, then the
     * stored user's account, then currPage and type. A stored user is required.
     */
    public static Observable<QuickReplayMode> getQuickReply(int currPage, int pageSize, int type) {
        return ApiClient.getInstance().service.getQuickReply(pageSize, PrefsStore.getUser().getUserAccount(), currPage, type, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }


    /**
     * The service receives type first, then the stored account, then currPage and isRead. This is
     * not this method's parameter order. A stored user is required.
     */
    public static Observable<ApiResult<List<ConsultInfo.DataBean>>> getConsultList(int currPage, int type, int isRead) {
        return ApiClient.getInstance().service.getConsultList(type, PrefsStore.getUser()
                .getUserAccount(), currPage, isRead, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<EntrustmentInfo2> getEntrustmentList(int currPage, int pageSize, String userId, String sessionId, int nodeCode, int pubState) {
        return ApiClient.getInstance().service
                .getEntrustmentList(currPage, pageSize, userId, sessionId, nodeCode, pubState, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Sends only the id; no channel code is attached to this request.
     */
    public static Observable<GameMode2> getGameDetail(int id) {
        return ApiClient.getInstance().service.getGameDetail(id)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<ConsultDetailResponse.ConsultDetailItem>>> getConsultDetails(long consultId, int pageNum) {
        return ApiClient.getInstance().service
                .getConsultDetails(consultId, pageNum, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * The map is sent as given, with no channel code added.
     */
    public static Observable<ApiResult> submitSettings(Map<String, Object> params) {
        return ApiClient.getInstance().service
                .submitSettings(params)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<IndustryInfo> getAccountInfo() {
        return ApiClient.getInstance().service
                .getAccountInfo(AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Sends one file part with the card fields; getImagePair is the two-file form.
     */
    public static Observable<ApiResult<List<ImageInfo.DataBean>>> getImageList(String userId, int cardFacade, String cardNumber, String cardName, RequestBody file) {
        return ApiClient.getInstance().service
                .getImageList(userId, cardFacade, cardNumber, cardName, file, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Sends two file parts in the order given, file1 then file2.
     */
    public static Observable<ApiResult<List<ImageInfo.DataBean>>> getImagePair(String userId, int cardFacade, String cardNumber, String cardName, RequestBody file1, RequestBody file2) {
        return ApiClient.getInstance().service
                .getImagePair(userId, cardFacade, cardNumber, cardName, file1, file2, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Sends only the page value; no channel code is attached.
     */
    public static Observable<ApiResult<List<GameMode>>> getGameList(int nodePages) {
        return ApiClient.getInstance().service.getGameList(nodePages)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Reads the account and session id from the stored user; a user must be stored.
     */
    public static Observable<ApiResult> getUserStatus(int offset, int limit) {
        return ApiClient.getInstance().service.getUserStatus(PrefsStore.getUser()
                .getUserAccount(), PrefsStore.getUser().getSid(), offset, limit, AppConstants.channelCode).a(RxSchedulers.ioToMain());
    }
    //获取浏览记录点击的分类
    public static Observable<ApiResult<List<BroseInfo>>> getClassifiedBrowse(String userId, String sessionId, int currPage, int pageSize) {
        return ApiClient.getInstance().service.getClassifiedBrowse(userId, sessionId, currPage, pageSize, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<LawyerData> submitLawyerCertification(int lawId, int itemId, int workYear, String expertType, String workUnit, int cardTypeId, String cardName) {
        return ApiClient.getInstance().service
                .submitLawyerCertification(lawId, itemId, workYear, expertType, workUnit, cardTypeId, cardName, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<EntrustmentInfo>>> getEntrustmentDetail(int currPage, int pageSize, String id, String sessionId, int nodeCode, int pubState){
        return ApiClient.getInstance().service.getEntrustmentDetail(currPage, pageSize,id,sessionId,nodeCode,pubState, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * The map is sent as given, with no channel code added.
     */
    public static Observable<ApiResult> submitAddress(Map<String, Object> params) {
        return ApiClient.getInstance().service.submitAddress(params)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Overloads getCommentList(int, int, String, String). The three-argument form returns
     * CommentInfo items; the four-argument form returns ClassGroup.ContentItem.
     */
    public static Observable<ApiResult<List<CommentInfo>>> getCommentList(int currPage, int pageSize,String remoteSource){
        return ApiClient.getInstance().service.getCommentList(currPage, pageSize,remoteSource, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }


    //更改我的关注存在状态
    public static Observable<ApiResult<Attention>> getAttention(String userId, String nodeId) {
        return ApiClient.getInstance().service.getAttention(userId, nodeId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<InterestsInfo> getInterests() {
        return ApiClient.getInstance().service.getInterests(AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<OrderInfo>> createOrder(String title, String content, String img, String price, String orderType, int number, String phone, String remark, int payWay) {
        return ApiClient.getInstance().service
                .createOrder(title, content, img, price, orderType, number, phone, remark, payWay, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * payAmount is an int and is passed through unchanged; any unit conversion must happen before
     * this call.
     */
    public static Observable<ApiResult<String>> submitPaymentResult(String orderCode, String resultParam, String payType, String payState, int payAmount, String buyerLogonId) {
        return ApiClient.getInstance().service
                .submitPaymentResult(orderCode, resultParam, payType, payState, payAmount, buyerLogonId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitLawyerReview(String nodeCode, String userAccount, String pubResult, String content) {
        return ApiClient.getInstance().service
                .submitLawyerReview(nodeCode, userAccount, pubResult, content, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<LoveAnswerInfo>>> getLoveAnswers(long userId, String sessionId, int offset, int limit) {
        return ApiClient.getInstance().service.getLoveAnswers(userId, sessionId, offset, limit, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
    /**
     * Uses the literal "mft" in place of the channel code, like getConsult3.
     */
    public static Observable<ApiResult<List<Consult1Mode>>> getConsult1List(int offset, String sessionId) {
        return ApiClient.getInstance().service.getConsult1List(offset, sessionId, "mft")
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<LoveAnswerInfo>>> getLoveAnswersPage(long id, String userId) {
        return ApiClient.getInstance().service.getLoveAnswersPage(id, userId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Overloads getAroundSthList(int, String, int). This form lets the caller set the page size
     * and returns AroundSthListInfo. The other form fixes the size at 15 and returns related
     * content items.
     */
    public static Observable<AroundSthListInfo> getAroundSthList(int currPage, int pageSize, String userId) {
        return ApiClient.getInstance().service.getAroundSthList(currPage, pageSize, userId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitAroundSth(long id, String title, String contactName, String contactMobile, String address, String content) {
        return ApiClient.getInstance().service.submitAroundSth(id, title, contactName, contactMobile, address, content, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<AroundSthDetailsInfo> getAroundSthDetail(long id, String userId) {
        return ApiClient.getInstance().service.getAroundSthDetail(id, userId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitEvaluation(String sessionId, String remoteSource, String positiveEvaluation) {
        return ApiClient.getInstance().service.submitEvaluation(sessionId, remoteSource, positiveEvaluation, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> updateRecordWithTime(String sessionId, long endTime, String id, int pubstate) {
        return ApiClient.getInstance().service.updateRecordWithTime(sessionId, endTime, id, pubstate, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> updateOrderStatus(String userId, String sessionId, int orderId, int status) {
        return ApiClient.getInstance().service
                .updateOrderStatus(userId, sessionId, orderId, status, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<OrderDetailInfo>> getOrderDetail(String userId, String status, int orderId, String sign) {
        return ApiClient.getInstance().service
                .getOrderDetail(userId, status, orderId, sign, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }


    /**
     * The map is sent as given, with no channel code added.
     */
    public static Observable<ApiResult> submitMapForm(Map<String, Object> params) {
        return ApiClient.getInstance().service
                .submitMapForm(params).
                        a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitRecordWithType(String userId, long endTime, String id, int pubState) {
        return ApiClient.getInstance().service.submitRecordWithType(userId, endTime, id, pubState, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> removeRecord(String userId, String nodeId, String nodeName) {
        return ApiClient.getInstance().service.removeRecord(userId, nodeId, nodeName, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitRecordWithTime(String userId, String nodeId, String endTime, String nodeType) {
        return ApiClient.getInstance().service.submitRecordWithTime(userId, nodeId, endTime, nodeType, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Only offset is numeric; limit, pageSize and currPage travel as strings and must already be
     * formatted by the caller.
     */
    public static Observable<ApiResult> submitRecordFull(String userId, String sessionId, int offset, String limit, String pageSize, String currPage, String currTime, String remoteSource) {
        return ApiClient.getInstance().service
                .submitRecordFull(userId, sessionId, offset, limit, pageSize, currPage, currTime, remoteSource, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> cancelSubscription(String id, String userId, String orderType, String orderCode, String reason) {
        return ApiClient.getInstance().service
                .cancelSubscription(id, userId, orderType, orderCode, reason, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * keywords is a boxed Integer, so a null value can be passed through to the service.
     */
    public static Observable<NewsHotInfo> getNewsHot(int currPage, int pageSize, String userAccount, Integer keywords) {
        return ApiClient.getInstance().service
                .getNewsHot(currPage, pageSize, userAccount, keywords, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Like getContentDetail, this falls back to an empty account string when no user is stored.
     * Here the account comes before the id.
     */
    public static Observable<ApiResult<NewsHotInfo.DataBean>> getNewsDetail(long id) {
        if (PrefsStore.hasUser()) {
            return ApiClient.getInstance().service
                    .getNewsDetail(PrefsStore.getUser()
                            .getUserAccount(), id, AppConstants.channelCode)
                    .a(RxSchedulers.ioToMain());
        } else {
            return ApiClient.getInstance().service
                    .getNewsDetail("", id, AppConstants.channelCode)
                    .a(RxSchedulers.ioToMain());
        }

    }

    public static Observable<ApiResult<User>> submitDetailedRecord(String nodeCode, String payType, String payWay, String realName, String idcardNumber, int operateType, String idcardUrlFront, String idcardUrlReverse) {
        return ApiClient.getInstance().service
                .submitDetailedRecord(nodeCode, payType, payWay, realName, idcardNumber, operateType, idcardUrlFront, idcardUrlReverse, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> uploadDetailedRecord(String nodeCode, String payType, String payWay, String operateType, String nodeTitle, String sessionCode) {
        return ApiClient.getInstance().service
                .uploadDetailedRecord(nodeCode, payType, payWay, operateType, nodeTitle, sessionCode, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitRecordUpload(String nodeCode, String payType, int payWay, String operateType, String nodeTitle, String sessionCode, String remark, RequestBody file) {
        return ApiClient.getInstance().service
                .submitRecordUpload(nodeCode, payType, payWay, operateType, nodeTitle, sessionCode, remark, file, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitRecordFields(String nodeCode, String taskId, String jobNo, String jobName, String sessionCode) {
        return ApiClient.getInstance().service
                .submitRecordFields(nodeCode, taskId, jobNo, jobName, sessionCode, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<AroundSthListInfo> getAroundSthPage(String nodeCode, String userId, int currPage, int pageSize, int categoryId) {
        return ApiClient.getInstance().service
                .getAroundSthPage(nodeCode, userId, currPage, pageSize, categoryId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<Integer>> getCountValue(String serviceType, String userId) {
        return ApiClient.getInstance().service
                .getCountValue(serviceType, userId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<ClassGroup>> getClassGroup(int offset, int limit, String userAccount, String cTypeId) {
        return ApiClient.getInstance().service.getClassGroup(offset, limit, userAccount, cTypeId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Password login: the account, password, device id and login type are passed straight through.
     */
    public static Observable<ApiResult<User>> login(String account, String password, String deviceId, int loginType) {
        return ApiClient.getInstance().service.login(account, password, deviceId, loginType, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Login by open id; no password is sent.
     */
    public static Observable<ApiResult<User>> loginWithType(String openId, int loginType) {
        return ApiClient.getInstance().service.loginWithType(openId, loginType, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<OnlineListInfo>>> getOnlineList(String userAccount, String sessionId, String type) {
        return ApiClient.getInstance().service.getOnlineList(userAccount, sessionId, type, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<OnLineItem>>> getOnlineItems() {
        return ApiClient.getInstance().service.getOnlineItems(AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> updateBinding(String userAccount, String code) {
        return ApiClient.getInstance().service.updateBinding(userAccount, code, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<DetailsModel.RelatedContentItem>>> getRelatedContent(String id, int type) {
        return ApiClient.getInstance().service.getRelatedContent(id, type, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Returns the LawyerInfo from the mine.lawyer.bean package, not
     * com.zalravan.mft.model.LawyerInfo used by getLawyerInfo. The fully qualified name keeps the
     * two apart.
     */
    public static Observable<ApiResult<com.zalravan.mft.app.mine.lawyer.bean.LawyerInfo.DataBean>> getLawyerDetail(String userAccount, int type) {
        return ApiClient.getInstance().service.getLawyerDetail(userAccount, type, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * The map is sent as given, with no channel code added.
     */
    public static Observable<ApiResult> submitForm(Map<String, Object> params) {
        return ApiClient.getInstance().service.submitForm(params)
                .a(RxSchedulers.ioToMain());
    }

    /**
     * Uses the FieldInfo from mine.lawyer.bean, distinct from the model FieldInfo returned by
     * getFieldList.
     */
    public static Observable<ApiResult<List<com.zalravan.mft.app.mine.lawyer.bean.FieldInfo.DataBean>>> getLawyerFieldList() {
        return ApiClient.getInstance().service.getLawyerFieldList(AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<DocumentInfo.DocumentDetail>> getDocumentDetail(int id) {
        return ApiClient.getInstance().service.getDocumentDetail(id, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<String>> submitByType(int type, String userAccount, String sessionId, String content) {
        return ApiClient.getInstance().service.submitByType(type, userAccount, sessionId, content, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<IncomeRecordResponse.RecordItem>>> getIncomeRecords(String userAccount, int offset, int limit) {
        return ApiClient.getInstance().service.getIncomeRecords(userAccount, offset, limit, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitWithStatus(String userAccount, String id, int status) {
        return ApiClient.getInstance().service.submitWithStatus(userAccount, id, status, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<AreaInfo> getAreaInfo(String areaCode) {
        return ApiClient.getInstance().service.getAreaInfo(areaCode, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    // honor is passed before introduction
    public static Observable<ApiResult> submitLawyerProfile(String userAccount, String sessionId, int type, int status, String realName,
            String idCard, String mobile, String email, String areaCode, String areaName, String address, String workUnit,
            String workYear, String licenseNumber, String licenseUrl, String photoUrl, String expertType, String introduction,
            String honor, int serviceType) {
        return ApiClient.getInstance().service.submitLawyerProfile(userAccount, sessionId, type, status, realName, idCard, mobile,
                email, areaCode, areaName, address, workUnit, workYear, licenseNumber, licenseUrl, photoUrl, expertType, honor,
                introduction, serviceType, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<OrderInfo>>> getOrderList(String userAccount, String sessionId, int status, String orderType, int offset, int limit) {
        return ApiClient.getInstance().service.getOrderList(userAccount, sessionId, status, orderType, offset, limit, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitWithType(String userAccount, String sessionId, String id, int type, String content, String remark) {
        return ApiClient.getInstance().service.submitWithType(userAccount, sessionId, id, type, content, remark, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitContent(String userAccount, String sessionId, String id, String content) {
        return ApiClient.getInstance().service.submitContent(userAccount, sessionId, id, content, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<CheckInfo> getCheckInfo(String userAccount, String sessionId) {
        return ApiClient.getInstance().service.getCheckInfo(userAccount, sessionId, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult<List<CartoonList.DataBean>>> getCartoonList() {
        return ApiClient.getInstance().service.getCartoonList(AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<UnreadOrderInfo> getUnreadOrderInfo(String userAccount, String sessionId, int type) {
        return ApiClient.getInstance().service.getUnreadOrderInfo(userAccount, sessionId, type, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }

    public static Observable<ApiResult> submitWithState(String userAccount, String sessionId, String id, int state) {
        return ApiClient.getInstance().service.submitWithState(userAccount, sessionId, id, state, AppConstants.channelCode)
                .a(RxSchedulers.ioToMain());
    }
}
