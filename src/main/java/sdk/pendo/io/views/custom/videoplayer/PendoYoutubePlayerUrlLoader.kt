/*
 * Runnable that stores a player and a string and passes both to a static PendoYoutubePlayer helper
 * when run.
 */
package sdk.pendo.io.views.custom.videoplayer

class PendoYoutubePlayerUrlLoader(
    @JvmField val player: PendoYoutubePlayer,
    @JvmField val value: String
) : Runnable {

    override fun run() {
        PendoYoutubePlayer.`$r8$lambda$BtARGH06rFbPHdh0yXcSusYhe98`(this.player, this.value)
    }
}
