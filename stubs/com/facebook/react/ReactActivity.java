// Stand-in for React Native's ReactActivity.
package com.facebook.react;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

/**
 * Extends FragmentActivity, where React Native's ReactActivity extends AppCompatActivity.
 */
public abstract class ReactActivity extends FragmentActivity {
  public final ReactActivityDelegate reactActivityDelegate = createReactActivityDelegate();

  protected abstract String getMainComponentName();

  protected abstract ReactActivityDelegate createReactActivityDelegate();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    reactActivityDelegate.onCreate();
  }
}
