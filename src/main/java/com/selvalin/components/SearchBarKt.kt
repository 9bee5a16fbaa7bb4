/*
 * A home search bar and the undecorated text field it uses. SearchBar holds the typed text in
 * saveable state. On the keyboard's search action it builds a route from the trimmed, URI-encoded
 * text and passes it to onSearchTextChanged instead of navigating itself. CustomTextField draws
 * its placeholder only while the value is empty and is reused wherever a bare single-line input is
 * needed.
 */
package com.selvalin.components

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R

// SearchBar.kt holds only decompiled glue, so the home search bar lives here.

/**
 * Home search bar. The keyboard's search action hands the route "game/{text}" to
 * onSearchTextChanged; empty text gives "game/", the unfiltered list.
 */
@Composable
fun SearchBar(onSearchTextChanged: (String) -> Unit) {
    // rememberSaveable keeps the typed text across configuration changes such as rotation.
    var text by rememberSaveable { mutableStateOf("") }

    // The outer 12dp padding comes before the clip and background. From the 56dp height, that
    // leaves a 32dp-tall white pill, and the inner horizontal padding insets the icon and field
    // inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(color = Color.White)
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.search),
            contentDescription = "logo",
            modifier = Modifier.size(16.dp).wrapContentSize(),
            contentScale = ContentScale.Fit
        )
        // This gives a 4dp gap between the search icon and the input.
        Spacer(modifier = Modifier.size(4.dp))
        // Typing only updates local text, and the search runs on the IME action alone. For
        // example, "  ab c " becomes "game/ab%20c".
        CustomTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            placeholder = {
                searchHint()
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                // The text is a path segment of the route, so it is encoded.
                onSearchTextChanged("game/${Uri.encode(text.trim())}")
            })
        )
    }
}

/**
 * Single-line input without decoration. The placeholder shows while the value is empty.
 */
@Composable
fun CustomTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // BasicTextField has no built-in border or label, so the look comes from the caller's
    // background and the decorationBox below.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = true,
        textStyle = TextStyle(color = Color.Black, fontSize = 12.sp),
        cursorBrush = SolidColor(Color(0xFFFFBB00)),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.CenterStart) {
                // The placeholder sits under the input in the same start-aligned Box. It
                // disappears on the first typed character.
                if (value.isEmpty()) {
                    placeholder()
                }
                // The innerTextField call is what draws the editable text and cursor. Leaving it
                // out of the decorationBox would show no input.
                innerTextField()
            }
        }
    )
}
