/*
 * Loads the Telldus GWT module in a browser test, clicks the off button for unit 2, and checks
 * both the immediate "Sending" status and the disabled buttons. A repeating timer then waits for
 * the asynchronous reply to replace that status, and checks the final status text and that the
 * buttons are enabled again.
 */
package com.brirovel.telldus.client;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.Timer;

public class GwtTestTelldus extends GWTTestCase {

    public String getModuleName() {
        return "com.brirovel.telldus.Telldus";
    }

    public void testClickSwitchesTheUnit() {
        // All seven divs are attached before onModuleLoad, so the module finds them and the status
        // lookup below finds its element.
        String[] ids = {"onButtonContainer0", "offButtonContainer0", "onButtonContainer1",
                "offButtonContainer1", "onButtonContainer2", "offButtonContainer2", "statusTextContainer"};
        for (String id : ids) {
            Element div = Document.get().createDivElement();
            div.setId(id);
            Document.get().getBody().appendChild(div);
        }
        final Telldus telldus = new Telldus();
        telldus.onModuleLoad();
        final Element status = Document.get().getElementById("statusTextContainer");

        telldus.offButton2.click();
        assertEquals("Sending command: 2,false", status.getInnerText());
        // Unit 0's on button is disabled too, so one pending command locks buttons beyond the one
        // clicked.
        assertFalse(telldus.onButton0.isEnabled());
        assertFalse(telldus.offButton2.isEnabled());

        // Makes the test asynchronous; it fails unless finishTest runs within 20 seconds.
        delayTestFinish(20000);
        new Timer() {
            public void run() {
                // Polls every 100 ms and waits while the reply is still pending.
                if (status.getInnerText().startsWith("Sending")) {
                    return;
                }
                // Cancelled before asserting, so a failed assertion does not keep the timer
                // firing.
                cancel();
                assertEquals("Power control: OK", status.getInnerText());
                assertTrue(telldus.onButton0.isEnabled());
                assertTrue(telldus.offButton2.isEnabled());
                finishTest();
            }
        }.scheduleRepeating(100);
    }
}
