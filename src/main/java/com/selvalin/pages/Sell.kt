package com.selvalin.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
private fun addButtonPadded() {
    // The second argument is the contentDescription that screen readers announce. The size is
    // pinned to 18 dp, while addButton keeps Icon's default of 24 dp.
    Icon(
        Icons.Filled.Add,
        "添加",
        modifier = Modifier.size(18.dp),
        tint = Color.Black,
    )
}

@Composable
private fun uploadTipRow() {
    Column {
        Text("检测到你并未上传商品，是否上传商品")
    }
}

@Composable
private fun RowScope.addButton() {
    Icon(
        Icons.Filled.Add,
        "添加", tint = Color.Black,
    )
}
