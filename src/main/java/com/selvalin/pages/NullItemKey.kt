package com.selvalin.pages

/**
 * A key function that returns null for any item given.
 */
object NullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
