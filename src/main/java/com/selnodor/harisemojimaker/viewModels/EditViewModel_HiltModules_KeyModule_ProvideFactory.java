/*
 * Supplies the EditViewModel key string as a stateless Factory<String>. get and provide both
 * delegate to KeyModule.provide and reject a null result.
 */
package com.selnodor.harisemojimaker.viewModels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The single instance is created only when create first touches InstanceHolder. JVM class
     * initialization makes that creation thread-safe.
     */
    private static final EditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
