// Stand-in for the attribution SDK's Unity bridge, which no registry serves: it logs the intent
// that it is handed, so that the hand-over can be seen.
package com.singular.unitybridge;

import android.content.Intent;
import android.util.Log;

public class SingularUnityBridge {
    public static void onNewIntent(Intent intent) {
        Log.i("SingularUnityBridge", "onNewIntent: " + intent.toUri(0));
    }
}
