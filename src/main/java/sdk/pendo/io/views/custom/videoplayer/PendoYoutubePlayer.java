package sdk.pendo.io.views.custom.videoplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A guide's video, played in a web view (whose client keeps it on the player's own pages). The
 * guide's attributes set it: the video's URL is loaded, auto-play resumes or pauses the player,
 * and the width (a percentage of the parent's) with the aspect ratio gives its size. Each change is
 * applied on the view's thread.
 */
public class PendoYoutubePlayer extends WebView implements VideoPlayerView {

    private String videoId;
    private int widthPercent = 100;
    private float aspectRatio = 16f / 9f;

    public PendoYoutubePlayer(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new PendoYoutubePlayerSetupWebViewWithIFrame());
    }

    @Override
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        post(new PendoYoutubePlayerUrlLoader(this, videoUrl));
    }

    @Override
    public void setAutoPlay(boolean autoplay) {
        post(autoplay ? new PendoYoutubePlayerResumer(this) : new PendoYoutubePlayerPauser(this));
    }

    @Override
    public void setImageWidthInPercents(int width) {
        widthPercent = width;
        post(new PendoYoutubePlayerSizeApplier(this));
    }

    /** Takes "width:height" or a single number. */
    @Override
    public void setAspectRatio(String aspectRatio) {
        try {
            String[] parts = aspectRatio.split(":");
            float ratio = parts.length == 2 ? Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]) : Float.parseFloat(aspectRatio);
            if (ratio > 0) {
                this.aspectRatio = ratio;
            }
        } catch (RuntimeException e) {
            return;
        }
        post(new PendoYoutubePlayerSizeApplier(this));
    }

    private void applySize() {
        View parent = (View) getParent();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (parent == null || params == null) {
            return;
        }
        params.width = parent.getWidth() * widthPercent / 100;
        params.height = (int) (params.width / aspectRatio);
        setLayoutParams(params);
    }

    public static void $r8$lambda$BtARGH06rFbPHdh0yXcSusYhe98(PendoYoutubePlayer player, String videoUrl) {
        player.loadUrl(videoUrl);
    }

    public static void $r8$lambda$v2RgXxAbxMvfwOrOWNhnzkYJ2Yo(PendoYoutubePlayer player) {
        player.applySize();
    }

    public static void $r8$lambda$mlS_zObD_ai0AN_vVdeu59AF1hU(PendoYoutubePlayer player) {
        player.onResume();
    }

    public static void $r8$lambda$Cr_0eA0wBLXvSnZfZeXNLE36fbg(PendoYoutubePlayer player) {
        player.onPause();
    }
}
