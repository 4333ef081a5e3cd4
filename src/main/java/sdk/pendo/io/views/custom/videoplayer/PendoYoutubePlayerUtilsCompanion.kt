package sdk.pendo.io.views.custom.videoplayer

// Companion of PendoYoutubePlayerUtils; it declares no members of its own.
class PendoYoutubePlayerUtilsCompanion
