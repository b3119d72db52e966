/*
 * Holds a consult detail response: a status code, a message, a total and a list of items, each
 * describing one question and its reply. ConsultDetailActivity reads the item list through
 * getData, hands it to its reply list adapter and uses getReplier to open the per-replier screen;
 * ConsultDetailAdapter reads the question and reply text and times. Every field has a plain getter
 * and setter with no checks, so any value, including null, is stored as given.
 */
package com.zalravan.mft.app.mine.consult.consultDetail;

import java.io.Serializable;
import java.util.List;

public class ConsultDetailResponse implements Serializable {

    private int code;
    private String msg;
    private int total;
    /**
     * Passed directly to the reply list adapter by ConsultDetailActivity, which also calls size on
     * it to decide whether rows get a click handler.
     */
    private List<ConsultDetailItem> data;

    public int getCode() {
        return code;
    }

    public List<ConsultDetailItem> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<ConsultDetailItem> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }



    /**
     * One entry pairing a question (consultContent, createTime) with its reply (replayContent,
     * replayTime, replier).
     */
    public static class ConsultDetailItem implements Serializable {

        private String consultContent;
        private int consultId;
        /**
         * Shown as the question time by ConsultDetailAdapter.
         */
        private String createTime;
        private String imageUrl;
        private int isReward;
        private String nickName;
        private int questionAnswerNum;
        /**
         * ConsultDetailAdapter hides the reply block only when this is an empty string.
         */
        private String replayContent;
        private int replayId;
        private String replayTime;
        /**
         * Sent by ConsultDetailActivity as the "userAccount" extra when an item is clicked; the
         * userAccount field below is not the one used there.
         */
        private String replier;
        private String userAccount;

        public String getConsultContent() {
            return consultContent;
        }

        public int getConsultId() {
            return consultId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsReward() {
            return isReward;
        }

        public String getNickName() {
            return nickName;
        }

        public int getQuestionAnswerNum() {
            return questionAnswerNum;
        }

        public String getReplayContent() {
            return replayContent;
        }

        public int getReplayId() {
            return replayId;
        }

        public String getReplayTime() {
            return replayTime;
        }

        public String getReplier() {
            return replier;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setConsultContent(String consultContent) {
            this.consultContent = consultContent;
        }

        public void setConsultId(int consultId) {
            this.consultId = consultId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsReward(int isReward) {
            this.isReward = isReward;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setQuestionAnswerNum(int questionAnswerNum) {
            this.questionAnswerNum = questionAnswerNum;
        }

        public void setReplayContent(String replayContent) {
            this.replayContent = replayContent;
        }

        public void setReplayId(int replayId) {
            this.replayId = replayId;
        }

        public void setReplayTime(String replayTime) {
            this.replayTime = replayTime;
        }

        public void setReplier(String replier) {
            this.replier = replier;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }
    }
}
