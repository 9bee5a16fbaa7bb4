/*
 * Dagger factory that yields the Boolean from SaleOrderViewModel_HiltModules.KeyModule.provide(),
 * the entry for SaleOrderViewModel in Hilt's view-model key set.
 */
package com.selvalin.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SaleOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive returned by provide() is boxed to satisfy Factory<Boolean>.
    return provide();
  }

  public static SaleOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller gets the same instance; InstanceHolder builds it on first access, so class
    // initialisation makes the lazy setup thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SaleOrderViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final SaleOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SaleOrderViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
