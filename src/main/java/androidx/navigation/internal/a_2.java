/*
 * Supplies a zero-argument value chosen by the integer tag given at construction. Each invoke runs
 * one branch of a switch, which returns a static default, a freshly built object, a boxed constant
 * or a random identifier or code. Only the tag is kept between calls. Branches that allocate
 * therefore return a new object each time, and random branches return a new value each time.
 */
package androidx.navigation.internal;

import activity.LauncherDefaults;
import activity.ResultDefaults;

import androidx.room.TriggerBasedInvalidationTracker;

import cache.CacheDefaults;

import coil.ImageLoader;

import filters.FilterParams;

import layout.InsetFlags;
import layout.IntInsetValues;

import lazy.ListScrollPosition;

import material.ColorPalette;
import material.ContainerDefault;
import material.ContentDefault;
import material.RippleFlagHolder;
import material.RippleSettings;
import material.ShapeSet;
import material.SheetSettings;
import material.TonalFlagHolder;
import material.TouchTargetFlagHolder;
import material.TypeScale;

import node.NodeLocal;

import randomness.RandomSource;

import results.RequestCodes;

import runtime.ValueLocal;

import tokens.BaseTokens;
import tokens.LightPaletteTokens;

import unit.HorizontalAlignmentHolder;

import java.util.UUID;

/**
 * One class serves many call sites, and the tag alone decides the behaviour; any tag outside 0 to
 * 28 lands in the default branch.
 */
public final class a_2
    implements
        yd.a_2 {
    @Override
    public final Object invoke() {
        // Tags 0 and 1 forward to NavBackStackEntryImpl and tags 2 to 6 to
        // TriggerBasedInvalidationTracker, returning whatever those calls return.
        switch (this.a) {
            case 0:
                return NavBackStackEntryImpl.c();
            case 1:
                return NavBackStackEntryImpl.b();
            case 2:
                return TriggerBasedInvalidationTracker.d();
            case 3:
                return TriggerBasedInvalidationTracker.a();
            case 4:
                return TriggerBasedInvalidationTracker.f();
            case 5:
                return TriggerBasedInvalidationTracker.e();
            case 6:
                return TriggerBasedInvalidationTracker.b();
            case 7: {
                // the singleton is only read, the result is always null
                CacheDefaults cacheDefaults = CacheDefaults.INSTANCE;
                return null;
            }
            case 8: {
                // The mask is read but not used; the result is an all-zero IntInsetValues whatever
                // the mask holds.
                int insetMask = InsetFlags.mask;
                return new IntInsetValues(0, 0, 0, 0);
            }
            case 9:
                return ImageLoader.Builder.a();
            case 10:
                // Tag 10 returns the random UUID in string form, while tag 21 returns the UUID
                // object itself; both give a new UUID on each call.
                return UUID.randomUUID().toString();
            case 11: {
                // Like tag 7, tags 11 and 12 read a singleton and return null.
                ResultDefaults resultDefaults = ResultDefaults.INSTANCE;
                return null;
            }
            case 12: {
                LauncherDefaults launcherDefaults = LauncherDefaults.INSTANCE;
                return null;
            }
            case 13:
                return new FilterParams(0, 0);
            case 14:
                return ContentDefault.value;
            case 15:
                // The INSTANCE call only touches the singleton. The palette below is filled from
                // its static tokens, with primary passed a second time after onSurfaceVariant and
                // null as the last argument.
                LightPaletteTokens.INSTANCE.getClass();
                return new ColorPalette(LightPaletteTokens.primary, LightPaletteTokens.onPrimary, LightPaletteTokens.primaryContainer, LightPaletteTokens.onPrimaryContainer, LightPaletteTokens.inversePrimary, LightPaletteTokens.secondary, LightPaletteTokens.onSecondary, LightPaletteTokens.secondaryContainer, LightPaletteTokens.onSecondaryContainer, LightPaletteTokens.tertiary, LightPaletteTokens.onTertiary, LightPaletteTokens.tertiaryContainer, LightPaletteTokens.onTertiaryContainer, LightPaletteTokens.background, LightPaletteTokens.onBackground, LightPaletteTokens.surface, LightPaletteTokens.onSurface, LightPaletteTokens.surfaceVariant, LightPaletteTokens.onSurfaceVariant, LightPaletteTokens.primary, LightPaletteTokens.inverseSurface, LightPaletteTokens.inverseOnSurface, LightPaletteTokens.error, LightPaletteTokens.onError, LightPaletteTokens.errorContainer, LightPaletteTokens.onErrorContainer, LightPaletteTokens.outline, LightPaletteTokens.outlineVariant, LightPaletteTokens.scrim, LightPaletteTokens.surfaceBright, LightPaletteTokens.surfaceDim, LightPaletteTokens.surfaceContainer, LightPaletteTokens.surfaceContainerHigh, LightPaletteTokens.surfaceContainerHighest, LightPaletteTokens.surfaceContainerLow, LightPaletteTokens.surfaceContainerLowest, LightPaletteTokens.primaryFixed, LightPaletteTokens.primaryFixedDim, LightPaletteTokens.onPrimaryFixed, LightPaletteTokens.onPrimaryFixedVariant, LightPaletteTokens.secondaryFixed, LightPaletteTokens.secondaryFixedDim, LightPaletteTokens.onSecondaryFixed, LightPaletteTokens.onSecondaryFixedVariant, LightPaletteTokens.tertiaryFixed, LightPaletteTokens.tertiaryFixedDim, LightPaletteTokens.onTertiaryFixed, LightPaletteTokens.onTertiaryFixedVariant, null);
            case 16: {
                // Tags 16, 17 and 19 read a local holder and discard it, returning the fixed
                // booleans true, true and false respectively.
                ValueLocal rippleLocal = RippleFlagHolder.local;
                return Boolean.TRUE;
            }
            case 17: {
                NodeLocal touchTargetLocal = TouchTargetFlagHolder.local;
                return Boolean.TRUE;
            }
            case 18:
                // Tags 18 and 25 box the raw values 48 and 0 into HorizontalAlignmentHolder.
                return HorizontalAlignmentHolder.box(48);
            case 19: {
                ValueLocal tonalLocal = TonalFlagHolder.local;
                return Boolean.FALSE;
            }
            case 20:
                SheetSettings.Companion.getClass();
                // The initial SheetSettings value is a static field, so every call yields the same
                // reference; tags 14, 22 and 26 behave the same way.
                return SheetSettings.Values.initial;
            case 21:
                return UUID.randomUUID();
            case 22:
                return ContainerDefault.value;
            case 23:
                return new RippleSettings(0L, null, 3, null);
            case 24:
                return new ShapeSet(null, null, null, null, null, 31, null);
            case 25:
                return HorizontalAlignmentHolder.box(0);
            case 26:
                return BaseTokens.value;
            case 27:
                return new TypeScale(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767, null);
            case 28: {
                // The initial request code is read but plays no part in the result.
                int initialCode = RequestCodes.initialValue;
                RandomSource.Companion.getClass();
                // random code in the range [65536, Integer.MAX_VALUE]
                return RandomSource.defaultSource.generator().nextInt(2147418112) + 65536;
            }
            default:
                // Tags above 28 or below 0 get a new ListScrollPosition built with zeros.
                return new ListScrollPosition(0, 0);
        }
    }

    /**
     * Branch selector, fixed at construction; nothing checks its range.
     */
    public final int a;
    public a_2(int i) {
        this.a = i;
    }
}
