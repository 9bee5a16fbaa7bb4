package com.selvalin.pages

class ItemKeyLookup(private val key:(Any)->Any,
                    private val items:List<Any>):(Int)->Any{
    override fun invoke(index: Int): Any {
        // Throws IndexOutOfBoundsException when index is outside items.
        return key(items[index])
    }

}
