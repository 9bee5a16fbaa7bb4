package com.selvalin.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvalin.viewModel.LoadingViewModel

/**
 * Dims the whole screen and shows a spinner while the LoadingViewModel of the current owner is
 * loading. The default viewModel() is the one a screen gets from the same owner, so a screen's
 * showLoading() shows this overlay. Taps on the overlay are swallowed.
 */
@Composable
fun FullScreenLoading(model: LoadingViewModel = viewModel()) {
    if (model.loadingState) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x32000000))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                ),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Color(0xFFFFBB00))
        }
    }
}
