/*
 * A dashboard command that checks a setDigitalOut request and passes its pin and value to
 * ControllerSocketSender, answering with a text result.
 */
package com.ur.polyscope.oldio.internal;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.polyscope.pin.iotab.ControllerSocketSender;

/**
 * Dashboard command that sets a standard digital output: "setDigitalOut &lt;0-7&gt; &lt;true|false&gt;".
 */
public class TriggerIOChange implements DashBoardAction {

	private static final String COMMAND = "setDigitalOut";

	@Override
	public String getCommand() {
		return COMMAND;
	}

	@Override
	public String execute(String request) {
		String[] words = request.trim().split("\\s+");
		// words[0] is the command itself and is not checked; matches must cover the whole word, so
		// "8", "07" or "True" get the error reply.
		if (words.length != 3 || !words[1].matches("[0-7]") || !words[2].matches("true|false")) {
			return "Error: expected " + COMMAND + " <0-7> <true|false>";
		}
		int pin = Integer.parseInt(words[1]);
		boolean value = Boolean.parseBoolean(words[2]);
		ControllerSocketSender.sendSetDigitalOut(pin, value);
		return "Setting digital output " + pin + " to " + value;
	}
}
