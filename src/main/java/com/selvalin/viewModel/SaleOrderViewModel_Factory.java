/*
 * Produces SaleOrderViewModel objects from a SavedStateHandle: create() wraps a handle provider in
 * a factory, and get() pulls a handle from it each time and passes it to newInstance(), which
 * calls the constructor.
 */
package com.selvalin.viewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SaleOrderViewModel_Factory implements Factory<SaleOrderViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private SaleOrderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SaleOrderViewModel get() {
    // Each call asks the provider again and builds a new instance; there is no caching, so callers
    // that need one shared view model must keep it themselves.
    return newInstance(savedStateHandleProvider.get());
  }

  public static SaleOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SaleOrderViewModel_Factory(savedStateHandleProvider);
  }

  // Static construction path for callers that already hold a SavedStateHandle.
  public static SaleOrderViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SaleOrderViewModel(savedStateHandle);
  }
}
