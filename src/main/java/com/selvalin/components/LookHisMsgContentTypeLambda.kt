package com.selvalin.components

/**
 * Always yields null, so every item shares one default content type.
 */
class LookHisMsgContentTypeLambda(
    private val items: List<Any>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Only bounds-checks the index; items carry no content type.
        items[index]
        return null
    }
}
