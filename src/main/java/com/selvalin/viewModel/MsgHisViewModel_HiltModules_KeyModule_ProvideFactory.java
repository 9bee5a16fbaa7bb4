/*
 * Serves the KeyModule key-set entry as a Factory of Boolean: create() hands back the one shared
 * instance, and get() returns the constant true from the module's provide().
 */
package com.selvalin.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MsgHisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MsgHisViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Forwards to the module method, so changing the module's value changes this factory with it.
    return MsgHisViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is constructed once, when create() first loads this holder class; the JVM guarantees
  // that happens safely under concurrent calls.
  public static final class InstanceHolder {
    static final MsgHisViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MsgHisViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
