/*
 * Generated by Dagger to key SaleOrderViewModel by its fully qualified class name; the annotations
 * let code shrinking keep the class and rewrite that string if it is renamed.
 */
package com.selvalin.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SaleOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.selvalin.viewModel.SaleOrderViewModel";

  @KeepFieldType
  static SaleOrderViewModel keepFieldType;
}
