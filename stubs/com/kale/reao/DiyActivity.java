// Stand-in for one of the ad SDK's ad screens (the SDK is not rebuilt here): a plain activity that
// shows no ad.
package com.kale.reao;

import android.app.Activity;

public class DiyActivity extends Activity {
}
