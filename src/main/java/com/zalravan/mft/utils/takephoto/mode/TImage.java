/*
 * Serializable record of one picked image. It holds its original path, whether it came from the
 * camera or elsewhere, and flags plus an output path for cropping and compression. The flags start
 * false and compressPath stays null until the setters record a step as done.
 */
package com.zalravan.mft.utils.takephoto.mode;

import android.net.Uri;

import java.io.Serializable;

public class TImage implements Serializable {
    private FromType fromType;
    private String originalPath;
    private boolean cropped;
    private boolean compressed;
    private String compressPath;

    private TImage(String path, FromType fromType) {
        this.originalPath = path;
        this.fromType = fromType;
    }

    public static TImage of(String path, FromType from) {
        return new TImage(path, from);
    }

    public String getCompressPath() {
        return compressPath;
    }

    public FromType getFromType() {
        return fromType;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCropped() {
        return cropped;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }

    public void setFromType(FromType fromType) {
        this.fromType = fromType;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(Uri fileUri, FromType from) {
        return new TImage(fileUri, from);
    }

    private TImage(Uri fileUri, FromType from) {
        // Only the Uri's path part is kept, so originalPath holds a path string rather than the
        // full Uri.
        this.originalPath = fileUri.getPath();
        this.fromType = from;
    }

    public enum FromType {
        CAMERA, OTHER
    }
}
