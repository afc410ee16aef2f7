/*
 * Checks that the packaged archive target/app.ap_ agrees with the generated R and BuildConfig
 * classes, by running aapt dump on it and searching the text output.
 */
package ru.ixtania.mobile.dolcepizza;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class AppTest {
    static String aapt(String what) throws Exception {
        // Needs aapt on the PATH; only standard output is read, up to its end, and the exit code
        // is never checked.
        return new String(new ProcessBuilder("aapt", "dump", what, "target/app.ap_").start().getInputStream().readAllBytes());
    }

    @Test
    public void idsNameResources() throws Exception {
        // Dots become underscores on both sides, so dotted resource names match their R field
        // names.
        String dump = aapt("resources").replace('.', '_');
        for (Class<?> type : R.class.getDeclaredClasses())
            for (Field f : type.getFields())
                assertTrue(dump.contains(String.format("0x%08x %s:%s/%s:", f.getInt(null),
                        BuildConfig.APPLICATION_ID.replace('.', '_'), type.getSimpleName(), f.getName())));
    }

    @Test
    public void packageIsBuildConfigs() throws Exception {
        // The badging dump must open with exactly these three values, in this order.
        assertTrue(aapt("badging").startsWith(String.format("package: name='%s' versionCode='%d' versionName='%s'",
                BuildConfig.APPLICATION_ID, BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME)));
    }
}
