/*
 * A lambda object that returns null for every argument, ignoring it.
 */
package com.selvalin.pages

object GroupMemberNullKeyLambda : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
