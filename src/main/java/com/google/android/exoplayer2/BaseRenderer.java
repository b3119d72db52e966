/*
 * Holds the shared state and lifecycle of a renderer. A state value goes from 0 to 1 in enable,
 * between 1 and 2 in start and stop, and back to 0 in disable, and each transition ends in an
 * empty protected hook that subclasses override. enable stores the configuration, then calls
 * onEnabled, installs the stream through replaceStream and finally calls onPositionReset, so
 * subclasses see that order. The current SampleStream, its formats and a time offset live from
 * replaceStream until disable. readSource and skipSource add or subtract that offset between
 * stream time and renderer time.
 */
package com.google.android.exoplayer2;

import android.support.annotation.Nullable;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MediaClock;

import java.io.IOException;

public abstract class BaseRenderer implements Renderer, RendererCapabilities {
    private final int trackType;
    private RendererConfiguration configuration;
    private int index;
    /**
     * Lifecycle value: 0 after construction and disable, 1 after enable or stop, 2 after start.
     */
    private int state;
    private SampleStream stream;
    private Format[] streamFormats;
    /**
     * Set only by replaceStream; it is added to values coming out of the stream in readSource and
     * subtracted from positions passed to skipData.
     */
    private long streamOffsetUs;
    private boolean streamIsFinal;
    /**
     * Starts true so hasReadStreamToEnd reports true before any stream is installed; replaceStream
     * and resetPosition clear it, and readSource sets it again.
     */
    private boolean readEndOfStream = true;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    protected int skipSource(long positionUs) {
        // Example: with streamOffsetUs 1,000,000, a renderer position of 1,500,000 becomes 500,000
        // in the stream's own time.
        return this.stream.skipData(positionUs - this.streamOffsetUs);
    }

    public final int getState() {
        return this.state;
    }

    /**
     * Drops the stream and formats but keeps configuration and index; onDisabled runs last, after
     * these fields are cleared.
     */
    public final void disable() {
        Assertions.b(this.state == 1);
        this.state = 0;
        this.stream = null;
        this.streamFormats = null;
        this.streamIsFinal = false;
        this.onDisabled();
    }

    public final boolean hasReadStreamToEnd() {
        return this.readEndOfStream;
    }

    public final void setCurrentStreamFinal() {
        this.streamIsFinal = true;
    }

    public final int getTrackType() {
        return this.trackType;
    }

    public final RendererCapabilities getCapabilities() {
        return this;
    }

    public final SampleStream getStream() {
        return this.stream;
    }

    public final void maybeThrowStreamError() throws IOException {
        this.stream.maybeThrowError();
    }

    public final boolean isCurrentStreamFinal() {
        return this.streamIsFinal;
    }

    protected final RendererConfiguration getConfiguration() {
        return this.configuration;
    }

    protected final int getIndex() {
        return this.index;
    }

    protected final Format[] getStreamFormats() {
        return this.streamFormats;
    }

    protected final boolean isSourceReady() {
        // Once readSource has set readEndOfStream there is nothing more to read from this stream,
        // so readiness depends only on whether it is final; otherwise the stream's own isReady
        // decides.
        return this.readEndOfStream ? this.streamIsFinal : this.stream.isReady();
    }

    public final void start() throws ExoPlaybackException {
        Assertions.b(this.state == 1);
        this.state = 2;
        this.onStarted();
    }

    public final void stop() throws ExoPlaybackException {
        Assertions.b(this.state == 2);
        this.state = 1;
        this.onStopped();
    }

    public final void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, long positionUs, boolean joining, long offsetUs) throws ExoPlaybackException {
        Assertions.b(this.state == 0);
        this.configuration = configuration;
        this.state = 1;
        // onEnabled runs before the stream is installed and onPositionReset after it, so the reset
        // sees the stream, formats and offset already set.
        this.onEnabled(joining);
        this.replaceStream(formats, stream, offsetUs);
        this.onPositionReset(positionUs, joining);
    }

    /**
     * Swaps the stream without changing state; clearing readEndOfStream makes isSourceReady and
     * hasReadStreamToEnd look at the new stream, and onStreamChanged receives the new formats and
     * offset.
     */
    public final void replaceStream(Format[] formats, SampleStream stream, long offsetUs) throws ExoPlaybackException {
        Assertions.b(!this.streamIsFinal);
        this.stream = stream;
        this.readEndOfStream = false;
        this.streamFormats = formats;
        this.streamOffsetUs = offsetUs;
        this.onStreamChanged(formats, offsetUs);
    }

    /**
     * Clears both end flags, so after this call the current stream is no longer final and is read
     * again; onPositionReset is then called with joining false.
     */
    public final void resetPosition(long positionUs) throws ExoPlaybackException {
        this.streamIsFinal = false;
        this.readEndOfStream = false;
        this.onPositionReset(positionUs, false);
    }

    // -4: buffer read, -3: nothing read, -5: format read
    protected final int readSource(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
        int result = this.stream.readData(formatHolder, buffer, formatRequired);
        // When buffer.d() is true, readEndOfStream is set and the result becomes -3 unless the
        // stream is final, so the caller sees nothing read rather than a buffer.
        if (result == -4) {
            if (buffer.d()) {
                this.readEndOfStream = true;
                return this.streamIsFinal ? -4 : -3;
            }

            // Example: a value of 200,000 from the stream with offset 1,000,000 leaves as
            // 1,200,000.
            buffer.d += this.streamOffsetUs;
        } else if (result == -5) {
            Format format = formatHolder.a;
            long subsampleOffsetUs = format.j;
            // Long.MAX_VALUE in format.j is left as is; any other value gets streamOffsetUs added
            // through a copied Format that replaces the one in the holder.
            if (subsampleOffsetUs != Long.MAX_VALUE) {
                formatHolder.a = format.copyWithSubsampleOffsetUs(subsampleOffsetUs + this.streamOffsetUs);
            }
        }

        return result;
    }

    /**
     * No DRM data means any manager is acceptable, DRM data with no manager means unsupported, and
     * otherwise canAcquireSession decides.
     */
    protected static boolean supportsFormatDrm(@Nullable DrmSessionManager<?> drmSessionManager, @Nullable DrmInitData drmInitData) {
        if (drmInitData == null) {
            return true;
        } else if (drmSessionManager == null) {
            return false;
        } else {
            return drmSessionManager.canAcquireSession(drmInitData);
        }
    }

    public void handleMessage(int messageType, Object payload) throws ExoPlaybackException {
    }

    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
    }

    protected void onEnabled(boolean joining) throws ExoPlaybackException {
    }

    protected void onStreamChanged(Format[] formats, long offsetUs) throws ExoPlaybackException {
    }

    protected void onDisabled() {
    }

    protected void onStarted() throws ExoPlaybackException {
    }

    protected void onStopped() throws ExoPlaybackException {
    }

    public MediaClock getMediaClock() {
        return null;
    }

    public int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException {
        return 0;
    }
}
