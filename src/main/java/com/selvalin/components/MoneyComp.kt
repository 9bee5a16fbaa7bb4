/*
 * Draws a price as a red currency sign followed by the amount, both bold in the dinpro font, on
 * one vertically centred row.
 */
package com.selvalin.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R

@Composable
fun MoneyComp(money:String) {
    // Vertical centring lines up the 12sp sign with the 14sp amount, and the shared 20sp
    // lineHeight gives both texts the same height.
    Row (verticalAlignment = Alignment.CenterVertically){
            Text("￥", color = Color(0xFFFF2045), fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.dinpro)), lineHeight = 20.sp)
            Spacer(Modifier.width(1.dp))
            // The money string is shown exactly as passed in, with no number formatting.
            Text(money, color = Color(0xFFFF2045), fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.dinpro)), lineHeight = 20.sp)
    }

}
