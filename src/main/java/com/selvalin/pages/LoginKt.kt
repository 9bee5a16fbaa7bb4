/*
 * Builds the login page in Jetpack Compose: a screen wrapper that decides where to go after a
 * successful login, a form body that switches between verification-code and password login, and
 * small widgets for the round checkbox, the borderless input field and the send-code countdown
 * button. LoginScreenBase keeps all form input in remembered Compose state and passes it to
 * LoginViewModel, which sends codes, runs both kinds of login and supplies the saved username and
 * the agreement texts. The success callback that LoginScreen defines travels down through
 * LoginScreenBase into the view model's login calls.
 */
package com.selvalin.pages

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
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.R
import com.selvalin.viewModel.LoginViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stateless round toggle: the caller owns checked and must store the value passed to
 * onCheckedChange, or a tap changes nothing on screen.
 */
@Composable
fun CircleCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 12.dp
) {
    // Clip comes before background and border so both follow the circle; clickable is last, so the
    // whole sized circle is the touch target and each tap reports the inverse of the current
    // value.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(if (checked) Color(0xFFFFB800) else Color.Transparent)
            .border(
                width = 1.dp,
                color = if (checked) Color(0xFFFFB800) else Color(0xFFCCCCCC),
                shape = CircleShape
            )
            .clickable { onCheckedChange(!checked) },
        contentAlignment = Alignment.Center
    ) {
        if (checked) {
            // The check mark is 60% of the circle, so the default 12.dp size gives a 7.2.dp icon;
            // its white tint only shows against the filled background used when checked.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size(size * 0.6f),
                tint = Color.White
            )
        }
    }
}

/**
 * Borderless text input meant to sit inside a row that the caller styles; it is stateless, so
 * value must be fed back from onValueChange for typing to appear.
 */
@Composable
fun LoginField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // fillMaxWidth lets the field take the width left in its host Row; the code row also passes
    // weight(1f), so the send button beside it keeps its own space.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Transparent),
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        ),
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(Color.Black),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 16.dp)
            ) {
                // The placeholder is drawn only while value is empty and sits under innerTextField
                // in the same Box, so it disappears on the first typed character and returns when
                // the field is cleared; a null placeholder shows nothing.
                if (value.isEmpty()) {
                    placeholder?.invoke()
                }
                innerTextField()
            }
        }
    )
}

/**
 * Stacks the login form and a close control in one Box; the later Column is drawn on top, aligned
 * to the end with 30.dp top padding, so the close control sits in the top-right corner above the
 * form.
 */
@Composable
fun LoginScreen(navController: NavController) {
    Box {
        Column {
            // After login, returns to the screen that opened login if there is one; otherwise, for
            // example when login is the first destination, it navigates to "my" and clears the
            // existing back stack so Back cannot return to the login page.
            LoginScreenBase(onOk = {
                if (navController.previousBackStackEntry != null) {
                    navController.popBackStack()
                } else {
                    navController.navigate("my") {
                        popUpTo(0) {
                            inclusive = true
                        }
                    }
                }
            })
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp, end = 12.dp),
            horizontalAlignment = Alignment.End
        ) {
            // The close control always navigates to "home" rather than popping, however login was
            // reached.
            XBackComposable2 {
                navController.navigate("home")
            }
        }
    }
}

