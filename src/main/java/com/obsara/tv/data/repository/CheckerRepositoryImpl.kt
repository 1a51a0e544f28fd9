/*
 * Wraps the IP lookup and remote config APIs, running each call on Dispatchers.IO and returning
 * null on any exception. Callers get either a parsed response or nothing.
 */
package com.obsara.tv.data.repository

import com.obsara.tv.data.model.ConfigResponse
import com.obsara.tv.data.model.IpResponse
import com.obsara.tv.data.network.ConfigApi
import com.obsara.tv.data.network.IpApi
import com.obsara.tv.domain.repository.CheckerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckerRepositoryImpl(
    private val ipApi: IpApi,
    private val configApi: ConfigApi
) : CheckerRepository {

    override suspend fun config(): ConfigResponse? {
        return withContext(Dispatchers.IO) {
            try {
                // The id is a fixed literal, so every call requests the same config.
                return@withContext configApi.loadConfig("YOUR_CONFIG_ID")
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
        }
    }

    /**
     * Network, HTTP and parse failures all yield the same null and can't be told apart.
     */
    override suspend fun ipInfo(): IpResponse? {
        return withContext(Dispatchers.IO) {
            try {
                return@withContext ipApi.loadData()
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
        }
    }

}
