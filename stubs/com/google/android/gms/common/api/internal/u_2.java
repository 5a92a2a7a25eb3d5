// Stand-in for the ads SDK's overlay listener (not rebuilt).
package com.google.android.gms.common.api.internal;

import java.util.HashMap;

import methodchannel.Call;
import methodchannel.CallHandler;

public class u_2 {
    public boolean a;
    public String b;
    public String c;
    private final CallHandler app;

    public u_2(CallHandler app) {
        this.app = app;
    }

    public void f(String event, HashMap data) {
        app.onMethodCall(new Call(event, data), null);
    }
}
