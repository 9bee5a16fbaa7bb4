/*
 * A key function that returns null for any item it receives.
 */
package com.selvalin.components

object NullItemKey:(Any?)->Nothing? {
  override fun invoke(item: Any?): Nothing? = null
}
