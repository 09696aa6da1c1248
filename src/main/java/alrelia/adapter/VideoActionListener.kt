/*
 * Receives click and long-click events for a video from both adapters.
 */
package alrelia.adapter

import com.zalnerix.common.entities.api.Video

interface VideoActionListener {
    fun onVideoClicked(video: Video)
    fun onVideoLongClicked(video: Video)
}
