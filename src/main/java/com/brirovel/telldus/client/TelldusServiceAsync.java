package com.brirovel.telldus.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * The async counterpart of <code>TelldusService</code>.
 */
public interface TelldusServiceAsync {
    void power(int unit, boolean on, AsyncCallback<Boolean> callback);
}
