/*
 * Holds the class name string that stands in as the lazy map key of the BindsModule entry, so the
 * key is named without loading the class.
 */
package com.selvalin.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class KanGoodCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName;

  @KeepFieldType
  static KanGoodCardViewModel keepFieldType;

  static {
    // This name must match the KeyModule key string for the same class.
    lazyClassKeyName = "com.selvalin.viewModel.KanGoodCardViewModel";
  }
}
