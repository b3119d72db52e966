/*
 * Holds one entry of the hot comment list: name, time and text as strings, the like and reply
 * counts as ints, and an int image flag. HotCommentAdapter reads the text and count fields to fill
 * its rows.
 */
package com.zalravan.mft.app.discovery.one.hotComments;

/**
 * 热点评论实体类
 */
public class CommentPage {

    /**
     * Nested static class, so instances need no enclosing CommentPage.
     */
    public static class Comment {
        private String name;
        private String time;
        private String content;
        /**
         * Both counts stay 0 until set; the adapter prints them followed by a label.
         */
        private int likeCount;
        private int replyCount;
        /**
         * 0 means no image.
         */
        private int hasImage;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setHasImage(int hasImage) {
            this.hasImage = hasImage;
        }
    }
}
