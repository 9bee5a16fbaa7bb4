/*
 * Holds an optional info id, account number and account password, each defaulting to null.
 */
package com.selvalin.components.model

data class ModifyAccountReq(
    val infoId: Int? = null,
    val accountNo: String? = null,
    val accountPwd: String? = null
)
