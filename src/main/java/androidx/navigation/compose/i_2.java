/*
 * Adapts a two-argument callback to a static call, casting the arguments to SaveScope and
 * NavHostController and returning that call's result.
 */
package androidx.navigation.compose;

import androidx.navigation.NavHostController;

import functions.Function2;
import saveable.SaveScope;

public final class i_2 implements Function2 {
    @Override
    public final Object invoke(Object scope, Object controller) {
        return NavHostControllerKt__NavHostController_androidKt.c((SaveScope) scope, (NavHostController) controller);
    }
}
