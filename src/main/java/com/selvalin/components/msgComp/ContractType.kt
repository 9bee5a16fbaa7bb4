/*
 * Value record holding one optional agreement string, null by default.
 */
package com.selvalin.components.msgComp

data class ContractType (
    val agreement: String? = null
)
