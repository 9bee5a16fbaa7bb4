/*
 * Builds a settings screen: tappable rows that either navigate to other routes or open a bottom
 * sheet showing agreement or privacy text, plus a logout card. SettingItem draws one row, and
 * SettingPage groups rows into white rounded cards and holds all screen state in remembered
 * MutableStates. A row's click handler writes the sheet title and content before raising
 * showSheet, so the sheet reads fresh values on the next recomposition. Logout passes through a
 * confirmation dialog and then model.logOut, whose callback closes the dialog, navigates to home
 * and logs out of the RongIM client.
 */
package com.selvalin.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.components.ConfirmDialog
import com.selvalin.components.CouponListHeader
import com.selvalin.viewModel.LoginViewModel
import io.rong.imlib.RongIMClient

@Composable
fun SettingItem(title:String, onClick:()->Unit){
    // Because clickable comes before padding in the chain, the tap target covers the full row
    // height, including the 12dp vertical padding.
    Row(modifier = Modifier.fillMaxWidth().background(Color.White).clickable { onClick() }.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween){
        Text(text = title, style = MaterialTheme.typography.bodyLarge)
        Icon(imageVector = Icons.Filled.ArrowForwardIos, contentDescription = null,
            modifier = Modifier.size(12.dp), tint = Color(0xFF666666))
    }
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingPage(navController: NavController, model: LoginViewModel = viewModel()){
    val context = LocalContext.current
    val sheetState = rememberModalBottomSheetState()
    // These flags and strings live in remember, so they survive recomposition but reset when
    // SettingPage leaves the composition.
    val showLogout= remember{ mutableStateOf(false)}
    val showSheet= remember{ mutableStateOf(false)}
    val textValue= remember{ mutableStateOf("")}
    val otherTextValue= remember{ mutableStateOf("")}
    val sheetTitle= remember{ mutableStateOf("用户协议")}
    val sheetContent= remember{ mutableStateOf("这里是协议内容...")}

    // Box children overlap, so the header and the content column both start at the top; the
    // column's 32dp vertical padding and the 16dp Spacer keep the rows below the header.
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFF2F2F2)).statusBarsPadding().navigationBarsPadding()){
        Box(modifier = Modifier.padding(bottom = 12.dp)){
            CouponListHeader("设置中心", onHandleBack = {
                navController.navigateUp()
            })
        }
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp)){
            Spacer(modifier = Modifier.height(16.dp))
            Column(modifier = Modifier.padding(top = 12.dp).clip(RoundedCornerShape(8.dp))
                .background(Color.White).padding(horizontal = 12.dp)){
                SettingItem("账号安全"){
                    navController.navigate("secure")
                }
                HorizontalDivider(thickness = 1.dp, color = Color(0x1A000000))
                SettingItem("认证中心"){
                    navController.navigate("authname")
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.padding(top = 12.dp).clip(RoundedCornerShape(8.dp))
                .background(Color.White).padding(horizontal = 12.dp)){
                // All three states are written in the same click, so the sheet opens already
                // showing this title and model.yhxy.
                SettingItem("用户协议"){
                    sheetTitle.value="用户协议"
                    sheetContent.value=model.yhxy
                    showSheet.value=true
                }
                HorizontalDivider(thickness = 1.dp, color = Color(0x1A000000))
                // This reuses the same sheet as the agreement row and only swaps in a different
                // title and model.yszc.
                SettingItem("隐私政策"){
                    sheetTitle.value="隐私政策"
                    sheetContent.value=model.yszc
                    showSheet.value=true
                }
            }
            Column(modifier = Modifier.padding(top = 12.dp).clip(RoundedCornerShape(8.dp))
                .background(Color.White).padding(horizontal = 12.dp)){
                SettingItem("账号注销"){
                    navController.navigate("zhuxiaocode")
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            // All elevations are set to 0dp so the card stays flat like the rows above. Tapping it
            // only opens the confirmation dialog.
            Card(onClick = {
                showLogout.value= true
            }, modifier= Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color(0xFFFFFFFF)),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp, pressedElevation = 0.dp, focusedElevation = 0.dp)
            ){
                Text(text = "退出登录", modifier = Modifier.padding(12.dp))
            }
        }
    }
    // ConfirmDialog receives the flag on every recomposition. Confirming does not close it
    // directly; it stays open until logOut invokes its callback.
    ConfirmDialog(
        showLogout.value, "是否退出登录？",
        onDismiss = {
            showLogout.value=false
        }, onConfirm = {
            model.logOut {
                // The dialog is closed first, so it is not left visible over the home route after
                // navigation.
                showLogout.value = false
                navController.navigate("home")
                RongIMClient.getInstance().logout()
            }
        }
    )


    // The sheet exists in composition only while showSheet is true. Dismissing it by tapping
    // outside clears the flag, which removes it. sheetState is remembered outside this block, so
    // it persists between openings.
    if(showSheet.value){
        ModalBottomSheet(
            onDismissRequest = { showSheet.value = false }, // 点击外部关闭
            sheetState = sheetState
        ) {
            val configuration = LocalConfiguration.current
            val screenHeight = configuration.screenHeightDp
            val scrollState = rememberScrollState()
            // The height is half the screen height in dp; for example, an 800dp screen gives a
            // 400dp area. verticalScroll is placed after this fixed height, so longer text scrolls
            // inside that area instead of growing the sheet.
            Column(modifier = Modifier.padding(16.dp).fillMaxWidth().height((screenHeight*0.5f).dp).verticalScroll(scrollState)){
                Text(text = sheetTitle.value)
                Spacer(modifier = Modifier.height(8.dp))
                // The content string is passed to HtmlContent unchanged.
                HtmlContent(sheetContent.value)
            }
        }
    }
}
