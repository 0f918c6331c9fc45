// Stand-in for the 2D engine's EGL config chooser: RGBA 8888 with a 16-bit depth buffer.
package render;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/** Never called on this host, which draws nothing. */
public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    public EglConfigChooser() {
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] attributes = {
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!egl.eglChooseConfig(display, attributes, configs, 1, count) || count[0] <= 0 || configs[0] == null) {
            throw new IllegalArgumentException("No EGL config with RGBA 8888 and depth 16");
        }
        return configs[0];
    }
}
