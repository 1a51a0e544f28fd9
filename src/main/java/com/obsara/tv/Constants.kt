package com.obsara.tv

/**
 * Every server address of the app derives from one setting, the system property [SERVER_PROPERTY]
 * (the app's server; here the stand-in in stubs/ on this machine).
 */
object Constants {

    const val SERVER_PROPERTY = "obsara.server"

    private fun server(): String =
        System.getProperty(SERVER_PROPERTY, "http://localhost:8080").trimEnd('/') + "/"

    fun BASE_URL(): String = server()

    fun BETS_URL(): String = server() + "bets"

    fun FORECAST_URL(): String = server() + "forecast"

    fun SUPPORT_CHAT(): String = server() + "support"

    fun websocketUrl(): String = server().replaceFirst("http", "ws") + "ws"
}
