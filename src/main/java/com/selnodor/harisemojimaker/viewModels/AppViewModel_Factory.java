/*
 * Builds AppViewModel objects for the dependency graph by keeping one Provider per constructor
 * argument. get pulls a value from each of the four providers and passes them to newInstance.
 * create only wraps the providers it is given. newInstance builds the view model straight from
 * objects that are already resolved.
 */
package com.selnodor.harisemojimaker.viewModels;

import com.selnodor.harisemojimaker.db.RoomHelper;
import com.selnodor.harisemojimaker.repositories.AppRepo;
import com.selnodor.harisemojimaker.utils.TinyDB;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<TinyDB> tinyDBProvider;

  private final Provider<RoomHelper> roomHelperProvider;

  private final Provider<AppRepo> repoProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public AppViewModel_Factory(Provider<TinyDB> tinyDBProvider,
      Provider<RoomHelper> roomHelperProvider, Provider<AppRepo> repoProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.tinyDBProvider = tinyDBProvider;
    this.roomHelperProvider = roomHelperProvider;
    this.repoProvider = repoProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public AppViewModel get() {
    // Every call asks all four providers again. Whether the TinyDB, RoomHelper, AppRepo and
    // remote-config objects are shared between view models depends on how those providers are
    // scoped, not on this factory.
    return newInstance(tinyDBProvider.get(), roomHelperProvider.get(), repoProvider.get(), firebaseRemoteConfigProvider.get());
  }

  public static AppViewModel_Factory create(Provider<TinyDB> tinyDBProvider,
      Provider<RoomHelper> roomHelperProvider, Provider<AppRepo> repoProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new AppViewModel_Factory(tinyDBProvider, roomHelperProvider, repoProvider, firebaseRemoteConfigProvider);
  }

  /**
   * The argument order must match the AppViewModel constructor, because get relies on this method
   * for the actual construction.
   */
  public static AppViewModel newInstance(TinyDB tinyDB, RoomHelper roomHelper, AppRepo repo,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    return new AppViewModel(tinyDB, roomHelper, repo, firebaseRemoteConfig);
  }
}
