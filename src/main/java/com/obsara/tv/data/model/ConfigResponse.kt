/*
 * Holds a nullable integer version and a list of geo strings.
 */
package com.obsara.tv.data.model

data class ConfigResponse(val disabledVersion: Int?, val allowedGeo: List<String>)
