/*
 * Builds PremiumViewModel objects from a BillingHelperNew, a TinyDB and a FirebaseRemoteConfig
 * provider. get resolves all three on each call and passes them to newInstance, which calls the
 * constructor directly. create only stores the providers in a new factory, so nothing is resolved
 * until get runs.
 */
package com.selnodor.harisemojimaker.viewModels;

import com.selnodor.harisemojimaker.billings.BillingHelperNew;
import com.selnodor.harisemojimaker.utils.TinyDB;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PremiumViewModel_Factory implements Factory<PremiumViewModel> {
  private final Provider<BillingHelperNew> billingHelperNewProvider;

  private final Provider<TinyDB> tinyDBProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public PremiumViewModel_Factory(Provider<BillingHelperNew> billingHelperNewProvider,
      Provider<TinyDB> tinyDBProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.billingHelperNewProvider = billingHelperNewProvider;
    this.tinyDBProvider = tinyDBProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public PremiumViewModel get() {
    // Providers are asked afresh on each call, so any sharing of the billing helper between view
    // models comes from the provider's scope, not from this factory.
    return newInstance(billingHelperNewProvider.get(), tinyDBProvider.get(), firebaseRemoteConfigProvider.get());
  }

  public static PremiumViewModel_Factory create(
      Provider<BillingHelperNew> billingHelperNewProvider, Provider<TinyDB> tinyDBProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new PremiumViewModel_Factory(billingHelperNewProvider, tinyDBProvider, firebaseRemoteConfigProvider);
  }

  /**
   * The parameter order matches the PremiumViewModel constructor: billing helper first, then
   * TinyDB, then remote config.
   */
  public static PremiumViewModel newInstance(BillingHelperNew billingHelperNew, TinyDB tinyDB,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    return new PremiumViewModel(billingHelperNew, tinyDB, firebaseRemoteConfig);
  }
}
