/*
 * Listens to the default accelerometer between start() and stop() and runs the given Runnable on
 * each shake. start registers only once, and does nothing when there is no sensor manager or no
 * accelerometer. stop unregisters only after a successful start.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer and runs onShake when the phone is shaken.
 */
public class ShakeDetector implements SensorEventListener {
	/** acceleration beyond gravity, in m/s², that counts as a shake */
	private static final float THRESHOLD = 12f;
	/** shakes closer together than this (ms) count once */
	private static final long GAP = 1000;

	private SensorManager sensorManager;
	private Runnable onShake;
	private long lastShake;
	private boolean started;

	public ShakeDetector(Context context, Runnable onShake) {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		this.onShake = onShake;
	}

	public void start() {
		if (started || sensorManager == null) {
			return;
		}
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void stop() {
		if (started) {
			sensorManager.unregisterListener(this);
			started = false;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// This is the acceleration magnitude minus gravity, so a phone at rest gives about 0.
		// Example: readings (0, 0, 23) give 23 − 9.81 ≈ 13.19, which is above the threshold.
		double extra = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		long now = System.currentTimeMillis();
		// lastShake starts at 0, so the first shake always passes the gap check; later shakes must
		// come more than GAP ms after the last one that counted.
		if (extra > THRESHOLD && now - lastShake > GAP) {
			lastShake = now;
			if (onShake != null) {
				onShake.run();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
