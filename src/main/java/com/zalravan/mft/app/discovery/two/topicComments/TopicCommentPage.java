/*
 * Holds one page of topic comments: the page number, title, total count and the comment items. The
 * getters and setters do no checking. Until they are set, the numbers are 0 and the title and list
 * are null. CommentItem carries one entry's name, avater, image, content, and like, read and
 * has-image values, and it is Serializable.
 */
package com.zalravan.mft.app.discovery.two.topicComments;

import java.io.Serializable;
import java.util.List;

/**
 * 话题评论列表实体类
 */

public class TopicCommentPage {

    private int page;
    private String title;
    private int total;
    private List<CommentItem> comments;

    public int getTotal() {
        return total;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getTitle() {
        return title;
    }

    public int getPage() {
        return page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CommentItem> getComments() {
        return comments;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setComments(List<CommentItem> comments) {
        this.comments = comments;
    }

    /**
     * Serializable, so a single item can be put into a Bundle or an Intent extra; the enclosing
     * page class is not Serializable.
     */
    public static class CommentItem implements Serializable {
        private String name;
        /**
         * TopicListAdapter passes this to ImageLoader.loadAvatar for the row's round image.
         */
        private String avater;
        private String img;
        private String content;
        private int likeCount;
        /**
         * TopicListAdapter treats 0 as no image and any other value as having one. For example, 2
         * shows the image just as 1 does.
         */
        private int hasImage;
        private int readCount;

        public void setName(String name) {
            this.name = name;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public String getAvater() {
            return avater;
        }

        public String getContent() {
            return content;
        }

        public int getHasImage() {
            return hasImage;
        }

        public String getImg() {
            return img;
        }

        public int getLikeCount() {
            return likeCount;
        }


        public String getName() {
            return name;
        }

        public int getReadCount() {
            return readCount;
        }


        public void setAvater(String avater) {
            this.avater = avater;
        }


        public void setContent(String content) {
            this.content = content;
        }

        public void setHasImage(int hasImage) {
            this.hasImage = hasImage;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

    }
}
