package com.selvalin.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.selvalin.R

@Composable
fun RowScope.publishButton() {
    // Needs the pingfangziti1 font resource, or the R.font reference stops compiling.
    Text(
        text = "去发布",
        fontSize = 11.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1)),
    )

}
