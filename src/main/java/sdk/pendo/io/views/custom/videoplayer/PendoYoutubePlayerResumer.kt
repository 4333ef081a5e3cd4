package sdk.pendo.io.views.custom.videoplayer

/**
 * Runnable that keeps a player and forwards it to a static PendoYoutubePlayer helper on run.
 */
class PendoYoutubePlayerResumer(@JvmField val player: PendoYoutubePlayer) : Runnable {

    override fun run() {
        PendoYoutubePlayer.`$r8$lambda$mlS_zObD_ai0AN_vVdeu59AF1hU`(this.player)
    }
}
