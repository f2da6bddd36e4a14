/*
 * Runs an external command chosen by unit and on/off state and reports whether it exited with
 * status zero. The directory and command names are fixed once, when the class loads.
 */
package com.brirovel.telldus.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.brirovel.telldus.client.TelldusService;

import java.io.IOException;

/**
 * The server side implementation of the RPC service.
 */
@SuppressWarnings("serial")
public class TelldusServiceImpl extends RemoteServiceServlet implements
        TelldusService {

	final static boolean WINDOWS = false;
	final static String PATH_WINDOWS = "c:\\work\\tdtool\\";
	final static String[] COMMANDS_WINDOWS = {"off-0.bat", "on-0.bat", "off-1.bat", "on-1.bat", "off-2.bat", "on-2.bat"};
	final static String PATH_MAC = "/Users/user/work/telldus/tdtool/";
	final static String[] COMMANDS_MAC = {"off0", "on0", "off1", "on1", "off2", "on2"};
	
	/**
	 * The tdtool.path system property overrides the default directory, which must end in a
	 * separator because names are appended directly.
	 */
	static String path = System.getProperty("tdtool.path", WINDOWS ? PATH_WINDOWS : PATH_MAC);
	static String[] commands = WINDOWS ? COMMANDS_WINDOWS : COMMANDS_MAC;
	
	public Boolean power(int unit, boolean on) {
	    boolean result = false;
	    // Off and on alternate per unit: unit 1 with on gives 1*2+1 = 3, selecting "on1"; units
	    // outside 0 to 2 fall outside the six-entry array.
	    int index = unit * 2 + (on ? 1 : 0);
	    String command = path + commands[index];
	    
	    try {
            Process p = new ProcessBuilder(command).inheritIO().start();
            try {
                // Only exit status zero yields true; a failed start or an interrupted wait leaves
                // false.
                result = p.waitFor() == 0;
            } catch (InterruptedException e) {
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
	    return result;
    }
}
