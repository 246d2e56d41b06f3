/*
 * Drives ConnectService by hand. scan sends the scanner broadcast with the code in its data extra,
 * and ConnectServiceTest reuses it.
 */
package com.mq.l2lib;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// The start: scans each code in -Dcodes.
@RunWith(RobolectricTestRunner.class)
public class ScanExample {
    static void scan(String code) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED").putExtra("data", code));
        // Idling the main looper delivers the broadcast, so the receiver has run before scan
        // returns.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void run() {
        ConnectService module = new ConnectService();
        module.mWXSDKInstance = new WXSDKInstance(RuntimeEnvironment.getApplication());
        module.bindScannerService();
        // With no -Dcodes given, "".split(",") yields one empty string, so a single empty scan is
        // sent.
        for (String code : System.getProperty("codes", "").split(",")) {
            scan(code);
        }
        module.destory();
    }
}
