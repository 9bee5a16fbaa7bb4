package com.selvalin.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.selvalin.R
import kotlin.math.roundToInt

/**
 * One goods row: cover, "[code] name", game and price; a tap calls onClick.
 *
 * enabled marks a home-feed item and prices it the way the detail page does for such items
 * (detailTe, isTe = "1"): the price, then a struck-through price 5% higher rounded to the hundred.
 * Otherwise a positive specialOffer is shown with the price struck through, or just the price.
 */
@Composable
fun GoodItem(enabled: Boolean, item: GoodType, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .clickable { onClick() }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = item.pic,
            contentDescription = null,
            modifier = Modifier
                .width(100.dp)
                .height(75.dp)
                .clip(RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = "[${item.productCode}] ${item.name}",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Text(
                text = "绝地求生（PUBG）",
                color = Color(0xFF666666),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti1))
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                val offer = item.specialOffer ?: 0
                when {
                    enabled -> {
                        MoneyComp(item.price.toInt().toString())
                        Spacer(modifier = Modifier.width(6.dp))
                        StruckPrice("￥${(item.price * 1.05 / 100.0).roundToInt() * 100}")
                    }
                    offer > 0 -> {
                        MoneyComp("$offer")
                        Spacer(modifier = Modifier.width(6.dp))
                        StruckPrice("￥${item.price}")
                    }
                    else -> MoneyComp("${item.price}")
                }
            }
        }
    }
}

/**
 * A row of the goods list page; a tap opens the product's detail page.
 */
@Composable
fun GoodItem(item: GoodType, navController: NavController) {
    Box(modifier = Modifier.padding(horizontal = 12.dp)) {
        GoodItem(enabled = false, item = item, onClick = { navController.navigate("detail/${item.id}") })
    }
}

/**
 * A saved goods card (收藏); the same row as GoodItem, with action run on a tap.
 */
@Composable
fun GoodCard(card: GoodType, action: () -> Unit) {
    GoodItem(enabled = false, item = card, onClick = action)
}

@Composable
private fun StruckPrice(text: String) {
    Text(
        text = text,
        color = Color.Gray,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(R.font.dinpro)),
        textDecoration = TextDecoration.LineThrough
    )
}
