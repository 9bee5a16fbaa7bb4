/*
 * A form field's value: one text string or a list of image strings.
 */
package com.selvalin.components

sealed class FormValue{
  data class Text(val text:String):FormValue()
  data class Images(val list: List<String>):FormValue()
}
