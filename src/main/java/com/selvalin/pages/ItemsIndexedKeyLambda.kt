/*
 * Maps an index to key(index, item), passing both to the key function.
 */
package com.selvalin.pages

class ItemsIndexedKeyLambda<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(index, items[index])
}
