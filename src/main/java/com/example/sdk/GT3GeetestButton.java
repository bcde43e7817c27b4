/*
 * Shows a captcha button whose inner GT3GeetestView, text and logo change with String events
 * received over EventBus, such as "start", "startscanning", "startsuccess" and "starterror". On
 * "start", when the device has a gyroscope, the button listens to it. onSensorChanged integrates
 * rotation rates into angles, posts them as AngleEvent to turn the view's loading sector, and
 * appends rounded timing and angle values to trajectory. A touch-down sends that trajectory
 * through GeetestHandler.sendResult, or calls cancel in downtime mode. Touches count only when the
 * network is connected, "start" or "startdowntime" has enabled the button, and "startsuccess" or
 * "ajaxisfinish" has marked it ready. onDraw schedules itself every 50 ms and re-checks
 * connectivity each time, switching to the offline look whenever no network is connected.
 */
package com.example.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberix.box.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GT3GeetestButton extends LinearLayout implements SensorEventListener {
    private Context context;
    private GT3GeetestView geetestView;
    private ImageView imageView;
    private TextView textView;
    /**
     * Rewritten on every onDraw; while false, onTouchEvent ignores presses.
     */
    private boolean networkConnected;
    /**
     * Set by "startsuccess" and "ajaxisfinish" and cleared by "startscanning"; presses are ignored
     * while false.
     */
    private boolean ready;
    /**
     * Set by "start" and "startdowntime" and cleared by "gt3nonono".
     */
    private boolean enabled;
    /**
     * True after "startdowntime" and false after "start"; on a press it chooses between cancel and
     * sendResult.
     */
    private boolean downtimeStarted;
    private SensorManager sensorManager;
    /**
     * Running sum of rate times elapsed time for each gyroscope axis, in radians, because the
     * sensor reports rad/s.
     */
    private float[] gyroValues;
    // nanoseconds to seconds
    private static final float NS2S = 1.0f / 1000000000.0f;
    /**
     * Zero means no earlier sample, so the next gyroscope event only seeds the timestamp; "start"
     * sets it back to zero.
     */
    private long lastTimestamp;
    /**
     * Flat list holding four strings per accepted sample (ms, x°, y°, z°), sent as its toString()
     * form.
     */
    private List<String> trajectory;
    /**
     * True from the first accepted sample until more than 50 samples have been taken.
     */
    private boolean collecting;
    private boolean hasLogo;
    private boolean inflated;
    private boolean showSector;
    /**
     * Counts accepted samples; "start" resets it, and a count above 50 ends collection.
     */
    private int sampleCount;
    /**
     * Computed once here; it selects the sensor path or the breathing fallback in "start" and
     * decides whether a press sends the trajectory or an empty string.
     */
    private boolean useGyroscope;

    protected GT3GeetestButton() {
        super(null);


    }

    public GT3GeetestButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GT3GeetestButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.geetest_button, this, true);
        geetestView = (GT3GeetestView) findViewById(R.id.geetest_view);
        textView = (TextView) findViewById(R.id.tv_test_geetest);
        imageView = (ImageView) findViewById(R.id.iv_geetest_logo);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        gyroValues = new float[3];
        trajectory = new ArrayList<>();
        useGyroscope = sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
        // onDraw keeps polling the network state, so the layout must draw.
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only views inflated from XML get onFinishInflate, so only those receive events; they
        // unregister in onDetachedFromWindow and register again in onAttachedToWindow.
        inflated = true;
        EventBus.getDefault().register(this);
    }

    /**
     * Returns true as soon as any network reports CONNECTED; a null array or no connected entry
     * gives false.
     */
    private static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = mConnectivityManager.getAllNetworkInfo();
        if (networkInfos != null) {
            for (NetworkInfo networkInfo : networkInfos) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {

                    isConnected = true;
                    break;
                }
            }
        }
        return isConnected;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Length in px of the two legs of the corner triangle drawn below.
        int downTimePath = DensityUtil.toPx(context, new GeetestDimens().cornerSize());
        // Asks for the next frame 50 ms from now, so this check and the offline look are applied
        // again about 20 times a second for as long as the view draws.
        postInvalidateDelayed(50);
        super.onDraw(canvas);
        // Applied on every frame while offline, so an appearance set by a state event lasts only
        // until the next frame.
        if (!isNetworkConnected(context)) {
            networkConnected = false;
            geetestView.showFail();
            setBackground(getResources().getDrawable(Res.Drawables.lin_file_shape));
            if (hasLogo) {
                imageView.setImageResource(Res.Images.logored);
            }
            textView.setText(new GeetestText().offlineText());
            textView.setTextColor(-2213601);
            textView.setAlpha(1f);

        } else {
            networkConnected = true;
        }


        Paint sectorPaint;
        // corner triangle shown while in downtime mode
        if (showSector) {
            Path sectorPath = new Path();
            sectorPaint = new Paint(512 | 1024);
            sectorPaint.setAntiAlias(true);
            sectorPaint.setColor(new GeetestColor().cornerColor());
            sectorPaint.setStrokeWidth(1);
            sectorPaint.setStyle(Paint.Style.FILL);
            // Triangle in the top-right corner; for example, width 300 and a leg of 20 give the
            // points (280,0), (300,0) and (300,20).
            sectorPath.moveTo(getWidth() - downTimePath, 0);
            sectorPath.lineTo(getWidth(), 0);
            sectorPath.lineTo(getWidth(), downTimePath);
            sectorPath.close();
            canvas.drawPath(sectorPath, sectorPaint);
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN does anything; the result always comes from LinearLayout's own
        // handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (GeetestText.isAvailable()) {
                    // All three flags must be true, otherwise the press is dropped.
                    if (!networkConnected || !enabled || !ready) {
                        break;
                    }
                    if (!downtimeStarted) {
                        // Samples are still arriving, so the values gathered so far are sent and
                        // the list is cleared.
                        if (collecting) {
                            GeetestHandler.getInstance(context).sendResult(trajectory.toString(), context);
                            trajectory.clear();
                        }
                        // Once collection is finished, gyroscope devices send the collected
                        // trajectory and devices without one send an empty string.
                        if(!collecting) {

                            if (useGyroscope) {
                                GeetestHandler.getInstance(context).sendResult(trajectory.toString(), context);
                            }else {
                                GeetestHandler.getInstance(context).sendResult("", context);
                            }
                            trajectory.clear();

                        }


                    } else {
                        // In downtime mode a press cancels instead of sending a result.
                        GeetestHandler.getInstance(context).cancel();
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Sampling rate passed to registerListener when "start" arrives.
     */
    private int sensorDelay = SensorManager.SENSOR_DELAY_UI;


    @SuppressLint("DefaultLocale")
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // The first event after registration only records its timestamp, because no interval
            // can be measured yet.
            if (lastTimestamp != 0) {
                float x = event.values[2];
                // Only samples whose Z-axis rate is above 0.15 rad/s in either direction are
                // accepted; slower ones add nothing but still advance lastTimestamp.
                if (x > 0.15 || x < -0.15) {
                    // Nanoseconds to seconds; for example, events 20,000,000 ns apart give dT =
                    // 0.02 s.
                    final float dT = (event.timestamp - lastTimestamp) * NS2S;
                    // Rate times interval adds the rotation for this step; for example, 0.5 rad/s
                    // × 0.02 s adds 0.01 rad.
                    gyroValues[0] += event.values[0] * dT;
                    gyroValues[1] += event.values[1] * dT;
                    gyroValues[2] += event.values[2] * dT;
                    float angX = (float) Math.toDegrees(gyroValues[0]);
                    float angY = (float) Math.toDegrees(gyroValues[1]);
                    float angZ = (float) Math.toDegrees(gyroValues[2]);


                    // GT3GeetestView receives this on the main thread and uses it to set the start
                    // angle of its loading sector.
                    EventBus.getDefault().post(new AngleEvent(angX, angY, angZ));
                    collecting = true;
                    geetestView.startLoading();
                    // Interval in ms rounded half up (0.02 s → "20"); the angles that follow are
                    // rounded to whole degrees (0.57° → "1").
                    trajectory.add("" + new BigDecimal(dT * 1000).setScale(0, BigDecimal.ROUND_HALF_UP));
                    trajectory.add("" + new BigDecimal(angX).setScale(0, BigDecimal.ROUND_HALF_UP));
                    trajectory.add("" + new BigDecimal(angY).setScale(0, BigDecimal.ROUND_HALF_UP));
                    trajectory.add("" + new BigDecimal(angZ).setScale(0, BigDecimal.ROUND_HALF_UP));
                    sampleCount++;

                }
                // Checked on every event after the first, so once 51 samples have been taken,
                // collection ends, the view breathes and the listener is removed.
                if (sampleCount > 50) {
                    geetestView.startBreathing();
                    if (useGyroscope) {
                        sensorManager.unregisterListener(this);

                    }
                    collecting = false;
                }


            }


            // Updated for every gyroscope event, including rejected ones, so dT always covers only
            // the gap since the previous event.
            lastTimestamp = event.timestamp;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    /**
     * Receives every String posted on the default bus, on the main thread, and compares it with
     * each known value; unknown strings change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void test(String event) {
        // Waiting look: the view starts shrinking into dots and the text fades to half alpha.
        if (event.equals("startfinish")) {
            geetestView.startShrinking();
            setBackground(getResources().getDrawable(Res.Drawables.lin_wait_shape));
            textView.setTextColor(-13092808);
            textView.setText(new GeetestText().waitText());
            textView.setAlpha(0.5f);

        }
        // Success is the point where presses start to count, because ready becomes true here.
        if (event.equals("startsuccess")) {
            ready = true;
            geetestView.startSuccess();
            setBackground(getResources().getDrawable(Res.Drawables.lin_success_shape));
            textView.setText(new GeetestText().successText());
            textView.setTextColor(-15162286);
            textView.setAlpha(1f);
            if (hasLogo) {
                imageView.setImageResource(Res.Images.logogreen);
            }

        }
        // Downtime mode: presses are enabled but lead to cancel, and the corner triangle is drawn.
        if (event.equals("startdowntime")) {
            enabled = true;
            showSector = true;
            downtimeStarted = true;
        }
        // Leaves downtime mode and enables presses; the gyroscope branch resets sampling and
        // starts listening, and the other branch only shows the breathing animation.
        if (event.equals("start")) {
            enabled = true;
            downtimeStarted = false;
            if (useGyroscope) {
                // Static background until the first accepted sample switches the view to loading.
                geetestView.resetToIdle();
                showSector = false;
                sampleCount = 0;
                setBackground(getResources().getDrawable(Res.Drawables.lin_click_shape));
                if (hasLogo) {
                    imageView.setImageResource(Res.Images.logogray);
                }
                textView.setText(new GeetestText().clickText());
                textView.setTextColor(-13092808);
                textView.setAlpha(1.0f);
                // Makes the first event after registration seed the timestamp instead of measuring
                // an interval.
                lastTimestamp = 0;
                Sensor gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                sensorManager.registerListener(this, gyroscopeSensor, sensorDelay);

            } else {
                showSector = false;
                setBackground(getResources().getDrawable(Res.Drawables.lin_click_shape));
                if (hasLogo) {
                    imageView.setImageResource(Res.Images.logogray);
                }
                textView.setText(new GeetestText().clickText());
                textView.setTextColor(-13092808);
                textView.setAlpha(1.0f);
                geetestView.startBreathing();


            }


        }
        // Scanning clears ready, so presses are ignored until "startsuccess" or "ajaxisfinish",
        // and it stops gyroscope updates.
        if (event.equals("startscanning")) {
            ready = false;
            if (useGyroscope) {
                sensorManager.unregisterListener(this);
            }
            showSector = false;
            geetestView.startScanning();
            setBackground(getResources().getDrawable(Res.Drawables.lin_bg_shape));
            if (hasLogo) {
                imageView.setImageResource(Res.Images.logogray);
            }
            textView.setText(new GeetestText().scanningText());
            textView.setTextColor(-13092808);
            textView.setAlpha(1f);

        }
        // Same look as offline but with the error text; no flags change.
        if (event.equals("starterror")) {
            geetestView.showFail();
            setBackground(getResources().getDrawable(Res.Drawables.lin_file_shape));
            if (hasLogo) {
                imageView.setImageResource(Res.Images.logored);
            }
            textView.setText(new GeetestText().errorText());
            textView.setTextColor(-2213601);
            textView.setAlpha(1f);

        }
        // Returns to the idle click look with breathing and leaves the flags as they were.
        if (event.equals("startclose")) {

            geetestView.startBreathing();
            setBackground(getResources().getDrawable(Res.Drawables.lin_click_shape));
            if (hasLogo) {
                imageView.setImageResource(Res.Images.logogray);
            }
            textView.setText(new GeetestText().clickText());
            textView.setTextColor(-13092808);
            textView.setAlpha(1f);

        }
        // Logo images change only while hasLogo is true.
        if (event.equals("havelogo")) {
            hasLogo = true;
            imageView.setClickable(true);
        }
        if (event.equals("nologo")) {
            hasLogo = false;
            imageView.setClickable(false);
        }
        if (event.equals("ajaxisfinish")) {
            ready = true;
        }
        // Disables presses until the next "start" or "startdowntime".
        if (event.equals("gt3nonono")) {
            enabled = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers only instances that onFinishInflate registered, and only if not already
        // registered, because EventBus throws when the same subscriber registers twice.
        if (inflated && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both bus and sensor callbacks, so nothing reaches the views while the button is
        // detached.
        EventBus.getDefault().unregister(this);
        if (useGyroscope) {
            sensorManager.unregisterListener(this);
        }
    }
}
