/*
 * Pairs an int level with a list of ClassInfo entries, with no logic beyond access.
 */
package com.zalravan.mft.app.home.model;

import java.util.List;

public class HomeBtnInfo {

    private int level;
    private List<ClassInfo> knowledgeClass;


    public HomeBtnInfo() {
    }

    /**
     * The accessors named for class infos read and write the knowledgeClass field.
     */
    public List<ClassInfo> getClassInfos() {
        return knowledgeClass;
    }

    public int getLevel() {
        return level;
    }

    public void setClassInfos(List<ClassInfo> knowledgeClass) {
        this.knowledgeClass = knowledgeClass;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public HomeBtnInfo(int level, List<ClassInfo> knowledgeClass) {
        this.level = level;
        this.knowledgeClass = knowledgeClass;
    }
}
