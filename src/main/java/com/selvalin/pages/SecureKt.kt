/*
 * Renders the account-security screen: a header whose back action calls navigateUp, then a white
 * rounded card with two setting rows, each sending a fixed route string to the NavController. What
 * appears on screen is fixed, so the page's only behaviour is its three navigation calls.
 */
package com.selvalin.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.selvalin.components.CouponListHeader

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SecurePage(navController: NavController) {
    val context = LocalContext.current
    rememberModalBottomSheetState()

    var showAgreement by remember { mutableStateOf(false) }
    var agreeToPrivacy by remember { mutableStateOf(false) }

    var phoneNumber by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var agreementTitle by remember { mutableStateOf("用户协议") }
    var agreementContent by remember { mutableStateOf("这里是协议内容...") }
    // The outer Box fills the screen with a light grey backdrop and keeps its content clear of the
    // status bar and the navigation bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2))
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Box(modifier = Modifier.padding(bottom = 12.dp)) {
            CouponListHeader(
                title = "账号安全",
                onHandleBack = { navigateBack(navController) }
            )
        }
        // Because the parent is a Box, this Column is drawn on top of the header, not below it.
        // Its 32dp top padding, the 16dp spacer and the card's 12dp top padding add up to 60dp,
        // and that offset is what keeps the card out from under the header.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 32.dp)
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .padding(horizontal = 12.dp)
            ) {
                // Both route strings in this card must match destinations in the NavController's
                // graph, because navigate throws IllegalArgumentException when no destination
                // matches.
                SettingItem("修改手机号码") { navigateToModify(navController) }

                Divider(thickness = 1.dp, color = Color(0x1A000000))

                // The change-login-password row opens the same "loginForgotPassword" route used
                // for password recovery.
                SettingItem("修改登录密码") { navigateToForgotPassword(navController) }
            }
        }
    }
}

private fun navigateToModify(navController: NavController) {
    navController.navigate("Modify")
}

/**
 * navigateUp returns a Boolean saying whether it navigated, and that result is ignored here.
 */
private fun navigateBack(navController: NavController) {
    navController.navigateUp()
}
private fun navigateToForgotPassword(navController: NavController) {
    navController.navigate("loginForgotPassword")
}
