/*
 * Holds thirteen zero-argument callbacks in one function object, where selector picks the branch
 * that casts and uses first, second and third. Several branches just forward to static helpers for
 * room connections, view models and certificate pinning. The others build grid or pager item
 * providers, expand a sheet or dismiss a tooltip through coroutines, or rebuild a source trace
 * from a slot editor. The last branch settles pending bring-into-view requests and starts the
 * scroll animation.
 */
package androidx.room

import android.content.Context
import bounds.BoundsProvider
import bringintoview.BringIntoViewResponderNode
import collections.CollectionOps
import collections.ListOps
import com.selvalin.viewModel.BargainingViewModel
import com.selvalin.viewModel.PublishViewModel
import functions.Function0
import functions.Function1
import functions.Function2
import functions.Function4
import geometry.RectValue
import gestures.BringIntoViewNode
import gestures.ScrollJobHolder
import gestures.ScrollSettings
import interaction.InteractionHub
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import lang.UnitValue
import lazygrid.GridContent
import lazygrid.GridItemProvider
import lazygrid.GridScope
import lazygrid.GridState
import lazylayout.RangeKeyIndexMap
import material.ExpandSheetTask
import material.SheetPosition
import material.SheetState
import material.TooltipState
import nodes.NodeCoordinates
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import pager.PagerItemProvider
import ranges.IndexRange
import runtime.DerivedStateHolder
import runtime.MutableStateHolder
import runtime.SlotAnchor
import runtime.SlotEditor
import sourcetrace.TraceCollector
import sourcetrace.TraceEntry
import textinput.InteractionTask
import tooltip.DismissTooltipTask
import tracesupport.TraceResolver

class c_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val selector: Int
) : Function0<Any?> {

    /**
     * The parameters arrive as (callback, third, second) and are stored as first, second and
     * third. Branch 1 then passes third before second, so invokeCallback receives the two strings
     * in the order they were given to this constructor.
     */
    constructor(callback: Function2<*, *, *>, third: String, second: String) : this(callback, second, third, 1)

    override fun invoke(): Any? {
        return when (selector) {
            0 -> BaseRoomConnectionManager.DriverWrapper.a(
                first as BaseRoomConnectionManager,
                second as BaseRoomConnectionManager.DriverWrapper,
                third as String
            )
            1 -> BargainingViewModel.invokeCallback(first as Function2<*, *, *>, third as String, second as String)
            2 -> PublishViewModel.handlePublish(first as PublishViewModel, second as Context, third as Function1<*, *>)
            3 -> {
                val uiState = first as DerivedStateHolder
                val publishViewModel = second as GridState
                val onClose = third as GridScope
                // The derived state is read on each call, so each provider reflects the content
                // current at that moment, and the key map uses the grid's nearest range value.
                val uiStateValue = uiState.value as GridContent
                GridItemProvider(
                    publishViewModel,
                    uiStateValue,
                    onClose,
                    RangeKeyIndexMap(publishViewModel.scrollPosition.nearestRangeState.value as IndexRange, uiStateValue)
                )
            }
            4 -> {
                val scope = first as SheetState
                val coroutineScope = second as CoroutineScope
                val value = third as SheetState
                // The confirm check runs on the first sheet while the expand task gets the third.
                // The branch returns true whether or not the check accepts Expanded.
                if (scope.anchoredState.confirmValueChange.invoke(SheetPosition.Expanded) as Boolean) {
                    coroutineScope.launch(block = ExpandSheetTask(value, null))
                }
                true
            }
            5 -> {
                val isLiving = first as TooltipState
                val scope = second as CoroutineScope
                val result = third as MutableStateHolder
                if (isLiving.isVisible) {
                    scope.launch(block = DismissTooltipTask(isLiving, null))
                    // The state flips to false right away, without waiting for the dismiss task to
                    // finish.
                    result.value = false
                }
                UnitValue.INSTANCE
            }
            6 -> PagerItemProvider(
                (first as MutableStateHolder).value as Function4<*, *, *, *, *>,
                (second as MutableStateHolder).value as Function1<*, *>,
                ((third as Function0<*>).invoke() as Number).toInt()
            )
            7 -> {
                val node = first as BringIntoViewResponderNode
                val rect = BringIntoViewResponderNode.localRect(node, second as NodeCoordinates, third as BoundsProvider)
                // Returns null when no local rectangle is produced, without consulting the
                // responder.
                if (rect != null) node.responder.calculateRectForParent(rect) else null
            }
            8 -> {
                val last = first as SlotAnchor?
                val details = second as SlotEditor
                val strategy = third as TraceResolver
                if (last != null) {
                    // Moves the editor forward to the anchor's group before collecting; an anchor
                    // index of 12 with current group 9 skips 3 groups.
                    details.skipGroups(details.anchorIndex(last) - details.currentGroup)
                }
                val list = TraceCollector.collect(details, null, details.currentGroup, null)
                val firstEntry = CollectionOps.firstOrNull(list) as TraceEntry?
                val lastChar = firstEntry?.line
                var allChars: List<*> = strategy.resolve(lastChar)
                // Give the first resolved entry the line of the collected trace.
                if (lastChar != null && !allChars.isEmpty()) {
                    val head = CollectionOps.first(allChars) as TraceEntry
                    val rest = CollectionOps.withoutFirst(allChars)
                    val location = head.location
                    // With a collected first line of 42 and resolved entries [R1, R2], this gives
                    // [TraceEntry(R1.location, 42), R2].
                    allChars = CollectionOps.plus(ListOps.listOf(TraceEntry(location, lastChar)), rest)
                }
                // The collected trace comes first, followed by the resolved entries.
                CollectionOps.plus(list, allChars)
            }
            // UNDISPATCHED runs the task on the current thread until its first suspension, before
            // launch returns.
            9 -> {
                (first as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = InteractionTask(second as MutableStateHolder, third as InteractionHub, null)
                )
                UnitValue.INSTANCE
            }
            10 -> CertificatePinner.a(
                first as CertificatePinner,
                second as List<*>,
                third as String
            )
            11 -> ConnectPlan.a(
                first as CertificatePinner,
                second as Handshake,
                third as Address
            )
            else -> {
                val queue = first as BringIntoViewNode
                val scrollScope = second as ScrollJobHolder
                val scrollPriority = third as ScrollSettings
                // Each pass examines only the last request in the vector. A request with null
                // bounds counts as visible and is resumed. The loop stops at the first request
                // still not fully inside the viewport.
                val requests = queue.requests
                // Resume every pending request, newest first, whose bounds are already in view.
                while (true) {
                    val vector = requests.requestVector
                    var size = vector.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val bounds = (vector.content[size] as BringIntoViewNode.Request).boundsProvider.invoke() as RectValue?
                    if (bounds != null && !queue.isFullyVisible(bounds, queue.viewportSize)) {
                        break
                    }
                    val current = requests.requestVector
                    (current.removeAt(current.size - 1) as BringIntoViewNode.Request).continuation.resume(UnitValue.INSTANCE)
                }
                // Focus tracking ends once the focused bounds fit fully in the viewport; null
                // focused bounds leave it on.
                if (queue.trackingFocus) {
                    val focused = queue.focusedBounds()
                    if (focused != null && queue.isFullyVisible(focused, queue.viewportSize)) {
                        queue.trackingFocus = false
                    }
                }
                // The new animation job replaces whatever job the holder stored before, and it
                // starts only after the requests above are settled.
                scrollScope.job = BringIntoViewNode.launchAnimation(queue, scrollPriority)
                UnitValue.INSTANCE
            }
        }
    }
}
