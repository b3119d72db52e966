package com.zalravan.mft.rongcloud;

import io.rong.imkit.DefaultExtensionModule;

/**
 * 替换官方默认MODULE：会话输入栏不带音视频通话插件，通话只由订单发起
 */
public class CallPluginFilterModule extends DefaultExtensionModule {
}
