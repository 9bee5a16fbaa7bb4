/*
 * Supplies small Compose pieces for the Verify page: fixed-text messages for verification
 * outcomes, a query button with its input hint, and amber confirm buttons for dialogs. None of
 * them takes parameters, so every message and label they show is fixed text, and callers only
 * decide which piece to place and where.
 */
package com.selvalin.pages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.selvalin.R

//Verify对应的页面实现

//验证通过提示
@Composable
fun showVerifyPassed(){
    Text(
        text = "验证通过，此账号为青禾代售平台帐号! ✅"
    )
}

//验证失败提示
@Composable
fun showVerifyFailed(){
    Text("失败")
}

//验证成功提示
@Composable
fun showVerifySuccess(){
    Text("成功")
}

//验证非代售平台提示
@Composable
fun showVerifyNotOfficial(){
    Text(
        text = "验证失败，当前号非青禾代售官方号! ❌",
    )
}

//查询按钮
@Composable
fun RowScope.queryButton(){
    // The RowScope receiver means this button can only be placed inside a Row, beside the query
    // input.
    Button(
        onClick = { }
    ) {
        Text(text = "查询",
            color =Color.Black

        )
    }
}

//查询-输入框-文字提示
@Composable
fun queryInputHint(){
    // Grey 14sp hint in the pingfangziti1 font, the same styling as the verification-code hint on
    // the ZhuxiaoCode page.
    Text("请输入需要查询的号码",
        color = Color(0xFF999999),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1)),
    )
}

//提示框-确定按钮
@Composable
fun confirmActionButton(){
    TextButton(onClick = { }) {
        Text("确定",
            color = Color(0xFFFFBB00)
        )
    }
}


//首页-查询-点击查询出来的提示框-确定按钮
@Composable
fun ColumnScope.confirmDialogButton(){
    // Same text and amber colour as confirmActionButton; only the ColumnScope receiver differs, so
    // this one can be called only inside a Column.
    TextButton(onClick = { }) {
        Text(text = "确定" , color = Color(0xFFFFBB00))
    }
}
