/*
 * Shows the upgrade prompt and runs an in-app APK update. Tapping update queues a DownloadManager
 * job, a polling loop turns its byte counts into a percentage for the overlay, and a broadcast
 * receiver acts when the job finishes by finding the file and opening the package installer. The
 * receiver, the poller and the click handler share the remembered downloadId, isDownloading and
 * progress states, and the receiver and the poller each stop the overlay by clearing
 * isDownloading. If the URL is blank, queueing throws, or the downloaded file cannot be found, the
 * user is sent to the Play Store instead. Installing needs the "install unknown apps" permission;
 * without it the user is sent to settings or gets a notification, and no install is started in
 * that pass.
 */
package com.selvalin.pages

import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.MyApplication
import com.selvalin.R
import com.selvalin.components.AppVersionUtil
import com.selvalin.viewModel.UpdateViewModel
import kotlinx.coroutines.delay
import java.io.File

/**
 * Log tag shared by every Log call in this file.
 */
private const val TAG = "AppUpgrade"
/**
 * Channel id used by both the install notification and the settings notification;
 * createInstallNotificationChannel creates it on first use.
 */
private const val INSTALL_NOTIFICATION_CHANNEL_ID = "apk_install_channel"
/**
 * Fixed id for the install notification, so posting again replaces the earlier one instead of
 * stacking; the settings notification uses a different id so both can show at once.
 */
private const val INSTALL_NOTIFICATION_ID = 1001

