/*
 * Fills MainActivity's tinyDB field from a TinyDB provider. It works either through an instance
 * made by create and driven by injectMembers, or directly through the static injectTinyDB.
 */
package com.selnodor.harisemojimaker.activities;

import com.selnodor.harisemojimaker.utils.TinyDB;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<TinyDB> tinyDBProvider;

  public MainActivity_MembersInjector(Provider<TinyDB> tinyDBProvider) {
    this.tinyDBProvider = tinyDBProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<TinyDB> tinyDBProvider) {
    return new MainActivity_MembersInjector(tinyDBProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is queried on every injection, so the activity gets whatever TinyDB it hands
    // out at that moment.
    injectTinyDB(instance, tinyDBProvider.get());
  }

  public static void injectTinyDB(MainActivity instance, TinyDB tinyDB) {
    instance.tinyDB = tinyDB;
  }
}
