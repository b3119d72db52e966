package com.zalravan.mft.popup;

import android.widget.PopupWindow;

/**
 * Held by UserLoginFragment but never built there; it stays an empty popup.
 */
public class AskPopup extends PopupWindow {
}
