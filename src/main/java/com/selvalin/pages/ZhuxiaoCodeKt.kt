package com.selvalin.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.selvalin.R

//ZhuxiaoCode对应的页面实现

//验证码输入框-填写验证码-提示
@Composable
fun verifyCodeHint(){
    // Same grey, 14sp size and font as queryInputHint, so both input hints look alike.
    Text("请输入验证码",
        color = Color(0xFF999999),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1)),
    )
}

//验证码输入框-填写验证码-点击按钮
@Composable
fun RowScope.cancelAccountButton(){
    // The RowScope receiver allows calls only inside a Row.
    Button(
        onClick = {
        }
    ) {
        Text(text = "注销",
            color =Color.Black
        )
    }
}
