/*
 * Supplies the FirebaseRemoteConfig returned by SingleModule.config(). Dagger's
 * checkNotNullFromProvides throws instead of letting a null result through.
 */
package com.selnodor.harisemojimaker.dI;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleModule_ConfigFactory implements Factory<FirebaseRemoteConfig> {
  @Override
  public FirebaseRemoteConfig get() {
    return config();
  }

  public static SingleModule_ConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRemoteConfig config() {
    return Preconditions.checkNotNullFromProvides(SingleModule.INSTANCE.config());
  }

  /**
   * The holder is initialized on first use of create, giving one shared, stateless factory
   * instance.
   */
  private static final class InstanceHolder {
    private static final SingleModule_ConfigFactory INSTANCE = new SingleModule_ConfigFactory();
  }
}
