/*
 * Builds the account-cancellation screen, where the user requests a verification code, types it
 * and submits it. The page collects InfoViewModel's useInfoState flow to show the logged-in
 * username in the title. It keeps the typed code and a loading flag in remembered Compose state
 * and hands both the code request and the submission to the view model. submit rejects an empty
 * code and raises the loading flag so a centred spinner is drawn. When the view model's callback
 * runs, submit navigates to the "home" route only on success and clears the flag on either
 * outcome.
 */
package com.selvalin.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.R
import com.selvalin.components.CouponListHeader
import com.selvalin.viewModel.InfoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//ZhuxiaoCode对应的页面实现

//验证码输入框-填写验证码-提示
@Composable
fun verifyCodeHint(){
    // Grey 14sp hint in the pingfangziti1 font, styled the same way as the Verify page's query
    // hint.
    Text("请输入验证码",
        color = Color(0xFF999999),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1)),
    )
}

//验证码输入框-填写验证码-点击按钮
@Composable
fun RowScope.cancelAccountButton(){
    // The RowScope receiver means this button can only be placed inside a Row.
    Button(
        onClick = {
        }
    ) {
        Text(text = "注销",
            color =Color.Black
        )
    }
}


/**
 * 注销账号验证码页面
 * @param navController 路由导航器
 * @param model 信息模型（获取当前登录用户）
 */
@Composable
fun ZhuXiaoCodePage(
    navController: NavController,                     // 路由导航器
    model: InfoViewModel = viewModel()           // 信息模型
) {
    val scope = rememberCoroutineScope()         // 协程作用域
    val codeTime = remember { mutableStateOf(0) } // 验证码倒计时（秒）
    val isSend = remember { mutableStateOf(false) } // 是否已发送验证码
    // This is the flow itself, not its value; it is collected into Compose state below so the
    // title recomposes whenever the user info changes.
    val useInfoState = model.useInfoState   // 获取用户信息状态
    val codeInput = remember { mutableStateOf("") } // 验证码输入框内容
    val accountName = remember { mutableStateOf("") } // 账号名称
    // Like the other fields, this starts fresh after activity recreation, so the spinner never
    // outlives the request that set it.
    val isLoading = remember { mutableStateOf(false) } // 是否正在提交

    // collectAsState stays subscribed while this page is in composition. getOrNull is called on
    // the value, so it is a nullable Result: a null value or a failed Result both give an empty
    // username. In that case the title reads "注销账号 " with a trailing space.
    val userInfo = useInfoState.collectAsState() // 用户信息状态值

    // 获取用户名（防空安全取值）
    val username = userInfo.value?.getOrNull()?.username ?: ""

    Column(
        modifier = Modifier
            .fillMaxSize() // 填满全屏
            .background(Color.White) // 背景白色
            .statusBarsPadding()
            .padding(horizontal = 16.dp)
    ) {
        // 页面头部 组件
        Box(modifier = Modifier) {
            // The back action calls navigateUp, which pops one entry off the navigation back
            // stack.
            CouponListHeader(
                title = "注销账号", // 标题
                onHandleBack = { navController.navigateUp() }, // 返回上一页
            )
        }

        // 标题文字
        Text(text = "注销账号 $username", fontSize = 20.sp)

        Spacer(modifier = Modifier.height(16.dp))

        // 验证码输入卡片
        Row(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(10.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The clip comes before the background, so the F8F8F8 fill follows the 8dp corners,
            // and the last horizontal padding insets the content inside that fill. LoginField
            // takes weight 1f, so it gets whatever width is left after the icon and the code
            // button. The code button's onSendCode asks the view model for a code through
            // cancelCode.
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFF8F8F8))
                    .padding(horizontal = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 图标
                Image(
                    painter = painterResource(R.drawable.password),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                // 输入框
                LoginField(
                    modifier = Modifier.weight(1f),
                    value = codeInput.value,
                    onValueChange = { codeInput.value = it },
                    placeholder = {}
                )

                // 获取验证码按钮（与输入框同一行）
                VerificationCodeCountdownButton(
                    onSendCode = {
                        model.cancelCode()
                    },
                    label = "获取验证码",
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 提交按钮
        Button(
            onClick = {
                submit(model, codeInput, isLoading, navController)
            },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFBB00))
        ) {
            // The button itself holds no logic; its onClick passes the input and loading states to
            // submit, which does the validation, loading and navigation.
            Text(text = "提交")
        }
    }

    // 加载中
    if (isLoading.value) {
        // Fills the available size and centres an amber spinner. It is emitted only while
        // isLoading is true, that is, from the moment submit sets the flag until the postCancel
        // callback clears it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Color(0xFFFFBB00))
        }
    }
}

/**
 * 倒计时逻辑
 */
private fun startCountdown(
    scope: CoroutineScope,
    codeTime: MutableState<Int>,
    isSend: MutableState<Boolean>
) {
    scope.launch {
        codeTime.value = 60
        while (codeTime.value > 0) {
            delay(1000)
            codeTime.value--
        }
        isSend.value = false
    }
}

/**
 * 提交注销，成功后跳转首页
 */
private fun submit(
    model: InfoViewModel,
    codeInput: MutableState<String>,
    isLoading: MutableState<Boolean>,
    navController: NavController
) {
    // An empty code stops here with only a console print, so no request is sent and the spinner
    // never shows. Input made only of whitespace is not empty and does go through.
    if (codeInput.value.isEmpty()) {
        println("请输入验证码")
        return
    }
    // The flag is set before the request, so the spinner is visible for as long as postCancel is
    // pending.
    isLoading.value = true
    // The callback receives a success flag. With false, the user stays on this page and the typed
    // code is kept; with true, the app navigates to the "home" route.
    model.postCancel(codeInput.value) { success ->
        if (success) {
            navController.navigate("home")
        }
        // This runs after the navigate call on success as well, so the flag is reset whatever the
        // outcome.
        isLoading.value = false
    }
}
