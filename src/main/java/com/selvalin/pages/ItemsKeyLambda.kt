/*
 * Maps an index to key(item) for the item at that index.
 */
package com.selvalin.pages

class ItemsKeyLambda<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])
}
