// Stand-in for Baidu TTS's com.baidu.tts.client.SpeechSynthesizer (speech service not available
// here). No sound is made: speaking an utterance reports its start, its progress character by
// character (at a pace set by the speed parameter, 0-15, default 5) and its finish, one queued
// utterance after another, on the main thread. pause and resume hold and continue the queue;
// stop and release drop it.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_PITCH = "pit";

    private static final SpeechSynthesizer instance = new SpeechSynthesizer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final Deque<String[]> queue = new ArrayDeque<>();
    private SpeechSynthesizerListener listener;
    private boolean initialized;
    private boolean paused;
    private String[] current;
    private int position;

    public static SpeechSynthesizer getInstance() {
        return instance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    /**
     * Always returns 0 here; the real engine returns an error code when initialisation or its
     * authorisation fails.
     */
    public int initTts(TtsMode mode) {
        initialized = true;
        return 0;
    }

    /** Queues the text; returns -1 when the engine is not initialized (or was released). */
    public int speak(String text, String utteranceId) {
        if (!initialized) {
            return -1;
        }
        queue.add(new String[]{text == null ? "" : text, utteranceId});
        if (current == null && !paused) {
            next();
        }
        return 0;
    }

    public int pause() {
        paused = true;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public int resume() {
        if (paused) {
            paused = false;
            if (current != null) {
                handler.postDelayed(this::step, stepMillis());
            } else {
                next();
            }
        }
        return 0;
    }

    public int stop() {
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        current = null;
        paused = false;
        return 0;
    }

    public int release() {
        stop();
        initialized = false;
        return 0;
    }

    private void next() {
        current = queue.poll();
        position = 0;
        if (current == null) {
            return;
        }
        String id = current[1];
        if (listener != null) {
            listener.onSynthesizeStart(id);
            listener.onSynthesizeFinish(id);
            listener.onSpeechStart(id);
        }
        // No audio is made and nothing fails, so onSynthesizeDataArrived and onError never fire
        // here; the real engine passes its audio and failures through them.
        handler.postDelayed(this::step, stepMillis());
    }

    private void step() {
        if (current == null || paused) {
            return;
        }
        String[] speaking = current;
        position++;
        if (position < speaking[0].length()) {
            if (listener != null) {
                listener.onSpeechProgressChanged(speaking[1], position);
            }
            handler.postDelayed(this::step, stepMillis());
        } else {
            if (listener != null) {
                listener.onSpeechProgressChanged(speaking[1], speaking[0].length());
                listener.onSpeechFinish(speaking[1]);
            }
            if (current == speaking) {
                next();
            }
        }
    }

    /** About 170 ms per character at speed 5, quicker at higher speeds. */
    private long stepMillis() {
        int speed = 5;
        try {
            speed = Integer.parseInt(params.get(PARAM_SPEED));
        } catch (Exception ignored) {
        }
        return Math.max(20, 1000 / (speed + 1));
    }
}
