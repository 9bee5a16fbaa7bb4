/*
 * Fixed-colour text labels, a rotated arrow icon and a wrapper that renders TransactionDetailCard
 * inside an e_2 receiver make up these composables.
 */
package com.selvalin.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.f_2
import androidx.compose.ui.unit.dp
import com.selvalin.R
import b3.b_2
import c0.a2_2
import c2.w_2
import e0.e_2
import e1.c2_2
import e1.v7_2

@Composable
fun a2_2.invokeBuyNowButton() {
    v7_2.b("立即购买", color = w_2.c)
}

@Composable
fun a2_2.invokeConsultButton() {
    v7_2.b("咨询", color = w_2.c)
}

@Composable
fun invokeBackIcon() {
    val painter = b_2.a(R.drawable.arrow3)
    val modifier = androidx.compose.foundation.layout.d_2.l(Modifier, 16.dp)
    // rotationZ of 180 degrees flips the arrow3 drawable to face the opposite way, with "Back"
    // passed alongside it.
    c2_2.a(painter, "Back", modifier = f_2.c(modifier, rotationZ = 180.0f))
}

@Composable
fun e_2.invokeTransactionDetail() {
    TransactionDetailCard()
}
