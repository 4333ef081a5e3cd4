package com.google.android.gms.common.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CommonStatusCodes names a known code by its hidden name (given back as "") and an unknown one by its number. */
@RunWith(RobolectricTestRunner.class)
public class CommonStatusCodesTest {

    @Test
    public void namesKnownAndUnknownCodes() {
        String known = CommonStatusCodes.getStatusCodeString(7);
        String unknown = CommonStatusCodes.getStatusCodeString(9999);
        System.out.println("status 7: '" + known + "', status 9999: '" + unknown + "'");
        assertEquals("", known);
        assertEquals("9999", unknown);
    }
}
