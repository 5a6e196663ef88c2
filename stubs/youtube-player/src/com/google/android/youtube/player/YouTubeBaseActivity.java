// Stand-in for the YouTube Android Player API: a plain Activity that player activities extend.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * This class adds nothing to Activity, unlike the library's base activity, which manages the
 * lifecycle of its player views.
 */
public class YouTubeBaseActivity extends Activity {
}
