/*
 * Shows a GL surface for the AR scan, gated on the EasyAR engine. The renderer is installed only
 * if Engine.errorMessage() is empty at construction, and rendererSet records this. onResume and
 * onPause always forward to Engine, but reach GLSurfaceView only when a renderer exists. The GL
 * view resumes before the engine and pauses after it. restart is a pause followed by a resume.
 */
package com.zalravan.mft.helloar;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.widget.Toast;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import cn.easyar.Engine;

/**
 * AR扫描的相机画面. It draws only once the EasyAR engine is initialized; otherwise it shows the
 * engine's error message when it is attached.
 */
public class GLView extends GLSurfaceView {

    private final Activity activity;
    private boolean rendererSet;

    public GLView(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        if (TextUtils.isEmpty(Engine.errorMessage())) {
            // The GLES version must be chosen before setRenderer; 2 means an OpenGL ES 2.0
            // context.
            setEGLContextClientVersion(2);
            setRenderer(new Renderer() {
                @Override
                public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                    // Opaque black clear colour.
                    GLES20.glClearColor(0f, 0f, 0f, 1f);
                }

                @Override
                public void onSurfaceChanged(GL10 gl, int width, int height) {
                    // The viewport covers the whole surface at its new size.
                    GLES20.glViewport(0, 0, width, height);
                }

                @Override
                public void onDrawFrame(GL10 gl) {
                    // Each frame only clears to black; nothing else is drawn here.
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                }
            });
            rendererSet = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The error is checked again at attach time, and a toast shows it if the engine failed.
        if (!TextUtils.isEmpty(Engine.errorMessage())) {
            Toast.makeText(activity, Engine.errorMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        // GLSurfaceView has no render thread until setRenderer, so its own onResume runs only when
        // rendererSet is true.
        if (rendererSet) {
            super.onResume();
        }
        Engine.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the engine before stopping the GL thread, the reverse of onResume.
        Engine.onPause();
        if (rendererSet) {
            super.onPause();
        }
    }

    /** 重新开始扫描 */
    public void restart() {
        onPause();
        onResume();
    }
}
