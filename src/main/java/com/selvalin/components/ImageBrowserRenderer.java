/*
 * Stores a file and a changed value so that an image browser function can be called again with the
 * composer and integer supplied at call time.
 */
package com.selvalin.components;

import java.io.File;

/** Recompose callback for the file-based image browser composables. */
public final class ImageBrowserRenderer implements yd.p_2 {
    public final int kind;
    public final File file;
    /**
     * Captured once and passed unchanged on each invoke, separate from the integer given to
     * invoke.
     */
    public final int changed;

    public ImageBrowserRenderer(File file, int changed, int kind) {
        this.kind = kind;
        this.file = file;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument arrives boxed and is unboxed here, so it must be a non-null Integer.
        int intValue = (Integer) changedArg;
        i1.o_2 composer = (i1.o_2) composerArg;
        switch (this.kind) {
            case 0:
                return ImageBrowserScreenKt.recomposeFileImage(file, changed, composer, intValue);
            // Every kind other than 0 goes to recomposeFilePreview.
            default:
                return ImageBrowserScreenKt.recomposeFilePreview(file, changed, composer, intValue);
        }
    }
}
