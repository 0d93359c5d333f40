/*
 * Supplies a RoomHelper by passing a Context from the stored provider to SingleModule.db on each
 * get. A null result makes checkNotNullFromProvides throw rather than return null.
 */
package com.selnodor.harisemojimaker.dI;

import android.content.Context;

import com.selnodor.harisemojimaker.db.RoomHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleModule_DbFactory implements Factory<RoomHelper> {
  private final Provider<Context> contextProvider;

  public SingleModule_DbFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomHelper get() {
    return db(contextProvider.get());
  }

  public static SingleModule_DbFactory create(Provider<Context> contextProvider) {
    return new SingleModule_DbFactory(contextProvider);
  }

  /**
   * Static entry usable without a factory instance when the caller already holds a Context.
   */
  public static RoomHelper db(Context context) {
    return Preconditions.checkNotNullFromProvides(SingleModule.INSTANCE.db(context));
  }
}
