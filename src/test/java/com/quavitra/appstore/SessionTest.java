/*
 * Tests MainApplication's stored login: a saved user reads back with id, account and token, and
 * the token counts as valid only while the saved token_time, in seconds, is less than 29 days old.
 * Saving null clears the token, and validity goes with it.
 */
package com.quavitra.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.models.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void savedUserHoldsTokenFor29DaysUntilSavedNull() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // A fresh application has no token, so the check is false before any save.
        assertFalse(app.isTokenValid());
        UserBean user = new UserBean();
        user.id = "7";
        user.account = "dev@example.com";
        user.token = "tok-1";
        app.saveUser(user);
        UserBean read = app.readUserInfo();
        assertEquals("7", read.id);
        assertEquals("dev@example.com", read.account);
        assertEquals("tok-1", read.token);
        assertTrue(app.isTokenValid());

        // token_time is stored as whole seconds in an int. The two writes put it one minute inside
        // and one minute outside 29 × 24 × 3600 = 2505600 seconds.
        int now = (int) (System.currentTimeMillis() / 1000);
        PreferenceUtils.setPrefInt(app, "token_time", now - 29 * 24 * 3600 + 60);
        assertTrue(app.isTokenValid());
        PreferenceUtils.setPrefInt(app, "token_time", now - 29 * 24 * 3600 - 60);
        assertFalse(app.isTokenValid());

        app.saveUser(user);
        // Saving null after a valid user must clear the token, not just leave the earlier one in
        // place.
        app.saveUser(null);
        assertNull(app.readUserInfo().token);
        assertFalse(app.isTokenValid());
    }
}
