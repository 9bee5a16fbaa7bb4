/*
 * Carries the content string that ApiService.agreementDetail returns, filled in by Gson.
 */
package com.selvalin.api

data class AgreementDetailType(
    val content: String
)
