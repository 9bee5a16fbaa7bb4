/*
 * Composable extensions on e_2 build two padded, full-width Box layouts aligned by v1.d_2.a_2.f:
 * one shows the fixed text 暂无数据 and the other shows whatever z4_2.a() draws. A third extension,
 * the sticky header, draws nothing.
 */
package com.selvalin.pages

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c2.w_2
import com.selvalin.R
import e0.e_2
import e1.v7_2
import e1.z4_2
import h3.n_2
import k3.v_2
import og.a_2

@Composable
fun e_2.invokeNoDataItem() {
    val modifier = androidx.compose.foundation.layout.b_2.m(
        androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f),
        16.dp
    )
    Box(modifier = modifier, contentAlignment = v1.d_2.a_2.f) {
        // The font family comes from the bundled pingfangziti resource and the size from
        // a_2.x(12), and both are passed by name to v7_2.b with colour w_2.c.
        val fFamily = n_2.a(v_2.a(R.font.pingfangziti))
        val size = a_2.x(12)
        v7_2.b("暂无数据", color = w_2.c, fontSize = size, fontFamily = fFamily)
    }
}

@Composable
fun e_2.invokeStickyHeader(index: Int) {
    // The sticky header renders no content.
}

@Composable
fun e_2.invokeColumnItem() {
    val modifier = androidx.compose.foundation.layout.b_2.m(
        androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f),
        16.dp
    )
    // The modifier chain and alignment match the no-data item, so the two share the same layout
    // and differ only in content.
    Box(modifier = modifier, contentAlignment = v1.d_2.a_2.f) {
        z4_2.a()
    }
}
