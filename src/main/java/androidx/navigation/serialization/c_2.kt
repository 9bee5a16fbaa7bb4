/*
 * Bundles three unrelated callbacks behind one three-argument function. The selector chooses the
 * branch, and that branch casts the captured first and second values and the three call arguments
 * to the types it needs. Branch 0 forwards a route argument to a, and branch 1 resolves a typeface
 * from a span style and attaches it to a text range. The remaining branch starts a hover event
 * collector and queues a begin event. A selector paired with captures of the wrong types fails
 * with ClassCastException, and only when invoke runs.
 */
package androidx.navigation.serialization

import android.graphics.Typeface
import android.text.Spannable
import androidx.navigation.NavType
import fonts.FontStyleRef
import fonts.FontSynthesisRef
import fonts.FontWeightRef
import functions.ThreeArgFunction
import geometry.OffsetValue
import gestures.GestureEvent
import gestures.HoverCollectorTask
import gestures.HoverGestureNode
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import lang.UnitValue
import pointer.PointerChange
import pointerinput.PointerInputHandler
import pointerinput.PointerInputSupport
import spans.ResolvedTypefaceSpan
import textstyle.FontSpanStyle
import typeface.TypefaceResolver

class c_2(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : ThreeArgFunction<Any?, Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (selector) {
            0 -> a(
                first as Map<String, NavType<Any?>>,
                second as RouteBuilder<*>,
                p1 as Int,
                p2 as String,
                p3 as NavType<Any?>
            )
            1 -> {
                val spannable = first as Spannable
                val provider = second as TypefaceResolver
                val settings = p1 as FontSpanStyle
                val start = p2 as Int
                val end = p3 as Int

                // The resolver gets the family, the weight (FontWeightRef.defaultWeight when
                // null), the style (value 0 when unset) and the synthesis
                // (FontSynthesisRef.defaultValue when unset). Its result must be a Typeface or the
                // cast throws.
                val weightSettings = settings.fontFamily
                val slantSettings = settings.fontWeight ?: FontWeightRef.defaultWeight
                val widthSettings = FontStyleRef.of(settings.fontStyle?.value ?: 0)
                val optionsSettings = FontSynthesisRef.of(settings.fontSynthesis?.value ?: FontSynthesisRef.defaultValue)
                val typeFace = provider.invoke(weightSettings, slantSettings, widthSettings, optionsSettings) as Typeface

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted exactly at start or end
                // outside the span.
                spannable.setSpan(ResolvedTypefaceSpan(typeFace), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                UnitValue.INSTANCE
            }
            else -> {
                val layout = first as HoverGestureNode
                val block = second as PointerInputHandler
                val waitDown = p1 as PointerChange
                val firstUp = p2 as PointerChange
                val pointerMoved = p3 as OffsetValue

                // The timer resets on every call, even when shouldStart rejects the down change.
                layout.elapsedTime = 0L
                if (layout.shouldStart.invoke(waitDown) as Boolean) {
                    // Start the event collector once, creating its channel on first use.
                    if (!layout.collecting) {
                        if (layout.eventChannel == null) {
                            // A capacity of Int.MAX_VALUE means unlimited buffering, so trySend
                            // below is not refused for lack of room.
                            layout.eventChannel = Channel(Int.MAX_VALUE)
                        }
                        // The flag is set before the launch, so a later down change that arrives
                        // before the collector runs does not launch a second one.
                        layout.collecting = true
                        layout.coroutineScope.launch(block = HoverCollectorTask(layout, null))
                    }
                    PointerInputSupport.handleChange(block, waitDown, 0L)

                    // The begin position is firstUp's position shifted by pointerMoved's packed
                    // offset.
                    val hoverDownEvent = OffsetValue.offsetBy(firstUp.position, pointerMoved.packedValue)
                    layout.eventChannel?.trySend(GestureEvent.Begin(hoverDownEvent, null))
                }
                UnitValue.INSTANCE
            }
        }
    }
}
