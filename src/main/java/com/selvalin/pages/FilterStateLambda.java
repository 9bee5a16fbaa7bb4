/*
 * Binds a FilterViewModel, a CoroutineScope and an e0.l0_2 value so that a one-argument invoke can
 * pass a new FilterState to FilterKt together with them.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.FilterState;
import com.selvalin.viewModel.FilterViewModel;

import kotlinx.coroutines.CoroutineScope;

/** Lambda handling a new FilterState through FilterKt. */
public final class FilterStateLambda implements yd.l_2 {
  public final int index;
  public final FilterViewModel viewModel;
  public final CoroutineScope scope;
  public final e0.l0_2 params;

  public FilterStateLambda(FilterViewModel viewModel, CoroutineScope scope, e0.l0_2 params, int index) {
    this.index = index;
    this.viewModel = viewModel;
    this.scope = scope;
    this.params = params;
  }

  @Override
  public final Object invoke(Object state) {
    // Index 0 calls onFilterUpdated and every other index onFilterStateChanged; an argument that
    // is not a FilterState throws ClassCastException.
    switch (this.index) {
      case 0:
        return FilterKt.onFilterUpdated(this.viewModel, this.scope, this.params, (FilterState) state);

      default:
        return FilterKt.onFilterStateChanged(this.viewModel, this.scope, this.params, (FilterState) state);
    }
  }
}
