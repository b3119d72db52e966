/*
 * One stored search keyword with its database row id.
 */
package com.zalravan.mft.app.home.search;

import java.io.Serializable;

/*创建数据库存储类*/
public class SearchHistoryItem implements Serializable {
    public int id;
    public String content;
}
