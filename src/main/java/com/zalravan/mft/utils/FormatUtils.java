package com.zalravan.mft.utils;

import com.zalravan.mft.util.ValidateUtils;

/**
 * Account checks and masks of the account screens.
 */
public class FormatUtils {

    /**
     * All three forward to ValidateUtils, so the rules and masks are defined there.
     */
    public static boolean isPhone(String phone) {
        return ValidateUtils.isPhoneNumber(phone);
    }

    public static boolean isEmail(String email) {
        return ValidateUtils.isEmail(email);
    }

    public static String maskEmail(String email) {
        return ValidateUtils.maskEmail(email);
    }
}
