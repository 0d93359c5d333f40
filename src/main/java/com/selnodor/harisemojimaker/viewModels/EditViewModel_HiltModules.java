/*
 * Registers EditViewModel with Hilt's view-model lookup. BindsModule maps the injected instance
 * under a class-name key, and KeyModule adds the same string to the KeySet, so the two literals
 * must stay identical.
 */
package com.selnodor.harisemojimaker.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditViewModel_HiltModules {
  private EditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @StringKey("com.selnodor.harisemojimaker.viewModels.EditViewModel")
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(EditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Has to match the StringKey in BindsModule character for character.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.selnodor.harisemojimaker.viewModels.EditViewModel";
    }
  }
}
