/*
 * Exposes myDemoOnNavigate as a reusable singleton (String) -> Unit function object.
 */
package com.selvalin.pages

internal object MyDemoNavigateLambda : (String) -> Unit {
    override fun invoke(route: String) = myDemoOnNavigate(route)
}
