/*
 * Renders a product highlights card: a header with a title and the number of highlight strings,
 * those strings as wrapping tags, a seller-statement row with a disclaimer, and then the product
 * name. Only the name field of the GoodType is read. The tags and their count come entirely from
 * attrArr, so the two inputs are not checked against each other. A preview function calls the card
 * with a sample product and a two-item list.
 */
package com.selvalin.components.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R
import com.selvalin.components.GoodType

/**
 * The opt-in is required because FlowRow, used for the tag area, belongs to the experimental
 * layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GoodPoints(data: GoodType, attrArr: List<String>) {
    // Modifier order matters here. The first padding sits outside the clip and acts as an outer
    // margin. The clip comes before the background so the gray fill gets rounded corners. The last
    // padding insets the content inside that fill.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(color = Color.LightGray)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "商品亮点",
                color= Color(0xFF000000),
                fontWeight = FontWeight.W800,
                fontFamily = FontFamily(
                    Font(R.font.pingfangziti)
                )
            )
            Row(
                modifier = Modifier.padding(start = 6.dp)
            ) {
                Text(
                    "x",
                    color= Color(0xFFEDAE00),
                    fontFamily = FontFamily(
                        Font(R.font.pingfangziti)
                    )
                )
                // The count is attrArr.size. The preview's two-item list shows "x 2". An empty
                // list shows 0, and the tag area below stays blank but keeps its 4.dp vertical
                // padding.
                Text(
                    "${attrArr.size}",
                    modifier = Modifier.padding(start = 2.dp),
                    color= Color(0xFFEDAE00),
                    fontFamily = FontFamily(
                        Font(R.font.pingfangziti)
                    )
                )
            }
        }
        Box {
            // Tags wrap onto a new line when the row runs out of width. spacedBy puts 8.dp between
            // neighbouring tags and between lines, but not at the outer edges.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.padding(vertical = 4.dp)
            ) {

                // One tag is drawn per entry, in list order. Duplicate strings are drawn twice,
                // since nothing filters them.
                for (item in attrArr) {
                    MyGoldTag(content = item)
                }

            }
        }
        Row(
            modifier = Modifier
                .padding(top = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "卖家说",
                fontSize = 14.sp,
                fontFamily = FontFamily(
                    Font(R.font.pingfangziti)
                )
            )
            Text(
                "卖家自主行为，真实情况以游戏数据为准",
                modifier = Modifier.padding(start = 6.dp),
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontFamily = FontFamily(
                    Font(R.font.pingfangziti)
                )
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 12.dp),
        ) {
            // The statement area shows data.name, not the description field of the same object.
            Text(
                data.name,
                fontSize = 14.sp,
                fontFamily = FontFamily(
                    Font(R.font.pingfangziti)
                )
            )
        }

    }
}

@Preview
@Composable
fun GoodPointsDemo(){
    // The attrArr passed here is separate from the sample's attributeIds, so the header shows "x
    // 2" however many ids that string holds.
    GoodPoints(
        data = GoodType(
        id = 214381,
        createDate = "2025-09-17 20:00:00",
        modifyDate = "2025-09-17 21:29:08",
        name = "绝地求生",
        description = "1段57级 信誉2 2级妖魔+异色 1级时光 一级喷子 烟枪 电磁包 1图纸 悲喜 拉风龙2级妖魔+异色 1级时光 一级喷子 烟枪 电磁包 1图纸",
        pic = "https://cos.shop.example/account/2025/09/03/506fa649-1d97-4a96-aa36-ece7bb267057.png",
        price = 21888.0,
        attributeIds = "[ 101,7481,7484,7493,7495,7520,15052,15061,15114,15115,15117,7525,7526,8327,8328,8329,8331,8332,8333,8334,8335,8339,8340,14978,8310,8314,15140,15147,15152]",
        albumPics = "[\"https://cos.shop.example/account/2025/09/03/f869b754-3d24-4240-be34-d5c0cdbf954c.png\"]",
        productCode = "T10109",
        productServerName = " steam账号"
    ),
        attrArr = listOf("A", "V")
    )
}
