/*
 * Forwards a composer call to one of two renderers with the stored color, text style, content and
 * flags: kind 0 uses StyledContent.render, and any other kind uses FieldContent.styledContent.
 */
package ui.text;

import core.Unit;
import functions.Function2;
import g3.r0_2;
import runtime.Composer;
import runtime.ComposerFlags;

public final class ContentWrapper implements Function2 {

    /**
     * Only 0 is distinguished; every other value takes the default branch.
     */
    public final int kind;
    public final Function2 content;
    public final int flags;
    public final long color;
    public final r0_2 textStyle;

    public ContentWrapper(long color, r0_2 textStyle, Function2 content, int flags, int kind) {
        this.kind = kind;
        this.color = color;
        this.textStyle = textStyle;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {

        switch (kind) {
            case 0 -> {
                Composer composer = (Composer) composerArg;
                // Bit 0 is forced on before ComposerFlags.update, so flags 6 becomes 7; the
                // changed argument is not used in either branch.
                int updatedFlags = ComposerFlags.update(flags | 1);
                StyledContent.render(color, this.textStyle, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) composerArg;
                int updatedFlags = ComposerFlags.update(flags | 1);
                FieldContent.styledContent(color, textStyle, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

}
