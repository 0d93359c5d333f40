/*
 * Sets the two injected fields of an AppClass instance, a billing helper and a Firebase Remote
 * Config, from Dagger providers.
 */
package com.selnodor.harisemojimaker;

import com.selnodor.harisemojimaker.billings.BillingHelperNew;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppClass_MembersInjector implements MembersInjector<AppClass> {
  private final Provider<BillingHelperNew> billingHelperNewProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public AppClass_MembersInjector(Provider<BillingHelperNew> billingHelperNewProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.billingHelperNewProvider = billingHelperNewProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  public static MembersInjector<AppClass> create(
      Provider<BillingHelperNew> billingHelperNewProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new AppClass_MembersInjector(billingHelperNewProvider, firebaseRemoteConfigProvider);
  }

  // Pulls each value from its provider at call time, billing helper first, then remote config;
  // whether get() returns a shared or new object depends on the provider's binding.
  @Override
  public void injectMembers(AppClass instance) {
    injectBillingHelperNew(instance, billingHelperNewProvider.get());
    injectFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
  }

  // Writes the field directly, so the field on AppClass must stay non-private; being static, it
  // can be called with a ready value and no provider.
  public static void injectBillingHelperNew(AppClass instance, BillingHelperNew billingHelperNew) {
    instance.billingHelperNew = billingHelperNew;
  }

  public static void injectFirebaseRemoteConfig(AppClass instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }
}