@Composable
fun AppUpgrade(
    navController: NavController,
    // The activity's instance, shared with Home, so "稍后再说" is remembered when Home checks again
    updatemodel: UpdateViewModel = viewModel(LocalContext.current as ComponentActivity)
) {
    val context = LocalContext.current
    // A missing forceUpdate flag is treated as optional, so the "later" button stays enabled.
    val forceUpdate = updatemodel.appUpdateInfo.forceUpdate ?: false

    // downloadId 记录当前下载任务 id
    val downloadId = remember { mutableStateOf<Long?>(null) }
    // Controls the progress overlay in AppUpgradeScreen and keeps the polling loop running; the
    // receiver, the poller and the click handler all write it.
    val isDownloading = remember { mutableStateOf(false) }
    // -1 表示未知总大小（无法显示进度条），0..100 为百分比
    val progress = remember { mutableStateOf(0) }

    // 注册广播接收器，监听下载完成（仅在 context 变化时重新注册）
    DisposableEffect(context) {
        // The receiver reads downloadId through its State object rather than a captured value, so
        // a download queued after registration is still matched.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                // Only download-complete broadcasts are registered, but the intent can still be
                // null per the platform signature; nothing is done then.
                if (intent == null) return
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                Log.d(TAG, "onReceive download complete id=$id, trackedId=${downloadId.value}")
                // Ignores completions of other DownloadManager jobs, and any completion that
                // arrives before this screen has queued its own download.
                if (downloadId.value == null || id != downloadId.value) return

                // Hides the overlay right away, and also ends the polling loop, whose condition
                // checks isDownloading.
                isDownloading.value = false
                progress.value = 100

                try {
                    // Any exception from here to the end of the handler sends the user to the Play
                    // Store.
                    val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // 首选方法
                    val fileUri: Uri? = try { dm.getUriForDownloadedFile(id) } catch (e: Exception) { Log.w(TAG, "getUriForDownloadedFile failed: ${e.message}"); null }
                    // Finding the file is a three-step chain: getUriForDownloadedFile, then the
                    // COLUMN_LOCAL_URI column, then the raw "local_filename" column turned into a
                    // file Uri; the first non-null result is used.
                    Log.d(TAG, "dm.getUriForDownloadedFile returned: $fileUri")

                    // 如果首选方法未返回，查询 DownloadManager.COLUMN_LOCAL_URI
                    val resolvedUri = fileUri ?: run {
                        // tmp stays null unless a column holds a non-empty value; a null result
                        // leads to the Play Store branch below.
                        var tmp: Uri? = null
                        var cursor: Cursor? = null
                        try {
                            cursor = dm.query(DownloadManager.Query().setFilterById(id))
                            if (cursor != null && cursor.moveToFirst()) {
                                val idx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                                if (idx >= 0) {
                                    val uriStr = cursor.getString(idx)
                                    if (!uriStr.isNullOrEmpty()) {
                                        tmp = uriStr.toUri()
                                        Log.d(TAG, "found COLUMN_LOCAL_URI: $uriStr")
                                    }
                                }
                                // The file-path column is consulted only when the local URI column
                                // was missing or empty.
                                if (tmp == null) {
                                    val idxLocal = cursor.getColumnIndex("local_filename")
                                    if (idxLocal >= 0) {
                                        val localPath = cursor.getString(idxLocal)
                                        if (!localPath.isNullOrEmpty()) {
                                            tmp = Uri.fromFile(File(localPath))
                                            Log.d(TAG, "found local_filename: $localPath")
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.w(TAG, "query DownloadManager failed: ${e.message}")
                        } finally {
                            cursor?.close()
                        }
                        tmp
                    }

                    // From here the flow matches installApk: a permission check, then either the
                    // installer or a notification.
                    if (resolvedUri != null) {
                        Log.d(TAG, "resolved fileUri=$resolvedUri")
                        // 检查是否已获得 REQUEST_INSTALL_PACKAGES 权限
                        val pm = context.packageManager
                        // Without the permission the handler returns without installing; the
                        // finished job keeps its id, so a later tap on "update" finds
                        // STATUS_SUCCESSFUL and installs through installApk.
                        if (!pm.canRequestPackageInstalls()) {
                            Log.w(TAG, "no permission to install unknown apps")
                            // 尝试跳转到系统设置，让用户授予“允许安装未知应用”
                            val settingsIntent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, "package:${context.packageName}".toUri()).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            // startActivity is tried only when the composition context is an
                            // Activity; for any other context a notification is posted that opens
                            // the same settings page.
                            if (context is android.app.Activity) {
                                try {
                                    context.startActivity(settingsIntent)
                                } catch (e: Exception) {
                                    // 跳转设置失败则发送通知引导用户
                                    showSettingsNotification(context)
                                }
                            } else {
                                showSettingsNotification(context)
                            }
                            // Stops here so that no install intent is sent while the permission is
                            // missing.
                            return
                        }

                        // 有权限，使用安装 Intent，设置数据和 flags
                        val installIntent = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
                            // The data is the resolved download Uri, and
                            // FLAG_GRANT_READ_URI_PERMISSION lets the installer read a content Uri
                            // it does not own.
                            setData(resolvedUri)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // Asks the installer to return a result, although nothing in this file
                            // receives it.
                            putExtra(Intent.EXTRA_RETURN_RESULT, true)
                        }
                        // 尝试直接启动安装页面；若失败则回退到通知
                        if (context is android.app.Activity) {
                            try {
                                Log.d(TAG, "starting install activity directly")
                                context.startActivity(installIntent)
                            } catch (e: Exception) {
                                Log.w(TAG, "direct startActivity failed: ${e.message}, fallback to notification")
                                showInstallNotification(context, installIntent)
                            }
                        } else {
                            Log.d(TAG, "context not Activity, showing install notification")
                            showInstallNotification(context, installIntent)
                        }
                    } else {
                        // Reached when none of the three lookups produced a location.
                        Log.w(TAG, "fileUri is null, fallback to Play Store")
                        openPlayStore(context)
                    }
                } catch (e: Exception) {
                    // Catches failures such as the cursor or intent calls throwing, and falls back
                    // to the Play Store.
                    Log.e(TAG, "onReceive exception: ${e.message}", e)
                    openPlayStore(context)
                }
            }
        }

        // Registers the receiver for DownloadManager.ACTION_DOWNLOAD_COMPLETE with
        // RECEIVER_EXPORTED on every API level, because the broadcast comes from the system
        // download service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                receiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                receiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_EXPORTED
            )
        }

        // Unregisters when the effect leaves the composition or the context changes; an exception
        // from unregistering is swallowed so disposal cannot crash.
        onDispose {
            try {
                context.unregisterReceiver(receiver)
            } catch (_: Exception) {
                // ignore
            }
        }
    }

    // 下载进度轮询（当 downloadId 变化时启动/重启）
    LaunchedEffect(downloadId.value) {
        // No polling until a download has been queued; a new id cancels the previous loop and
        // starts a fresh one.
        val id = downloadId.value ?: return@LaunchedEffect
        try {
            val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            var continueQuery = true
            // The click handler sets downloadId and then isDownloading in the same callback, and
            // the effect starts only after recomposition, so both are set when the loop first
            // checks them.
            while (continueQuery && isDownloading.value) {
                val q = DownloadManager.Query().setFilterById(id)
                var cursor: Cursor? = null
                try {
                    cursor = dm.query(q)
                    if (cursor != null && cursor.moveToFirst()) {
                        val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            // 轮询发现下载完成
                            progress.value = 100
                            isDownloading.value = false
                            continueQuery = false
                        } else if (status == DownloadManager.STATUS_FAILED) {
                            isDownloading.value = false
                            progress.value = 0
                            continueQuery = false
                        } else {
                            // Any status other than success or failure (pending, running, paused)
                            // updates the percentage and keeps polling.
                            val downloaded = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                            val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            // Example: 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                            // 12,000,000 = 25. A total of 0 or -1 (size unknown) gives -1, which
                            // the overlay shows as a spinner.
                            progress.value = if (total > 0) ((downloaded * 100) / total).toInt().coerceIn(0, 100) else -1
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor?.close()
                }
                // Polls every 500 ms; errors inside one pass are printed and the loop tries again
                // after the delay.
                if (continueQuery) delay(500)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // App name and current version come from the application instance; a missing new version name
    // shows as empty and missing notes show as "-".
    AppUpgradeScreen(
        appName = AppVersionUtil.getAppName(MyApplication.getInstance()),
        versionName = AppVersionUtil.getVersionName(MyApplication.getInstance()),
        newVersionName = updatemodel.appUpdateInfo.newVersionName ?: "",
        versionDesc = updatemodel.appUpdateInfo.versionDesc ?: "-",
        forceUpdate = forceUpdate,
        isDownloading = isDownloading.value,
        progress = progress.value,
        onUpdateClick = {
            val url = updatemodel.appUpdateInfo.downloadUrl
            if (url.isNullOrBlank()) {
                // No download URL: the store is the only way to update.
                openPlayStore(context)
                return@AppUpgradeScreen
            }

            try {
                val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // downloadId lives only in remembered state, so after this screen leaves the
                // composition existingId is null and a fresh download is queued.
                val existingId = downloadId.value
                // 防止并发重复下载：如果存在的 downloadId 的下载尚在进行，则直接返回
                if (existingId != null) {
                    var busy = false
                    // The cursor is closed by use; a null cursor skips the whole check.
                    dm.query(DownloadManager.Query().setFilterById(existingId))?.use { c ->
                        if (c.moveToFirst()) {
                            val status = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                            if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING) {
                                busy = true
                            } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                // 已经下载过但尚未安装，尝试安装，不重新下载
                                val fileUri: Uri? = dm.getUriForDownloadedFile(existingId)
                                if (fileUri != null) {
                                    installApk(context, fileUri, existingId)
                                    return@AppUpgradeScreen
                                }
                            }
                        }
                    }
                    // A running or pending job blocks a duplicate queue. A successful job whose
                    // Uri cannot be found falls through to the steps below.
                    if (busy) return@AppUpgradeScreen
                }

                // 文件路径：Environment.getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS) + "/app-<version>.apk"
                val destinationFile = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "app-${updatemodel.appUpdateInfo.newVersionName}.apk"
                )

                // 如果目标文件已存在并且与最新版本名对应，直接安装缓存的 APK（前提是已存储到 existingId）
                if (destinationFile.exists() && existingId != null) {
                    // Installs from the existing file only when an earlier job id is also known,
                    // since installApk finds the file through that id.
                    installApk(context, destinationFile.toUri(), existingId)
                    return@AppUpgradeScreen
                }

                // Example: newVersionName "2.1.0" stores the file as Downloads/app-2.1.0.apk; if
                // the name is null, the current epoch millis are used in the file name instead.
                val request = DownloadManager.Request(url.toUri()).apply {
                    setTitle("${AppVersionUtil.getAppName(MyApplication.getInstance())} 更新")
                    setDescription("正在下载新版 ${updatemodel.appUpdateInfo.newVersionName ?: ""}")
                    // The system notification stays visible during the download and after it
                    // completes.
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    // Mobile data is allowed but roaming is not, so while roaming the job waits
                    // rather than fails.
                    setAllowedOverMetered(true)
                    setAllowedOverRoaming(false)
                    setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        "app-${(updatemodel.appUpdateInfo.newVersionName ?: System.currentTimeMillis())}.apk"
                    )
                }

                // enqueue returns the job id that the receiver and the poller match on; progress
                // restarts at 0.
                downloadId.value = dm.enqueue(request)
                isDownloading.value = true
                progress.value = 0
            } catch (e: Throwable) {
                // 下载失败则回退到 Play Store
                Log.w(TAG, "enqueue download failed: ${e.message}")
                // Catches Throwable, so any queueing failure, including a bad URL or unavailable
                // storage, ends in the Play Store.
                openPlayStore(context)
            }
        },
        onLaterClick = {
            if (!forceUpdate) {
                // Replaces the upgrade route with home, so Back does not return to this screen.
                navController.navigate("home") {
                    popUpTo("appUpgrade") { inclusive = true }
                }
                // Sets the shared model's later flag only when the update is not forced.
                updatemodel.later = true
            }
        }
    )
}

