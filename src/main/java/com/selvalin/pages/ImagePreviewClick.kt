package com.selvalin.pages

import androidx.compose.runtime.MutableState

/**
 * A reusable click callback that requests the image preview and records which URL it should show.
 */
class ImagePreviewClick(
    private val url: String,
    private val showPreview: MutableState<Boolean>,
    private val imageUrl: MutableState<String>) :()->Unit  {
    override fun invoke() {
        showPreview.value = true
        imageUrl.value = url
    }

}
