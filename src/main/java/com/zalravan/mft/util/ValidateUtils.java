package com.zalravan.mft.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalravan.mft.app.home.model.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Checks of what the user types (phone, e-mail, password, user name, law firm), and the formats
 * of prices, amounts, scores and masked accounts shown on screens.
 */
public class ValidateUtils {

    /**
     * Exactly 11 digits, starting with 1, then 3 to 9. Spaces or a +86 prefix do not match.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * \w also allows digits and underscore. The domain needs at least one dot, so "a@b" fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** 密码支持6-12位字母与数字组合: 6 to 12 letters and digits, with at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,12}$");
    /** 用户名支持1-20位字母或数字. */
    private static final Pattern USER_NAME = Pattern.compile("^[a-zA-Z0-9]{1,20}$");
    /** Anything but Chinese characters, letters, digits and brackets. */
    private static final Pattern SPECIAL_CHAR = Pattern.compile("[^\\u4e00-\\u9fa5a-zA-Z0-9()（）]");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isMobile(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isValidUserName(String userName) {
        return userName != null && USER_NAME.matcher(userName).matches();
    }

    public static boolean containsSpecialChar(String text) {
        // find flags a single such character anywhere. Null and "" give false.
        return text != null && SPECIAL_CHAR.matcher(text).find();
    }

    public static boolean hasIllegalChars(String text) {
        return containsSpecialChar(text);
    }

    /** 13812345678 → 138****5678. */
    public static String maskPhone(String phone) {
        // Text shorter than 11 comes back unchanged. Longer text keeps its first 3 and last 4
        // characters, so 12 characters lose 5 to "****".
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static String formatPhone(String phone) {
        return maskPhone(phone);
    }

    /** abcdef@mail.com → ab****@mail.com. */
    public static String maskEmail(String email) {
        int at = email == null ? -1 : email.indexOf('@');
        if (at < 0) {
            return email;
        }
        return email.substring(0, Math.min(2, at)) + "****" + email.substring(at);
    }

    /** Two decimals: 12.5 → "12.50". */
    public static String formatPrice(double price) {
        // new BigDecimal(double) takes the exact binary value, so 2.675 (stored just below) gives
        // "2.67". NaN and infinity throw NumberFormatException.
        return new BigDecimal(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Two decimals of a number in text; "" when it is not a number. */
    public static String formatPrice(String price) {
        try {
            return formatPrice(Double.parseDouble(price));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    public static String formatPriceString(String price) {
        return formatPrice(price);
    }

    public static String formatFee(double fee) {
        return formatPrice(fee);
    }

    public static String normalizePrice(String price) {
        return formatPrice(price);
    }

    public static String formatAmount(double amount) {
        return formatPrice(amount);
    }

    public static String formatAmount(String amount) {
        return formatPrice(amount);
    }

    public static String formatMoney(double money) {
        return formatPrice(money);
    }

    public static String formatMoney(String money) {
        return formatPrice(money);
    }

    /** One decimal: 4.85 → "4.9". */
    public static String formatScore(double score) {
        // DecimalFormat rounds HALF_EVEN on the exact binary value. The decimal separator follows
        // the default locale.
        return new DecimalFormat("0.0").format(score);
    }

    /** Counts of ten thousand and more in 万: 12345 → "1.2万". */
    public static String formatNumber(double number) {
        if (number < 10000) {
            // Up to one decimal, with trailing zeros dropped: 9999.0 gives "9999".
            return new DecimalFormat("0.#").format(number);
        }
        // 12345 / 10000 = 1.2345 gives "1.2万". 99999 gives 9.9999, which rounds to "10万".
        return formatWan(number / 10000, true);
    }

    /** A number of ten-thousands with one decimal, with or without the 万. */
    public static String formatWan(double wan, boolean withUnit) {
        String text = new DecimalFormat("0.#").format(wan);
        return withUnit ? text + "万" : text;
    }

    public static String formatCaring(Integer caringIndex) {
        // A null index shows "0".
        return caringIndex == null ? "0" : formatNumber(caringIndex);
    }

    /** The last part of a url or path. */
    public static String getFileName(String path) {
        // Text without '/' comes back whole. A trailing '/' gives "".
        return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Start of the query string added to web pages: the logged-in account. */
    public static String getUrlParams() {
        User user = PrefsStore.getUser();
        // Gives "?userAccount=" with nothing after it when nobody is logged in or the account is
        // null.
        return "?userAccount=" + (user == null || user.getUserAccount() == null ? "" : user.getUserAccount());
    }

    public static String getUrlSuffix() {
        return getUrlParams();
    }

    public static String getSignature() {
        return getUrlParams();
    }

    /**
     * Shows at most maxLines of content; when the text is longer, button shows expandText (the
     * caller toggles it), else the button is hidden.
     */
    public static void setupExpandable(TextView content, TextView button, int maxLines, String expandText) {
        // Posted so the check runs after layout. Before layout, getLineCount is 0 and the button
        // would always be hidden.
        content.post(() -> {
            if (content.getLineCount() > maxLines) {
                content.setMaxLines(maxLines);
                content.setEllipsize(TextUtils.TruncateAt.END);
                button.setText(expandText);
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        });
    }

    public static void setupExpandableText(TextView content, TextView button, int maxLines, String expandText) {
        setupExpandable(content, button, maxLines, expandText);
    }

    public static void setExpandable(TextView content, TextView button, int maxLines, String expandText) {
        setupExpandable(content, button, maxLines, expandText);
    }

    public static void setExpandableText(TextView content, TextView button, int maxLines, String expandText) {
        setupExpandable(content, button, maxLines, expandText);
    }

    public static void setupCollapsible(TextView content, TextView button, int maxLines, String expandText) {
        setupExpandable(content, button, maxLines, expandText);
    }

    public static void setupExpandButton(TextView content, TextView button, int maxLines, String expandText) {
        setupExpandable(content, button, maxLines, expandText);
    }

    public static void initExpandButton(TextView content, TextView button, int maxLines, String expandText) {
        setupExpandable(content, button, maxLines, expandText);
    }
}
