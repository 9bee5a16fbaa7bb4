/*
 * Dagger-generated key that names SaleOrderViewModel by its fully qualified class name; the
 * annotations keep the class through shrinking and let that string follow a rename.
 */
package com.selvalin.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SaleOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.selvalin.viewModel.SaleOrderViewModel";

  @KeepFieldType
  static SaleOrderViewModel keepFieldType;
}
