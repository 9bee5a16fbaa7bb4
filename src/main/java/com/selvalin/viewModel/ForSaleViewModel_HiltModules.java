/*
 * Makes ForSaleViewModel injectable by Hilt's view model factory. It pairs a class-keyed ViewModel
 * map binding in ViewModelComponent with a matching class key in ActivityRetainedComponent.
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
    topLevelClass = ForSaleViewModel.class
)
public final class ForSaleViewModel_HiltModules {
  private ForSaleViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ForSaleViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ForSaleViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This key must match BindsModule's key, ForSaleViewModel.class, exactly, or the two entries
     * would not pair up.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ForSaleViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
