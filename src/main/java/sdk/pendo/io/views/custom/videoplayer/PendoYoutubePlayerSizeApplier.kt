package sdk.pendo.io.views.custom.videoplayer

/**
 * Runnable that stores a player and hands it to a static PendoYoutubePlayer helper when run.
 */
class PendoYoutubePlayerSizeApplier(@JvmField val player: PendoYoutubePlayer) : Runnable {

    override fun run() {
        PendoYoutubePlayer.`$r8$lambda$v2RgXxAbxMvfwOrOWNhnzkYJ2Yo`(this.player)
    }
}
