/*
 * Click action that sets isClicking to true, then asks the view model to select the entry at
 * index. The flag is not reset here.
 */
package com.selvalin.pages

import androidx.compose.runtime.MutableState
import com.selvalin.viewModel.CategoryViewModel

class FilterModalSelectAction(
    private val viewModel: CategoryViewModel, private val index: Int, private val isClicking: MutableState<Boolean>
) :
    () -> Unit {
    override fun invoke() {
        isClicking.value = true
        viewModel.updateSelectedItem(index)
    }
}
