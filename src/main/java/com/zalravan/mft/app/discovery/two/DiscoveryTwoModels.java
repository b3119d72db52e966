/*
 * Holds one topic entry, which carries only a title string with a getter and a setter.
 */
package com.zalravan.mft.app.discovery.two;

/**
 * 法制话题实体类
 */
public class DiscoveryTwoModels {

    public static class TopicItem {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
