/*
 * Price input callback that sends its argument as the range start to updatePriceSection and keeps
 * the stored priceSectionEnd as the end.
 */
package com.selvalin.pages

import com.selvalin.viewModel.CategoryViewModel

class FilterModalPriceEnd(
    private val viewModel: CategoryViewModel, private val priceSectionEnd: String
) :
    (String) -> Unit {
    override fun invoke(start: String) {
        viewModel.updatePriceSection(start, priceSectionEnd)
    }
}
