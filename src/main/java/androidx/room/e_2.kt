/*
 * Adapts a zero-argument action into a one-argument function. Selector 0 hands the argument and
 * the action to RoomDatabase.a. Every other selector ignores the argument, runs the action and
 * returns Unit, a Float, the raw result or an OffsetValue.
 */
package androidx.room

import functions.Function0
import functions.Function1
import geometry.OffsetValue
import lang.UnitValue
import sqldriver.DriverConnection

class e_2(
    @JvmField val selector: Int,
    @JvmField val action: Function0<Any?>
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> RoomDatabase.a(action, p1 as DriverConnection)
            1 -> {
                action.invoke()
                return UnitValue.INSTANCE
            }
            2 -> {
                action.invoke()
                return UnitValue.INSTANCE
            }
            3 -> {
                // The result must be a Number; an Int 3 becomes 3.0f.
                return (action.invoke() as Number).toFloat()
            }
            4 -> {
                return action.invoke()
            }
            else -> {
                return action.invoke() as OffsetValue
            }
        }
    }
}
