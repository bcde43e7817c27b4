/*
 * Draws the scanner overlay over the camera preview: a darkened mask outside the framing rectangle
 * from the camera manager, rounded inner corners, a hint label above the frame, a laser band that
 * steps down the frame, and dots for candidate result points. Each onDraw pass reads the frame and
 * calls drawMask. It then draws either a result bitmap, or the label, laser and points; in the
 * second case it also schedules another repaint of the frame area 10 ms later. The laser position
 * lives in static fields shared by every instance. setCameraManager must be called before the
 * first draw, and addPossibleResult feeds points that appear on the next pass.
 */
package com.melberix.box.newzxing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.melberix.box.newzxing.R;
import com.melberix.box.newzxing.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

/**
 * 取景器
 */
public final class ViewfinderView extends View {

    // 角的长度
    private int cornerTopLeft = 30;
    private int cornerBottomLeft = 30;
    private int cornerTopRight = 30;
    private int cornerBottomRight = 30;
    // 激光线移动距离
    private static final int SPEEN_DISTANCE = 5;
    // 激光线垂直位置
    public static int laserY = 0;
    /**
     * Both positions are static, so every ViewfinderView shares them and they keep their values
     * after a view is discarded; 0 means unset and makes onDraw copy them from the frame.
     */
    public static int laserBottom = 0;// 底部位置
    // 取景器移动间隔
    private static final long ANIMATION_DELAY = 10L;
    private final int cornerColor;
    private final int laserColor;
    private static final int[] LASER_ALPHA = {0x00, 0x40, 0x80, 0xC0, 0xFF, 0xC0, 0x80, 0x40};
    /**
     * onDraw dereferences this to get the frame, so it must be set before the view is first drawn.
     */
    private CameraManager cameraManager;
    private final Paint paint;
    /**
     * While non-null, onDraw shows this bitmap instead of the label, laser and points. The delayed
     * repaint is posted only in the other branch, so the animation stops until clearResultBitmap.
     */
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    private final int resultPointColor;
    private final int frameColor;
    private final int labelTextColor;
    private final String labelText;
    private final float labelTextSize;
    /**
     * Points gathered since the last pass; onDraw swaps in a fresh set whenever this one is
     * non-empty.
     */
    private Collection<ResultPoint> possibleResults;
    /**
     * The set drawn on the previous pass, redrawn at a smaller radius; null when that pass had no
     * points.
     */
    private Collection<ResultPoint> lastPossibleResults;
    private int frameCount;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        laserColor = mTypedArray.getColor(R.styleable.ViewfinderView_laser_color, 0x0000FF00);
        cornerColor = mTypedArray.getColor(R.styleable.ViewfinderView_corner_color, 0x0000FF00);
        frameColor = mTypedArray.getColor(R.styleable.ViewfinderView_frame_color, 0x00FFFFFF);
        resultPointColor = mTypedArray.getColor(R.styleable.ViewfinderView_result_point_color, 0xC0FFFF00);
        maskColor = mTypedArray.getColor(R.styleable.ViewfinderView_mask_color, 0x60000000);
        resultColor = mTypedArray.getColor(R.styleable.ViewfinderView_result_color, 0xB0000000);
        labelTextColor = mTypedArray.getColor(R.styleable.ViewfinderView_label_text_color, 0x90FFFFFF);
        labelText = mTypedArray.getString(R.styleable.ViewfinderView_label_text);
        labelTextSize = mTypedArray.getFloat(R.styleable.ViewfinderView_label_text_size, 36.0f);
        // The TypedArray goes back to its pool, so every attribute must be read before this line.
        mTypedArray.recycle();

        // One Paint serves every draw helper, so each helper sets the color, shader or xfermode it
        // needs and clears shader and xfermode afterwards; the text size and alignment set in
        // drawLabel stay on the paint.
        paint = new Paint();
        paint.setAntiAlias(true);
        frameCount = 0;
        possibleResults = new HashSet<>(5);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDraw(Canvas canvas) {

        Rect frame = cameraManager.getFramingRect();
        // A null frame skips the whole pass and posts no repaint, so drawing resumes only when
        // something else invalidates the view.
        if (frame == null) {
            return;
        }
        // The laser's travel range is taken from the frame only when a static is 0, so a later
        // change of frame does not move it.
        if (laserY == 0 || laserBottom == 0) {
            laserY = frame.top;
            laserBottom = frame.bottom;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        drawMask(canvas, frame, width, height);
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            /*
             * 画扫描框提示文字
             */
            drawLabel(canvas, frame);
            /**
             * 画激光线
             */
            drawLaser(canvas, frame);

            Collection<ResultPoint> currentPossible = possibleResults;
            Collection<ResultPoint> currentLast = lastPossibleResults;
            if (currentPossible.isEmpty()) {
                lastPossibleResults = null;
            } else {
                // Points added after this pass go into the new set. Example: A and B added; the
                // next pass draws them at radius 6, the pass after at radius 3, and then they are
                // gone unless added again.
                possibleResults = new HashSet<>(5);
                lastPossibleResults = currentPossible;
                paint.setAlpha(255);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    // Point coordinates are relative to the frame's top-left corner, hence the
                    // offset by frame.left and frame.top.
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(127);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                }
            }
            // Request another update at the animation interval, but only
            // repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    private void drawLabel(Canvas canvas, Rect frame) {
        paint.setColor(labelTextColor);
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Centred on the frame's horizontal middle, with the baseline 40 px above the frame top.
        canvas.drawText(labelText, frame.left + frame.width() / 2, frame.top - 40, paint);
    }

