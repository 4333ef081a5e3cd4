package sdk.pendo.io.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.pendo.io.PendoTouchDelegate;
import sdk.pendo.io.events.IdentificationData;
import sdk.pendo.io.guide.ViewTreeScanner;

/**
 * An activity's views scanned as a screen capture scans them (the interactive button gets the SDK's touch
 * delegate) and a view identified and looked up again: the fields whose difference rules out a match are
 * hidden names (undecoded, ""), so no difference counts and the lookup stops at the first visible view.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewFinderTest {

    @Test
    public void viewTreeScannedAndViewIdentified() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        Button pay = new Button(activity);
        pay.setOnClickListener(v -> { });
        layout.addView(new View(activity));
        layout.addView(pay);
        activity.setContentView(layout);
        View decor = activity.getWindow().getDecorView();
        decor.measure(1080, 1920);
        decor.layout(0, 0, 1080, 1920);
        JSONArray trees = ViewTreeScanner.INSTANCE.collectViewTrees(Collections.singleton((View) layout), true);
        assertEquals("android.widget.Button", trees.getJSONObject(0).getJSONArray("children").getJSONObject(1).getString("className"));
        assertTrue(pay.getTouchDelegate() instanceof PendoTouchDelegate);
        IdentificationData id = ViewIdentifier.createIdentification(pay, false, false);
        View found = ViewFinder.findByIdentification(layout, id, true, null);
        int diffs = id.diff(ViewIdentifier.createIdentification(found, false, false)).getNumberOfDiffs();
        System.out.println("scanned " + trees + "; the button's identification found " + found + " (" + diffs + " differences)");
        assertTrue(diffs > 0);
        assertSame(layout, found);
    }

    @Test
    public void viewOffScreenFoundWhenVisibilityNotAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        IdentificationData id = ViewIdentifier.createIdentification(layout, false, false);
        assertSame(layout, ViewFinder.findByIdentification(layout, id, false, null));
    }

    @Test
    public void containerTakesItsFirstTextViewAsLegacyText() {
        LinearLayout layout = new LinearLayout(RuntimeEnvironment.getApplication());
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        text.setText("Pay");
        layout.addView(text);
        IdentificationData id = ViewIdentifier.updateLegacyTexts(layout, new IdentificationData());
        assertEquals("UGF5", id.getLegacyTexts().getLegacyTextBase64());
    }
}
