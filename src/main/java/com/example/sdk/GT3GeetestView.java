/*
 * Draws a circular status indicator whose mode is chosen by boolean flags; each public start, show
 * and reset method sets one flag and clears the rest. onDraw rebuilds its paints, schedules the
 * next frame 50 ms later and advances counters such as breathePhase, scanRadius, shrinkRadius and
 * successProgress, so the animations move one step per frame. An AngleEvent from the bus sets the
 * angle at which the loading sector is drawn. The view registers with EventBus when inflated or
 * attached and unregisters when detached.
 */
package com.example.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GT3GeetestView extends View {
    private Context context;
    private Paint primaryPaint;
    private Paint failPaint;
    private Paint strokePaint;
    private Paint thickStrokePaint;
    private Paint backgroundPaint;
    private Paint translucentPaint;
    private Paint sectorPaint;
    private Paint pointPaint;
    private Paint linePaint;
    private Paint successArcPaint;
    private Paint checkPaint;
    private Path checkPath;
    /**
     * Degrees of success arc drawn so far; it grows by 30 each frame, and past 300 the check mark
     * is added.
     */
    private int successProgress;

    private boolean breathing = false;
    /**
     * Phase in radians, advanced by 0.1 each breathing frame.
     */
    private double breathePhase;

    private boolean loading = false;
    /**
     * Set from each AngleEvent; it rotates the 45° loading sector.
     */
    private float arcStartAngle;

    private boolean scanning = false;
    private double scanPhase;
    /**
     * Grows by 3 px each scanning frame and is reset only by startScanning.
     */
    private int scanRadius;
    /**
     * Falls by 5 px each scanning frame or by 10 px each shrinking frame, starting from
     * outerRadius.
     */
    private int shrinkRadius;

    private boolean shrinking = false;
    private boolean successAnimating = false;
    private boolean showBackground = false;

    private boolean showInner = false;
    private boolean failing = false;
    /**
     * Recomputed at the start of each onDraw; startScanning and startShrinking copy its latest
     * value, which is 0 if no frame has been drawn yet.
     */
    private int outerRadius;

    public GT3GeetestView(Context context) {
        super(context);
        setContext(context);
    }

    public GT3GeetestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public GT3GeetestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registers for AngleEvent when inflated from XML, and again whenever the view is
        // attached; it unregisters in onDetachedFromWindow.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    private void setContext(Context context) {
        this.context = context;
    }


    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        // Every radius is converted to px again on each frame.
        int rIn = DensityUtil.toPx(context, new GeetestDimens().innerRadius());
        outerRadius = DensityUtil.toPx(context, new GeetestDimens().outerRadius());
        int rBr = DensityUtil.toPx(context, new GeetestDimens().breatheRadius());
        int rExi = DensityUtil.toPx(context, new GeetestDimens().waitRadius());
        int rSuc = DensityUtil.toPx(context, new GeetestDimens().successRadius());
        int rFai = DensityUtil.toPx(context, new GeetestDimens().failRadius());
        int failLine = DensityUtil.toPx(context, new GeetestDimens().failLineLength());

        // A new path each frame keeps earlier check-mark strokes from piling up.
        checkPath = new Path();
        primaryPaint = new Paint(512 | 1024);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setColor(new GeetestColor().dotColor());
        primaryPaint.setStrokeWidth(1);
        primaryPaint.setStyle(Paint.Style.FILL);

        failPaint = new Paint(512 | 1024);
        failPaint.setAntiAlias(true);
        failPaint.setColor(new GeetestColor().failColor());
        failPaint.setStrokeWidth(1);
        failPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(512 | 1024);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(new GeetestColor().themeColor());
        strokePaint.setStrokeWidth(DensityUtil.toPx(context, 1.0F));
        strokePaint.setStyle(Paint.Style.STROKE);

        thickStrokePaint = new Paint(512 | 1024);
        thickStrokePaint.setAntiAlias(true);
        thickStrokePaint.setColor(new GeetestColor().themeColor());
        thickStrokePaint.setStrokeWidth(DensityUtil.toPx(context, 2.0F));
        thickStrokePaint.setStyle(Paint.Style.STROKE);

        backgroundPaint = new Paint(512 | 1024);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(new GeetestColor().themeColor());
        backgroundPaint.setStrokeWidth(1);
        backgroundPaint.setStyle(Paint.Style.FILL);

        translucentPaint = new Paint(512 | 1024);
        translucentPaint.setAntiAlias(true);
        translucentPaint.setColor(new GeetestColor().themeColor());
        translucentPaint.setStrokeWidth(1);
        translucentPaint.setStyle(Paint.Style.FILL);
        translucentPaint.setAlpha(25);

        linePaint = new Paint(512 | 1024);
        linePaint.setAntiAlias(true);
        linePaint.setColor(new GeetestColor().scanLineColor());
        linePaint.setStrokeWidth(DensityUtil.toPx(context, 2.0F));
        linePaint.setStyle(Paint.Style.FILL);

        sectorPaint = new Paint(512 | 1024);
        sectorPaint.setAntiAlias(true);
        sectorPaint.setColor(new GeetestColor().themeColor());
        sectorPaint.setStrokeWidth(DensityUtil.toPx(context, 1.0F));
        sectorPaint.setStyle(Paint.Style.FILL);
        sectorPaint.setAlpha(50);

        pointPaint = new Paint(512 | 1024);
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(new GeetestColor().pointColor());
        pointPaint.setStrokeWidth(DensityUtil.toPx(context, 2.0F));
        pointPaint.setStyle(Paint.Style.FILL);

        successArcPaint = new Paint(512 | 1024);
        successArcPaint.setAntiAlias(true);
        successArcPaint.setColor(new GeetestColor().successColor());
        successArcPaint.setStrokeWidth(DensityUtil.toPx(context, 2.0F));
        successArcPaint.setStyle(Paint.Style.STROKE);

        checkPaint = new Paint(512 | 1024);
        checkPaint.setAntiAlias(true);
        checkPaint.setColor(new GeetestColor().successColor());
        checkPaint.setStrokeWidth(DensityUtil.toPx(context, 3.0F));
        checkPaint.setStyle(Paint.Style.STROKE);

        // Keeps a frame every 50 ms; each frame moves the active animation one step.
        postInvalidateDelayed(50);
        super.onDraw(canvas);
        if (showInner) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, rIn, primaryPaint);
        }
        if (showBackground) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, rIn, backgroundPaint);
        }
        if (breathing) {
            // |sin| repeats every π, so at 0.1 per frame the radius swings between rBr and
            // outerRadius about every 31 frames (about 1.6 s); for example, phase π/2 gives
            // outerRadius.
            double breatheRadio = rBr + (outerRadius - rBr) * Math.abs(Math.sin(breathePhase));
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, rIn, backgroundPaint);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, (float) breatheRadio, strokePaint);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, (float) breatheRadio, translucentPaint);
            breathePhase += 0.1;
        }


        if (loading) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, rIn, backgroundPaint);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, outerRadius, strokePaint);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, outerRadius, translucentPaint);

            // The origin moves to the centre for the arc and is not moved back; the start methods
            // leave only one mode flag set, so no later mode block draws in this frame.
            canvas.translate(getWidth() / 2, getHeight() / 2);
            RectF arcRect = new RectF(-outerRadius, -outerRadius, outerRadius, outerRadius);
            // Android measures arcs from 3 o'clock, so subtracting 90 puts angle 0 at 12 o'clock;
            // for example, an angle of 30 draws a 45° wedge from -60° to -15°.
            canvas.drawArc(arcRect,
                    arcStartAngle - 90,
                    45,
                    true,
                    sectorPaint
            );
        }

        if (scanning) {
            // Phase one: the ring shrinks from outerRadius at 5 px a frame while scanRadius grows
            // at 3 px a frame. With outerRadius 60, this takes 12 frames, and scanRadius is then
            // 36.
            if (shrinkRadius > 0) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, rIn, backgroundPaint);
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, shrinkRadius, strokePaint);
            } else if (scanRadius < rIn) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, rIn, backgroundPaint);


            } else if (scanRadius >= rIn && scanRadius <= outerRadius) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, rIn, backgroundPaint);
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, scanRadius, strokePaint);
            } else {
                // Phase three: lineRadio runs from 0 to twice outerRadius, so the line sweeps from
                // the top of the circle to the bottom at y = centre − (outerRadius − lineRadio).
                double lineRadio = 0 + outerRadius * 2 * Math.abs(Math.sin(scanPhase));
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, rIn, backgroundPaint);
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, outerRadius, thickStrokePaint);


                // Four dots at the top, left, right and bottom of the outer ring.
                canvas.drawPoint(getWidth() / 2f, getHeight() / 2 - outerRadius, pointPaint);
                canvas.drawPoint(getWidth() / 2 - outerRadius, getHeight() / 2, pointPaint);
                canvas.drawPoint(getWidth() / 2f + outerRadius, getHeight() / 2, pointPaint);
                canvas.drawPoint(getWidth() / 2f, getHeight() / 2 + outerRadius, pointPaint);
                if (lineRadio <= outerRadius) {
                    // The chord's half-width is √(R² − d²), where d is the distance from the
                    // centre; for example, R = 60 and lineRadio = 30 give d = 30 and a half-width
                    // of about 52 px.
                    canvas.drawLine(
                            (float) (getWidth() / 2 - Math.sqrt((Math.pow(outerRadius, 2) - Math.pow(outerRadius - lineRadio, 2)))),
                            (float) (getHeight() / 2 - (outerRadius - lineRadio)),
                            (float) (getWidth() / 2 + Math.sqrt((Math.pow(outerRadius, 2) - Math.pow(outerRadius - lineRadio, 2)))),
                            (float) (getHeight() / 2 - (outerRadius - lineRadio)),
                            linePaint);
                } else {
                    // Past the middle, lineRadio − R gives the same squared distance, so the chord
                    // keeps ending on the circle.
                    canvas.drawLine(
                            (float) (getWidth() / 2 - Math.sqrt((Math.pow(outerRadius, 2) - Math.pow(lineRadio - outerRadius, 2)))),
                            (float) (getHeight() / 2 - (outerRadius - lineRadio)),
                            (float) (getWidth() / 2 + Math.sqrt((Math.pow(outerRadius, 2) - Math.pow(lineRadio - outerRadius, 2)))),
                            (float) (getHeight() / 2 - (outerRadius - lineRadio)),
                            linePaint);
                }
                scanPhase += 0.1;
            }
            scanRadius += 3;
            shrinkRadius -= 5;
        }
        if (shrinking) {
            // The ring contracts by 10 px a frame; once it is below zero, it gives way to three
            // dots at the centre and rIn to either side.
            if (shrinkRadius >= 0) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, shrinkRadius, strokePaint);
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, rIn, backgroundPaint);
            } else {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, rExi, primaryPaint);
                canvas.drawCircle(getWidth() / 2 - rIn, getHeight() / 2, rExi, primaryPaint);
                canvas.drawCircle(getWidth() / 2 + rIn, getHeight() / 2, rExi, primaryPaint);
            }
            shrinkRadius -= 10;
        }
        if (successAnimating) {
            // The arc grows counter-clockwise from 300° by 30° a frame, so after 11 frames it
            // passes 300 and switches to the full arc plus the check mark.
            if (successProgress <= 300) {
                canvas.translate(getWidth() / 2, getHeight() / 2);
                RectF arcSuccess = new RectF(-rSuc, -rSuc, rSuc, rSuc);
                canvas.drawArc(arcSuccess,
                        300,
                        -successProgress,
                        false,
                        successArcPaint
                );
            } else {
                // Integer arithmetic truncates these offsets; for example, rSuc = 44 gives 44 × 13
                // / 22 = 26. The path is drawn before translate, so it uses view coordinates.
                checkPath.moveTo(getWidth() / 2 - rSuc * 13 / 22, getHeight() / 2 - rSuc * 2 / 22);
                checkPath.lineTo(getWidth() / 2 - rSuc * 2 / 22, getHeight() / 2 + rSuc * 10 / 22);
                checkPath.lineTo(getWidth() / 2 + rSuc * 26 / 22, getHeight() / 2 - rSuc * 16 / 22);
                canvas.drawPath(checkPath, checkPaint);
                canvas.translate(getWidth() / 2, getHeight() / 2);
                RectF arcSuccess = new RectF(-rSuc, -rSuc, rSuc, rSuc);
                canvas.drawArc(arcSuccess,
                        300,
                        -300,
                        false,
                        successArcPaint
                );
            }
            successProgress += 30;
        }

        if (failing) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, rFai, failPaint);
            canvas.drawLine(getWidth() / 2 - failLine, getHeight() / 2, getWidth() / 2 + failLine, getHeight() / 2, pointPaint);

        }


    }

    /**
     * Runs on the main thread for each AngleEvent and asks for a redraw with the new angle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void viewChange(AngleEvent event) {
        arcStartAngle = event.getAngle();
        postInvalidate();
    }


    /**
     * Shows only the static background circle; no animation counter is reset.
     */
    public void resetToIdle() {
        showBackground = true;
        breathing = false;
        loading = false;
        scanning = false;
        shrinking = false;
        successAnimating = false;
        showInner = false;
        failing = false;
    }

    public void startBreathing() {
        breathePhase = 0;
        breathing = true;
        loading = false;
        scanning = false;
        shrinking = false;
        successAnimating = false;
        showBackground = false;
        showInner = false;
        failing = false;

    }

    public void startLoading() {
        loading = true;
        breathing = false;
        scanning = false;
        shrinking = false;
        successAnimating = false;
        showBackground = false;
        showInner = false;
        failing = false;

    }

    public void startScanning() {
        scanPhase = 0;
        scanRadius = 0;
        // Phase one of scanning starts from the most recent outerRadius.
        shrinkRadius = outerRadius;
        loading = false;
        breathing = false;
        scanning = true;
        showBackground = false;
        shrinking = false;
        successAnimating = false;
        showInner = false;
        failing = false;

    }

    public void startShrinking() {
        loading = false;
        breathing = false;
        scanning = false;
        showBackground = false;
        shrinking = true;
        successAnimating = false;
        showInner = false;
        failing = false;
        shrinkRadius = outerRadius;

    }

    public void startSuccess() {
        successProgress = 0;
        loading = false;
        breathing = false;
        scanning = false;
        showBackground = false;
        shrinking = false;
        showInner = false;
        failing = false;
        successAnimating = true;

    }

    public void showFail() {
        loading = false;
        breathing = false;
        scanning = false;
        showBackground = false;
        shrinking = false;
        showInner = false;
        failing = true;
        successAnimating = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the registration made when inflated or attached.
        EventBus.getDefault().unregister(this);
    }
}
