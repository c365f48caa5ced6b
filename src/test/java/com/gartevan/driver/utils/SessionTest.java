package com.gartevan.driver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.common.text.AppPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored session that the start screen routes on. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void storedTokenMakesASessionAndNothingStoredMakesNone() throws Exception {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        assertFalse(JsonUtils.hasSession(preferences));

        preferences.setToken(new JSONObject().put("type", "Bearer").put("token", "abc123"));

        assertTrue(JsonUtils.hasSession(new AppPreferences(RuntimeEnvironment.getApplication())));
        assertEquals("Bearer abc123", preferences.getToken());
    }
}
