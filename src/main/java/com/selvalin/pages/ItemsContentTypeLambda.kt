/*
 * Maps a list index to its item's content type via contentType.
 */
package com.selvalin.pages

class ItemsContentTypeLambda<T>(
    private val contentType: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = contentType(items[index])
}
