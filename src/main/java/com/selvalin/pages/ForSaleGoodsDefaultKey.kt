package com.selvalin.pages

// Default per-item lambda of the lazy list: yields null for every item.
internal object ForSaleGoodsDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
