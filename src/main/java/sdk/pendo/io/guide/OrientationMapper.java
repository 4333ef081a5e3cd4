package sdk.pendo.io.guide;

import android.content.res.Configuration;

/** Names a Configuration orientation for the device statistics. */
public final class OrientationMapper {

    private OrientationMapper() {
    }

    public static String toName(int orientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }
}
