/*
 * Owns one Camera instance. openDriver opens it on first use and starts the preview on the given
 * surface, requestPreviewFrame asks for one frame at a time, and closeDriver stops and releases
 * it. Every method is synchronized on this object, so callers on different threads see the same
 * camera and cached framing rect.
 */
package com.melberix.box.newzxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机管理：打开相机、预览，并给出取景框的位置
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private final Context context;
    private Camera camera;
    private Rect framingRect;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() returns null when the device has no back-facing camera, and that case
            // becomes an IOException here.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Nulling the field lets a later openDriver open the camera again.
            camera = null;
        }
    }

    /**
     * 下一帧预览交给 callback；相机已关闭时不再要
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            // A one-shot callback receives only the next frame, so the caller must ask again for
            // each later one.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * 取景框：屏幕中央的正方形，边长为屏幕短边的 5/8
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            Point screen = new Point(metrics.widthPixels, metrics.heightPixels);
            // Computed once and cached. For example, a 1080x1920 screen gives side 675, left 202
            // and top 622, so the rect is (202, 622, 877, 1297).
            int side = Math.min(screen.x, screen.y) * 5 / 8;
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}
