/*
 * Carries the first lawyer-authentication page's entries through an RxJava callback. The
 * constructor captures the activity and twelve form values. When the id card and licence number
 * check emits a CheckInfo, accept passes those values unchanged, together with that answer, to
 * Lawyer1Activity.onCheckResult.
 */
package com.zalravan.mft.app.mine.lawyer;

import com.zalravan.mft.app.mine.lawyer.bean.CheckInfo;

import io.reactivex.functions.Consumer;

/**
 * 身份证号和执业证号查重的结果，带着第一页填写的内容交回Lawyer1Activity
 */
public class CheckInfoConsumer implements Consumer<CheckInfo> {
    /**
     * Held as a strong reference, so the activity stays reachable for as long as this consumer is
     * referenced by a pending subscription.
     */
    private Lawyer1Activity activity;
    private String realName;
    private String lawfirm;
    /**
     * The names idCrad and selefImg stand as spelled. They only travel by position into
     * onCheckResult, so the spelling has no effect on the call.
     */
    private String idCrad;
    private String licenseNumber;
    private String startTime;
    private String selefImg;
    private String idCardImg;
    private String licenseImg;
    private String lawyerPhone;
    private String lawyerEmail;
    private String lawyerDescribe;
    private String fieldIds;

    public CheckInfoConsumer(Lawyer1Activity activity, String realName, String lawfirm, String idCrad, String licenseNumber,
                             String startTime, String selefImg, String idCardImg, String licenseImg, String lawyerPhone,
                             String lawyerEmail, String lawyerDescribe, String fieldIds) {
        this.activity = activity;
        this.realName = realName;
        this.lawfirm = lawfirm;
        this.idCrad = idCrad;
        this.licenseNumber = licenseNumber;
        this.startTime = startTime;
        this.selefImg = selefImg;
        this.idCardImg = idCardImg;
        this.licenseImg = licenseImg;
        this.lawyerPhone = lawyerPhone;
        this.lawyerEmail = lawyerEmail;
        this.lawyerDescribe = lawyerDescribe;
        this.fieldIds = fieldIds;
    }

    @Override
    public void accept(CheckInfo info) throws Exception {
        // Twelve of the arguments are Strings passed in a fixed order. Swapping two of them would
        // still compile, so the order here must match onCheckResult's parameter list exactly.
        activity.onCheckResult(realName, lawfirm, idCrad, licenseNumber, startTime, selefImg, idCardImg, licenseImg,
                lawyerPhone, lawyerEmail, lawyerDescribe, fieldIds, info);
    }
}
