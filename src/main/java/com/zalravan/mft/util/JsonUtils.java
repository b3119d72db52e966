package com.zalravan.mft.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Reads the JSON payload of push messages.
 */
public class JsonUtils {

    /** The object the JSON holds, or null when it is missing or not valid JSON. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            // A new Gson per call. Only syntax errors become null; other Gson exceptions still
            // propagate.
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
