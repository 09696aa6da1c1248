/*
 * Bundles an ExoPlayer, a WebView and a preview image behind a tappable preview frame. initialize
 * picks one of three modes: a web URL is loaded into the WebView when the preview is tapped;
 * otherwise a video URL is streamed into ExoPlayer through a shared disk cache on tap; otherwise
 * the player and play button are hidden. loadPreview fills the preview image separately. Call
 * initialize after construction, and releasePlayer when playback should stop.
 */
package com.zalnerix.commonfunctions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.player.ControllerVisibilityListener
import app.player.PlayerEventListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.proyecto.zapopanalcubo.R
import com.zalnerix.commonfunctions.databinding.LayoutPlayerComponentBinding
import videocache.VideoCache

class PlayerExerciseComponent(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Each component builds its own player in init, whether or not initialize ever uses it.
     */
    @JvmField val player: SimpleExoPlayer
    @JvmField val playerView: PlayerView
    @JvmField val previewFrame: FrameLayout
    private val previewImage: AppCompatImageView
    private val webView: WebView
    val playButton: AppCompatImageView


    init {
        // Clears any children first, so the inflated layout is the only child.
        removeAllViews()
        // Inflated without a parent and then bound; the root is attached further down by addView.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_player_component, null, false)
        val binding = LayoutPlayerComponentBinding.bind(view)

        player = SimpleExoPlayer.Builder(context).build()
        playerView = binding.exoPlayerViewWorkoutDetails
        previewFrame = binding.framePreviewWorkoutDetails
        previewImage = binding.imageViewPreviewWorkoutDetails
        webView = binding.webviewPlayerVideo
        playButton = binding.ivPlayPreview

        addView(binding.root)
    }

    fun initialize(webVideoUrl: String?, videoUrl: String?) {
        // The Elvis chain continues only on null: with a web URL only the WebView branch runs;
        // with just a video URL only the player branch runs; the hiding block runs only when both
        // are null.
        webVideoUrl?.let { url ->
            previewFrame.setOnClickListener {
                previewFrame.visibility = GONE
                webView.visibility = VISIBLE
                webView.loadUrl(url)
            }
        } ?: videoUrl?.let { url ->
            playerView.player = player
            // playWhenReady means playback starts as soon as the prepare call in the tap handler
            // finishes; seekTo resets to position 0 of the current window.
            player.playWhenReady = true
            player.seekTo(player.currentWindowIndex, 0)
            player.addListener(PlayerEventListener(this))
            playerView.setControllerVisibilityListener(ControllerVisibilityListener(this))
            val defaultDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent("android")

            // The video cache is shared and created on first use
            if (VideoCache.simpleCache == null) {
                // NoOpCacheEvictor never evicts entries, so cached video stays in cacheDir.
                VideoCache.simpleCache = SimpleCache(context.cacheDir, NoOpCacheEvictor(), ExoDatabaseProvider(context))
            }
            // Reads go to the cache first and fall back to HTTP with the "android" user agent on a
            // miss.
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(VideoCache.simpleCache!!)
                .setUpstreamDataSourceFactory(defaultDataSourceFactory)
            // The media source is built now, but it is only set and prepared when the preview
            // frame is tapped.
            val promojSsMediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(url))
            previewFrame.setOnClickListener {
                previewFrame.visibility = GONE
                player.setMediaSource(promojSsMediaSource)
                player.prepare()
            }
        } ?: run {
            // Neither URL was given, so there is nothing to play.
            playButton.visibility = GONE
            playerView.visibility = GONE
        }
    }


    /**
     * Shows a placeholder only when both URLs are null or blank. Otherwise videoUrl is the main
     * request and imageUrl a thumbnail shown until it loads, so one of them may be blank.
     */
    fun loadPreview(videoUrl: String?, imageUrl: String?) {
        when {
            videoUrl.isNullOrBlank() && imageUrl.isNullOrBlank() -> {
                Glide.with(previewImage)
                    .load(R.drawable.nofoto)
                    .into(previewImage)
            }
            else -> {
                Glide.with(previewImage)
                    .load(videoUrl)
                    .thumbnail(Glide.with(previewImage).load(imageUrl))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(previewImage)
            }
        }
    }

    /**
     * Only stops playback; the player instance is kept.
     */
    fun releasePlayer() {
        player.stop()
    }

}