/**
 * Login form body. Every field is plain remember state local to this composable, so it resets if
 * the form leaves composition; the view model from viewModel() supplies the saved username and
 * both agreement texts, sends codes and runs the two login calls, each of which receives onOk as
 * its completion callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginScreenBase(onOk: () -> Unit, viewModel: LoginViewModel = viewModel()) {
    val context = LocalContext.current
    // 0: verification code login, 1: password login
    var loginMode by remember { mutableStateOf(0) }
    // code and password are kept apart, so switching loginMode keeps both inputs, while username
    // is shared by both modes.
    var code by remember { mutableStateOf("") }
    var agreed by remember { mutableStateOf(false) }
    var showSheet by remember { mutableStateOf(false) }
    // Title and content of the one bottom sheet shared by both agreement links; these initial
    // values are replaced before the sheet opens, because only the two link clicks set showSheet
    // to true.
    var sheetTitle by remember { mutableStateOf("用户协议") }
    var sheetContent by remember { mutableStateOf("这里是协议内容...") }
    val sheetState = rememberModalBottomSheetState()
    var username by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    val loginState by viewModel.loginState.collectAsState()
    var showAgreeDialog by remember { mutableStateOf(false) }

    // Keyed on Unit, so this runs once when the form enters composition; it copies the view
    // model's stored username into the phone field only when one exists and the field is still
    // empty, so typed text is never overwritten.
    LaunchedEffect(Unit) {
        val accout = viewModel.username
        if (accout != null && username.isEmpty()) {
            username = accout
        }
    }

    // The gradient stops are evenly spaced over 1000 pixels, so the background fades from the tint
    // to white by 500 px and stays white below that, whatever the screen height.
    Scaffold { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xFFFFF3CE), Color.White, Color.White),
                        startY = 0f,
                        endY = 1000f
                    )
                )
                .padding(padding)
                .padding(start = 25.dp, top = 106.dp, end = 25.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.login_icon),
                contentDescription = null,
                modifier = Modifier.size(180.dp, 46.dp)
            )
            Text(
                text = "安全可靠 · 隐私保护 · 终身永久包赔",
                modifier = Modifier.padding(top = 8.dp),
                fontSize = 11.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti1))
            )
            Spacer(modifier = Modifier.height(32.dp))

            // Both branches draw the same phone row; only the second row differs, holding the code
            // field and send button in mode 0 and a masked password field in mode 1.
            if (loginMode == 0) {
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFFF8F8F8))
                        .padding(horizontal = 14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.username),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    LoginField(
                        value = username,
                        onValueChange = { username = it },
                        placeholder = { Text("请输入手机号") }
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFFF8F8F8))
                        .padding(horizontal = 14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.password),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    // weight(1f) gives the code field only the width left after the icon and the
                    // countdown button, so the button keeps at least its 84.dp minimum width.
                    LoginField(
                        modifier = Modifier.weight(1f),
                        value = code,
                        onValueChange = { code = it },
                        placeholder = { Text("请输入验证码") }
                    )
                    // The send lambda reads username when the button is pressed, so the number
                    // typed at that moment is the one passed to sendCode.
                    VerificationCodeCountdownButton(
                        onSendCode = {
                            viewModel.sendCode(context, username)
                        },
                        label = "获取验证码"
                    )
                }
            } else {
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFFF8F8F8))
                        .padding(horizontal = 14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.username),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    LoginField(
                        value = username,
                        onValueChange = { username = it },
                        placeholder = { Text("请输入手机号") }
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFFF8F8F8))
                        .padding(horizontal = 14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.password),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    LoginField(
                        value = password,
                        onValueChange = { password = it },
                        placeholder = { Text("请输入密码") },
                        visualTransformation = PasswordVisualTransformation()
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Besides a direct tap, agreed can also become true through the confirm button of
                // the agreement dialog below.
                CircleCheckbox(
                    checked = agreed,
                    onCheckedChange = { agreed = it }
                )
                Text(
                    text = "我已阅读并同意 ",
                    modifier = Modifier.padding(start = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.pingfangziti1))
                )
                // Each link loads its own text from the view model into the shared sheet state
                // before setting showSheet, so the sheet opens already showing the right title and
                // content.
                Text(
                    text = "《用户协议》",
                    modifier = Modifier.clickable {
                        sheetTitle = "用户协议"
                        sheetContent = viewModel.yhxy
                        showSheet = true
                    },
                    color = Color(0xFFFFB800),
                    fontSize = 12.sp
                )
                Text(
                    text = " 与 ",
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "《隐私政策》",
                    modifier = Modifier.clickable {
                        sheetTitle = "隐私政策"
                        sheetContent = viewModel.yszc
                        showSheet = true
                    },
                    color = Color(0xFFFFB800),
                    fontSize = 12.sp
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Checks run in a fixed order and each failure ends the click: agreement first, then
            // phone length, then the field for the current mode. Only length is tested, so
            // "1380013800" (10 characters) gets the phone toast, while any 11 characters pass.
            Button(
                onClick = {
                    if (!agreed) {
                        // Opening the dialog does not retry login; after agreeing there, the user
                        // must press the login button again.
                        showAgreeDialog = true
                        return@Button
                    }
                    if (username.length != 11) {
                        Toast.makeText(context, "请输入11位手机号码", Toast.LENGTH_SHORT).show()
                        return@Button
                    }
                    if (loginMode == 0) {
                        // Exactly six characters are required before codeLogin runs; "12345" shows
                        // the code toast and no request is made.
                        if (code.length != 6) {
                            Toast.makeText(context, "请输入6位验证码", Toast.LENGTH_SHORT).show()
                        } else {
                            // onOk is handed to the view model as its callback, so navigation
                            // after login happens only if the view model calls it.
                            viewModel.codeLogin(username, code) { onOk() }
                        }
                    } else {
                        // In password mode only emptiness is checked here before login is called.
                        if (password.isEmpty()) {
                            Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show()
                        } else {
                            viewModel.login(username, password) { onOk() }
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFFFFB800),
                    contentColor = Color.Black
                )
            ) {
                Text(text = "登录")
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = if (loginMode == 0) "账号密码登录" else "验证码登录",
                modifier = Modifier.clickable {
                    // Flips between the two modes, 0 to 1 and 1 to 0; the caption names the mode
                    // the user would switch to, not the current one.
                    loginMode = 1 - loginMode
                },
                color = Color(0xFF666666)
            )
        }
    }

    // Shown when login is pressed without agreement; confirming ticks the agreement box and closes
    // the dialog, while cancel or dismissal leaves agreed unchanged.
    if (showAgreeDialog) {
        AlertDialog(
            onDismissRequest = { showAgreeDialog = false },
            confirmButton = {
                Button(
                    onClick = {
                        agreed = true
                        showAgreeDialog = false
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFFFFB800),
                        contentColor = Color.Black
                    )
                ) {
                    Text(text = "同意")
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { showAgreeDialog = false },
                    colors = ButtonDefaults.textButtonColors(contentColor = Color(0xFF000000))
                ) {
                    Text(text = "取消")
                }
            },
            title = { Text(text = "提示") },
            text = { Text(text = "请先阅读并同意《用户协议》与《隐私政策》") }
        )
    }

    // The sheet is in composition only while showSheet is true; dismissing it clears the flag, and
    // the next link click reopens it with fresh content.
    if (showSheet) {
        ModalBottomSheet(
            onDismissRequest = { showSheet = false },
            sheetState = sheetState
        ) {
            // The sheet body is fixed at half the screen height, for example 400.dp on an
            // 800.dp-tall screen, and scrolls vertically when the text is longer than that.
            val screenHeight = LocalConfiguration.current.screenHeightDp.dp
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .height(screenHeight * 0.5f)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(text = sheetTitle)
                Spacer(modifier = Modifier.height(8.dp))
                // sheetContent is passed to HtmlContent unchanged, so it shows whatever string
                // yhxy or yszc supplied.
                HtmlContent(sheetContent)
            }
        }
    }
}

/**
 * Renders the login form with a success callback that does nothing; the view model still comes
 * from the default viewModel() parameter.
 */
