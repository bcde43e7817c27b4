/*
 * Paints the four corners of the view in a cover color, leaving a quarter circle of each corner's
 * radius unpainted, so only the area outside each rounded edge is covered. Radii and color come
 * from styled attributes, defaulting to 30 pixels and light grey. Each onDraw builds a mask bitmap
 * and a cover bitmap and composites them with SRC_OUT in an offscreen layer.
 */
package com.melberix.box.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import com.melberix.box.StyleableIds;

public class CircleCornersView extends View {

  private int topLeftRadius = 30;
  private int bottomLeftRadius = 30;
  private int topRightRadius = 30;
  private int bottomRightRadius = 30;
  private int coverColor = 0xffeaeaea;

  public CircleCornersView(Context context) {
    this(context, null);
  }

  public CircleCornersView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleCornersView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Indices 0 to 4 are read as top-left, bottom-left, top-right and bottom-right radius, then
    // color; missing attributes keep the defaults above, and recycle releases the array.
    final TypedArray typedArray =
        context.obtainStyledAttributes(attrs, StyleableIds.Styleable.CircleCornersView);
    topLeftRadius =
        typedArray.getDimensionPixelSize(0,
            topLeftRadius);
    bottomLeftRadius =
        typedArray.getDimensionPixelSize(1,
            bottomLeftRadius);
    topRightRadius =
        typedArray.getDimensionPixelSize(2,
            topRightRadius);
    bottomRightRadius =
        typedArray.getDimensionPixelSize(
            3,
            bottomRightRadius);
    coverColor = typedArray
        .getColor(4, coverColor);
    typedArray.recycle();
  }

  public void setCoverColor(@ColorInt int coverColor) {
    this.coverColor = coverColor;
  }

  private Bitmap createCircleMask(int width, int height) {
    // Bitmap.createBitmap rejects a zero width or height, so drawing needs a laid-out view.
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(0xffffcc44);
    // A wedge from 180 to 270 degrees around (r, r) fills the quarter disc inside the top-left r
    // by r square; the other three calls mirror it for their corners.
    canvas.drawArc(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), 180f, 90f, true, paint);
    canvas.drawArc(new RectF(0, getHeight() - bottomLeftRadius * 2, bottomLeftRadius * 2,
        getHeight()), 90f, 90f, true, paint);
    canvas.drawArc(
        new RectF(getWidth() - topRightRadius * 2, 0, getWidth(), topRightRadius * 2), 270f, 90f,
        true, paint);
    canvas.drawArc(
        new RectF(getWidth() - bottomRightRadius * 2, getHeight() - bottomRightRadius * 2,
            getWidth(), getHeight()), 0f, 90f, true, paint);
    return bitmap;
  }

  private Bitmap createCoverBitmap(int width, int height) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(coverColor);
    canvas.drawRect(new RectF(0, 0, topLeftRadius, topLeftRadius), paint);
    canvas.drawRect(new RectF(0, getHeight() - bottomLeftRadius, bottomLeftRadius, getHeight()),
        paint);
    canvas.drawRect(new RectF(getWidth() - topRightRadius, 0, getWidth(), topRightRadius), paint);
    canvas.drawRect(
        new RectF(getWidth() - bottomRightRadius, getHeight() - bottomRightRadius, getWidth(),
            getHeight()), paint);
    return bitmap;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Paint paint = new Paint();
    paint.setFilterBitmap(false);
    paint.setStyle(Paint.Style.FILL);
    // The offscreen layer makes SRC_OUT act against the mask only; drawn straight onto the canvas,
    // it would clear pixels already drawn there.
    int saveCount =
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
    canvas.drawBitmap(createCircleMask(getWidth(), getHeight()), 0, 0, paint);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    // SRC_OUT keeps cover pixels only where the mask is transparent and drops the mask's color, so
    // only the mask's alpha matters. With r = 30, (0, 0) lies about 42 pixels from the center (30,
    // 30) and stays covered, while (29, 29) falls inside the wedge and is cleared.
    canvas.drawBitmap(createCoverBitmap(getWidth(), getHeight()), 0, 0, paint);
    paint.setXfermode(null);
    canvas.restoreToCount(saveCount);
  }
}
