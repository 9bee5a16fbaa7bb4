/*
 * Maps a list index to the key computed for the item at that position.
 */
package com.selvalin.pages

import com.selvalin.viewModel.ReportReleasedRes

internal class ForSaleGoodsKeyLambda(
    private val key: (ReportReleasedRes) -> Any,
    private val items: List<ReportReleasedRes>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
