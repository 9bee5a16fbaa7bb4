package com.selvalin.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.selvalin.R

/**
 * Text in the app's usual style: 14sp, dark grey, pingfangziti. Size and colour come first so
 * callers can pass them positionally.
 */
@Composable
fun CustomText(
    text: String,
    fontSize: TextUnit = 14.sp,
    color: Color = Color(0xFF333333),
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily = FontFamily(Font(R.font.pingfangziti)),
    textAlign: TextAlign? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign
    )
}
