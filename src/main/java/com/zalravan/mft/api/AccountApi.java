package com.zalravan.mft.api;

import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.ApiResult;

import io.reactivex.Observable;

/**
 * The account-binding requests (phone or e-mail) under the names the bind screen uses. Each goes
 * through the ApiRequests method of the same endpoint.
 */
public class AccountApi {

    /** Whether the phone number or e-mail is already bound to an account. */
    public static Observable<ApiResult<Boolean>> checkAccountBound(String account) {
        // Phone numbers and e-mail addresses both go in the same account argument.
        return ApiRequests.checkAccountExists(account);
    }

    /** Sends a verification code to the phone or e-mail; type 0 is a phone, 1 an e-mail. */
    public static Observable<ApiResult<String>> sendVerifyCode(String type, String contactWay) {
        // There are only two arguments; null always goes to ApiRequests.sendVerifyCode as its
        // third.
        return ApiRequests.sendVerifyCode(type, contactWay, null);
    }

    /** Checks the code sent to the phone or e-mail. */
    public static Observable<ApiResult<Boolean>> checkVerifyCode(String contactWay, String code) {
        return ApiRequests.checkFlag(contactWay, code);
    }

    /**
     * Looks up the user by account and session id, with no other change.
     */
    public static Observable<ApiResult<User>> getUserInfo(String userAccount, String sid) {
        return ApiRequests.queryUser(userAccount, sid);
    }

    /** Binds the new phone or e-mail; oldContactWay is null when nothing was bound before. */
    public static Observable<ApiResult<String>> bindAccount(String userAccount, String contactWay, String oldContactWay,
                                                            String code, String type) {
        // A null oldContactWay is passed on unchanged.
        return ApiRequests.submitWithSession(userAccount, contactWay, oldContactWay, code, type);
    }
}
