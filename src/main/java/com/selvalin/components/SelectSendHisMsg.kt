package com.selvalin.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.selvalin.R
import h3.n_2
import k3.v_2
import units.isp

/**
 * 发送聊天记录 按钮文字
 *   - pingfangziti1 字体，color #000000，fontSize 12.isp
 */
@Composable
fun RowScope.sendChatHistoryTitleContent() {
    // Material 2 Text, so unset fields follow Material 2 theme locals; color is pinned to opaque
    // black.
    Text(
        text = "发送聊天记录",
        color = Color(0xFF000000),
        fontSize = 12.isp,
        fontFamily = n_2.a(v_2.a(R.font.pingfangziti1))
    )
}
