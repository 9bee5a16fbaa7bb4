/*
 * Builds a ticket-style outline: a rectangle with semicircular notches cut into its top and bottom
 * edges, both centred cutOffset from the left edge.
 */
package com.selvalin.pages

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class CouponShape(
    private val cutRadius: Dp = 12.dp,  // 缺口半径
    private val cutOffset: Dp = 40.dp   // 缺口中心距左边缘的距离
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Dp values are converted with the layout density because the path works in pixels; for
        // example, the defaults at density 2 give r = 24px and offset = 80px, so each notch spans
        // x 56 to 104.
        val r = with(density) { cutRadius.toPx() }
        val offset = with(density) { cutOffset.toPx() }

        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(offset - r, 0f)
            // Sweeping from 180° back to 0° passes 90°, the point (offset, r), so the top arc dips
            // into the shape.
            arcTo(
                rect = Rect(offset - r, -r, offset + r, r),
                startAngleDegrees = 180f,
                sweepAngleDegrees = -180f,
                forceMoveTo = false
            )
            lineTo(size.width, 0f)
            lineTo(size.width, size.height)
            lineTo(offset + r, size.height)
            // Sweeping from 0° to -180° passes -90°, the point (offset, height - r), so the bottom
            // arc also bites inward.
            arcTo(
                rect = Rect(offset - r, size.height - r, offset + r, size.height + r),
                startAngleDegrees = 0f,
                sweepAngleDegrees = -180f,
                forceMoveTo = false
            )
            lineTo(0f, size.height)
            close()
        }

        return Outline.Generic(path)
    }
}
