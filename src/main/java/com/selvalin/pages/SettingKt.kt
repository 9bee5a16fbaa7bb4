/*
 * Defines the Setting page's logout button, a Material3 button whose ColumnScope receiver means it
 * can only be placed inside a Column, with black label text in a bundled font.
 */
package com.selvalin.pages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.selvalin.R

//Setting对应的页面实现

//退出登录按钮
@Composable
fun ColumnScope.logoutButton(){
    Button(
        onClick = { }
    ) {
        // The font family is rebuilt from the R.font.pingfangziti resource each time this
        // composes.
        Text(text = "退出登录",
            color =Color.Black,
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
    }
}
