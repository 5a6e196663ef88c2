/*
 * Calls Parse.destroy() and, if it throws a NullPointerException, resets the core plugins and
 * plugins registries itself.
 */
package com.parse;

/**
 * Test helper: each Robolectric test makes a new MainApplication, which initializes Parse again;
 * the SDK allows one initialization per process, so tests undo it after each test.
 */
public class ParseReset {
    public static void destroy() {
        try {
            Parse.destroy();
        } catch (NullPointerException noNetworkPermission) {
            // Without ACCESS_NETWORK_STATE granted at start the command cache has no notifier
            // and fails to stop; the rest of destroy() is done here.
            ParseCorePlugins.getInstance().reset();
            ParsePlugins.reset();
        }
    }
}
