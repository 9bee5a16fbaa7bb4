/*
 * Shows a full-width text field above an emoji button, backed by two remembered states: the typed
 * text and a picker-visibility flag. Each keystroke goes through updateInputText into the text
 * state, which recomposes the field, and each button click flips the flag through
 * toggleEmojiPicker.
 */
package com.selvalin.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ChatInputWithEmojiPicker() {
    // remember keeps both states across recompositions; without it, every recomposition would
    // reset the text to empty.
    val textState = remember { mutableStateOf("") }
    val showEmojiPicker = remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxWidth()) {
    
        BasicTextField(
            value = textState.value,
            onValueChange = { updateInputText(textState, it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        )
        
        // Emojipicker Button Composable
        Button(onClick = {
            toggleEmojiPicker(showEmojiPicker)
        }) {
            Text("😀")
        }
    }
}

private fun toggleEmojiPicker(showEmojiPicker: MutableState<Boolean>) {
    // Each click inverts the value, so false becomes true and a second click restores false.
    showEmojiPicker.value = !showEmojiPicker.value
}

private fun updateInputText(textState: MutableState<String>, text: String) {
    textState.value = text
}
