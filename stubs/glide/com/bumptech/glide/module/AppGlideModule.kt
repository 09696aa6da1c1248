// Stand-in for Glide's AppGlideModule: the base class of the app's own Glide configuration module.
package com.bumptech.glide.module

abstract class AppGlideModule
