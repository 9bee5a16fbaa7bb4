/*
 * The card switches between two bottom rows, an action row and a price-edit row, using remembered
 * local state. Both server actions go through MakeImageViewModel with a callback that clears the
 * local edit state and then calls onRefresh. The parent reloads the list, so the shown price and
 * shelf label only change after that reload. Every action needs data.id, and a card whose id is
 * null ignores taps on 发送 and 上架/下架.
 */
package com.selvalin.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvalin.R
import com.selvalin.viewModel.MakeImageViewModel
import com.selvalin.viewModel.ReportReleasedRes

/**
 * A consigned listing that is no longer waiting to be published (the list shows status 3 with
 * ForSaleOrderCard). publishStatus 1 is on shelf. The card changes the price (编辑价格, then 发送) and puts
 * the listing on or off shelf through the view model and calls onRefresh after a success.
 * 重新作图 hands the listing to requestMakeImage; 立即回收 calls onInfoChitchat. Cancelling the price
 * edit calls onCancel. onNeedMakeImageChange belongs to the callers' make-image sheet, which
 * requestMakeImage opens; the card does not set it itself.
 */
@Composable
fun ForSaleOrderCardPublish(
    data: ReportReleasedRes,
    requestMakeImage: (ReportReleasedRes) -> Unit,
    viewModel: MakeImageViewModel = viewModel(),
    onNeedMakeImageChange: (Boolean) -> Unit,
    onCancel: () -> Unit,
    onRefresh: () -> Unit,
    onInfoChitchat: () -> Unit,
) {
    // True shows the price-edit row and false shows the action row. remember keeps this only while
    // the card stays in composition.
    var editingPrice by remember { mutableStateOf(false) }
    // This is the raw typed text. It is sent to changePrice as it is, and nothing here parses or
    // checks it.
    var priceInput by remember { mutableStateOf("") }
    // Any publishStatus other than 1 counts as off shelf, so the toggle below then sends 1.
    val onShelf = data.publishStatus == 1

    // The card is clipped to rounded corners before the white background. The second padding
    // insets the content inside the white area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(8.dp)
    ) {
        // This column holds the account, game and price lines, indented 8dp from the card edge.
        Column(modifier = Modifier.padding(start = 8.dp)) {
            Text(
                text = "账号：${data.productCode}（${data.accountNo}）",
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti))
            )
            Text(
                text = "绝地求生（PUBG）", modifier = Modifier.padding(vertical = 4.dp),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti))
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The currency sign and the amount are separate Texts so the amount can carry its
                // own start padding.
                Text(text = "￥", fontSize = 12.sp, color = Color(0xFFFF2045), fontFamily = FontFamily(Font(R.font.pingfangziti)))
                // The amount shows price first, then cost when price is null, then 0.0 when both
                // are null.
                Text(
                    text = "${data.price ?: data.cost ?: 0.0}", modifier = Modifier.padding(start = 2.dp),
                    fontSize = 12.sp,
                    color = Color(0xFFFF2045),
                    fontFamily = FontFamily(Font(R.font.pingfangziti))
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // take(10) keeps the first ten characters, the day part of a "yyyy-MM-dd HH:mm:ss"
            // text. A null date shows nothing after the colon.
            Text(
                text = "创建日期：${data.createDate?.take(10) ?: ""}", modifier = Modifier.padding(start = 8.dp),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti))
            )
            // The status label and its colour follow onShelf.
            Text(
                text = if (onShelf) "已上架" else "已下架",
                color = if (onShelf) Color(0xFFFFBB00) else Color(0xFF666666),
                fontSize = 11.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti1))
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Only one of the two rows below is composed at a time.
        if (editingPrice) {
            // 改价：输入新价格后发送
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This grey pill holds the input. The weight lets it take all width left over by
                // the two buttons.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(30.dp)
                        .clip(RoundedCornerShape(15.dp))
                        .background(Color(0xfff2f2f2))
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Every keystroke is stored in priceInput.
                    CustomTextField2(
                        value = priceInput,
                        onValueChange = { priceInput = it },
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        placeholder = {
                            Text(
                                text = "请输入价格",
                                color = Color.DarkGray,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.pingfangziti))
                            )
                        }
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Cancel clears the draft, so the next edit starts from an empty field.
                CardButton(onClick = {
                    editingPrice = false
                    priceInput = ""
                    onCancel()
                }) { CardButtonText("取消") }
                Spacer(modifier = Modifier.width(8.dp))
                // Nothing is reset here, only in the callback. If the callback does not run, the
                // row stays open with the typed price kept.
                CardButton(onClick = {
                    data.id?.let { id ->
                        viewModel.changePrice(id, priceInput) {
                            // The draft is reset before onRefresh, so the card does not come back
                            // in edit mode.
                            editingPrice = false
                            priceInput = ""
                            onRefresh()
                        }
                    }
                }) { CardButtonText("发送") }
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Editing always starts with an empty field, because cancel and success both clear
                // priceInput.
                CardButton(onClick = { editingPrice = true }) { CardButtonText("编辑价格") }
                // The toggle sends the opposite status. For example, publishStatus 1 sends 0 with
                // the label 下架, and any other value sends 1 with 上架.
                CardButton(onClick = {
                    data.id?.let { id ->
                        viewModel.changePublic(id, if (onShelf) 0 else 1) { onRefresh() }
                    }
                }) { CardButtonText(if (onShelf) "下架" else "上架") }
                // The whole listing is passed on, and the caller's make-image sheet takes it from
                // there.
                CardButton(onClick = { requestMakeImage(data) }) { CardButtonText("重新作图") }
                CardButton(onClick = onInfoChitchat) { CardButtonText("立即回收") }
            }
        }
    }
}

/**
 * White pill button with a grey border, as on ForSaleOrderCard.
 */
@Composable
private fun CardButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
    // Elevation is zero in every state and the container is white, so only the grey border marks
    // the button.
    Button(
        onClick = onClick,
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .border(1.dp, Color(0xFFE0E0E0), RoundedCornerShape(16.dp))
            .height(30.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFFFFFFFF),
            contentColor = Color.Black
        ),
        elevation = ButtonDefaults.buttonElevation(0.dp, 0.dp, 0.dp),
        contentPadding = PaddingValues(start = 8.dp, end = 8.dp),
        content = content
    )
}

/**
 * This is the shared small label style for every CardButton.
 */
@Composable
private fun CardButtonText(text: String) {
    Text(text = text, fontSize = 11.sp, fontFamily = FontFamily(Font(R.font.pingfangziti)))
}
