package com.parse;

/**
 * Test helper: each Robolectric test makes a new MainApplication, which initializes Parse again;
 * the SDK allows one initialization per process, so tests undo it after each test.
 */
public class ParseReset {
    public static void destroy() {
        Parse.destroy();
    }
}
