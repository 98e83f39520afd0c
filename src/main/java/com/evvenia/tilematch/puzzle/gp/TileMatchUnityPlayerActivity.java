/*
 * Runs the Unity game, setting up haptic feedback when created as the task's root and passing each
 * new intent to the Singular Unity bridge after the base class handles it.
 */
package com.evvenia.tilematch.puzzle.gp;

import android.content.Intent;
import android.os.Bundle;

import com.singular.unitybridge.SingularUnityBridge;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Activity that can contain a Unity game.
 */
public class TileMatchUnityPlayerActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Non-root instances skip haptic setup, and init itself ignores any repeat calls.
        if (!isTaskRoot()) {
            return;
        }

        HapticFeedbackHelper.init(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SingularUnityBridge.onNewIntent(intent);
    }
}
