package sdk.pendo.io.attributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.pendo.io.m0.l;
import sdk.pendo.io.views.custom.PendoCompoundButton;

/** A guide's attribute values applied to a view. */
@RunWith(RobolectricTestRunner.class)
public class ViewStylerTest {

    @Test
    public void floatScalesApplied() {
        AttributeValue scale = new AttributeValue(new l());
        scale.valueType = AttributeValue.ValueType.FLOAT;
        scale.value = 1.5f;
        View view = new View(RuntimeEnvironment.getApplication());
        ViewStyler.applyScaleX(view, scale);
        ViewStyler.applyScaleY(view, scale);
        System.out.println("scale 1.5 applied: x " + view.getScaleX() + ", y " + view.getScaleY());
        assertEquals(1.5f, view.getScaleX(), 0f);
        assertEquals(1.5f, view.getScaleY(), 0f);
    }

    @Test
    public void frameColorGivesTheStrokeColor() {
        AttributeValue color = new AttributeValue(new l());
        color.valueType = AttributeValue.ValueType.COLOR;
        color.value = Color.RED;
        PendoCompoundButton button = new PendoCompoundButton(RuntimeEnvironment.getApplication()) {
            @Override public void renderView() { }
            @Override public void setDefaultTextSize(float size) { }
            @Override public void setSelectedCornerRadius(float radius) { }
            @Override public void setSelectedStrokeColor(int color) { }
            @Override public void setSelectedStrokeWidth(int width) { }
            @Override public void setSelectedTextSize(float size) { }
        };
        ViewStyler.applyFrameColor(button, color);
        assertEquals(Color.RED, button.mStrokeColor);
    }

    @Test
    public void functionWithoutParametersIsInvoked() throws Exception {
        // the function's name and parameters keys are hidden names, which read as "" here
        AttributeValue function = new AttributeValue(new l());
        function.valueType = AttributeValue.ValueType.JSON;
        function.value = new JSONObject().put("", "performClick");
        View view = new View(RuntimeEnvironment.getApplication());
        AtomicBoolean clicked = new AtomicBoolean();
        view.setOnClickListener(v -> clicked.set(true));
        ViewStyler.applyFunction(view, function);
        assertTrue(clicked.get());
    }
}