/**
 * Stateless layout: every value and both actions come from parameters, and the defaults give
 * sample content when nothing is passed.
 */
@Composable
fun AppUpgradeScreen(
    appName: String = "易号玩",
    versionName: String = "1.0.0",
    newVersionName: String = "2.0.0",
    versionDesc: String = "• 新增夜间模式\n• 优化性能\n• 修复已知问题",
    forceUpdate: Boolean = false,
    isDownloading: Boolean = false,
    progress: Int = 0,
    onUpdateClick: () -> Unit,
    onLaterClick: () -> Unit
) {

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        // A Box so that the download overlay below can be drawn over the whole prompt column.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // App Icon
                Image(
                    painter = painterResource(R.drawable.logo_1024),
                    contentDescription = stringResource(R.string.my_smw_image_desc),
                    modifier = Modifier
                        .size(96.dp),
                    contentScale = ContentScale.Crop
                )

                Spacer(Modifier.height(16.dp))

                Text(
                    text = "$appName 有新版本啦！",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall
                )

                Spacer(Modifier.height(8.dp))

                Text(
                    text = "当前版本：$versionName\n最新版本：$newVersionName",
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(Modifier.height(16.dp))

                Text(
                    text = "更新内容：\n$versionDesc",
                    style = MaterialTheme.typography.bodyLarge
                )

                Spacer(Modifier.height(32.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // Disabled for forced updates; onLaterClick also checks forceUpdate.
                    TextButton(onClick = onLaterClick, enabled = !forceUpdate) {
                        Text(
                            text = "稍后再说"
                        )
                    }

                    Button(
                        onClick = onUpdateClick,
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFBB00))
                    ) {
                        Text(
                            text = "立即更新"
                        )
                    }
                }

                // The forced-update notice appears only together with the disabled "later" button.
                if (forceUpdate) {
                    Spacer(Modifier.height(12.dp))
                    Text(
                        text = "该版本为强制更新，需要升级后才能继续使用",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // 下载中时覆盖一层半透明进度面板
            if (isDownloading) {
                // The overlay is only drawn while isDownloading is true, and it covers the buttons
                // so they cannot be pressed during the download.
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    color = MaterialTheme.colorScheme.background.copy(alpha = 0.85f)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Negative progress means the total size is unknown, so a spinner replaces
                        // the bar.
                        if (progress < 0) {
                            CircularProgressIndicator()
                            Spacer(Modifier.height(12.dp))
                            Text(
                                text = "下载中，请稍候...",
                                style = MaterialTheme.typography.bodyLarge
                            )
                        } else {
                            // Clamped again so that a value outside 0..100 cannot give an invalid
                            // width fraction.
                            val value = progress.coerceIn(0, 100)
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(8.dp)
                                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(4.dp))
                            ) {
                                // The fill width is value/100 of the track, e.g. 25 fills a
                                // quarter of it.
                                Box(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .fillMaxWidth(value / 100f)
                                        .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp))
                                )
                            }
                            Spacer(Modifier.height(12.dp))
                            Text(
                                text = "${value}%  下载中",
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }
                }
            }
        }
    }
}

 /**
  * Creates the high-importance channel once; later calls see it exists and do nothing. Failures
  * are only logged, so the notify call that follows still runs.
  */
 private fun createInstallNotificationChannel(context: Context) {
    try {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (nm.getNotificationChannel(INSTALL_NOTIFICATION_CHANNEL_ID) == null) {
            val channel = NotificationChannel(
                INSTALL_NOTIFICATION_CHANNEL_ID,
                "应用安装",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "下载完成后用于提示安装"
            nm.createNotificationChannel(channel)
        }
    } catch (e: Exception) {
        Log.w(TAG, "createNotificationChannel failed: ${e.message}")
    }
 }

 /**
  * Used when the installer cannot be started directly; tapping the notification launches
  * installIntent and removes the notification.
  */
 private fun showInstallNotification(context: Context, installIntent: Intent) {
    createInstallNotificationChannel(context)
    // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent slot for an equal
    // intent and updates its extras; on Android 12 and higher FLAG_IMMUTABLE is also added because
    // a mutability flag is required there.
    val pi = PendingIntent.getActivity(
        context,
        0,
        installIntent,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
    )
    val builder = NotificationCompat.Builder(context, INSTALL_NOTIFICATION_CHANNEL_ID)
        .setContentTitle("下载完成 - 点击安装")
        .setContentText("点击立即安装新版本")
        .setSmallIcon(android.R.drawable.stat_sys_download_done)
        .setContentIntent(pi)
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
    // Posts under INSTALL_NOTIFICATION_ID, so a newer install prompt replaces the older one.
    NotificationManagerCompat.from(context).notify(INSTALL_NOTIFICATION_ID, builder.build())
 }

 /**
  * Prompts the user to open this app's unknown-sources settings page; used when startActivity
  * fails or when the context is not an Activity.
  */
 private fun showSettingsNotification(context: Context) {
    createInstallNotificationChannel(context)
    val settingsIntent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, "package:${context.packageName}".toUri()).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    val pi = PendingIntent.getActivity(
        context,
        0,
        settingsIntent,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
    )
    val builder = NotificationCompat.Builder(context, INSTALL_NOTIFICATION_CHANNEL_ID)
        .setContentTitle("需要允许安装未知应用")
        .setContentText("请允许安装未知应用以完成更新，点击前往设置")
        .setSmallIcon(android.R.drawable.ic_dialog_alert)
        .setContentIntent(pi)
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
    // A fixed id separate from the install notification, so repeated prompts replace each other.
    NotificationManagerCompat.from(context).notify(1002, builder.build())
 }

 /**
  * Looks up the APK from downloadId with the same three-step chain as the receiver, then runs the
  * same permission check and launch steps. Any exception sends the user to the Play Store.
  */
 private fun installApk(context: Context, fileUri: Uri, downloadId: Long) {
    try {
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // 使用与 onReceive 相同的解析逻辑
        val downloadedUri: Uri? = try {
            dm.getUriForDownloadedFile(downloadId)
        } catch (e: Exception) {
            Log.w(TAG, "getUriForDownloadedFile failed: ${e.message}")
            null
        }
        Log.d(TAG, "dm.getUriForDownloadedFile returned: $downloadedUri")
        val resolved: Uri? = downloadedUri ?: run {
            var tmp: Uri? = null
            var cursor: Cursor? = null
            try {
                cursor = dm.query(DownloadManager.Query().setFilterById(downloadId))
                if (cursor != null && cursor.moveToFirst()) {
                    val idx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                    if (idx >= 0) {
                        val uriStr = cursor.getString(idx)
                        if (!uriStr.isNullOrEmpty()) {
                            tmp = uriStr.toUri()
                            Log.d(TAG, "found COLUMN_LOCAL_URI: $uriStr")
                        }
                    }
                    if (tmp == null) {
                        val idxLocal = cursor.getColumnIndex("local_filename")
                        if (idxLocal >= 0) {
                            val localPath = cursor.getString(idxLocal)
                            if (!localPath.isNullOrEmpty()) {
                                tmp = Uri.fromFile(java.io.File(localPath))
                                Log.d(TAG, "found local_filename: $localPath")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "query DownloadManager failed: ${e.message}")
            } finally {
                cursor?.close()
            }
            tmp
        }

        // No location found for the job: the store is the fallback.
        if (resolved == null) {
            Log.w(TAG, "fileUri is null, fallback to Play Store")
            openPlayStore(context)
            return
        }

        Log.d(TAG, "resolved fileUri=$resolved")
        val installIntent = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
            setData(resolved)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(Intent.EXTRA_RETURN_RESULT, true)
        }

        // The install intent is built before this check but only sent once the permission is
        // granted.
        val pm = context.packageManager
        if (!pm.canRequestPackageInstalls()) {
            Log.w(TAG, "no permission to install unknown apps")
            // 引导用户打开设置
            val settingsIntent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, "package:${context.packageName}".toUri()).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (context is android.app.Activity) {
                try {
                    context.startActivity(settingsIntent)
                } catch (_: Exception) {
                    showSettingsNotification(context)
                }
            } else {
                showSettingsNotification(context)
            }
            return
        }

        // Only an Activity context starts the installer directly; otherwise, or if starting
        // throws, the notification is posted.
        if (context is android.app.Activity) {
            try {
                Log.d(TAG, "starting install activity directly")
                context.startActivity(installIntent)
            } catch (e: Exception) {
                Log.w(TAG, "direct startActivity failed: ${e.message}, fallback to notification")
                showInstallNotification(context, installIntent)
            }
        } else {
            Log.d(TAG, "context not Activity, showing install notification")
            showInstallNotification(context, installIntent)
        }
    } catch (e: Exception) {
        Log.e(TAG, "onReceive exception: ${e.message}", e)
        openPlayStore(context)
    }
 }

 /**
  * Opens this app's own store listing, found by its package name.
  */
 private fun openPlayStore(context: Context) {
     val pkg = context.packageName
     // Tries the market: scheme first, which a store app handles.
     try {
         val intent = Intent(
             Intent.ACTION_VIEW,
             "market://details?id=$pkg".toUri()
         ).apply {
             addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
         }
         context.startActivity(intent)
     } catch (e: android.content.ActivityNotFoundException) {
         // Used only when no app handles market: links; the https listing can open in a browser
         // instead.
         val fallback = Intent(
             Intent.ACTION_VIEW,
             "https://play.google.com/store/apps/details?id=$pkg".toUri()
         ).apply {
             addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
         }
         context.startActivity(fallback)
     }
 }
