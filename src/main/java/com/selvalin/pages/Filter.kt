package com.selvalin.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R

object SearchSection{
    @Composable
    fun LazyItemScope.renderDividerItem() {
        Spacer(
            modifier = Modifier.background(Color(4294111986L)).fillMaxWidth().height(12.dp)
        )
    }

    /**
     * No colour or size is set, so the Text takes them from the surrounding composition.
     */
    @Composable
    fun RowScope.renderPrimaryButton() {
        Text(text = "重置", fontFamily = FontFamily(Font(R.font.pingfangziti)))
    }

    @Composable
    fun RowScope.renderSecondaryButton() {
        Text(text = "筛选", fontFamily = FontFamily(Font(R.font.pingfangziti)))
    }

    /**
     * Styled the same as the minimum-price label, including the pingfangziti1 font. Change both
     * together.
     */
    @Composable
    fun renderMaxPriceLabel() {
        Text(text = "最高价", color = Color(4288256409L), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.pingfangziti1)))
    }

    @Composable
    fun renderMinPriceLabel() {
        Text(text = "最低价", color = Color(4288256409L), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.pingfangziti1)))
    }

    /**
     * Has the same box as renderEmptyStateItem, so only the centred content differs between the
     * two items.
     */
    @Composable
    fun LazyItemScope.renderPlaceholderItem() {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.f
        ) {
            CircularProgressIndicator()
        }
    }

    /**
     * Identical to Foot.renderEmptyStateItem. Each object declares its own copy, so edit both.
     */
    @Composable
    fun LazyItemScope.renderEmptyStateItem() {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.f
        ) {
            androidx.compose.material3.Text(text = "暂无数据", fontFamily = FontFamily(Font(R.font.pingfangziti)), color = Color.c, fontSize = 12.sp)
        }
    }

}
