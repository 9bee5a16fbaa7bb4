package com.selvalin.pages

/**
 * Returns null for any item.
 */
object DefaultItemKey : Function1<Any?, Any?> {
    /**
     * The argument is ignored, so null and non-null items give the same result.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
