/*
 * Builds a product description card that shows two bordered label/value tables. The first table
 * holds three fixed rows whose values come from the given GoodType, and the second holds one row
 * per CategoryPropertyData entry. DescTable turns both sources into lists of string rows, and
 * MyTable draws any such list as a card, with dividers between cells and rows.
 */
package com.selvalin.components.detail

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R
import com.selvalin.components.GoodType
import com.selvalin.viewModel.CategoryPropertyData

@Composable
fun DescTable(
    type:GoodType = GoodType(),
    list:List<CategoryPropertyData> = listOf()
){
    // Three fixed rows, each a label cell followed by a value cell; only the last two values
    // depend on type.
    val rows = mutableListOf(
        listOf("商品类型", "游戏账号"),
        listOf("发布时间", type.createDate),
        listOf("商品编号",type.productCode)
    )
    val newRows = mutableListOf<List<String>>()
    Log.d("MyTag", "rows = $newRows-- $list")
    list.forEach {
        // A null name or attrValue becomes an empty string, so each property still yields exactly
        // two cells; an empty list leaves newRows empty and MyTable then draws a card with no
        // rows.
        newRows.add(listOf(it.name?:"",it.attrValue?:""))
    }

    // The first padding sits before clip and background, so it acts as a 12dp outer margin around
    // the white rounded area; the second padding gives 12dp of inner spacing.
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(horizontal = 12.dp, vertical = 12.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = "商品描述",
            color = Color(0xFF000000),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        // Each table sits in its own Column with a 12dp top gap, so the fixed rows always appear
        // above the property rows.
        Column(modifier = Modifier.padding(top = 12.dp)) {
            MyTable(rows= rows)
        }
        Column(modifier = Modifier.padding(top = 12.dp)) {
            MyTable(rows= newRows)
        }
    }
}

/**
 * Draws rows as a white rounded card with a light border, one Row per inner list and one text cell
 * per string.
 */
@Composable
fun MyTable(rows:List<List<String>>){

        Column(
            modifier = Modifier
                .then(
                    Modifier

                )
        ) {
                Card(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    border = BorderStroke(1.dp, Color(0xFFE0E0E0)),
                ) {
                    Column(modifier = Modifier.padding(0.dp)) {
                        // i indexes rows so that a horizontal divider can be placed between rows;
                        // the IntrinsicSize.Min height lets the vertical dividers stretch to the
                        // tallest cell in the row.
                        rows.forEachIndexed { i, row ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(IntrinsicSize.Min)
                                    .padding(vertical = 0.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // The first cell takes weight 0.3 and every later cell takes 0.7,
                                // so a two-cell row splits its width 30/70 after the 8dp gap, and
                                // a three-cell row splits it 3/17, 7/17 and 7/17.
                                row.forEachIndexed { j, cell ->
                                    // first column is the label, the rest hold values
                                    Box(
                                        modifier = Modifier
                                            .weight(if (j == 0) 0.3f else 0.7f)
                                            .width(100.dp)
                                            .padding(8.dp)
                                    ) {
                                        Text(
                                            text = cell,
                                            modifier = Modifier.fillMaxWidth(),
                                            color = if (j == 0) Color(0xFF666666) else Color.Black,
                                            fontSize = 12.sp,
                                            textAlign = if (j == 0) TextAlign.Center else TextAlign.Start
                                        )
                                    }
                                    // A vertical divider goes only between cells, so the last cell
                                    // has no trailing line.
                                    if (j != row.lastIndex)
                                        VerticalDivider(color = Color(0xFFCCCCCC))
                                }
                            }
                            // A divider is skipped after the last row, so the card border alone
                            // closes the table.
                            if (i != rows.lastIndex)
                                HorizontalDivider(color = Color(0xFFCCCCCC))
                        }
                    }
                }

        }
    }
