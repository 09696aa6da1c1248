/*
 * Registers an app-level Glide module by extending AppGlideModule without overriding anything, so
 * Glide's defaults apply.
 */
package com.Zaltalin.TgApp.application

import com.bumptech.glide.module.AppGlideModule as BaseImageModule

class GlideModule : BaseImageModule()
