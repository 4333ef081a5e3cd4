package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import org.junit.Test;

/** A not-null delegated property: reading it before it is set fails with the property's name. */
public class ValueDelegateTest {
    @Test
    public void readBeforeSetFailsThenGivesTheValue() {
        KProperty<?> property = new MutablePropertyReference1Impl(Object.class, "token", "getToken()Ljava/lang/Object;", 0);
        ValueDelegate delegate = new ValueDelegate();
        try {
            delegate.getValue(null, property);
            fail();
        } catch (IllegalStateException e) {
            System.out.println("ValueDelegate unset: " + e.getMessage());
            assertEquals("token", e.getMessage());
        }
        delegate.setValue(null, property, "abc");
        assertEquals("abc", delegate.getValue(null, property));
    }
}
