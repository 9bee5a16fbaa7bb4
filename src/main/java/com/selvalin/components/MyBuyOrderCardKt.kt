/*
 * Provides the guarantee-proof button label for a buy-order card, an 11sp Text built in RowScope.
 */
package com.selvalin.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.selvalin.R

/**
 * 包赔证明按钮内容
 */
@Composable
fun RowScope.guaranteeProofButtonContent() {
    // Uses the pingfangziti1 font resource rather than the pingfangziti used by the other card
    // labels.
    Text(
        text = "包赔证明",
        fontSize = 11.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}
