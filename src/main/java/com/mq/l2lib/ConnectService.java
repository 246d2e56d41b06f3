/*
 * Turns scanner broadcasts into Weex global events: binding registers a receiver for the scan
 * action, each intent with a non-empty "data" extra becomes an "l2_code" event carrying that code,
 * and destory unregisters the receiver from the Weex instance's context.
 */
package com.mq.l2lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class ConnectService extends WXModule{
    private static final String ACTION_DATA_CODE_RECEIVED =
            "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private static final String DATA = "data";
    private static final String SOURCE = "source_byte";

    @JSMethod(uiThread = true)
    public void bindScannerService() {
        // Unregistering the earlier receiver first keeps repeated binds from stacking receivers
        // that would fire each scan twice.
        destory();
        receiver = new ReceiverData();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ACTION_DATA_CODE_RECEIVED);
        mWXSDKInstance.getContext().registerReceiver(receiver, mFilter);
    }

    /**
     * Unlike the JS-facing overload, this does not unregister a previous receiver first.
     */
    public void bindScannerService(Context context) {
        receiver = new ReceiverData();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ACTION_DATA_CODE_RECEIVED);
        context.registerReceiver(receiver, mFilter);
    }

    @JSMethod(uiThread = true)
    public void destory()
    {
       if(receiver!=null&&mWXSDKInstance.getContext()!=null)
       {
           mWXSDKInstance.getContext().unregisterReceiver(receiver);
           receiver = null;
       }
    }
    ReceiverData receiver;
    String oldCode = "";
    long oldTime = 0;
    public class ReceiverData extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Locking on the class serializes updates to oldCode and oldTime across every receiver
            // instance.
            synchronized (ConnectService.class) {
                final String code = intent.getStringExtra(DATA);
                byte[] sourceBytes = intent.getByteArrayExtra(SOURCE);
                String source = sourceBytes != null ? new String(sourceBytes) : "";
                if(code==null||code.isEmpty())
                {
                    return;
                }
                // Drop the same code repeated within 100 ms
                if (oldCode.equals(code)&&System.currentTimeMillis()-oldTime<=100){
                    return;
                }
                // Only accepted scans reset the window, so for one code at 1000, 1080 and 1101 ms,
                // the 1080 scan is dropped and the 1101 scan fires.
                oldCode = code;
                oldTime = System.currentTimeMillis();
                    System.out.println(code + "====" + source);
                Map<String, Object> params = new HashMap<>();
                params.put("code", code);

                // Only the code reaches JS; the source bytes are just printed.
                mWXSDKInstance.fireGlobalEventCallback("l2_code", params);
            }
        }
    }
}
