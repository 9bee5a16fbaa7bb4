/*
 * Composable-style callback that draws FieldContent.coloredContent with the stored color and
 * content, using the composer passed to invoke.
 */
package ui.text;

import core.Unit;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerFlags;

public final class ColorContent implements Function2 {
    public final long color;
    public final Function2 content;

    public ColorContent(long color, Function2 content, int flags) {
        this.color = color;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Flags come from the constant 1, not from changed or from the constructor's flags
        // argument.
        int updatedFlags = ComposerFlags.update(1);
        FieldContent.coloredContent(color, content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
