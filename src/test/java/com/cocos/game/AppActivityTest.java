/*
 * Checks that starting AppActivity brings up all four managers, each shown by its own trace:
 * Adjust init, the remote config script, the billing connection and one AppLovin start.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppActivityTest extends AppTest {
    @Test
    public void startJoinsEveryManager() {
        start();
        assertTrue(logged("Adjust", "initSdk YOUR_ADJUST_APP_TOKEN production log VERBOSE deferred deep link listener true"));
        assertTrue(js().contains("window.NativeAPIHelper.onRemoteUpdate('nocombo',0)"));
        assertTrue(logged("IapMgr", "isConnected:true"));
        assertEquals(1, logs("AppLovinSdk").size());
    }
}
