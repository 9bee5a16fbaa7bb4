package com.selvalin.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import com.selvalin.viewModel.ReportReleasedRes

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SendGoodModal(
    showSendGoodModal: Boolean,
    setShowSendGoodModal: (Boolean) -> Unit,
    sendGood: (ReportReleasedRes) -> Unit
) {
    val show = remember { mutableStateOf(false) }
    rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { value -> value != SheetValue.Hidden }
    )
    // Skipping the partially expanded state makes the sheet open fully.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val windowInfo = LocalWindowInfo.current
    val density = LocalDensity.current

    val containerHeight = density.run {
        windowInfo.containerSize.height.toDp()
    }

    // The sheet is composed only while the caller's flag is true. Dismissing only reports false,
    // and the caller must clear the flag.
    if (showSendGoodModal) {
        ModalBottomSheet(
            onDismissRequest = { setShowSendGoodModal(false) },
            sheetState = modalSheetState,
            containerColor = Color.White
        ) {
            // Caps content at 74% of the window height, e.g. 800.dp gives 592.dp.
            Box(
                modifier = Modifier.fillMaxWidth(1.0F).heightIn(max = containerHeight * 0.74F)
            ) {
                SendGoodModalContent(sendGood)
            }
        }
    }
}
