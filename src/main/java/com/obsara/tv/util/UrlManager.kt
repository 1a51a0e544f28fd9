/*
 * Follows HTTP 301 and 302 redirects on the IO dispatcher to find a final URL. Each hop stores its
 * host so that createUrlObj can resolve a relative Location header, and any exception yields null.
 */
package com.obsara.tv.util

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UrlManager {

    /**
     * Host of the last connected URL; createUrlObj prepends it to inputs that do not parse as
     * absolute URLs.
     */
    private var previousUrlHost: String = ""

    suspend fun getRedirectUrl(url: String): String? = withContext(Dispatchers.IO) {
        val url = createUrlObj(url)
        try {
            val httpUrlConnection = url?.openConnection() as HttpURLConnection
            // Redirects are handled here rather than by the connection, so each hop's host is
            // recorded before recursing.
            httpUrlConnection.instanceFollowRedirects = false
            httpUrlConnection.connect()
            previousUrlHost = url?.host!!
            // Any other status code, including 307 and error codes, returns the current URL
            // unchanged.
            if(!(httpUrlConnection.responseCode == HttpURLConnection.HTTP_MOVED_PERM || httpUrlConnection.responseCode == HttpURLConnection.HTTP_MOVED_TEMP)) {
                return@withContext url.toString()
            } else {
                val newUrl = httpUrlConnection.getHeaderField("Location")
                return@withContext getRedirectUrl(newUrl!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        }
    }

    private fun createUrlObj(url: String): URL? {
        return try {
            URL(url)
        } catch (e: Exception) {
            try {
                URL("https://$previousUrlHost$url")
            } catch (e1: Exception) {
                return try {
                    URL("http://$previousUrlHost$url")
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    null
                }
            }
        }
    }
}
