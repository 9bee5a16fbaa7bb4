/*
 * Holds a black 16 sp "提交" (submit) button label and two grey hint texts, one for a name field and
 * one for an ID-number field, each as a reusable composable lambda.
 */
package com.selvalin.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.selvalin.R

@Suppress("UnusedReceiverParameter")
internal object `ComposableSingletons$AuthenticationKt` {
    var `lambda$_1458590403`: @Composable RowScope.() -> Unit = @Composable {
        Text("提交", color = Color.Black, fontSize = 16.sp)
    }
    /**
     * With no receiver, this lambda and the next fit a plain composable slot such as a text field
     * placeholder; 0xFF999999 is an opaque mid-grey in ARGB.
     */
    var `lambda$1920751598`: @Composable () -> Unit = @Composable {
        Text(
            text = "请输入姓名",
            fontFamily = FontFamily(Font(R.font.pingfangziti1)),
            fontSize = 14.sp,
            color = Color(0xFF999999)
        )
    }
    var `lambda$_1936976347`: @Composable () -> Unit = @Composable {
        Text(
            text = "请输入身份证号码",
            fontFamily = FontFamily(Font(R.font.pingfangziti1)),
            fontSize = 14.sp,
            color = Color(0xFF999999)
        )
    }
}
