/*
 * Declares FootViewModel to Hilt through two contributions keyed by its class. One is a ViewModel
 * binding in the per-view-model component, and the other is a key-set entry in the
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
    topLevelClass = FootViewModel.class
)
public final class FootViewModel_HiltModules {
  /**
   * The outer class only groups the two modules and is never instantiated.
   */
  private FootViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * LazyClassKey keys the map by class name, so FootViewModel need not be loaded until its entry
     * is requested.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FootViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FootViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FootViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
