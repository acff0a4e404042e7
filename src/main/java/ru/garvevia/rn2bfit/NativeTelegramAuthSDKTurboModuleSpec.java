/*
 * Defines the React Native turbo module contract for Telegram sign-in: a subclass implements
 * signIn, and the base class reports the module name that React Native uses to register it.
 */
package ru.garvevia.rn2bfit;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

/**
 * Base class to be extended by the Android implementation of the Telegram auth turbo module.
 */
public abstract class NativeTelegramAuthSDKTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeTelegramAuthSDKTurboModule";

  public NativeTelegramAuthSDKTurboModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    // JavaScript finds the module by this name, so changing NAME breaks that lookup.
    return NAME;
  }

  /**
   * Since signIn returns void, its outcome reaches JavaScript only by resolving or rejecting this
   * Promise.
   */
  @ReactMethod
  public abstract void signIn(Promise promise);
}
