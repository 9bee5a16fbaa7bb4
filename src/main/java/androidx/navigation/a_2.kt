/*
 * Wraps many one-argument callbacks in a single function class. The int fixed at construction
 * picks a case, and invoke casts its argument to the type that case needs and returns whatever the
 * chosen helper returns. Most cases forward to a static helper on navigation or Room classes. One
 * case reads night mode from Resources, and the remaining cases only check the argument's type and
 * return Unit.
 */
package androidx.navigation

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.compose.ui.layout.u_2
import androidx.navigation.internal.NavBackStackEntryImpl
import androidx.navigation.internal.NavControllerImpl
import androidx.navigation.internal.NavGraphImpl
import androidx.room.RoomRawQuery
import androidx.room.TransactorKt
import androidx.room.TriggerBasedInvalidationTracker

/**
 * a_5 selects the case and never changes after construction, so one instance always runs the same
 * branch; any value above 28 falls into the else branch.
 */
class a_2(
    @JvmField val a_5: Int
) : (Any?) -> Any? {
    /**
     * Every cast is non-nullable, so a null p1, or one whose type does not match the selected
     * case, throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (a_5) {
            0 -> { ActivityNavigator.c(p1 as Context) }
            1 -> { NavController.f(p1 as AnimBuilder) }
            2 -> { NavController.d(p1 as PopUpToBuilder) }
            3 -> { NavController.a(p1 as Context) }
            4 -> { NavControllerViewModelKt.a(p1 as a6.a_2) }
            5 -> { NavDeepLinkBuilder.b(p1 as Context) }
            6 -> { NavDeepLinkBuilder.a(p1 as Context) }
            7 -> { NavDestination.Companion.a(p1 as NavDestination) }
            8 -> { NavGraph.Companion.a(p1 as NavDestination) }
            9 -> { NavGraphBuilder.a(p1 as NavDestination) }
            10 -> { NavOptionsBuilder.c(p1 as PopUpToBuilder) }
            11 -> { NavOptionsBuilder.b(p1 as PopUpToBuilder) }
            12 -> { NavOptionsBuilder.a(p1 as PopUpToBuilder) }
            13 -> { Navigation.a(p1 as View) }
            14 -> { Navigation.b(p1 as View) }
            15 -> { Navigator.a(p1 as NavOptionsBuilder) }
            16 -> { NavBackStackEntryImpl.a(p1 as a6.a_2) }
            17 -> { NavControllerImpl.b(p1 as NavBackStackEntry) }
            18 -> { NavControllerImpl.i(p1 as NavDestination) }
            19 -> { NavControllerImpl.k(p1 as NavDestination) }
            20 -> { NavControllerImpl.c(p1 as NavBackStackEntry) }
            21 -> { NavControllerImpl.j(p1 as NavOptionsBuilder) }
            22 -> { NavControllerImpl.h(p1 as NavDestination) }
            23 -> { NavGraphImpl.a(p1 as NavDestination) }
            24 -> { RoomRawQuery.a(p1 as n6.c_2) }
            25 -> { TransactorKt.a(p1 as n6.c_2) }
            26 -> { TriggerBasedInvalidationTracker.c(p1 as n6.c_2) }
            27 -> {
                // The result is a Boolean: the mask keeps only the night bits of uiMode, so any
                // other value in those bits yields false.
                val resources = p1 as Resources
                // true when the configuration is in night mode
                (resources.configuration.uiMode and 0x30) == 32
            }
            28 -> {
                // The cast only enforces the argument type; this case returns Unit exactly like
                // the else branch.
                p1 as u_2.a_2
                Unit
            }
            else -> {
                p1 as u_2.a_2
                Unit
            }
        }
    }
}
