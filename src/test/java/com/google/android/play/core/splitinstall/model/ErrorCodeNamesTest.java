package com.google.android.play.core.splitinstall.model;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Split install's error-code names: each known code has both parts of its name (hidden strings, given back as
 * ""), joined by a(code); an unknown code has none.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorCodeNamesTest {

    @Test
    public void namesKnownAndUnknownCodes() {
        Set<Integer> known = new HashSet<>(Arrays.asList(-1, -2, -3, -4, -5, -6, -7, -8, -9, -10, -11, -12, -13, -14,
                -15, -100));
        assertEquals(known, a.a.keySet());
        assertEquals(known, a.b.keySet());
        System.out.println("name of -1: '" + a.a(-1) + "', of -100: '" + a.a(-100) + "', of 5: '" + a.a(5) + "'");
        assertEquals("", a.a(-1));
        assertEquals("", a.a(5));
    }
}
