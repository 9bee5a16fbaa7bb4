/*
 * Returns the key function's result for the item at the given index.
 */
package com.selvalin.pages

class Group1ItemKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? { return key.invoke(index, items[index]) }
}
