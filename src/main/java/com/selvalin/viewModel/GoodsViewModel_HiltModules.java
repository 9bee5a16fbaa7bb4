/*
 * Registers GoodsViewModel for Hilt through two contributions keyed by its class. Its ViewModel
 * binding is resolved in ViewModelComponent, and its key-set entry is provided in
 * ActivityRetainedComponent.
 */
package com.selvalin.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = GoodsViewModel.class
)
public final class GoodsViewModel_HiltModules {
  private GoodsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this binding; it returns the GoodsViewModel instance unchanged, typed as
     * ViewModel, under a class key that is not loaded eagerly.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GoodsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GoodsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GoodsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Every call yields true, and only the entry's presence in the key set is used.
      return true;
    }
  }
}
