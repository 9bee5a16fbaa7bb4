/*
 * Draws a 48dp header row with a back arrow, a centered title column that fills the width in
 * between, and then either the caller's trailing content or a 42dp spacer. CCDemo shows one call
 * with a 12sp title, no end spacer and an empty suffix.
 */
package com.selvalin.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CCDemo() {
    CouponListHeader(
        title = "AAAAA",
        titleSize = 12.sp,
        onHandleBack = { },
        showEndSpacer = false,
        titleSuffix = { },
    )
}

@Composable
fun CouponListHeader(
    title: String? = "",
    titleSize: TextUnit? = 14.sp,
    backTarget: String? = null,
    onHandleBack: () -> Unit,
    modifier: Modifier = Modifier,
    showEndSpacer: Boolean = true,
    trailing: (@Composable () -> Unit)? = null,
    titleSuffix: (@Composable () -> Unit)? = { },
) {
    Row(
        modifier = modifier.fillMaxWidth().height(48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The callback runs only when backTarget is null, so passing any backTarget makes a tap on
        // the arrow do nothing here.
        IconButton(
            onClick = {
                // 仅在没有返回目标时回调
                if (backTarget == null) {
                    onHandleBack()
                }
            }
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }

        // Weight 1f gives this column all the width the icon and the trailing slot leave over, so
        // the title is centered in that space and not across the whole row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null or empty title skips the Text, but titleSuffix is still drawn below it.
            if (!title.isNullOrEmpty()) {
                // The explicit fontSize overrides the size from titleMedium, and a null titleSize
                // falls back to 14sp.
                Text(
                    text = title,
                    color = Color(0xFF333333),
                    fontSize = titleSize ?: 14.sp,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            titleSuffix?.invoke()
        }

        // Trailing content wins when it is given, so showEndSpacer only matters when trailing is
        // null.
        if (trailing == null) {
            if (showEndSpacer) {
                Spacer(modifier = Modifier.width(42.dp))
            }
        } else {
            trailing()
        }
    }
}
