/*
 * Builds BillingHelperNew objects for Dagger. create stores a Context provider and a TinyDB
 * provider. Each get call pulls one value from each provider and passes them to newInstance, which
 * runs the constructor.
 */
package com.selnodor.harisemojimaker.billings;

import android.content.Context;

import com.selnodor.harisemojimaker.utils.TinyDB;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingHelperNew_Factory implements Factory<BillingHelperNew> {
  private final Provider<Context> contextProvider;

  private final Provider<TinyDB> tinyProvider;

  public BillingHelperNew_Factory(Provider<Context> contextProvider,
      Provider<TinyDB> tinyProvider) {
    this.contextProvider = contextProvider;
    this.tinyProvider = tinyProvider;
  }

  @Override
  public BillingHelperNew get() {
    // Providers are read here rather than in the constructor, so every get builds a new
    // BillingHelperNew from their current values.
    return newInstance(contextProvider.get(), tinyProvider.get());
  }

  public static BillingHelperNew_Factory create(Provider<Context> contextProvider,
      Provider<TinyDB> tinyProvider) {
    return new BillingHelperNew_Factory(contextProvider, tinyProvider);
  }

  public static BillingHelperNew newInstance(Context context, TinyDB tiny) {
    return new BillingHelperNew(context, tiny);
  }
}
