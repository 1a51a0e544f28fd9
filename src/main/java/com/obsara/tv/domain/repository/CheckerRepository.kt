/*
 * Two suspend lookups for IP info and config, and both may return null, so callers must handle
 * that.
 */
package com.obsara.tv.domain.repository

import com.obsara.tv.data.model.ConfigResponse
import com.obsara.tv.data.model.IpResponse

interface CheckerRepository {
    suspend fun ipInfo(): IpResponse?

    suspend fun config(): ConfigResponse?
}
