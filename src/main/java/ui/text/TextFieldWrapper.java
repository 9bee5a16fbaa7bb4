/*
 * Captures every argument of a text-field call and replays it through FieldContent.textField when
 * invoked with a composer. The fields are passed in the same order the constructor takes them,
 * followed by the composer and the two updated flag words.
 */
package ui.text;

import core.Unit;
import e1.InputSettings;
import e1.d7_2;
import functions.Function2;
import functions.ThreeArgFunction;
import interaction.InteractionHandle;
import runtime.Composer;
import runtime.ComposerFlags;
import spacing.Insets;

public final class TextFieldWrapper implements Function2 {
    public final FieldVariant state;
    public final CharSequence value;
    public final Function2 onValueChange;
    /**
     * Typed InputSettings.Mode; passed through unchanged.
     */
    public final InputSettings.Mode keyboardOptions;
    public final ThreeArgFunction decorationBox;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final Function2 label;
    public final boolean singleLine;
    public final boolean enabled;
    public final boolean readOnly;
    /**
     * Typed InteractionHandle; it is only passed through to textField and never read here.
     */
    public final InteractionHandle shape;
    /**
     * Typed Insets; only passed through to textField.
     */
    public final Insets colors;
    public final d7_2 textLayout;
    public final Function2 content;
    public final int flags;
    public final int extraFlags;

    /**
     * Stores each argument as given with no conversion, so values reach textField exactly as
     * passed.
     */
    public TextFieldWrapper(FieldVariant state, CharSequence value, Function2 onValueChange, InputSettings.Mode keyboardOptions,
                            ThreeArgFunction decorationBox, Function2 placeholder,
                            Function2 leadingIcon, Function2 trailingIcon,
                            Function2 prefix, Function2 suffix,
                            Function2 label, boolean singleLine,
                            boolean enabled, boolean readOnly,
                            InteractionHandle shape, Insets colors,
                            d7_2 textLayout, Function2 content,
                            int flags, int extraFlags) {
        this.state = state;
        this.value = value;
        this.onValueChange = onValueChange;
        this.keyboardOptions = keyboardOptions;
        this.decorationBox = decorationBox;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.label = label;
        this.singleLine = singleLine;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.shape = shape;
        this.colors = colors;
        this.textLayout = textLayout;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {

        // The changed argument is ignored; a composerArg that is not a Composer throws
        // ClassCastException.
        Composer composer = (Composer) composerArg;
        // Only the first flag word has bit 0 forced on: flags 4 becomes 5 before
        // ComposerFlags.update, while extraFlags 4 is updated as 4.
        int updatedFlags = ComposerFlags.update(flags | 1);
        int updatedExtraFlags = ComposerFlags.update(extraFlags);
        // The two updated flag words go last, after the composer, in that order.
        FieldContent.textField
                (state, value, onValueChange, keyboardOptions, decorationBox, placeholder,
                        leadingIcon, trailingIcon, prefix, suffix, label, singleLine,
                        enabled, readOnly, shape, colors, textLayout,
                        content, composer, updatedFlags, updatedExtraFlags);
        return Unit.INSTANCE;
    }
}
