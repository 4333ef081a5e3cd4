/*
 * Runnable that holds a player and, when run, passes it to a static helper on PendoYoutubePlayer.
 */
package sdk.pendo.io.views.custom.videoplayer

class PendoYoutubePlayerPauser(@JvmField val player: PendoYoutubePlayer) : Runnable {

    override fun run() {
        PendoYoutubePlayer.`$r8$lambda$Cr_0eA0wBLXvSnZfZeXNLE36fbg`(this.player)
    }
}
