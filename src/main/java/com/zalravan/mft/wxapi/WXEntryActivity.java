/*
 * Entry activity that adds nothing to the inherited callback activity and event-handler interface.
 */
package com.zalravan.mft.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler{
}
