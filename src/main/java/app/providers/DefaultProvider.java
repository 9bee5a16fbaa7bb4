/*
 * Returns one value per call, picked by the index fixed at construction. The value is an API
 * service or client instance, a shared default object, a boxed zero, Unit, null, a reflected
 * SQLite method, a freshly built state object or a palette; some indexes throw instead. Each
 * invoke re-runs the chosen case, so the cases that use new (16, 18, 22, 23 and 27) yield a new
 * instance on every call, while the others return whatever the referenced field or factory gives.
 */
package app.providers;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.compose.foundation.lazy.layout.b_2;

import animation.ModeSpec;

import c2.Color;
import c2.ColorKt;

import com.selvalin.api.ApiClient;
import com.selvalin.api.RetrofitApiClient;
import com.selvalin.api.RetrofitClient;
import com.selvalin.api.RetrofitClientGAODE;
import com.selvalin.api.SearchClient;

import config.Settings;

import content.ContentLocals;

import core.LazyValue;
import core.Unit;
import core.UnreachableException;

import database.SessionReflection;

import fill.FillLocals;
import fill.FillRegistry;

import functions.Function0;

import g3.TextDefaults;

import input.InputLocals;

import java.lang.reflect.Method;

import kotlinx.coroutines.Dispatchers;

import palette.Palette;
import palette.PaletteDefaults;
import palette.PaletteLocals;

import platform.ViewLocals;
import platform.WindowLocals;

import records.RecordSnapshot;
import records.RecordState;

import runtime.ComposerCompositionKt;
import runtime.DynamicLocal;
import runtime.StaticLocal;

import styles.StyleDefaults;
import styles.StyleLocals;

import units.PackedValue;

import widgets.IndexState;
import widgets.ScrollConfig;
import widgets.WidgetDefaults;

/**
 * Supplies one of several default values, selected by index.
 */
public final class DefaultProvider implements Function0 {

    /**
     * Selects the switch case in invoke; any value outside 0 to 28, negatives included, reaches
     * the default branch.
     */
    public final int index;

    public DefaultProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            // Cases 0 to 4 delegate to the static API client factories and return their results
            // unchanged.
            case 0: return ApiClient.getApiService();
            case 1: return RetrofitApiClient.create();
            case 2: return RetrofitClient.create();
            case 3: return RetrofitClientGAODE.create();
            case 4: return SearchClient.create();
            case 5: {
                b_2.a_2 companion = b_2.s;
                return Unit.INSTANCE;
            }
            case 6: return TextDefaults.DEFAULT;
            // Reports a runtime error and then throws UnreachableException, so invoke with this
            // index never returns normally.
            case 7:
                ComposerCompositionKt.runtimeError("Unexpected call to default provider");
                throw new UnreachableException();
            case 8: {
                StaticLocal local = ContentLocals.local;
                return null;
            }
            // Cases 9 and 10 both return the packed form of zero.
            case 9: return PackedValue.box(0L);
            case 10: return PackedValue.box(0L);
            // Index 11 has no default value: it always throws.
            case 11: throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 12: {
                int level = Settings.level;
                return Unit.INSTANCE;
            }
            case 13: {
                SessionReflection.Companion companion = SessionReflection.Companion;
                try {
                    // Looks up getThreadSession as declared on SQLiteDatabase and makes it
                    // accessible; any Throwable, such as NoSuchMethodException or a refused
                    // setAccessible, turns into null.
                    Method getThreadSession = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    getThreadSession.setAccessible(true);
                    return getThreadSession;
                } catch (Throwable th) {
                    return null;
                }
            }
            case 14:
                try {
                    // Chains from the Method held by SessionReflection.threadSessionMethod: its
                    // return type is searched for beginTransaction(int, SQLiteTransactionListener,
                    // int, CancellationSignal). A null at either step or any Throwable returns
                    // null, so callers must handle a missing method.
                    Method getThreadSession = (Method) ((LazyValue) SessionReflection.threadSessionMethod).getValue();
                    if (getThreadSession == null) {
                        return null;
                    }
                    Class returnType = getThreadSession.getReturnType();
                    if (returnType == null) {
                        return null;
                    }
                    return returnType.getDeclaredMethod("beginTransaction", int.class,
                            SQLiteTransactionListener.class, int.class, CancellationSignal.class);
                } catch (Throwable th) {
                    return null;
                }
            case 15: {
                DynamicLocal local = InputLocals.local;
                return null;
            }
            case 16: return new FillRegistry(null, 1, null);
            case 17: {
                StaticLocal local = FillLocals.local;
                return null;
            }
            case 18: {
                // The state is built first because the snapshot factory reads the state's own
                // source; the state is returned with record already set.
                RecordState state = new RecordState(new ModeSpec(2));
                state.record = RecordSnapshot.Factory.create(state.source);
                return state;
            }
            case 19: {
                StaticLocal local = WindowLocals.local;
                return null;
            }
            case 20: {
                StaticLocal local = ViewLocals.local;
                return null;
            }
            case 21: return WidgetDefaults.DEFAULT;
            case 22: return new ScrollConfig(0L, null, 3, null);
            case 23: return new IndexState(0);
            case 24: return Dispatchers.getIO();
            case 25: {
                DynamicLocal local = StyleLocals.local;
                return null;
            }
            case 26: return StyleDefaults.DEFAULT;
            // A new Palette on each call, built from fixed color values and Color constants plus a
            // true flag and null.
            case 27: return new Palette(
                    ColorKt.d(4284612846L), ColorKt.d(4281794739L), ColorKt.d(4278442694L),
                    ColorKt.d(4278290310L), Color.f, Color.f,
                    ColorKt.d(4289724448L), Color.f, Color.c, Color.c,
                    Color.c, Color.f, true, null);
            case 28: {
                DynamicLocal local = PaletteLocals.local;
                // Returns a boxed Float of 1.0, not null like the other local lookups.
                return 1.0F;
            }
            default: return PaletteDefaults.DEFAULT;
        }
    }
}
