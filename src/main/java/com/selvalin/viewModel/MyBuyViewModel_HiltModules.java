/*
 * Makes MyBuyViewModel injectable by Hilt's view model factory. KeyModule places the class key in
 * a set held by the activity-retained component, and the factory checks that set first.
 * BindsModule, in the view-model component, binds the concrete MyBuyViewModel as a ViewModel under
 * the same key, and MyBuyViewModel_Factory supplies the instance from a SavedStateHandle.
 */
package com.selvalin.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = MyBuyViewModel.class
)
public final class MyBuyViewModel_HiltModules {
  private MyBuyViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyBuyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value is never used for meaning; the entry's presence under its key is what
      // counts.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyBuyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MyBuyViewModel vm);
  }
}
