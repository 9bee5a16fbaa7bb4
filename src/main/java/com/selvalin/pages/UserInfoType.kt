/*
 * Holds a username as a value type with generated equality and copy.
 */
package com.selvalin.pages

data class UserInfoType(val username:String)
