/*
 * Holds one case record as eight string fields with plain getters and setters and no validation.
 * Title and code each exist in two forms, a plain field and an Html field, stored independently.
 * Setting one never updates the other, so a caller that changes a title must set both if both are
 * read.
 */
package com.zalravan.mft.model;

public class CaseInfo {

    /**
     * The id is a string here, not a number as in several sibling records.
     */
    private String id;
    private String caseTitle;
    private String caseTitleHtml;
    private String caseName;
    private String caseCode;
    private String caseCodeHtml;
    private String caseContent;
    private String sharePath;

    public String getId() {
        return id;
    }

    public String getCaseTitle() {
        return caseTitle;
    }

    public String getCaseTitleHtml() {
        return caseTitleHtml;
    }

    public String getCaseName() {
        return caseName;
    }

    public String getCaseCode() {
        return caseCode;
    }

    public String getCaseCodeHtml() {
        return caseCodeHtml;
    }

    public String getCaseContent() {
        return caseContent;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCaseTitle(String caseTitle) {
        this.caseTitle = caseTitle;
    }

    public void setCaseTitleHtml(String caseTitleHtml) {
        this.caseTitleHtml = caseTitleHtml;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public void setCaseCodeHtml(String caseCodeHtml) {
        this.caseCodeHtml = caseCodeHtml;
    }

    public void setCaseContent(String caseContent) {
        this.caseContent = caseContent;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }
}
