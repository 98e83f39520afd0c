package com.evvenia.tilematch.puzzle.gp;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

public class HapticFeedbackHelper {

    private static String TAG = "HapticFeedbackHelper";

    private static Context applicationContext;
    private static Vibrator vibrator;
    private static boolean isInitialized = false;

    /**
     * Initializes the helper. Must be called before any other methods.
     *
     * @param context The application context or activity context.
     */
    public static synchronized void init(Context context) {
        // Only the first call takes effect; later calls keep the stored vibrator.
        if (!isInitialized) {
            // Stored as the application context so the static field holds no activity.
            applicationContext = context.getApplicationContext();
            vibrator = (Vibrator) applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null || !vibrator.hasVibrator()) {
                Log.w(TAG, "Device does not have a vibrator or service not available.");
            } else {
                Log.i(TAG, "HapticFeedbackHelper initialized.");
            }
            // Set even when no vibrator exists, so a later call never retries the lookup.
            isInitialized = true;
        }
    }

    /**
     * Checks if the vibrator functionality is available and initialized.
     *
     * @return true if vibration is available, false otherwise.
     */
    public static boolean isVibrationAvailable() {
        // False before init, since vibrator is still null, and always false below API 26.
        return vibrator != null && vibrator.hasVibrator() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O; // Oreo and above for VibrationEffect
    }

    /**
     * Provides haptic feedback (vibration).
     *
     * @param durationMs The duration of the vibration in milliseconds. Ignored when the
     *                   predefined click effect is used.
     * @param amplitudeHint An amplitude hint from 1 to 255, or VibrationEffect.DEFAULT_AMPLITUDE (-1)
     *                      for the system default. Ignored when the predefined click effect is used.
     */
    public static void Vibrate(long durationMs, int amplitudeHint) {
        if (!isVibrationAvailable()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Oreo and above
            // areEffectsSupported exists only from API 30; index 0 answers for the single effect
            // passed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11 and above
                // Prefer the predefined click effect when the device supports it
                if (vibrator.areEffectsSupported(VibrationEffect.EFFECT_CLICK)[0] == Vibrator.VIBRATION_EFFECT_SUPPORT_YES) {
                    VibrationEffect effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
                    vibrator.vibrate(effect);
                } else {
                    // Fallback to a simple one-shot vibration
                    VibrationEffect effect = VibrationEffect.createOneShot(durationMs, amplitudeHint);
                    // createOneShot throws if durationMs is not positive or amplitudeHint is
                    // outside 1–255 and not DEFAULT_AMPLITUDE.
                    vibrator.vibrate(effect);
                }
            } else {
                // For Android 8.0 (Oreo) to 10 (API 26-29)
                VibrationEffect effect = VibrationEffect.createOneShot(durationMs, amplitudeHint);
                vibrator.vibrate(effect);
            }
        }
    }
}
