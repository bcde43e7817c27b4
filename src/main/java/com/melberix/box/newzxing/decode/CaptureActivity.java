/*
 * Scans codes from the camera or from a picked image and returns the decoded text. The surface
 * callback opens the camera through CameraManager and asks for one frame. onPreviewFrame crops
 * that frame to the framing rect and posts it to a background HandlerThread. After decoding, the
 * UI thread either requests the next frame or finishes with RESULT_OK and the text under RESULT.
 * onActivityResult runs the same decoder on a downscaled picked image. The decode thread lives
 * from onCreate until onDestroy quits its looper.
 */
package com.melberix.box.newzxing.decode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.melberix.box.R;
import com.melberix.box.newzxing.camera.CameraManager;
import com.melberix.box.newzxing.view.ViewfinderView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码扫描：相机预览与取景框，逐帧识别框内的图像，关闭，或从相册选图识别；识别出的文字以 RESULT_OK 返回
 */
@SuppressWarnings("deprecation")
public final class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String RESULT = "result";

    private CameraManager cameraManager;
    private ViewfinderView viewfinderView;
    private Handler decodeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        cameraManager = new CameraManager(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
        findViewById(R.id.capture_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.capture_pick_image).setOnClickListener(new PickImageClickListener(this));
        // Decoding runs on this thread so the UI thread is not blocked. Each task posted to it
        // reports back through runOnUiThread.
        HandlerThread decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    @Override
    protected void onDestroy() {
        // Quitting the looper ends the thread, and any tasks still queued are dropped.
        decodeHandler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            cameraManager.openDriver(holder);
            // Only the first frame is requested here. onPreviewFrame asks for each later one.
            cameraManager.requestPreviewFrame(this);
        } catch (IOException | RuntimeException e) {
            // A failure to open or start the camera is only shown as a toast, and the screen stays
            // open.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing the camera here means a new surface reopens it through openDriver.
        cameraManager.closeDriver();
    }

    /**
     * 在解码线程识别这一帧取景框内的部分，途中看到的点画在取景器上；识别出时返回文字，否则要下一帧
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A copy is taken because intersect() changes the rect in place and getFramingRect returns
        // its cached instance. intersect limits the screen-pixel rect to the preview's bounds when
        // the two overlap.
        Rect frame = new Rect(cameraManager.getFramingRect());
        frame.intersect(0, 0, size.width, size.height);
        // The result-point callback switches to the UI thread because viewfinderView is a view.
        decodeHandler.post(() -> {
            String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height,
                    frame.left, frame.top, frame.width(), frame.height(), false),
                    point -> runOnUiThread(() -> viewfinderView.addPossibleResult(point)));
            runOnUiThread(() -> {
                // No code was found, so another frame is requested. Scanning goes on one frame at
                // a time until a result arrives or the camera closes.
                if (text == null) {
                    cameraManager.requestPreviewFrame(this);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra(RESULT, text));
                    finish();
                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0x02 with RESULT_OK and a uri is handled. Anything else, including a
        // cancelled pick, is ignored.
        if (requestCode != 0x02 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        decodeHandler.post(() -> {
            String text = decode(uri);
            runOnUiThread(() -> {
                if (text == null) {
                    Toast.makeText(this, R.string.scan_not_found, Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(RESULT, text));
                finish();
            });
        });
    }

    /**
     * 识别图片中的二维码，没有时返回 null
     */
    private String decode(Uri uri) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and does not allocate pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        int max = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        options.inSampleSize = 1;
        // The sample size doubles while halving again still leaves the longer side at or above the
        // screen's longer side. For a 4000x3000 image on a 1920-pixel screen, 4000/2=2000 >= 1920
        // gives 2, then 4000/4=1000 stops the loop, so the image decodes at 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= max) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The stream is opened again because the first pass consumed it.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        // Null means the stream did not hold a decodable image.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // A picked image is decoded whole, not cropped, and without a point callback.
        return decode(new RGBLuminanceSource(width, height, pixels), null);
    }

    /**
     * 识别亮度图中的二维码，途中看到的点交给 callback；没有时返回 null
     */
    private static String decode(LuminanceSource source, ResultPointCallback callback) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for accuracy. With no POSSIBLE_FORMATS hint, MultiFormatReader
        // tries every format it supports, not only QR codes.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, callback);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException e) {
            // Only NotFoundException is turned into null.
            return null;
        }
    }
}
