package com.zalravan.mft.app.home.search;

import java.io.Serializable;

/**
 * One search hit: its id, type and the class it belongs to.
 */
public class SearchResult implements Serializable {

    private String id;
    /**
     * The numeric type code is kept as received; this class gives no meaning to its values.
     */
    private int type;
    private String className;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }
}
