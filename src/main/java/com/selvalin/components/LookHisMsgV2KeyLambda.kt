/*
 * Derives an item key from its index and item using the supplied function.
 */
package com.selvalin.components

class LookHisMsgV2KeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
