/*
 * Contract for reading and writing the stored session identifier.
 */
package com.obsara.tv.prefs.main

interface MainPrefs {
    var sessionId: String
}
