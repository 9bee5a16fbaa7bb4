/*
 * Holds six captured values, and when invoked with a scope, a Composer and an Integer, passes them
 * together with those three arguments to one of two page composables. The constructor that built
 * the instance decides the branch. The six-MutableState constructor sets selector 0 for
 * conversation content, and the typed constructor sets 1 for detail item content.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.DetailViewModel;

import c0.ViewModelState;

import lazy.FilterParams;
import lazy.LazyItemScope;

import runtime.Composer;
import runtime.ListState;
import runtime.MutableState;
import runtime.State;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import functions.ThreeArgFunction;

/** Screen content lambda that forwards its captured values to a page composable chosen by the selector. */
public final class ScreenContentLambda implements ThreeArgFunction {

  /**
   * The fields are typed loosely so that one class can carry either set of captures, and invoke
   * casts them back according to the selector.
   */
  public final Object config;
  public final MutableState formState;
  public final Object list;
  public final MutableState dataState;
  public final int selector;

  public final Object viewModel;

  public final Object scope;

  public ScreenContentLambda(DetailViewModel viewModel, CoroutineScope scope, FilterParams config, List list, ListState formState, MutableState dataState) {
    this.selector = 1;
    this.viewModel = viewModel;
    this.scope = scope;
    this.config = config;
    this.list = list;
    this.formState = formState;
    this.dataState = dataState;
  }

  /**
   * Parameter order differs from the other constructor: dataState is fourth here but sixth there,
   * so callers must follow this signature exactly.
   */
  public ScreenContentLambda(MutableState viewModel, MutableState scope, MutableState config, MutableState dataState, MutableState list, MutableState formState) {
    this.selector = 0;
    this.viewModel = viewModel;
    this.scope = scope;
    this.config = config;
    this.dataState = dataState;
    this.list = list;
    this.formState = formState;
  }

  @Override
  public final Object invoke(Object a, Object b, Object c) {
    switch (selector) {
      case 0:
        // In this branch viewModel, scope and config are read as State and list as MutableState,
        // and the first argument must be a ViewModelState.
        return ConversationKt.conversationContent((State) viewModel, (State) scope, (State) config, dataState, (MutableState) list, formState, (ViewModelState) a, (Composer) b, (Integer) c);
      default:
        // Only the two constructors set the selector, so this branch always means selector 1,
        // where a must be a LazyItemScope.
        return GoodDetailKt.detailItemContent((DetailViewModel) viewModel, (CoroutineScope) scope, (FilterParams) config, (List) list, (ListState) formState, dataState, (LazyItemScope) a, (Composer) b, (Integer) c);
    }
  }
}
