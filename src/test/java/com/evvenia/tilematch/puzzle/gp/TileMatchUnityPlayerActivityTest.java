/*
 * Starts the app the way the launcher would and checks the activity that results. The launch
 * intent is read from the manifest, so a changed launcher entry changes which class is built.
 * TileMatchUnityPlayerActivity is expected to turn on haptics only when it is the task root. The
 * tests also check the app label, icon and network security config from the manifest. A deep link
 * delivered as a new intent must reach SingularUnityBridge, seen through that class's log output.
 */
package com.evvenia.tilematch.puzzle.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TileMatchUnityPlayerActivityTest {
    private Context context;

    @Before
    public void reset() {
        // Clears the helper's static state so each test sees whether this launch, and not an
        // earlier one, initialized vibration.
        ReflectionHelpers.setStaticField(HapticFeedbackHelper.class, "isInitialized", false);
        ReflectionHelpers.setStaticField(HapticFeedbackHelper.class, "vibrator", null);
        context = RuntimeEnvironment.getApplication();
    }

    /** Starts the app as Android does: the activity that the launcher intent names. */
    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> launch() throws Exception {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loaded by name so the test follows whatever activity the manifest's launcher entry
        // names.
        Class<? extends Activity> activity =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent);
    }

    @Test
    public void launchesTheGameAsTaskRootWithVibration() throws Exception {
        // setup runs create, start and resume, so initialization in any of those has happened
        // before the checks.
        ActivityController<? extends Activity> controller = launch().setup();
        assertTrue(controller.get() instanceof TileMatchUnityPlayerActivity);
        assertTrue(HapticFeedbackHelper.isVibrationAvailable());
    }

    @Test
    public void nonRootInstanceLeavesVibrationOff() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        // Must be set before setup so the activity already sees itself as non-root when it decides
        // whether to init haptics.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup();
        assertFalse(HapticFeedbackHelper.isVibrationAvailable());
    }

    @Test
    public void labelIconAndNetworkConfigResolveThroughPinnedIds() {
        ApplicationInfo app = context.getApplicationInfo();
        assertEquals(R.string.app_name, app.labelRes);
        assertEquals("Tile Match", context.getPackageManager().getApplicationLabel(app).toString());
        // The icon and network config IDs come from the separate res package's R class, not the
        // app's own R.
        assertEquals(com.evvenia.tilematch.puzzle.gp.res.R.mipmap.app_icon, app.icon);
        assertNotNull(context.getDrawable(app.icon));
        assertEquals(com.evvenia.tilematch.puzzle.gp.res.R.xml.network_security_config, app.networkSecurityConfigRes);
        assertEquals("Game view", context.getString(R.string.game_view_content_description));
    }

    @Test
    public void deepLinkReachesTheBridge() throws Exception {
        ActivityController<? extends Activity> controller = launch().setup();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tilematch://level/7"));
        // Delivers the link to the running activity as a new intent, not a fresh launch.
        controller.newIntent(link);
        // Passes only if a log line under the bridge's tag contains the full link URI.
        boolean handedOn = ShadowLog.getLogsForTag("SingularUnityBridge").stream()
                .anyMatch(log -> log.msg.contains("tilematch://level/7"));
        assertTrue(handedOn);
    }
}
