/*
 * Checks that ConnectService turns scanner broadcasts into l2_code global events. The initializer
 * gives the module a page instance that records each event's code. Each test binds the module,
 * sends codes through scan and compares the recorded list.
 */
package com.mq.l2lib;

import static com.mq.l2lib.ScanExample.scan;
import static org.junit.Assert.assertEquals;

import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConnectServiceTest {
    private final List<Object> codes = new ArrayList<>();
    private final ConnectService module = new ConnectService();
    {
        // The override records the code instead of printing it, and it fails the test if any other
        // event name is fired.
        module.mWXSDKInstance = new WXSDKInstance(RuntimeEnvironment.getApplication()) {
            @Override
            public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
                assertEquals("l2_code", eventName);
                codes.add(params.get("code"));
            }
        };
    }

    @Test
    public void pageGetsEachNewCode() {
        module.bindScannerService();
        // A repeated code and an empty one are expected to raise no event, so these four scans
        // should leave [A1, B2].
        scan("A1");
        scan("A1");
        scan("");
        scan("B2");
        assertEquals("[A1, B2]", codes.toString());
    }

    @Test
    public void nativeCallerGetsCodes() {
        // The Context overload is expected to report codes through the same page instance as the
        // no-argument bind.
        module.bindScannerService(RuntimeEnvironment.getApplication());
        scan("A1");
        assertEquals("[A1]", codes.toString());
    }

    @Test
    public void destoryStopsEvents() {
        module.bindScannerService();
        // The second destory call checks that repeating it does not throw. The later scan then
        // shows that no broadcast reaches the page.
        module.destory();
        module.destory();
        scan("A1");
        assertEquals("[]", codes.toString());
    }
}
