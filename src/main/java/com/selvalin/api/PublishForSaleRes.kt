package com.selvalin.api

/**
 * data of publishForSale: the id of the stored submission.
 */
data class PublishForSaleRes(
    val infoId: String? = null
)
