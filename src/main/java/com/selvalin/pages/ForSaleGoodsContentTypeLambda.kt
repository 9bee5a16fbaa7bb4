/*
 * Maps a list index to the content type of the item stored there.
 */
package com.selvalin.pages

import com.selvalin.viewModel.ReportReleasedRes

internal class ForSaleGoodsContentTypeLambda(
    private val contentType: (ReportReleasedRes) -> Any?,
    private val items: List<ReportReleasedRes>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
