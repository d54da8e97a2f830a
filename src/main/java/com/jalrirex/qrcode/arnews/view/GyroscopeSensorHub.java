/*
 * A single shared sensor listener that integrates gyroscope rates into accumulated angles and
 * pushes a tilt ratio to each registered GyroscopeLayout. getInstance creates the instance lazily
 * with double-checked locking. register and unregister keep a list without duplicates. Each
 * gyroscope event after the first adds rate times elapsed seconds to the angles, clamps copies of
 * the X and Y angles to ±π/2, and calls setRatio with Y as the horizontal ratio and X as the
 * vertical one.
 */
package com.jalrirex.qrcode.arnews.view;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.LinkedList;

public class GyroscopeSensorHub<T extends GyroscopeLayout> implements SensorEventListener {
    private static GyroscopeSensorHub sInstance;

    // X、Y、Z轴方向上累计的偏转角度
    private float[] angles = new float[3];
    // 上一次陀螺仪事件的时间戳（纳秒）
    private long lastTimestamp;
    // 偏转的最大角度 PI/2
    private double maxAngle = Math.PI / 2;
    // 持有的layout存放在一个集合中，便于陀螺仪角度发生变化时逐一通知各个view
    private LinkedList<T> layouts = new LinkedList<>();

    public static GyroscopeSensorHub getInstance() {
        // The unsynchronized check skips locking once the instance exists, and the inner check
        // stops two threads from each creating one.
        if (sInstance == null) {
            synchronized(GyroscopeSensorHub.class) {
                if (sInstance == null) {
                    sInstance = new GyroscopeSensorHub();
                }
            }
        }
        return sInstance;
    }

    public void register(T layout) {
        // Registering a layout twice has no effect, and unregistering an absent layout does
        // nothing.
        if (!layouts.contains(layout)) {
            layouts.add(layout);
        }
    }

    public void unregister(T layout) {
        if (layouts.contains(layout)) {
            layouts.remove(layout);
        }
    }

    // 传感器精确度发生变化时回调
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    // 传感器角度发生变化时回调
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from any other sensor type are ignored.
        if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
            return;
        }
        // 第一次角度变化时记录，不进行预期处理
        if (this.lastTimestamp == 0L) {
            // A timestamp of 0 marks that no event has arrived yet, so the first event only sets
            // the baseline for dT.
            this.lastTimestamp = event.timestamp;
            return;
        }
        // 计算与上一次事件的时间间隔，单位从纳秒转化为秒
        float dT = (event.timestamp - this.lastTimestamp) * 1.0E-9F;
        // 计算转动角度
        this.angles[0] += event.values[0] * dT;
        this.angles[1] += event.values[1] * dT;
        this.angles[2] += event.values[2] * dT;
        double angleX = this.angles[0];
        double angleY = this.angles[1];
        // 逐一通知各个GyroscopeLayout进行视图重绘
        for (T layout : this.layouts) {
            double maxAngle = this.maxAngle;
            // Only the local copies are clamped. The stored angles keep growing, so after turning
            // past π/2 the ratio stays at its limit until the stored angle comes back inside the
            // range.
            if (angleY < -maxAngle) {
                angleY = -maxAngle;
            } else if (angleY > maxAngle) {
                angleY = maxAngle;
            }
            if (angleX > maxAngle) {
                angleX = maxAngle;
            } else if (angleX < -maxAngle) {
                angleX = -maxAngle;
            }
            // Example: angleY π/4 and angleX -π/2 give setRatio(0.5, -1). The second value leads
            // to no vertical shift in the layout's positive-only draw.
            layout.setRatio((float)(angleY / this.maxAngle), (float)(angleX / this.maxAngle));
        }

        // The baseline moves only after all layouts are notified, so the next dT spans exactly one
        // event interval.
        this.lastTimestamp = event.timestamp;
    }
}
