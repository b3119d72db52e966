package com.zalravan.mft.speech;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.zalravan.mft.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音朗读: reads a list of texts aloud with Baidu TTS, one after another. When the last text has
 * been read, the "stopspeak" broadcast tells the reading screen to reset.
 */
public class AppComponent {

    public SpeechSynthesizer tts;
    /** Which menu started the reading (0: the bottom bar). */
    public int menuType;
    /** The speed chosen in the speech settings; 0 is the default speed. */
    public int speedLevel;

    private final Context context;
    /**
     * Held by reference: the caller's list is read as it is, not copied.
     */
    private List<String> texts = new ArrayList<>();
    /** Index of the text being read, or of the next one to read. */
    private int index;
    /**
     * True from readFrom until the last text finishes or an error arrives. While true, resume()
     * continues the synthesizer instead of queuing again.
     */
    private boolean reading;
    /** Number of texts handed to the synthesizer since the reading last started. */
    private int queued;

    public AppComponent(Context context) {
        this.context = context.getApplicationContext();
    }

    private final SpeechSynthesizerListener listener = new SpeechSynthesizerListener() {
        @Override
        public void onSynthesizeStart(String utteranceId) {
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {
        }

        @Override
        public void onSynthesizeFinish(String utteranceId) {
        }

        @Override
        public void onSpeechStart(String utteranceId) {
            // Utterance ids are the text indices as decimal strings, set in readFrom and
            // setTitleList. Any other id would throw NumberFormatException here.
            index = Integer.parseInt(utteranceId);
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
        }

        @Override
        public void onSpeechFinish(String utteranceId) {
            // With 5 texts, finishing id "4" gives 5, which ends the reading.
            index = Integer.parseInt(utteranceId) + 1;
            if (index >= texts.size()) {
                // 朗读结束
                reading = false;
                index = 0;
                context.sendBroadcast(new Intent("stopspeak"));
            }
        }

        @Override
        public void onError(String utteranceId, SpeechError error) {
            // The index keeps the text last started, so resume() reads again from there.
            reading = false;
        }
    };

    /**
     * 初始化语音合成: the speaker saved in the preferences ("0" female, "1" male) and the chosen
     * speed.
     */
    public void initTts() {
        // The synthesizer is a shared instance. Each call re-registers this listener and
        // re-applies the speaker and speed.
        tts = SpeechSynthesizer.getInstance();
        tts.setContext(context);
        tts.setSpeechSynthesizerListener(listener);
        String speaker = PrefsStore.getStringValue(SpeechSynthesizer.PARAM_SPEAKER);
        tts.setParam(SpeechSynthesizer.PARAM_SPEAKER, TextUtils.isEmpty(speaker) ? "0" : speaker);
        // speedLevel is an offset from the SDK speed 5: level 0 gives "5", level 2 gives "7".
        tts.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(5 + speedLevel));
        // Online mode: synthesis depends on the network.
        tts.initTts(TtsMode.ONLINE);
    }

    /** Replaces the texts and reads them from the first. */
    public void setTexts(List<String> texts) {
        this.texts = texts;
        // Re-initialised for every new list, so a speaker saved in the preferences takes effect.
        initTts();
        readFrom(0);
    }

    /** Replaces the texts (e.g. after more were loaded) without interrupting the reading. */
    public void setTitleList(List<String> texts) {
        this.texts = texts;
        // When not reading, nothing is queued. resume() picks up the new texts from index.
        if (reading) {
            // Only texts not yet handed over are spoken. With queued 10 and 15 texts, ids 10 to 14
            // are queued and queued becomes 15.
            for (int i = queued; i < texts.size(); i++) {
                tts.speak(texts.get(i), String.valueOf(i));
            }
            // max keeps queued from dropping when a shorter list arrives, so no index is queued
            // twice.
            queued = Math.max(queued, texts.size());
        }
    }

    /** Reads the texts again from the first. */
    public void resetReading() {
        if (tts == null) {
            initTts();
        }
        readFrom(0);
    }

    /** Goes on reading: the paused text, or the texts added since the last one was read. */
    public void resume() {
        if (tts == null) {
            // Before initTts has run there is nothing to resume.
            return;
        }
        if (reading) {
            tts.resume();
        } else if (index < texts.size()) {
            readFrom(index);
        }
    }

    public void setSpeed(String speed) {
        // The speed must be an integer string. Anything else throws NumberFormatException before
        // any change is made.
        speedLevel = Integer.parseInt(speed);
        if (tts != null) {
            tts.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(5 + speedLevel));
            restartCurrent();
        }
    }

    public void setSpeaker(String speaker) {
        // Saved even when no synthesizer exists yet, so the next initTts uses it.
        PrefsStore.putString(SpeechSynthesizer.PARAM_SPEAKER, speaker);
        if (tts != null) {
            tts.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker);
            restartCurrent();
        }
    }

    /** A new voice or speed takes effect from the start of the text being read. */
    private void restartCurrent() {
        if (reading) {
            readFrom(index);
        }
    }

    private void readFrom(int start) {
        // Stopping first drops everything queued earlier, so a restart never plays texts twice.
        tts.stop();
        index = start;
        // A start at or past the end, including an empty list, speaks nothing and leaves reading
        // false.
        reading = start < texts.size();
        for (int i = start; i < texts.size(); i++) {
            tts.speak(texts.get(i), String.valueOf(i));
        }
        // Every remaining text is queued at once. queued records the list size, so setTitleList
        // adds only later texts.
        queued = texts.size();
    }
}
