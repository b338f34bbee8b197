/*
 * Forwards device headings from the orientation sensor to one callback. start registers this
 * listener at UI rate, onSensorChanged drops small moves, and stop unregisters it. Until stop is
 * called, the sensor manager keeps this listener and its context.
 */
package com.example.administrator.yuexing20.utils.universalutils.baidumaputils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * 方向传感器: reports the device heading (degrees) through OnOrientationListener.
 */
class MyOrientationListener(private val context: Context) : SensorEventListener {

    private var onOrientationListener: OnOrientationListener? = null
    /**
     * The last heading seen, whether or not it was reported. It starts at 0, so a first reading of
     * 0.5 is dropped.
     */
    private var lastX = 0f

    fun setOnOrientationListener(onOrientationListener: OnOrientationListener) {
        this.onOrientationListener = onOrientationListener
    }

    fun start() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // TYPE_ORIENTATION gives the heading directly in values[0]; a device without it reports nothing.
        @Suppress("DEPRECATION")
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun stop() {
        (context.getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val x = event?.values?.get(0) ?: return
        // Changes under one degree are not reported.
        if (Math.abs(x - lastX) > 1.0) {
            onOrientationListener?.onOrientationChanged(x)
        }
        // lastX is updated on every event, so slow drift is never reported. Readings of 10.0, 10.6
        // and 11.2 send only 10.0, because each later step is 0.6.
        lastX = x
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    interface OnOrientationListener {
        fun onOrientationChanged(x: Float)
    }
}
