/*
 * Checks that TTAdManagerHolder configures the ad manager only once. Reflection installs a
 * recording TTAdManager as the factory's static instance and clears the holder's initialized flag.
 * The test then calls getInstance three times, expecting the same manager every time and exactly
 * one setAppId call.
 */
package com.velvenia.jdd.utils.csjad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TTAdManagerHolderTest {

    @Test
    public void configuresTheAdManagerOnceHoweverOftenCalled() throws Exception {
        final StringBuilder configured = new StringBuilder();
        // Records every app id it receives, followed by a semicolon, so the final string shows
        // both how many calls were made and with what value.
        TTAdManager counting = new TTAdManager() {
            @Override
            public TTAdManager setAppId(String appId) {
                configured.append(appId).append(';');
                return this;
            }
        };
        set(TTAdManagerFactory.class, "sInstance", counting);
        set(TTAdManagerHolder.class, "initialized", false);
        for (int i = 0; i < 3; i++) {
            assertSame(counting, TTAdManagerHolder.getInstance(RuntimeEnvironment.getApplication()));
        }
        // Three calls but a single "YOUR_APP_ID;" entry means only the first getInstance called
        // setAppId.
        assertEquals("YOUR_APP_ID;", configured.toString());
    }

    /**
     * Writes a static field, whatever its visibility; the null target in set() only works for
     * static fields.
     */
    private static void set(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
