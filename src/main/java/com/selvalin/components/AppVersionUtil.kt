package com.selvalin.components

import android.content.Context

import androidx.core.content.pm.PackageInfoCompat

/**
 * Name and version of the installed app. The version getters throw
 * PackageManager.NameNotFoundException if the package cannot be found.
 */
object AppVersionUtil {

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
