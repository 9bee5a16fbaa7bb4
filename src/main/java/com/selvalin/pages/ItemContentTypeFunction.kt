/*
 * Turns a per-item content-type function into one that takes a list index instead.
 */
package com.selvalin.pages

@Suppress("UNCHECKED_CAST")
internal class ItemContentTypeFunction(private val contentType: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
