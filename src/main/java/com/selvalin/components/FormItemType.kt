/*
 * Lists the input kinds a form field can take; only Radio and Select carry a list of selectable
 * options.
 */
package com.selvalin.components

sealed class FormItemType{
  object Text: FormItemType()
  object TextArea: FormItemType()
  object Number: FormItemType()
  object Password: FormItemType()
  object File: FormItemType()
  data class Radio(val options:List<SelectItemItemType>):FormItemType()
  data class Select(val options:List<SelectItemItemType>):FormItemType()
}
