/*
 * Declares an empty composable that emits no UI when called.
 */
package com.selvalin.pages

import androidx.compose.runtime.Composable

@Composable
fun NoData() {
}
