/*
 * Holds one item of a topic list: title, kind, time and image as plain strings. Title, kind and
 * time have getters and setters; the image has a getter only.
 */
package com.zalravan.mft.app.discovery.one;

/**
 * 普法专题列表实体类
 */
public class NewsPage {

    /**
     * Nested static class, so instances need no enclosing NewsPage; time is kept as text and not
     * parsed.
     */
    public static class NewsItem {
        private String title;
        private String kind;
        private String time;
        private String img;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getImg() {
            return img;
        }
    }
}
