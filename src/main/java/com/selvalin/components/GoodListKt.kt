/*
 * Draws a rounded white card with a header row followed by a scrolling list of goods. GoodsList
 * pulls the records out of the view model's uiState and hands them, with the caller's click
 * callback, to GoodsListContent. GoodsListContent does no data access, so the preview can render
 * it with fixed data. Each row is drawn by GoodItem, and a tap forwards that row's own GoodType to
 * onClick.
 */
package com.selvalin.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvalin.R

/**
 * The model defaults to viewModel(), which returns the instance held by the nearest
 * ViewModelStoreOwner, so callers get that shared instance unless they pass one in.
 */
@Composable
fun GoodsList(onClick : (GoodType) -> Unit, model: MainViewModel = viewModel()){
    val uiState = model.uiState
    val data = uiState.data

    // If either data.data or its records is null, an empty list is used, so the card still shows
    // its header but no rows.
    val list =  data.data?.records ?: emptyList()

    GoodsListContent(onClick, list)
}

@Composable
fun GoodsListContent(
    onClick: (GoodType) -> Unit,
    list: List<GoodType>
) {

    // The clip and the background use the same 8dp corners, so the header gradient and the list
    // rows are cut to the card's rounded outline.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White, RoundedCornerShape(8.dp))
    ) {
        // The gradient runs top to bottom because only y changes between start and end.
        // Float.POSITIVE_INFINITY as the end y makes Compose stretch it to the bottom edge of this
        // box, so the header fades from cream to white over its 60dp height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFFFF9E8),
                            Color(0xFFFFFFFF)
                        ),
                        start = Offset(0f, 0f),
                        end = Offset(0f, Float.POSITIVE_INFINITY)
                    ),
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            // Title
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.star),
                    contentDescription = "star",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "顶级账号",
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.pingfangziti)),
                    fontSize = 16.sp
                )
            }
        }

        // Goods List
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
        ) {
            // The fixed 2820dp height keeps the list the same size however many items it holds, so
            // a short list leaves blank space inside the card.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2820.dp)
            ) {
                // Items are addressed by index over list.size, so list[i] stays in range.
                items(list.size) {i ->
                    val item = list[i];
                    // Each lambda captures its own item, so a tap reports the row that was tapped;
                    // every row here is shown enabled.
                    GoodItem(enabled = true, item = item, onClick = { onClick(item) })
                }
            }
        }
    }
}

/**
 * A single hard-coded GoodType lets the layout render in the preview without a view model.
 */
@Preview
@Composable
fun GoodsListDemo(){
    GoodsListContent({}, list = listOf(GoodType(id = 214381, createDate = "2025-09-17 21:29:08", productCategoryName = "绝地求生", name = "收割者金标", pic = "https://images.example/account/2025/09/03/506fa649-1d97-4a96-aa36-ece7bb267057.png", price = 21888.0, productCode = "T10109", attributeIds = "[ 101,7481,7484,7493,7495,7520,15052,15061,15114,15115,15117,7525,7526,8327,8328,8329,8331,8332,8333,8334,8335,8339,8340,14978,8310,8314,15140,15147,15152]", albumPics = "[\"https://images.example/account/2025/09/03/f869b754-3d24-4240-be34-d5c0cdbf954c.png\"]")))
}
