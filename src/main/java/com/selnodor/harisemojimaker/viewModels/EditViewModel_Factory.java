/*
 * Builds EditViewModel objects from three providers: TinyDB, AppRepo and FirebaseRemoteConfig. get
 * resolves each provider on every call and hands the results to newInstance. create wraps the
 * given providers in a new factory without resolving them.
 */
package com.selnodor.harisemojimaker.viewModels;

import com.selnodor.harisemojimaker.repositories.AppRepo;
import com.selnodor.harisemojimaker.utils.TinyDB;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditViewModel_Factory implements Factory<EditViewModel> {
  private final Provider<TinyDB> tinyDBProvider;

  private final Provider<AppRepo> repoProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public EditViewModel_Factory(Provider<TinyDB> tinyDBProvider, Provider<AppRepo> repoProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.tinyDBProvider = tinyDBProvider;
    this.repoProvider = repoProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public EditViewModel get() {
    // Provider results are not cached here, so every get may see different dependency instances
    // unless their bindings are scoped.
    return newInstance(tinyDBProvider.get(), repoProvider.get(), firebaseRemoteConfigProvider.get());
  }

  public static EditViewModel_Factory create(Provider<TinyDB> tinyDBProvider,
      Provider<AppRepo> repoProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new EditViewModel_Factory(tinyDBProvider, repoProvider, firebaseRemoteConfigProvider);
  }

  /**
   * The parameter order must match the EditViewModel constructor, since both get and outside
   * callers go through this method.
   */
  public static EditViewModel newInstance(TinyDB tinyDB, AppRepo repo,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    return new EditViewModel(tinyDB, repo, firebaseRemoteConfig);
  }
}