@Composable
fun LoginScreenBaseDemo() {
    LoginScreenBase(onOk = {})
}

/**
 * Button that runs a suspending send action and then counts down from seconds, disabling itself
 * until the count reaches zero. remaining and job live in remember state, so recomposition keeps
 * the countdown going.
 */
@Composable
fun VerificationCodeCountdownButton(
    modifier: Modifier = Modifier,
    seconds: Int = 60,
    onSendCode: suspend () -> Unit,
    enabled: Boolean = true,
    label: String = "获取验证码",
    formatLabel: (Int) -> String = { "重新获取(${it}s)" },
) {
    val context = LocalContext.current
    // Scope bound to this composable's place in composition; coroutines launched from it are
    // cancelled when the button leaves composition, which also stops any countdown.
    val scope = rememberCoroutineScope()
    var remaining by remember { mutableStateOf(0) }
    // Holds the running send-and-count coroutine so a new click can cancel it before starting
    // another.
    var job by remember { mutableStateOf<Job?>(null) }

    // Both flags are derived from remaining on every recomposition, so writing remaining inside
    // the coroutine is enough to disable the button and change its label.
    val counting = remaining > 0
    val clickable = enabled && !counting

    // The early return repeats the enabled check, so a click delivered while clickable is false
    // starts nothing.
    Button(
        onClick = {
            if (!clickable) return@Button
            // 取消上一个倒计时
            job?.cancel()
            job = scope.launch {
                // 先发送验证码
                onSendCode()
                // 再启动倒计时
                remaining = seconds
                // remaining is still 0 while onSendCode suspends, so the button stays enabled
                // during the send. A second click then cancels the pending send through
                // job?.cancel(). If onSendCode throws, the countdown never starts; only a
                // CancellationException (as LoginViewModel.sendCode throws) ends the job quietly.
                while (remaining > 0) {
                    // One tick per second: with the default 60 the label shows formatLabel(60),
                    // then formatLabel(59), and the button re-enables after about 60 seconds when
                    // remaining reaches 0.
                    delay(1000L)
                    remaining -= 1
                }
            }
        },
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
            .height(30.dp)
            .defaultMinSize(minWidth = 84.dp),
        enabled = clickable,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFFFB800)),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)
    ) {
        // While counting, the text comes from formatLabel with the seconds left; otherwise it is
        // the fixed label.
        Text(
            text = if (counting) formatLabel(remaining) else label,
            modifier = Modifier.align(Alignment.CenterVertically),
            fontSize = 12.sp
        )
    }
}
