/*
 * Holds three non-null strings: a status, a country code and an ISP.
 */
package com.obsara.tv.data.model

data class IpResponse(val status: String, val countryCode: String, val isp: String)
