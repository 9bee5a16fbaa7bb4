/*
 * Parameters for a paged for-sale list search, with optional filters.
 */
package com.selvalin.viewModel

data class ForSaleListSearchParams (
    val pageNum:Int =1,
    val pageSize:Int = 99999,
    val accountNo:String? = null,
    val type:Int? = null,
    val publishStatus:Int? = null
){
}
