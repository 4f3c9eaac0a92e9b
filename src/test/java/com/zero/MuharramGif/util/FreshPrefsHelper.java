/*
 * Sets PrefsHelper's static pref and editor fields back to null through reflection, so the next
 * getInstance call starts from nothing.
 */
package com.zero.MuharramGif.util;

import java.lang.reflect.Field;

/**
 * PrefsHelper keeps its preferences in static fields, which outlive a test here but not an app's
 * process on a device: this drops them, as a new process would, so the next getInstance binds to
 * the running test's application.
 */
public final class FreshPrefsHelper {

    public static void reset() throws ReflectiveOperationException {
        for (String name : new String[]{"pref", "editor"}) {
            // Renaming either field in PrefsHelper makes this throw NoSuchFieldException, and
            // reset fails.
            Field field = PrefsHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            // The null receiver works only because both fields are static.
            field.set(null, null);
        }
    }
}
