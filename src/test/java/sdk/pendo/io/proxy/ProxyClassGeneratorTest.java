package sdk.pendo.io.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * The accessor generator over ASM: helper converters are taken from the classes registered, then the class
 * writing stops at the first method it declares, whose name and descriptor are hidden strings ("" undecoded).
 */
public class ProxyClassGeneratorTest {

    public static class Point {
        public int x;
    }

    public static class Converters {
        public static Integer toInt(Object value) {
            return Integer.valueOf(String.valueOf(value));
        }
    }

    @Test
    public void registersConvertersThenStopsAtTheHiddenMethodDescriptor() throws Exception {
        MemberInfo x = new MemberInfo("x", Point.class.getField("x"), null, null);
        ProxyClassGenerator gen = new ProxyClassGenerator(Point.class, new MemberInfo[]{x},
                new ClassDefiner(getClass().getClassLoader()));
        gen.registerHelperClasses(Collections.singletonList(Converters.class));
        System.out.println("converters: " + gen.returnTypeMethods + " proxy name: " + gen.proxyInternalName);
        assertEquals(Converters.class.getMethod("toInt", Object.class), gen.returnTypeMethods.get(Integer.class));
        StringIndexOutOfBoundsException stop = assertThrows(StringIndexOutOfBoundsException.class, gen::defineProxyClass);
        System.out.println("class writing stopped: " + stop);
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(f -> f.getClassName().equals("org.objectweb.asm.MethodWriter")));
    }
}
