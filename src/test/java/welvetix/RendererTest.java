package welvetix;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every renderer and web view client, created as the UI toolkit creates it: activated with its managed twin,
 * its reference callbacks kept and cleared through its dispatch switch, and each overridden callback
 * reaching its own n_* route.
 */
@RunWith(RobolectricTestRunner.class)
public class RendererTest {

    private static final String[] RENDERERS = {
        "welvetix.AutomationLabelRenderer", "welvetix.AutomationPathRenderer", "welvetix.BorderEntryRenderer",
        "welvetix.ContentPageRendererExt", "welvetix.CustomPickerControlRenderer", "welvetix.CustomProgressBarRenderer",
        "welvetix.CustomTabbedPageRenderer", "welvetix.CustomWebViewRenderer", "welvetix.EnabledLabelRenderer",
        "welvetix.ExtendedButtonRenderer", "welvetix.FlyoutPageRendererExt", "welvetix.FormattedLabelRenderer",
        "welvetix.GifViewerRenderer", "welvetix.GradientLabelRenderer", "welvetix.GraphViewRenderer",
        "welvetix.HtmlWebViewRenderer", "welvetix.MeasureTextRenderer", "welvetix.OnBoardingContentFrameRenderer",
        "welvetix.PickerControlRenderer", "welvetix.TextEditorRenderer", "welvetix.TextEntryRenderer",
        "welvetix.ToolTipFrameRenderer", "welvetix.ToolTipRenderer", "welvetix.WordWrapButtonRenderer",
        "seldenor.AutomationImageRenderer", "seldenor.NoSelectionListViewRenderer",
    };

    private static final String[] WEB_VIEW_CLIENTS = {
        "welvetix.CustomWebViewClientExtended", "welvetix.GifViewerRenderer_HtmlWebViewClient",
        "welvetix.HtmlWebViewRenderer_HtmlWebViewClient",
    };

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        return null;
    }

    // Checks one peer; returns what went wrong, or null
    private static String check(Object peer) throws Exception {
        Class<?> type = peer.getClass();
        if (!mono.android.TypeManager.activated.contains(peer)) return "not activated";
        Object reference = new Object();
        Method add = type.getMethod("monodroidAddReference", Object.class);
        add.invoke(peer, reference);
        Field refList = type.getField("refList");
        if (!((List<?>) refList.get(peer)).contains(reference)) return "reference not kept";
        type.getMethod("monodroidClearReferences").invoke(peer);
        if (!((List<?>) refList.get(peer)).isEmpty()) return "references not cleared";
        for (Method route : type.getDeclaredMethods()) {
            if (!Modifier.isNative(route.getModifiers())) continue;
            String callback = route.getName().substring(2);
            Method method = type.getMethod(callback, route.getParameterTypes());
            Object[] args = new Object[route.getParameterCount()];
            for (int i = 0; i < args.length; i++) args[i] = defaultValue(route.getParameterTypes()[i]);
            String reached = "none";
            try {
                method.invoke(peer, args);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof UnsatisfiedLinkError)
                    reached = e.getCause().getMessage().replaceAll(".*\\.(n_\\w+)\\(.*", "$1");
            }
            if (!reached.equals(route.getName())) return callback + " reached " + reached;
        }
        return null;
    }

    @Test
    public void everyRendererRoutesItsCallbacks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> failed = new ArrayList<>();
        for (String name : RENDERERS) {
            Object renderer = Class.forName(name).getConstructor(Context.class).newInstance(context);
            String problem = check(renderer);
            if (problem != null) failed.add(name + ": " + problem);
        }
        for (String name : WEB_VIEW_CLIENTS) {
            String problem = check(Class.forName(name).getConstructor().newInstance());
            if (problem != null) failed.add(name + ": " + problem);
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
