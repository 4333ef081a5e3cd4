package sdk.pendo.io.views.custom;

/** A guide view that draws its own frame: corners and stroke, applied by {@link #renderView()}. */
public interface PendoCustomView {
    void renderView();

    void setCornerRadii(float[] radii);

    void setCornerRadius(float radius);

    void setStrokeColor(int color);

    void setStrokeWidth(int width);

    Object dispatch(int k, Object... args);
}
