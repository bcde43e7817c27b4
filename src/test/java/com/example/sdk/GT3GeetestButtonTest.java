/*
 * Feeds two gyroscope samples to a GT3GeetestButton and checks the angle it posts on the default
 * EventBus. The test receives that angle by registering itself only while the samples are fed.
 */
package com.example.sdk;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The captcha button's gyroscope run: each sample turns the angle by its rate times its interval. */
@RunWith(RobolectricTestRunner.class)
public class GT3GeetestButtonTest {
    private float angle;

    @Subscribe
    public void onAngle(AngleEvent event) {
        // Keeps only the latest event's angle, so the assertion sees the angle after the second
        // sample.
        angle = event.getAngle();
    }

    @Test
    public void aSampleHoursAfterBootTurnsByItsOwnInterval() {
        GT3GeetestButton button = new GT3GeetestButton(RuntimeEnvironment.getApplication(), null);
        EventBus.getDefault().register(this);
        // ten hours of uptime in nanoseconds, then 20 ms later 1 rad/s about the screen's normal
        long uptime = 10L * 3600 * 1000000000L;
        button.onSensorChanged(sample(uptime, 1f));
        button.onSensorChanged(sample(uptime + 20000000L, 1f));
        EventBus.getDefault().unregister(this);
        // Only the 20 ms between the samples may count: 1 rad/s × 0.02 s = 0.02 rad, about 1.146
        // degrees, while the ten hours before the first sample would give 36000 rad.
        assertEquals(Math.toDegrees(0.02), angle, 0.01);
    }

    private static SensorEvent sample(long timestamp, float z) {
        // Values are the x, y and z rates in rad/s, so only z turns the button here.
        return SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
                .setTimestamp(timestamp)
                .setValues(new float[] {0f, 0f, z})
                .build();
    }
}
