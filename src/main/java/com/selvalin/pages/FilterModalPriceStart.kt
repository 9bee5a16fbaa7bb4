/*
 * Price input callback that keeps the stored priceSectionStart and sends its argument as the new
 * end to updatePriceSection.
 */
package com.selvalin.pages

import com.selvalin.viewModel.CategoryViewModel

class FilterModalPriceStart(private val viewModel: CategoryViewModel, private val priceSectionStart: String) :
    (String) -> Unit {
    override fun invoke(end: String) {
        viewModel.updatePriceSection(priceSectionStart, end)
    }
}
