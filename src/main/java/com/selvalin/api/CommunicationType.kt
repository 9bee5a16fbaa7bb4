package com.selvalin.api

/**
 * data of sendGroupMessage. No caller reads it, so no fields are declared.
 */
class CommunicationType
