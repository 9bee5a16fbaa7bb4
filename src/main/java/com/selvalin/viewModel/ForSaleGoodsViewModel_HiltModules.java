/*
 * Registers ForSaleGoodsViewModel with Hilt. BindsModule adds the instance to the ViewModel map in
 * ViewModelComponent, and KeyModule adds its class to the key set in ActivityRetainedComponent.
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
    topLevelClass = ForSaleGoodsViewModel.class
)
public final class ForSaleGoodsViewModel_HiltModules {
  private ForSaleGoodsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ForSaleGoodsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ForSaleGoodsViewModel vm);
  }

  /**
   * Installed in the parent of ViewModelComponent, so the key set exists before any view model
   * component is created.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ForSaleGoodsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always returns true; the key carries the meaning, not the value.
      return true;
    }
  }
}
