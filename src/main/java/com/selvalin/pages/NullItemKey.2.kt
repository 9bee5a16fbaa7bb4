package com.selvalin.pages

object NullItemKey:(Any)->Any?{
    override fun invoke(item: Any): Any? {
        // Ignores the item and always returns null.
        return null
    }

}
