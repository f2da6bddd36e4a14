package com.brirovel.telldus.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

/**
 * The client side stub for the power service.
 */
@RemoteServiceRelativePath("power")
public interface TelldusService extends RemoteService {
    Boolean power(int unit, boolean on);
}
