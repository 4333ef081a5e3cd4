package sdk.pendo.io.attributes;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.pendo.io.m0.l;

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
}
