/*
 * Tests HapticFeedbackHelper's static state under Robolectric, using the ShadowVibrator to see
 * what was actually vibrated. Each test first clears the helper's isInitialized and vibrator
 * fields, then calls init with the application context. It then checks availability or calls
 * Vibrate. Availability needs init, a device vibrator and API 26 or later. On supported devices
 * Vibrate plays either a timed one-shot or the predefined click, chosen from the vibrator's
 * reported effects. Tests that fake SDK_INT depend on the @After hook to put it back.
 */
package com.evvenia.tilematch.puzzle.gp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HapticFeedbackHelperTest {
    /**
     * Captured when JUnit builds the instance, before any test changes it, so it holds the
     * runner's configured level for restoreSdk.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private Context context;
    private ShadowVibrator vibrator;

    @Before
    public void reset() {
        // The helper's fields are static and outlive a test, so without this an earlier init would
        // make isVibrationAvailable true from the start.
        ReflectionHelpers.setStaticField(HapticFeedbackHelper.class, "isInitialized", false);
        ReflectionHelpers.setStaticField(HapticFeedbackHelper.class, "vibrator", null);
        context = RuntimeEnvironment.getApplication();
        // The shadow records the duration or pattern of the last vibration; getMilliseconds
        // staying 0 proves nothing was sent.
        vibrator = shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
    }

    @After
    public void restoreSdk() {
        // SDK_INT is a static field that some tests overwrite, so a leftover value would change
        // the branches taken in later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void availableOnlyAfterInitWithAVibratorFromApi26() {
        assertFalse(HapticFeedbackHelper.isVibrationAvailable());
        HapticFeedbackHelper.Vibrate(50, 100);
        assertEquals(0, vibrator.getMilliseconds());

        HapticFeedbackHelper.init(context);
        assertTrue(HapticFeedbackHelper.isVibrationAvailable());

        // API 25 is set after init, so the helper must check the SDK level on each call rather
        // than only at init.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        assertFalse(HapticFeedbackHelper.isVibrationAvailable());
        HapticFeedbackHelper.Vibrate(50, 100);
        assertEquals(0, vibrator.getMilliseconds());
    }

    @Test
    public void unavailableWithoutAVibrator() {
        // Must precede init, which is expected to record that there is no vibrator.
        vibrator.setHasVibrator(false);
        HapticFeedbackHelper.init(context);
        assertFalse(HapticFeedbackHelper.isVibrationAvailable());
        HapticFeedbackHelper.Vibrate(50, 100);
        assertEquals(0, vibrator.getMilliseconds());
    }

    @Test
    public void vibratesAOneShotWhereClickSupportIsUnknown() {
        HapticFeedbackHelper.init(context);
        // The second argument is the amplitude; only the 40 ms duration is checked.
        HapticFeedbackHelper.Vibrate(40, 120);
        assertEquals(40, vibrator.getMilliseconds());
    }

    @Test
    public void vibratesAOneShotOnApi26To29() {
        HapticFeedbackHelper.init(context);
        // Q is API 29; set after init, so the one-shot branch is picked per call.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        HapticFeedbackHelper.Vibrate(30, VibrationEffect.DEFAULT_AMPLITUDE);
        assertEquals(30, vibrator.getMilliseconds());
    }

    @Test
    public void vibratesThePredefinedClickWhereSupported() {
        Vibrator real = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Replaces the Vibrator's private info before init so that it reports click support and
        // the predefined-effect branch is taken.
        ReflectionHelpers.setField(real, "mVibratorInfo",
                new VibratorInfo.Builder(1).setSupportedEffects(VibrationEffect.EFFECT_CLICK).build());
        HapticFeedbackHelper.init(context);
        HapticFeedbackHelper.Vibrate(40, 120);
        // Expects the pattern the shadow records for a predefined effect, not a 40 ms one-shot.
        assertArrayEquals(new long[] {-1}, vibrator.getPattern());
    }
}
