/*
 * Builds KanGoodCardViewModel instances for the dependency graph by taking a SavedStateHandle from
 * a provider and passing it to the constructor.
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
public final class KanGoodCardViewModel_Factory implements Factory<KanGoodCardViewModel> {
  /**
   * This provider is called on every get(), and the factory itself caches nothing between calls.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private KanGoodCardViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public KanGoodCardViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  /**
   * The only way to obtain a factory, because the constructor is private.
   */
  public static KanGoodCardViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new KanGoodCardViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Constructs the view model directly from a handle without going through the provider; get()
   * delegates here after resolving one.
   */
  public static KanGoodCardViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new KanGoodCardViewModel(savedStateHandle);
  }
}
