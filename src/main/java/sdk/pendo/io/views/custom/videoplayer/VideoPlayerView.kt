/*
 * Setters that a video player view accepts for its video source, autoplay, width percentage and
 * aspect ratio.
 */
package sdk.pendo.io.views.custom.videoplayer

public interface VideoPlayerView {
    public fun setVideoId(videoId: String)
    public fun setVideoUrl(videoUrl: String)
    public fun setAutoPlay(autoplay: Boolean)
    public fun setImageWidthInPercents(width: Int)
    public fun setAspectRatio(aspectRatio: String)
}
