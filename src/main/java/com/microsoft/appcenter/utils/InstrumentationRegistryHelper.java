package com.microsoft.appcenter.utils;

import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

/**
 * The arguments that the instrumentation runs the app with. Outside a test run the test library is absent
 * (LinkageError) or has no instrumentation registered (IllegalStateException).
 */
public final class InstrumentationRegistryHelper {
    public static Bundle getArguments() {
        return InstrumentationRegistry.getArguments();
    }
}
