package com.selvalin.api

/**
 * data of getAppUrl. newVersionCode is compared with the installed version code.
 */
data class AppUpdateInfo(
    val newVersionName: String? = null,
    val newVersionCode: Long = 0,
    val downloadUrl: String? = null,
    val versionDesc: String? = null,
    val forceUpdate: Boolean? = null
)
