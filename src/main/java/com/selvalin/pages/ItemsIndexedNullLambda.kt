/*
 * Yields null for every in-range index; out-of-range indices throw instead.
 */
package com.selvalin.pages

class ItemsIndexedNullLambda<T>(private val items: List<T>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index] // trigger IndexOutOfBoundsException if needed
        return null
    }
}
