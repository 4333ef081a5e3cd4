package sdk.pendo.io.listeners.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the host's navigation drawer is open: the Xamarin flyout listener sets it, ViewUtils reads it.
 * On a DrawerLayout it is the drawer listener that ViewUtils attaches: it keeps the open state and hands
 * each callback on to the listeners it took over. Written from those callers.
 */
public final class PendoDrawerListener implements DrawerLayout.DrawerListener {

    private static volatile boolean isDrawerOpened;

    private final List<DrawerLayout.DrawerListener> listeners = new CopyOnWriteArrayList<>();

    /** A listener for the given drawer (ViewUtils attaches it there). */
    public PendoDrawerListener(DrawerLayout drawerLayout) {
    }

    public static void setIsDrawerOpened(boolean opened) {
        isDrawerOpened = opened;
    }

    public static boolean getIsDrawerOpened() {
        return isDrawerOpened;
    }

    /** The drawer's own listener holder: its list of listeners, else its single listener, else null. */
    public static Object extractDrawerListener(DrawerLayout drawerLayout) {
        Object single = null;
        for (Class<?> type = DrawerLayout.class; type != null && single == null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                try {
                    if (List.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        return field.get(drawerLayout);
                    }
                    if (field.getType() == DrawerLayout.DrawerListener.class) {
                        field.setAccessible(true);
                        single = field.get(drawerLayout);
                    }
                } catch (IllegalAccessException | RuntimeException e) {
                    // not readable: try the next field
                }
            }
        }
        return single;
    }

    public void addListener(DrawerLayout.DrawerListener listener) {
        if (listener != null && listener != this) {
            listeners.add(listener);
        }
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        for (DrawerLayout.DrawerListener listener : listeners) {
            listener.onDrawerSlide(drawerView, slideOffset);
        }
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        isDrawerOpened = true;
        for (DrawerLayout.DrawerListener listener : listeners) {
            listener.onDrawerOpened(drawerView);
        }
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        isDrawerOpened = false;
        for (DrawerLayout.DrawerListener listener : listeners) {
            listener.onDrawerClosed(drawerView);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        for (DrawerLayout.DrawerListener listener : listeners) {
            listener.onDrawerStateChanged(newState);
        }
    }
}
