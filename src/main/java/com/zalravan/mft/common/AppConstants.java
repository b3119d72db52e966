package com.zalravan.mft.common;

import android.os.Environment;

import java.io.File;

/**
 * Values shared by the requests and screens of the app.
 */
public class AppConstants {

    /** Channel code sent with most requests. */
    public static final String channelCode = "mft";
    /**
     * Same value as channelCode, under the constant-style name.
     */
    public static final String CHANNEL_CODE = channelCode;

    /** Machine code and apply code sent with the update and startup requests. */
    public static final int clientId = 1;
    public static final int protocolVersion = 1;

    /** Role id of an ordinary user. */
    public static final int platformType = 1;
    /** Role id of a lawyer: the role that gets the lawyer pages. */
    public static final int defaultPageType = 2;
    /**
     * Same value as defaultPageType, 2.
     */
    public static final int lawyerRoleId = defaultPageType;

    /**
     * Page size for paged list requests.
     */
    public static final int defaultPageSize = 10;
    public static final int PAGE_SIZE = defaultPageSize;

    /** Node pages of the game lists: home, intelligent consultation, discovery. */
    public static final int requestCode16 = 16;
    public static final int requestCode17 = 17;
    public static final int requestCode18 = 18;

    /**
     * Worked out once when the class loads. The folders are on external storage, so writing to
     * them needs storage permission.
     */
    private static final String appDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mft";
    /** Where downloaded documents are saved. */
    public static final String documentDirPath = appDirPath + File.separator + "documents";
    /** Where downloaded cartoon images are saved. */
    public static final String imagesDirPath = appDirPath + File.separator + "images";
}
