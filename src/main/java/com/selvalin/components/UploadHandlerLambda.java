/*
 * Starts a file upload from a picker result, passing the captured context, upload view model,
 * state holder, file list and completion callback to FormItemKt. Kind 0 takes a single Uri; any
 * other kind takes a List of uris.
 */
package com.selvalin.components;

import android.content.Context;
import android.net.Uri;

import com.selvalin.viewModel.UploadViewModel;

import i1.r1_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function1<X>}
 * in FormItemKt — uploadPickedFile and uploadUris variants.
 */
public final class UploadHandlerLambda implements Function1 {
    public final int kind;
    public final Context context;
    public final UploadViewModel viewModel;
    public final r1_2 state;
    public final List files;
    /**
     * Holds the constructor's onSuccess callback and is passed last, before the picked input.
     */
    public final Function1 onDone;

    public UploadHandlerLambda(Context context, UploadViewModel viewModel, r1_2 state,
            List files, Function1 onSuccess, int kind) {
        this.kind = kind;
        this.context = context;
        this.viewModel = viewModel;
        this.state = state;
        this.files = files;
        this.onDone = onSuccess;
    }

    @Override
    public Object invoke(Object a) {
        // Only 0 is checked, so every other kind expects a List argument and would fail on a
        // single Uri.
        if (kind == 0) {
            Uri uri = (Uri) a;
            return FormItemKt.uploadPickedFile(context, viewModel, state, files, onDone, uri);
        }
        List uris = (List) a;
        return FormItemKt.uploadUris(context, viewModel, state, files, onDone, uris);
    }
}
