/*
 * Tests the QR scan screen, both from a picked image and from camera preview frames. Robolectric's
 * native graphics give the bitmaps real pixels that ZXing can read. Decoding runs on the screen's
 * own decode thread, reached through its decodeHandler field, so each step idles that thread's
 * looper and then the main looper before checking the outcome. A found code comes back as the
 * RESULT extra and closes the screen; a picked image without one leaves the screen open with a
 * toast.
 */
package com.melberix.box.newzxing.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melberix.box.R;
import com.melberix.box.newzxing.camera.CameraManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the bitmap as a lossless PNG and returns a file URI for it. The file name is fixed,
     * so this can run once per test; TemporaryFolder gives each test a fresh folder.
     */
    private Uri png(Bitmap bitmap) throws Exception {
        File file = folder.newFile("image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Opens the scan screen, taps the pick button, checks that a pick intent went out and answers
     * it with the image. It then runs the decode and main loopers, so the outcome is in place when
     * this returns.
     */
    private ActivityController<CaptureActivity> pickImage(Uri image) {
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity activity = controller.get();
        activity.findViewById(R.id.capture_pick_image).performClick();
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        // the picked image is decoded on the decode thread, the answer comes on the main thread
        Shadows.shadowOf(((Handler) ReflectionHelpers.getField(activity, "decodeHandler")).getLooper()).idle();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void opensWithTheFrameAndCloses() {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.viewfinder_view).isShown());
        activity.findViewById(R.id.capture_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anImageWithAQrCodeReturnsItsText() throws Exception {
        // A 240 by 240 matrix is copied pixel by pixel into a bitmap of the same size, black where
        // a module is set and white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode("https://box.example/work/42", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        CaptureActivity activity = pickImage(png(bitmap)).get();
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertNotNull(result);
        assertEquals("https://box.example/work/42", result.getStringExtra(CaptureActivity.RESULT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anImageWithoutOneSaysNothingWasFound() throws Exception {
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        CaptureActivity activity = pickImage(png(blank)).get();
        // A white image yields the not-found message, and the screen stays open for another try.
        assertEquals(activity.getString(R.string.scan_not_found), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * The camera hands one NV21 preview frame; a one-shot callback is gone once it is called (the
     * shadow camera keeps it), then the decode thread and the main thread run.
     */
    private static void preview(CaptureActivity activity, Camera camera, byte[] frame) {
        Shadows.shadowOf(camera).invokePreviewCallback(frame);
        camera.setOneShotPreviewCallback(null);
        Shadows.shadowOf(((Handler) ReflectionHelpers.getField(activity, "decodeHandler")).getLooper()).idle();
        ShadowLooper.idleMainLooper();
    }

    @Test
    @SuppressWarnings("deprecation")
    public void theCameraScansFramesUntilOneHoldsACode() throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                Shadows.shadowOf((SurfaceView) activity.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // Telling the screen that the preview surface exists is what makes it open the camera.
        holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
        // The camera sits inside the screen's camera manager, so both fields are read by
        // reflection.
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "cameraManager"), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame holds width times height luminance bytes plus half that again for colour,
        // so a 640 by 480 preview needs 307200 + 153600 = 460800. All zeros is a black frame with
        // no code in it, so scanning goes on.
        byte[] dark = new byte[size.width * size.height * 3 / 2];
        preview(activity, camera, dark);
        assertFalse(activity.isFinishing());

        // A second CameraManager on the same activity supplies the framing rectangle, the region
        // of the frame that the code is drawn into.
        Rect frame = new CameraManager(activity).getFramingRect();
        BitMatrix matrix = new QRCodeWriter().encode("https://box.example/work/43", BarcodeFormat.QR_CODE, frame.width(), frame.height());
        for (int x = 0; x < frame.width(); x++) {
            for (int y = 0; y < frame.height(); y++) {
                // Only the luminance plane is written, at (top + y) * width + left + x for each
                // pixel: 0 for a set module and 255 for a blank one.
                dark[(frame.top + y) * size.width + frame.left + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        preview(activity, camera, dark);
        // The frame that holds the code ends the scan with RESULT_OK and the decoded text.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("https://box.example/work/43", Shadows.shadowOf(activity).getResultIntent().getStringExtra(CaptureActivity.RESULT));
        assertTrue(activity.isFinishing());
    }
}
