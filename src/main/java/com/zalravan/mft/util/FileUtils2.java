package com.zalravan.mft.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Reads the JSON payload of push messages.
 */
public class FileUtils2 {

    /** The object the JSON holds, or null when it is missing or not valid JSON. */
    public static <T> T fromJson2(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
