package com.selvalin.viewModel

/**
 * One consignment report of reportReleased / reportProduct. emailLink is "0" or empty until the
 * platform has logged in; accountCertif holds the login failure text, if any. publishStatus is the
 * shelf state of a published listing: 1 on shelf, 0 off.
 */
data class ReportReleasedRes(
    val id: Int? = null,
    val productCode: String? = null,
    val name: String? = null,
    val pic: String? = null,
    val price: Double? = null,
    val cost: Double? = null,
    val accountNo: String? = null,
    val accountPwd: String? = null,
    val status: Int? = null,
    val emailLink: String? = null,
    val accountCertif: String? = null,
    val createDate: String? = null,
    val publishStatus: Int? = null
)
