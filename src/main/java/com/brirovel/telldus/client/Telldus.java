package com.brirovel.telldus.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;

/**
 * Entry point classes define <code>onModuleLoad()</code>.
 */
public class Telldus implements EntryPoint {
    // Assume that the host page has elements named "onButtonContainer0"
    // and "onButtonContainer1", in which we'll place the buttons;
    // likewise for the status text to be placed inside "statusTextContainer"
    Button onButton0;
    Button offButton0;
    Button onButton1;
    Button offButton1;
    Button onButton2;
    Button offButton2;
    private final TelldusServiceAsync powerService = GWT
    .create(TelldusService.class);

    /**
     * This is the entry point method.
     */
    public void onModuleLoad() {
        onButton0 = new Button("On 1");
        offButton0 = new Button("Off 1");
        onButton1 = new Button("On 2");
        offButton1 = new Button("Off 2");
        onButton2 = new Button("On 3");
        offButton2 = new Button("Off 3");

        onButton0.addStyleName("Button");
        offButton0.addStyleName("Button");
        onButton1.addStyleName("Button");
        offButton1.addStyleName("Button");
        onButton2.addStyleName("Button");
        offButton2.addStyleName("Button");
        
        RootPanel.get("onButtonContainer0").add(onButton0);
        RootPanel.get("offButtonContainer0").add(offButton0);
        RootPanel.get("onButtonContainer1").add(onButton1);
        RootPanel.get("offButtonContainer1").add(offButton1);
        RootPanel.get("onButtonContainer2").add(onButton2);
        RootPanel.get("offButtonContainer2").add(offButton2);


        // Focus the first button when the app loads
        onButton0.setFocus(true);

        // Create status text to report errors to user, or the result command to the server.
        final Label statusTextLabel = new Label();
        RootPanel.get("statusTextContainer").add(statusTextLabel);

        // Create a handler for all the buttons
        class MyHandler implements ClickHandler {
            /**
             * Fired when the user clicks on any of the buttons.
             */
            public void onClick(ClickEvent event) {
                sendCommandToServer(event);
            }

            /**
             * Send the command to the server and wait for a response.
             */
            private void sendCommandToServer(ClickEvent event) {
                Button button = (Button)event.getSource();

                boolean on = false;
                int unit = 0;
                if (button == onButton0) {
                    on = true;
                    unit = 0;
                } else if (button == offButton0) {
                    on = false;
                    unit = 0;
                } else if (button == onButton1) {
                    on = true;
                    unit = 1;
                } else if (button == offButton1) {
                    on = false;
                    unit = 1;
                } else if (button == onButton2) {
                    on = true;
                    unit = 2;
                } else if (button == offButton2) {
                    on = false;
                    unit = 2;
                }

                // Then, we send the command to the server.
                statusTextLabel.setText("Sending command: " + unit + "," + on);
                toggleAllButtons(false);
                powerService.power(unit, on, new AsyncCallback<Boolean>() {
                    public void onFailure(Throwable caught) {
                        // Show the error message
                        String statusText = "Power control: Error communicating with the server.";
                        setStatusText(statusText);
                        toggleAllButtons(true);
                    }

                    public void onSuccess(Boolean result) {
                        String statusText = "Power control: " + (result ? "OK" : "ERROR");
                        setStatusText(statusText);
                        toggleAllButtons(true);
                    }
                    void setStatusText(String text) {
                        statusTextLabel.setText(text);
                    }
                });
            }
        }

        // Add a handler to send the command to the server
        MyHandler handler = new MyHandler();
        onButton0.addClickHandler(handler);
        offButton0.addClickHandler(handler);
        onButton1.addClickHandler(handler);
        offButton1.addClickHandler(handler);
        onButton2.addClickHandler(handler);
        offButton2.addClickHandler(handler);
    }

    void toggleAllButtons(boolean enabled) {
        onButton0.setEnabled(enabled);
        offButton0.setEnabled(enabled);
        onButton1.setEnabled(enabled);
        offButton1.setEnabled(enabled);
        onButton2.setEnabled(enabled);
        offButton2.setEnabled(enabled);
    }
}
