package com.zalravan.mft.app.login.ForgetPwd;

import java.io.Serializable;

/**
 * Answer to an image-captcha check (userService!doValidatePicCode.do). Nothing in the app reads its
 * fields; only the envelope's code and message are used.
 */
public class PicCodeResult implements Serializable {
}
