package com.selvalin.pages

class ItemContentTypeLookup(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * The index must be within items, or List.get throws; contentType may receive a null item.
     */
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
