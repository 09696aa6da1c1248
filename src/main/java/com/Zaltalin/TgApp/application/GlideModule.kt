package com.Zaltalin.TgApp.application

import imageloading.BaseImageModule

/**
 * Empty subclass; all behaviour comes from BaseImageModule.
 */
class GlideModule : BaseImageModule()
