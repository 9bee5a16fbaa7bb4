/*
 * Registers CollectViewModel for Hilt injection. BindsModule adds it to the map of ViewModel
 * bindings resolved per view model, and KeyModule adds its class to the key set held in the
 * activity-retained component.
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
    topLevelClass = CollectViewModel.class
)
public final class CollectViewModel_HiltModules {
  private CollectViewModel_HiltModules() {
  }

  /**
   * Installed in ViewModelComponent, so its dependencies resolve from a component created for each
   * view model.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CollectViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CollectViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CollectViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Adds a key-set entry whose value is true. Hilt needs both this entry and the map binding
      // to create the class.
      return true;
    }
  }
}
