package sdk.pendo.io.views.custom.videoplayer

// Companion of PendoYoutubePlayer; it declares no members of its own.
class PendoYoutubePlayerCompanion
