/*
 * Shows the recycle-merchant grid and opens a group chat with the merchant the user taps.
 * RecycleMerchantModel supplies the cooperative list and the pull-to-refresh flag, and the screen
 * filters that list by the search text. InfoViewModel supplies the current user. A
 * DisposableEffect follows GPS updates once location permission is granted, and a tap leads to the
 * chat only after that grant has been seen. The chat path creates a RongCoreClient group keyed on
 * the user and merchant pair, transfers ownership to the merchant, loads quick messages and sends
 * a prologue, then opens the conversation route; phoneHide masks the user's phone for the group
 * name.
 */
package com.selvalin.pages

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.selvalin.R
import com.selvalin.RationaleState
import com.selvalin.components.CouponListHeader
import com.selvalin.components.CustomTextField2
import com.selvalin.viewModel.InfoViewModel
import com.selvalin.viewModel.RecycleMerchantModel
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.GroupInfo
import io.rong.imlib.model.QuitGroupConfig

/**
 * Grey 12 sp prompt text drawn in the bundled regular font.
 */
@Composable
private fun searchHint() {
    androidx.compose.material3.Text(
        text = "请输入关键词",
        color = Color.DarkGray,
        fontSize = 12.sp,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}


/**
 * The lint suppression covers the LocationManager calls. They run only after permissionsState
 * reports every permission granted, and a SecurityException is still caught.
 */
@SuppressLint("MissingPermission")
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
@Composable
fun RecycleMerchantScreen(
    navController: NavController,
    viewModel: RecycleMerchantModel = viewModel(),
    infoViewModel: InfoViewModel = viewModel()
) {
    // A Result wrapped in state; getOrNull yields null while the info is loading or after a
    // failure, and the tap handler checks for that.
    val state = infoViewModel.useInfoState.collectAsState()

    val context = LocalContext.current

    // Starts as an empty GPS Location and is then replaced by the last known fix and by each
    // listener update.
    val locationInfoState = remember { mutableStateOf(Location(LocationManager.GPS_PROVIDER)) }

    val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    val permissionsState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    )

    val rationaleState = remember { mutableStateOf<RationaleState?>(null) }
    // The dialog stays up until the reply callback in the tap handler sets rationaleState back to
    // null.
    rationaleState.value?.let { RationaleDialog(it) }

    // Set to true by the effect once it sees the grant. The tap handler reads it to choose between
    // opening the chat and showing the permission toast.
    val allPermissionsGranted = remember { mutableStateOf(false) }

    // Keyed on the grant flag. When the flag changes, onDispose removes the old listener before a
    // new one is registered, and leaving the screen also stops GPS updates.
    DisposableEffect(permissionsState.allPermissionsGranted) {
        val locationListener = LocationListener { location ->
            locationInfoState.value = location
        }
        // Before permission is granted no listener is registered, and onDispose then passes
        // removeUpdates a listener that was never added.
        if (permissionsState.allPermissionsGranted) {
            allPermissionsGranted.value = true
            try {
                // Seeds the position from the cached fix. If the provider has none yet it returns
                // null, and the previous value is kept.
                val lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (lastKnownLocation != null) {
                    locationInfoState.value = lastKnownLocation
                }
                // Per the LocationManager contract, updates are spaced by at least 2000 ms and
                // need a move of at least 1 metre.
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    2000L,
                    1f,
                    locationListener
                )
            } catch (exception: SecurityException) {
                // If the permission has been revoked, only the stack trace is printed and the
                // screen keeps its last position.
                exception.printStackTrace()
            }
        }
        onDispose {
            locationManager.removeUpdates(locationListener)
        }
    }

    val msgList = viewModel.cooperativeList.collectAsState()

    val isRefreshing = viewModel.isRefreshing.collectAsState()

    // Pulling calls getCooperativeValuePage. The indicator follows isRefreshing from the model,
    // not the gesture itself.
    val pullRefreshState =
        rememberPullRefreshState(refreshing = isRefreshing.value, onRefresh = { viewModel.getCooperativeValuePage() })

    // The search text lives in the view model, so it survives recomposition and is the value the
    // list filter reads.
    val nikeName = viewModel.filterName

    Box(Modifier.fillMaxSize().background(color = Color(0xFFF2F2F2))
        .statusBarsPadding()
        .navigationBarsPadding()
        .pullRefresh(pullRefreshState)) {
        Column(modifier = Modifier
            .fillMaxSize()){
            CouponListHeader("回收商户",
                onHandleBack = {
                    navController.navigateUp()
                }
            )

            Row(modifier = Modifier
                .padding(horizontal = 12.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.LightGray)
                .padding(horizontal = 12.dp, vertical = 4.dp),verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id =R.drawable.search), contentDescription = "logo", modifier = Modifier.width(16.dp).wrapContentSize(), contentScale = ContentScale.Fit)
                Spacer(modifier = Modifier.width(4.dp))

                // Each keystroke writes filterName, and the recomposition that follows filters the
                // list again.
                CustomTextField2(
                    value = nikeName,
                    onValueChange = {
                        viewModel.filterName = it
                    },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(text = "搜索", fontSize = 12.sp)
                    },
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // A case-sensitive substring match through indexOf: "ab" keeps "cabd" but not "Abd".
            // An empty search keeps every item, and a null userName only passes an empty search.
            val msgListShow = msgList.value.filter {
                nikeName.isEmpty() || (it.userName  ?: "").indexOf(nikeName) > -1
            }

            // The same message covers an empty list and a search with no match.
            if (msgListShow.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize().padding(top = 16.dp), contentAlignment = Alignment.TopCenter){
                    Text(text = "暂无数据", color = Color.DarkGray, fontFamily = FontFamily(Font(R.font.pingfangziti)))
                }
            } else {
                // A fixed grid of two columns, so items fill row by row in list order.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),  // 固定每行显示2个元素
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(8.dp)
                ) {
                    items(msgListShow) { item ->
                      Column(modifier = Modifier.padding(8.dp).clickable{
                          // Each tap first runs the permission flow. If the system reports that a
                          // rationale is due, the request waits for the dialog's confirm;
                          // otherwise it is launched at once.
                          if (permissionsState.shouldShowRationale) {
                              rationaleState.value = RationaleState(
                                  "Request Precise Location",
                                  "In order to use this feature please grant access by accepting the location permission dialog.\n\nWould you like to continue?"
                              ) { proceed ->
                                  if (proceed) {
                                      permissionsState.launchMultiplePermissionRequest()
                                  }
                                  // Cleared on both answers, so the dialog closes whether or not
                                  // the request was launched.
                                  rationaleState.value = null
                              }
                          } else {
                              permissionsState.launchMultiplePermissionRequest()
                          }

                          // Reads the grant the effect has already seen. A tap made before
                          // permission is granted only asks for it and shows the toast, and a
                          // later tap opens the chat.
                          if (allPermissionsGranted.value) {
                              // The group id is deterministic per user and merchant pair, for
                              // example user 5 and merchant 12 give "5_12". Repeat taps therefore
                              // hit RC_GROUP_ID_ALREADY_EXIST instead of creating duplicates. If
                              // the user info has not loaded, no group is created.
                              val userId = state.value?.getOrNull()?.id
                              if (userId == null) {
                                  Toast.makeText(context, "用户信息加载中，请稍后重试", Toast.LENGTH_SHORT).show()
                                  return@clickable
                              }
                              val pX = "${userId}${"_"}${item.id}"

                              val gName = "${phoneHide(state.value?.getOrNull()?.phone ?: "")}${'_'}${item.userName}"
                              // The initial members are the merchant id and the fixed member id
                              // "72", both as strings.
                              val gMsgUserIds = listOf(
                                  "${item.id}",
                                  "72"
                              )

                              // The group carries the deterministic id, the masked name and the
                              // merchant's avatar, and its extProfile is tagged with ext_groupType
                              // "zi_liao".
                              val queueGroupInfo = GroupInfo()
                              queueGroupInfo.groupId = pX
                              queueGroupInfo.groupName = gName
                              queueGroupInfo.portraitUri = item.avatar
                              queueGroupInfo.extProfile = mapOf("ext_groupType" to "zi_liao")

                              // Creation is asynchronous and the callbacks run later. An
                              // already-exists error counts as success, so a repeated tap opens
                              // the same conversation.
                              RongCoreClient.getInstance()
                                  .createGroup(queueGroupInfo, gMsgUserIds, object : IRongCoreCallback.ExamineCreateGroupCallback {
                                      override fun onError(
                                          errorCode: IRongCoreEnum.CoreErrorCode?,
                                          errorKeys: MutableList<String>?
                                      ) {
                                          // For an existing group the app goes straight to the
                                          // conversation, skipping the transfer and prologue
                                          // steps.
                                          if (errorCode == IRongCoreEnum.CoreErrorCode.RC_GROUP_ID_ALREADY_EXIST) {
                                              // Uri.encode keeps characters in the group name,
                                              // such as a slash or a space, from breaking the
                                              // route segments.
                                              navController.navigate("conversationPage/group/${pX}/${Uri.encode(gName)}/")
                                          } else {
                                              // Any other error is only logged and shown as a
                                              // toast; nothing retries.
                                              Log.e("RongIM", "创建群组失败: " + errorCode + " - " + errorKeys)
                                          // 显示创建失败的提示
                                          Toast.makeText(context, "群聊未创建", Toast.LENGTH_SHORT).show()
                                          }
                                      }

                                      // After creation, ownership is transferred to the merchant
                                      // id, and the chat setup continues only once that transfer
                                      // succeeds.
                                      override fun onSuccess(processCode: IRongCoreEnum.CoreErrorCode) {
                                          val config: QuitGroupConfig = QuitGroupConfig()

                                          RongCoreClient.getInstance().transferGroupOwner(pX,
                                              "${item.id}", false,
                                              config, object : IRongCoreCallback.OperationCallback() {
                                                  override fun onSuccess() {
                                                      // The steps run in sequence: the quick-message list
                                                      // loads first, then the prologue is sent to the
                                                      // group, and navigation waits for both callbacks.
                                                      viewModel.getQuickMessageList {
                                                          viewModel.sendPrologue(item.id, pX) {
                                                              navController.navigate("conversationPage/group/${pX}/${Uri.encode(gName)}/")
                                                          }
                                                      }
                                                  }

                                                  override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode?) {
                                                      Log.e("RongIM", "转让群主失败: " + coreErrorCode)
                                                      // Dismissed, so a later tap creates the group and transfers it again.
                                                      RongCoreClient.getInstance().dismissGroup(pX, object : IRongCoreCallback.OperationCallback() {
                                                          // The result of dismissing is ignored, and the toast
                                                          // below shows either way.
                                                          override fun onSuccess() {}
                                                          override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {}
                                                      })
                                                      Toast.makeText(context, "群聊未创建", Toast.LENGTH_SHORT).show()
                                                  }
                                              })
                                      }
                                  })
                          } else {
                              // Shown when no grant has been seen yet, including on the tap that
                              // has just launched the permission request.
                              Toast.makeText(context, "请在隐私设置或提示中，允许app获得定位权限", Toast.LENGTH_SHORT).show()
                          }
                      }
                          .clip(RoundedCornerShape(8.dp))
                          .background(Color(0xFFFFFFFF))
                          .padding(vertical = 18.dp),
                          horizontalAlignment = Alignment.CenterHorizontally){
                          // Coil loads item.avatar asynchronously, clipped to a 48 dp rounded
                          // square.
                          Image(
                              painter = rememberAsyncImagePainter(item.avatar),
                              contentDescription = null,
                              modifier = Modifier
                                  .size(48.dp)
                                  .clip(RoundedCornerShape(6.dp))
                                  .border(0.dp, Color.Gray, RoundedCornerShape(6.dp))
                          )
                          Spacer(modifier = Modifier.height(8.dp))
                          // A null userName shows as blank text.
                          Text(text = item.userName  ?: "", fontSize = 13.sp, fontFamily = FontFamily(Font(R.font.pingfangziti)))
                          Image(
                              painter = painterResource(id = R.drawable.hzsh),
                              contentDescription = null,
                              modifier = Modifier.width(66.dp).padding(top = 8.dp)
                          )
                      }
                    }
                }
            }
        }

        // Placed last in the Box so it draws over the grid, centred at the top.
        PullRefreshIndicator(
            refreshing = isRefreshing.value,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }

}

/**
 * Masks a phone number by keeping the first three and last four digits of a run of at least seven
 * digits, so "13812345678" becomes "138****5678". Null or empty input gives "", and strings
 * without such a run come back unchanged.
 */
fun phoneHide(phone: String?): String {
    if (phone.isNullOrEmpty()) {
        return ""
    }

    // \d* is greedy, so the middle always collapses into exactly four stars whatever its length:
    // "0123456789" gives "012****6789", and the seven digits "1234567" give "123****4567".
    return phone.replace(Regex("(\\d{3})\\d*(\\d{4})"), "$1****$2")
}
