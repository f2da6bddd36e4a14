/*
 * Runs TelldusServiceImpl against a stub tdtool directory and checks that switching unit 1 off
 * writes "off" to a state file. It then expects false when the static path points where no tool
 * exists.
 */
package com.brirovel.telldus.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class TelldusServiceImplTest {

    @Test
    public void powerRunsTheUnitsCommandAndAnswersFalseWithoutIt() throws Exception {
        String tmp = System.getenv("TMPDIR");
        File state = new File(tmp == null || tmp.isEmpty() ? "/tmp" : tmp, "tdtool-unit1");
        // Removes the state file left by an earlier run, so stale content cannot make the check
        // pass.
        state.delete();
        TelldusServiceImpl service = new TelldusServiceImpl();

        // The path is static, so it must be set before each call.
        TelldusServiceImpl.path = "stubs/tdtool/";
        assertTrue(service.power(1, false));
        assertEquals("off", new String(Files.readAllBytes(state.toPath())).trim());

        TelldusServiceImpl.path = "target/no-tdtool/";
        assertFalse(service.power(1, true));
    }
}
