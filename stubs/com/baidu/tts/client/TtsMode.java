// Stand-in for Baidu TTS's com.baidu.tts.client.TtsMode (speech service not available here).
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, MIX
}
