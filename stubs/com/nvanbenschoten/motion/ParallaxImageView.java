/*
 * Stand-in for the motion library's ParallaxImageView, which is not served: an ImageView whose
 * image shifts with the device's tilt while its sensor listener is registered.
 */
package com.nvanbenschoten.motion;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ParallaxImageView extends ImageView implements SensorEventListener {
    private final SensorManager sensorManager;

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void registerSensorManager() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    public void unregisterSensorManager() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float pixelsPerGravity = 40 / SensorManager.GRAVITY_EARTH;
        scrollTo(Math.round(event.values[0] * pixelsPerGravity), Math.round(-event.values[1] * pixelsPerGravity));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
