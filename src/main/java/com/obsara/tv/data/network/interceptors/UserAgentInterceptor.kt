/*
 * OkHttp interceptor that gives each request a User-Agent of the form "VAR TV/versionName", unless
 * the Retrofit method declared its own User-Agent in @Headers.
 */
package com.obsara.tv.data.network.interceptors

import com.obsara.tv.BuildConfig
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import retrofit2.http.Headers

class UserAgentInterceptor : Interceptor {

    companion object {
        const val USER_AGENT_HEADER = "User-Agent"

        val userAgent: String
            get()  {
                val clientVersion = BuildConfig.VERSION_NAME
                val product = "VAR TV"
                return "$product/$clientVersion"
            }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(addHeaders(chain.request()))
    }

    private fun addHeaders(request: Request): Request {
        // Retrofit attaches an Invocation tag to each request, which leads to the interface
        // method's annotations; a request without the tag or annotation yields an empty array and
        // gets the default header.
        val headers = request.tag(Invocation::class.java)
                ?.method()
                ?.getAnnotation(Headers::class.java)
                ?.value
                ?: arrayOf()

        // The prefix match is case-sensitive, so "User-Agent: x" is kept but "user-agent: x" is
        // not.
        if (headers.any { header -> header.startsWith("$USER_AGENT_HEADER:") }) return request

        return request
                .newBuilder()
                .header(USER_AGENT_HEADER, userAgent)
                .build()
    }

}
