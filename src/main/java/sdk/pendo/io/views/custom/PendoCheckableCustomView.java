package sdk.pendo.io.views.custom;

/** A guide view with a checked state, styled apart for its default and its selected look. */
public interface PendoCheckableCustomView extends PendoCustomView {
    void setCheckedBackgroundColor(int color);

    void setCheckedTextColor(int color);

    void setDefaultBackgroundColor(int color);

    void setDefaultTextColor(int color);

    void setDefaultTextSize(float size);

    void setIconSize(int size);

    void setSelectedCornerRadius(float radius);

    void setSelectedIcon(String icon);

    void setSelectedIconColor(int color);

    void setSelectedIconSize(int size);

    void setSelectedStrokeColor(int color);

    void setSelectedStrokeWidth(int width);

    void setSelectedTextSize(float size);

    void setUnselectedIcon(String icon);

    void setUnselectedIconColor(int color);
}
