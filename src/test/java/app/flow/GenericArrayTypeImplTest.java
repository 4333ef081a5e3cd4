package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

// GenericArrayTypeImpl: an array type over a component type, named through the stdlib's type names,
// equal to another array type over the same component.
public class GenericArrayTypeImplTest {
    @Test
    public void namesAndComparesArrayTypes() {
        GenericArrayTypeImpl strings = new GenericArrayTypeImpl(String.class);
        assertEquals(String.class, strings.getGenericComponentType());
        assertEquals("java.lang.String", strings.getTypeName());
        assertEquals(new GenericArrayTypeImpl(String.class), strings);
        assertNotEquals(new GenericArrayTypeImpl(Integer.class), strings);
    }
}
