/*
 * Holds one classification as the app receives and shows it: a class code and name, a content
 * name, id and image path, and the list of content items that belong to it. Each ContentItem
 * carries its own links and a name, which the list adapters show through getContentName. The
 * question list also passes an item's name and id on when the item is tapped. Both types are plain
 * mutable beans with no checks, so any field, including the contents list, may be null until it is
 * set.
 */
package com.zalravan.mft.app.home.classification;

import java.io.Serializable;
import java.util.List;

public class ClassGroup implements Serializable {
    /**
     * Returned as-is by getContents and stored by reference in setContents, so anyone holding this
     * list sees changes made through it; the question list screen passes it straight to its
     * adapter.
     */
    private List<ContentItem> contents;
    private String className;
    private String classCode;
    private String contentName;
    private String contentId;
    private String imgPath;


    public String getClassCode() {
        return classCode;
    }

    public String getClassName() {
        return className;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public List<ContentItem> getContents() {
        return contents;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContents(List<ContentItem> contents) {
        this.contents = contents;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * 内容的 显示在list列表里面
     */
    public class ContentItem implements Serializable{
        /**
         * Sent to the detail screen, together with contentName, when the item is tapped in the
         * question list.
         */
        private String contentId;
        private String articlesPath;            //文章链接
        private String answerPath;              //问答链接
        private String contentName;             //内容名称
        private String onlinePath;              //在线商城
        /**
         * ContentItem is an inner, non-static class, so each instance is bound to an enclosing
         * ClassGroup and must be created through one, as group.new ContentItem(...); serializing
         * an item also writes that enclosing group.
         */
        public ContentItem(String contentId, String articlesPath, String answerPath, String contentName, String onlinePath) {
            this.contentId = contentId;
            this.articlesPath = articlesPath;
            this.answerPath = answerPath;
            this.contentName = contentName;
            this.onlinePath = onlinePath;
        }

        public String getAnswerPath() {
            return answerPath;
        }

        public String getArticlesPath() {
            return articlesPath;
        }

        public String getContentId() {
            return contentId;
        }

        public String getContentName() {
            return contentName;
        }

        public String getOnlinePath() {
            return onlinePath;
        }

        public void setAnswerPath(String answerPath) {
            this.answerPath = answerPath;
        }

        public void setArticlesPath(String articlesPath) {
            this.articlesPath = articlesPath;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public void setOnlinePath(String onlinePath) {
            this.onlinePath = onlinePath;
        }
    }
}
