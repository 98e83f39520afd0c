// Stand-in for the Unity engine's player activity, which no registry serves and which is not
// rebuilt here: a plain Activity that lets the game's own activity start and take new intents.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
