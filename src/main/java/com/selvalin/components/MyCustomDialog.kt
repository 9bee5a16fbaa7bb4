/*
 * Builds two modal dialogs on Compose's Dialog window: CustomConfirmDialog with cancel and OK
 * buttons, and CustomDialog with a single close button. Each public entry point returns early
 * while show is false. Otherwise it opens a Dialog wired to onDismiss, wrapping a white rounded
 * Surface around a centered column: a bold title, the caller's content slot, then the button(s).
 * The caller owns the show flag and the dialog never clears it, so onDismiss (and onOk) must set
 * it to false for the window to close. The small RowScope helpers supply button label text.
 */
package com.selvalin.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

/**
 * Label "确认" meant to be composed inside a Button's RowScope content lambda.
 */
@Composable
fun RowScope.confirmButtonContent() {
    Text("确认")
}

/** 关闭按钮文字，默认样式 */
@Composable
fun RowScope.closeButtonContent() {
    Text("关闭")
}

/** 关闭按钮文字，带指定文字颜色 */
@Composable
fun RowScope.dismissButtonContent() {
    // Same text as closeButtonContent; only the explicit black color differs.
    Text("关闭", color = Color.Black)
}


@Composable
fun CustomConfirmDialog(
    show: Boolean,
    title: String = "提示",
    onDismiss: () -> Unit,
    onOk: () -> Unit,
    content: @Composable () -> Unit
) {
    // Returning before Dialog means no window is in composition, so flipping show from true to
    // false removes an open dialog on the next recomposition.
    if (!show) return
    // screenWidthDp is the current configuration's width in dp as an Int, read again when the
    // configuration changes, for example 360 gives a dialogWidth of 288.0f.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // The dialog takes 80% of the screen width
    val dialogWidth = screenWidth * 0.8f

    // A back press or a tap outside calls onDismissRequest, which is the same onDismiss the cancel
    // button uses, so the caller cannot tell these apart.
    Dialog(onDismissRequest = onDismiss) {
        ConfirmDialogContent(
            width = dialogWidth,
            title = title,
            content = content,
            onDismiss = onDismiss,
            onOk = onOk
        )
    }
}

@Composable
private fun ConfirmDialogContent(
    width: Float,
    title: String,
    content: @Composable () -> Unit,
    onDismiss: () -> Unit,
    onOk: () -> Unit
) {
    // The Float width from CustomConfirmDialog becomes Dp here through width.dp, so 288.0f yields
    // a 288dp wide surface.
    Surface(
        modifier = Modifier.width(width.dp),
        shape = RoundedCornerShape(16.dp),
        color = Color.White,
        tonalElevation = 8.dp
    ) {
        ConfirmDialogBody(title, content, onDismiss, onOk)
    }
}

@Composable
private fun ConfirmDialogBody(
    title: String,
    content: @Composable () -> Unit,
    onDismiss: () -> Unit,
    onOk: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold)

        Spacer(Modifier.height(24.dp))

        content()

        Spacer(Modifier.height(16.dp))

        // The cancel ("取消") button sits first and fills the width; it calls onDismiss, not onOk.
        Button(
            onClick = onDismiss,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(17.dp))
                .background(Color(0xFFFFFFFF))
                .height(34.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFFFBB00),
                contentColor = Color.Black
            ),
            elevation = ButtonDefaults.buttonElevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                focusedElevation = 0.dp
            ),
            contentPadding = PaddingValues(start = 8.dp, end = 8.dp)
        ) {
            Text("取消")
        }

        // The OK ("确定") button stacks under cancel in the Column, and the 8dp top padding is the
        // only gap between them; it calls onOk, and closing the dialog is left to the caller.
        Button(
            onClick = onOk,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFFFFFFFF))
                .border(1.dp, Color(0xFFE0E0E0), RoundedCornerShape(17.dp))
                .height(34.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFFFFFFF),
                contentColor = Color.Black
            ),
            elevation = ButtonDefaults.buttonElevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                focusedElevation = 0.dp
            ),
            contentPadding = PaddingValues(start = 8.dp, end = 8.dp)
        ) {
            Text("确定")
        }
    }
}

/**
 * Same flow as CustomConfirmDialog but with no width set, so the Surface sizes to its content
 * within the Dialog's constraints.
 */
@Composable
fun CustomDialog(
    show: Boolean,
    title: String = "提示",
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    if (!show) return
    Dialog(onDismissRequest = onDismiss) {
        DialogContent(title, content, onDismiss)
    }
}

@Composable
private fun DialogContent(
    title: String,
    content: @Composable () -> Unit,
    onDismiss: () -> Unit
) {
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = Color.White,
        tonalElevation = 8.dp
    ) {
        DialogBody(title, content, onDismiss)
    }
}

@Composable
private fun DialogBody(
    title: String,
    content: @Composable () -> Unit,
    onDismiss: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold)

        Spacer(Modifier.height(24.dp))

        content()

        Spacer(Modifier.height(16.dp))

        // The single close ("关闭") button reuses onDismiss, so tapping it, pressing back and
        // tapping outside all have the same effect.
        Button(
            onClick = onDismiss,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFFFBB00)
            )
        ) {
            Text("关闭")
        }
    }
}
