package com.obsara.tv.util.download

/**
 * Applies the DSL block to a fresh Builder, then builds.
 */
internal fun createDownloadConfig(buildConfig: DownloadConfig.Builder.() -> Unit) =
    DownloadConfig.Builder().apply(buildConfig).build()
