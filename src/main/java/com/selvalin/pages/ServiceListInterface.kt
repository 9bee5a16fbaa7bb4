package com.selvalin.pages

/**
 * A member row's avatar and shown name (GroupMemberItemContent). avatar is a URL string, a drawable
 * id or null.
 */
data class ServiceListInterface(val avatar: Any?, val userName: String)
