/*
 * Custom view whose background is set from an image URL and a fill-type string.
 */
package sdk.pendo.io.views.custom;

public interface IBackgroundRenderView extends PendoCustomView {
    void renderBackground();

    void setImageBackgroundURL(String str);

    void setImageFillType(String str);

    @Override
    Object dispatch(int k, Object... args);
}
