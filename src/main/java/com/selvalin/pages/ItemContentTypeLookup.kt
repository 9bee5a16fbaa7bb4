/*
 * Turns a per-item content-type function into a per-index lookup over a fixed list, for APIs that
 * ask by position.
 */
package com.selvalin.pages

class ItemContentTypeLookup(private val contentType: (Any?) -> Any?,private val items:List<Any?>):(Int)->Any?{

    override fun invoke(index: Int): Any? {
        return contentType(
            items[index]
        )
    }
}
