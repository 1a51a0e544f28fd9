package com.obsara.tv.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide's compiler (kapt) generates GlideApp and GlideRequests in this package from this module.
 */
@GlideModule
class ObsaraGlideModule : AppGlideModule()
