/*
 * Supplies two lazy-list item composables, a loading spinner and a "暂无数据" (no data) message. Each
 * one sits centered in a Box built with the same imported modifier chain and alignment, so the two
 * states occupy matching space in the list.
 */
package com.selvalin.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import c2.w_2
import com.selvalin.R
import h3.n_2
import k3.v_2
import units.isp
import v1.d_2

/**
 * 加载中状态：圆形进度指示器
 * padding: 16
 */
@Composable
fun LazyItemScope.loadingIndicatorItem() {
    Box(
        modifier = Modifier.f(1f).m(16),
        contentAlignment = d_2.a_2.f
    ) {
        // Uses the default indeterminate spinner, so it has no progress value to update.
        CircularProgressIndicator()
    }
}

/**
 * 空数据状态：显示"暂无数据"
 */
@Composable
fun LazyItemScope.emptyDataItem() {
    Box(
        modifier = Modifier.f(1f).m(16),
        contentAlignment = d_2.a_2.f
    ) {
        // The placeholder text takes its color, size and font from imported style helpers.
        Text(
            text = "暂无数据",
            color = w_2.c,
            fontSize = 12.isp,
            fontFamily = n_2.a(v_2.a(R.font.pingfangziti))
        )
    }
}
