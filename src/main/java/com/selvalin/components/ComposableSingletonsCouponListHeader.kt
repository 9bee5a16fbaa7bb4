/*
 * Provides three fixed composables for the coupon list header: a green "online" status label, an
 * empty block that draws nothing, and a 16 dp dark-grey back-arrow icon. Each is an object val
 * built once and reused by every caller.
 */
package com.selvalin.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R

object `ComposableSingletons$CouponListHeaderKt` {
    /**
     * The horizontal centring only shows if the caller gives the column more width than the text
     * needs.
     */
    internal val `lambda$2025165820`: @Composable () -> Unit = {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = "在线",
                color = Color(0xFF14A455),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti))
            )
        }
    }

    // Intentionally empty content.
    internal val `lambda$1589012270`: @Composable () -> Unit = {
    }

    /**
     * The "Back" content description lets screen readers announce the icon, and the tint replaces
     * the vector's own colour.
     */
    internal val `lambda$1342216195`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBackIosNew,
            contentDescription = "Back",
            modifier = Modifier.size(16.dp),
            tint = Color(0xFF333333)
        )
    }
}
