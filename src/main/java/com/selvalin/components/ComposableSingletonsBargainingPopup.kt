/*
 * Holds five fixed pieces of composable content for the bargaining popup. Four are success-rate
 * labels that share one layout: a row with bold 12 sp text in the shu_hei_tit font, a 2 dp gap,
 * and a 12 dp icon. Each label differs only in its text, colour and drawable. The fifth is a black
 * text label with a RowScope receiver. Each value is an object val, so its lambda is created once
 * and shared by every caller.
 */
package com.selvalin.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R

// Success-rate labels and the start button content shown in the bargaining popup.
object `ComposableSingletons$BargainingPopupKt` {
    /**
     * Label for a middling success rate, in light blue with the p drawable; the row centres the
     * text and icon vertically so the 12 dp icon lines up with the 12 sp text.
     */
    internal val `lambda$490032702`: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "成功率一般",
                color = Color(0xFF3BC1FF),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.shu_hei_tit))
            )
            // The gap keeps the icon off the text and is the same 2 dp in all four labels.
            Spacer(modifier = Modifier.width(2.dp))
            // A null contentDescription makes accessibility services skip the icon and read only
            // the text.
            Image(
                painter = painterResource(R.drawable.p),
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )
        }
    }

    /**
     * Label for a low success rate, in purple-blue with the down drawable.
     */
    internal val `lambda$_1224984505`: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "成功率低",
                color = Color(0xFF8186FF),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.shu_hei_tit))
            )
            Spacer(modifier = Modifier.width(2.dp))
            Image(
                painter = painterResource(R.drawable.down),
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )
        }
    }

    /**
     * Label for a very high success rate, in red with the up1 drawable.
     */
    internal val `lambda$_120580706`: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "成功率极高",
                color = Color(0xFFFF4444),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.shu_hei_tit))
            )
            Spacer(modifier = Modifier.width(2.dp))
            Image(
                painter = painterResource(R.drawable.up1),
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )
        }
    }

    /**
     * Label for a high success rate, in orange with the up0 drawable, so high and very high use
     * different up icons.
     */
    internal val `lambda$218873791`: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "成功率高",
                color = Color(0xFFFF6A00),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.shu_hei_tit))
            )
            Spacer(modifier = Modifier.width(2.dp))
            Image(
                painter = painterResource(R.drawable.up0),
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )
        }
    }

    /**
     * The RowScope receiver lets this be passed where row content is expected. It sets only the
     * colour, so size, weight and font come from the surrounding text style.
     */
    internal val `lambda$2096700461`: @Composable RowScope.() -> Unit = {
        Text(
            text = "立即发起",
            color = Color.Black
        )
    }
}
