package cn.solnero.tangdysnatys.activity;

import android.app.Activity;

/**
 * Common parent of the app's screens after the start screen.
 */
public class BaseActivity extends Activity {
}
