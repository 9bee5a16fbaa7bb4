/*
 * Packs twenty-one Runnable tasks into one class, with selector picking the branch and first and
 * second cast to that branch's types. Most branches forward the pair to a static helper on another
 * class. The others run one serial executor step, stamp view tags, draw an emoji into a view's
 * bitmap, or report a fetched typeface. The rest crash on a strict-mode policy violation or
 * dispatch capture updates.
 */
package androidx.room

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.widget.LinearLayout
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.emoji2.emojipicker.EmojiView
import androidx.emoji2.emojipicker.a_2
import androidx.recyclerview.widget.RecyclerView
import com.tencent.turingcam.JD1Ej
import com.yihaowan.R
import contentcapture.CaptureManager
import executors.SerialExecutor
import fontfetch.FontFetcher
import gun0912.tedimagepicker.TedImagePickerActivity
import handlers.HandlerHost
import handlers.HandlerTask
import io.rong.imkit.conversation.extension.component.inputpanel.InputPanel
import io.rong.imkit.feature.destruct.DestructInputPanel
import io.rong.imkit.manager.OnLineStatusManager
import io.rong.imkit.notification.RongNotificationManager
import io.rong.imkit.usermanage.friend.select.FriendSelectFragment
import io.rong.imkit.usermanage.group.manage.GroupManagementFragment
import io.rong.imkit.usermanage.group.profile.GroupProfileFragment
import io.rong.imkit.usermanage.group.transfer.GroupTransferFragment
import io.rong.imlib.model.Group
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.push.PushManager
import strictmode.PolicyViolation
import viewtags.TagTimestamps

class g_2(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    /**
     * This constructor takes the queue first but stores it as second, and it fixes selector to 4.
     */
    constructor(second: SerialExecutor.Queue, first: Runnable) : this(4, first, second)

    override fun run() {
        when (selector) {
            0 -> TransactionExecutor.a(first as Runnable, second as TransactionExecutor)
            1 -> HandlerHost.runTask(first as HandlerHost, second as HandlerTask)
            2 -> JD1Ej.a(first as JD1Ej, second as HashMap<*, *>)
            3 -> TedImagePickerActivity.u(first as RecyclerView, second as TedImagePickerActivity)
            4 -> {
                val dispatcher = second as SerialExecutor.Queue
                val runnable = first as Runnable
                try {
                    runnable.run()
                } finally {
                    dispatcher.scheduleNext()
                }
            }
            5 -> {
                val timestamps = first as TagTimestamps
                val views = second as Array<View>
                // A tag id of -1 disables that step. System.nanoTime is read once per view, so
                // views in one batch get slightly different stamps.
                if (timestamps.timestampTagId != -1) {
                    for (view in views) {
                        view.setTag(timestamps.timestampTagId, System.nanoTime())
                    }
                }
                if (timestamps.clearedTagId != -1) {
                    for (view in views) {
                        view.setTag(timestamps.clearedTagId, null)
                    }
                }
            }
            6 -> InputPanel.a(first as InputPanel, second as String)
            7 -> DestructInputPanel.a(first as DestructInputPanel, second as String)
            8 -> OnLineStatusManager.e(first as OnLineStatusManager, second as Map<*, *>)
            9 -> RongNotificationManager.c(first as RongNotificationManager, second as Group)
            10 -> RongNotificationManager.b(first as RongNotificationManager, second as UserInfo)
            11 -> RongNotificationManager.d(first as RongNotificationManager, second as Message)
            12 -> FriendSelectFragment.f(first as FriendSelectFragment, second as List<*>)
            13 -> GroupManagementFragment.e(first as GroupManagementFragment, second as LinearLayout)
            14 -> GroupProfileFragment.l(first as GroupProfileFragment, second as List<*>)
            15 -> GroupTransferFragment.f(first as GroupTransferFragment, second as List<*>)
            16 -> PushManager.a(first as PushManager, second as Context)
            17 -> {
                val sequence = first as CharSequence?
                val view = second as EmojiView
                val buffer = view.c
                if (sequence != null) {
                    // Only draw when the view still shows the emoji this task was posted for.
                    if (sequence == view.d) {
                        // When EmojiPickerView.m is set, the whole sequence goes through the emoji
                        // processor, falling back to the original when that returns null.
                        val processedSequence = if (EmojiPickerView.m) {
                            androidx.emoji2.text.d_2.a().i(0, sequence.length, sequence, Int.MAX_VALUE, 0) ?: sequence
                        } else {
                            sequence
                        }
                        val isBundled = if (view.a) {
                            // With view.a set, a_2.c must already be populated or this throws.
                            // Whether the sequence is in it decides whether the indicator is drawn
                            // below.
                            val bundledEmotes = a_2.c ?: throw IllegalStateException("BundledEmojiListLoader.load is not called or complete")
                            sequence in bundledEmotes
                        } else {
                            false
                        }
                        val paint = view.b
                        // Clearing to transparent first stops the previous emoji from showing
                        // through the new one.
                        buffer.eraseColor(0)
                        val canvas = Canvas(buffer)
                        // Spanned text is laid out with a centered StaticLayout as wide as the
                        // canvas, so its spans are drawn.
                        if (processedSequence is Spanned) {
                            val spanned = processedSequence as Spanned
                            val width = canvas.width
                            val builder = StaticLayout.Builder.obtain(spanned, 0, spanned.length, paint, width)
                            builder.setAlignment(Layout.Alignment.ALIGN_CENTER)
                            builder.setLineSpacing(0.0f, 1.0f)
                            builder.setIncludePad(false)
                            val layout = builder.build()
                            layout.draw(canvas)
                        } else {
                            val textWidth = paint.measureText(processedSequence, 0, processedSequence.length)
                            // Centers the text: a 100 px canvas and 60 px text give startX 20. A
                            // startY of -top puts the font's top at y 0.
                            val startX = (canvas.width - textWidth) / 2
                            val startY = -paint.fontMetrics.top
                            canvas.drawText(processedSequence, 0, processedSequence.length, startX, startY, paint)
                        }
                        if (isBundled) {
                            val indicator = view.getContext().getDrawable(R.drawable.variant_availability_indicator)?.let {
                                // The indicator sits in the bottom-right corner, sized by the two
                                // dimension resources.
                                val startX = canvas.width - view.getContext().resources.getDimensionPixelSize(R.dimen.variant_availability_indicator_width)
                                val startY = canvas.height - view.getContext().resources.getDimensionPixelSize(R.dimen.variant_availability_indicator_height)
                                it.bounds = Rect(startX, startY, canvas.width, canvas.height)
                                it
                            }
                            indicator!!.draw(canvas)
                        }
                        view.contentDescription = view.getContext().getString(R.string.emoji_content_desc, view.d)
                    }
                    // The view is invalidated even when it now shows a different emoji, though
                    // nothing was drawn.
                    view.invalidate()
                } else {
                    // A null sequence only clears the bitmap, without invalidating.
                    buffer.eraseColor(0)
                }
            }
            // The typeface goes to the callback on whatever thread runs this task.
            18 -> (first as FontFetcher.Callback).onTypefaceRetrieved(second as Typeface)
            19 -> {
                val tag = first as String
                val violation = second as PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", violation)
                // Rethrowing after logging makes the violation fatal to the thread running this
                // task.
                throw violation
            }
            else -> {
                val subscriptionList = first as CaptureManager
                val list = second as LongSparseArray<*>
                CaptureManager.Dispatcher.dispatchUpdates(subscriptionList, list)
            }
        }
    }
}
