/*
 * Holds the class name string keying the KeyModule entry; it equals the BindsModule key string,
 * which pairs the two map entries.
 */
package com.selvalin.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class KanGoodCardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName;

  @KeepFieldType
  static KanGoodCardViewModel keepFieldType;

  static {
    lazyClassKeyName = "com.selvalin.viewModel.KanGoodCardViewModel";
  }
}
