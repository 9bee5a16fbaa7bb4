package com.selvalin.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.selvalin.R
import h3.n_2
import k3.v_2
import units.isp

/**
 * 查看合同按钮文字
 *   - 文字：11.isp，pingfangziti 字体
 */
@Composable
fun RowScope.viewContractContent() {
    // Explicit size and font override the inherited text style for this label only.
    Text(
        "查看合同",
        fontSize   = 11.isp,
        fontFamily = n_2.a(v_2.a(R.font.pingfangziti))
    )
}