    private void drawLaser(Canvas canvas, Rect frame) {
        paint.setColor(laserColor);
        //线性渐变
        LinearGradient linearGradient = new LinearGradient(frame.left, laserY, frame.left, laserY + 10, dimColor(laserColor), laserColor, Shader.TileMode.MIRROR);
        //径向渐变
        RadialGradient radialGradient = new RadialGradient(frame.left + (frame.width() / 2), laserY + 5, 360,
                laserColor, dimColor(laserColor), Shader.TileMode.MIRROR);
        //扫描渐变:扫描渐变是指从中心点开始沿着顺时针方向按一定的角度的颜色渐变,一般环状
        SweepGradient sweepGradient = new SweepGradient(frame.left + (frame.width() / 2), laserY + 10, dimColor(laserColor), laserColor);
        //复合渐变:复合渐变的参数是两个个Shader对象，第一个Shader参数就像是Dest，第二个参数就像是Src Mode就是着色模式。
        ComposeShader composeShader = new ComposeShader(radialGradient, linearGradient, PorterDuff.Mode.ADD);
        // Only the radial gradient is applied: centred on the frame's middle at laserY + 5 with a
        // 360 px radius, going from the full laser color to the dimmed one and mirrored beyond the
        // radius.
        paint.setShader(radialGradient);
        if (laserY <= laserBottom) {
            // A 10 px tall oval, inset 20 px from each side of the frame.
            RectF rectF = new RectF(frame.left + 20, laserY, frame.right - 20, laserY + 10);// 圆圈径向渐变
            canvas.drawOval(rectF, paint);
            // Example: frame top 100, bottom 600; the band is drawn at y = 100, 105 … 600 (101
            // passes), then the pass at 605 draws nothing and resets to 100.
            laserY += SPEEN_DISTANCE;
        } else {
            laserY = frame.top;
        }
        // Clearing the shader keeps the gradient off the next helper's drawing on the shared
        // paint.
        paint.setShader(null);
    }

    /**
     * 更改 argb 颜色的alpha，实现光影层次减弱
     */
    public int dimColor(int rgb) {
        // Expects the eight-digit hex form, which Integer.toHexString gives only when the alpha
        // byte is at least 0x10; its first two digits are replaced by 20. Example: 0xFF00FF00
        // gives "ff00ff00", then "2000ff00", parsed as 0x2000FF00.
        String alpha = Integer.toHexString(rgb);
        int alphaAfter = Integer.valueOf("20" + alpha.substring(2), 16);
        return alphaAfter;
    }

    private void drawMask(Canvas canvas, Rect frame, int width, int height) {
        // Under SRC_OUT the source is drawn only where the canvas is still transparent; where it
        // covers opaque pixels they are cleared.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        paint.setColor(0xFFFFCC44); // 圆角矩形效果的阴影颜色
        // Each arc is a filled quarter circle whose radius is the corner length, set in its own
        // corner of the frame; with the default 30 the top-left one spans 180° to 270° inside
        // (left, top, left+60, top+60).
        canvas.drawArc(new RectF(frame.left, frame.top, frame.left + cornerTopLeft * 2, frame.top + cornerTopLeft * 2), 180, 90, true, paint);
        canvas.drawArc(new RectF(frame.left, frame.bottom - cornerBottomLeft * 2, frame.left + cornerBottomLeft * 2, frame.bottom), 90, 90, true, paint);
        canvas.drawArc(new RectF(frame.right - cornerTopRight * 2, frame.top, frame.right, frame.top + cornerTopRight * 2), 270, 90, true, paint);
        canvas.drawArc(new RectF(frame.right - cornerBottomRight * 2, frame.bottom - cornerBottomRight * 2, frame.right, frame.bottom), 0, 90, true, paint);
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // 四个边角
        canvas.drawRect(new RectF(frame.left, frame.top, frame.left + cornerTopLeft, frame.top + cornerTopLeft), paint);
        canvas.drawRect(new RectF(frame.left, frame.bottom - cornerBottomLeft, frame.left + cornerBottomLeft, frame.bottom), paint);
        canvas.drawRect(new RectF(frame.right - cornerTopRight, frame.top, frame.right, frame.top + cornerTopRight), paint);
        canvas.drawRect(new RectF(frame.right - cornerBottomRight, frame.bottom - cornerBottomRight, frame.right, frame.bottom), paint);
        paint.setXfermode(null);
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Draw the exterior (i.e. outside the framing rect) darkened
        // 取景框外的背景 上下左右
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
    }

    public void clearResultBitmap() {
        resultBitmap = null;
        // The next pass takes the scanning branch, which restarts the delayed repaint loop.
        invalidate();
    }

    public void addPossibleResult(ResultPoint point) {
        // Kept in a HashSet, so a point equal to one already held is not added twice.
        possibleResults.add(point);
    }

}
