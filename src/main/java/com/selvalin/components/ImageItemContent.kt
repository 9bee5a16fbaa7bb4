/*
 * Draws one entry of a lazy list as an 80dp cropped, rounded image thumbnail with a delete icon
 * pinned to its top-right corner. The entry shown is the item at the given index. Tapping the icon
 * does not change any list itself; it reports a new Images value through the callback.
 */
package com.selvalin.components

import coil.compose.AsyncImage
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

class ImageItemContent(private val items: List<String>, private val images:List<String>, private val onValueChange: (FormValue) -> Unit) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // This throws if index is outside items, so callers must pass indices taken from that same
    // list.
    val image=items[index]
    Box(modifier = Modifier
      .padding(horizontal = 4.dp, vertical = 8.dp)) {
      // 图片
      AsyncImage(
        model = image,
        contentDescription = "上传的图片",
        modifier = Modifier
          .size(80.dp)
          .clip(RoundedCornerShape(8.dp)),
        contentScale = ContentScale.Crop,
      )

      // 删除按钮（右上角）
      val onDelete = remember(images,image,onValueChange) {
        {
          // List minus removes only the first element equal to image, so deleting a from [a, b, a]
          // gives [b, a]; the result is built from images, not items.
          onValueChange(FormValue.Images(images-image))
        }
      }
      Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = "删除图片",
        tint = Color.White,
        modifier = Modifier
          .size(16.dp)
          .align(Alignment.TopEnd) // 对齐到右上角
          .offset(x = 4.dp, y = (-4).dp) // 微调位置（可选）
          .background(Color.Black.copy(alpha = 0.7f), CircleShape) // 半透明背景
          .padding(2.dp)
          .clickable(onClick = onDelete),
      )
    }
  }
}
