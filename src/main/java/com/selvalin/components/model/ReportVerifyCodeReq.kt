/*
 * Holds an optional task code and task id, both defaulting to null.
 */
package com.selvalin.components.model

data class ReportVerifyCodeReq(
    val taskCode: String? = null,
    val taskId: String? = null
)
