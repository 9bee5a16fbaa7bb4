/*
 * Reads the item at an index, which throws when out of range, and always returns null.
 */
package com.selvalin.pages

class Group0ItemType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
