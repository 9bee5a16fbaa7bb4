/*
 * Paints a linear gradient behind content, with the angle read the CSS way. The angle becomes a
 * direction vector, the gradient axis runs through the box center out to the half-diagonal on each
 * side, and the whole rect is filled. css310DegBackground passes a fixed angle and fixed stops.
 */
package com.selvalin.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Passes 140 degrees (90 - 310 + 360); the stops at 0.6235 and 0.6236 make a near-hard color edge.
 */
fun Modifier.css310DegBackground(): Modifier =
    this.cssLinearGradient(
        angleDeg = 90f - 310f + 360f,
        colorStops = arrayOf(
            0f to Color(0xFFFFF5CF),
            0.3706f to Color(0xFFFFF5CF),
            0.6235f to Color(0xFFFFF6DC),
            0.6236f to Color(0xFFFFFBE7),
            0.7950f to Color(0xFFFFF8E2),
            1.0f to Color(0xFFFFF8E2)
        )
    )

// CSS 通用扩展函数 - 使用指定角度和颜色停止点绘制渐变
fun Modifier.cssLinearGradient(
    angleDeg: Float,
    colorStops: Array<Pair<Float, Color>>
): Modifier {
    return this.then(
        Modifier.drawBehind {
            val w = size.width
            val h = size.height
            val cx = w / 2f
            val cy = h / 2f

            // 计算角度（0° 向右，90° 向上）
            val deg = angleDeg % 360f
            val rad = (deg / 180f * Math.PI).toFloat()
            val cos = cos(rad)
            // The sine is negated because Compose y grows downward, so 90° points up. For example,
            // 140° gives cos ≈ -0.766 and sin ≈ -0.643, so the start is lower right and the end is
            // upper left.
            val sin = -sin(rad)

            // 计算到矩形中心的最远投影距离
            val halfW = w / 2f
            val halfH = h / 2f
            // Using the half-diagonal keeps every corner's projection inside the start–end span,
            // so the stops at 0 and 1 fall on or beyond the corners.
            val radius = sqrt(halfW * halfW + halfH * halfH)

            // 计算梯度轴的起点和终点
            val start = Offset(cx - cos * radius, cy - sin * radius)
            val end = Offset(cx + cos * radius, cy + sin * radius)

            // The stop pairs are spread as varargs of offset-to-color.
            drawRect(
                brush = Brush.linearGradient(
                    *colorStops,
                    start = start,
                    end = end
                )
            )
        }
    )
}
