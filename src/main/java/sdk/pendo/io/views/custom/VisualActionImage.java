package sdk.pendo.io.views.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** A guide's image, fetched from its URL off the main thread and shown when it arrives. */
public class VisualActionImage extends ImageView {
    private final String ownerId;
    private String resourceURL;

    public VisualActionImage(Context context, String ownerId) {
        super(context);
        this.ownerId = ownerId;
    }

    public void setResourceURL(String url) {
        resourceURL = url;
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // an unreachable image leaves the view empty
            }
            Bitmap loaded = bitmap;
            post(() -> {
                if (loaded != null && url.equals(resourceURL)) {
                    setImageBitmap(loaded);
                }
            });
        }).start();
    }
}
