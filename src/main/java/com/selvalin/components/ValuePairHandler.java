/*
 * Holds two states and forwards them, with the value passed at call time, to one of two handlers
 * chosen by kind. One is the large image viewer's downloaded-file handler; the other is the
 * bargain message's text selection handler.
 */
package com.selvalin.components;

import java.io.File;

import yd.l_2;

/** One-argument callback over two captured states; {@code kind} selects the handler. */
public final class ValuePairHandler implements l_2 {
    public final int kind;
    public final i1.r1_2 first;
    public final i1.r1_2 second;

    public ValuePairHandler(i1.r1_2 first, i1.r1_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The argument is a File for kind 0 and a String for every other kind; each cast happens
     * inside its own branch.
     */
    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                File file = (File) value;
                return ImageBrowserScreenKt$LargeNetworkImageViewer$1$1.onDownloaded(this.first, this.second, file);
            }
            // Any kind other than 0 treats the argument as selected text.
            default: {
                String text = (String) value;
                return BargainMessageCompKt.onTextSelected(this.first, this.second, text);
            }
        }
    }
}
