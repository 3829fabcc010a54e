/*
 * Holds one output's pulse timing as an unchanging value and writes it as an endless script loop
 * that sets the pin high, sleeps, sets it low and sleeps again.
 */
package com.ur.polyscope.oldio.pulse;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.valueobjects.Time;

/**
 * The continuous pulse of one output: high for the high time, then low for the low time, again and
 * again while a program runs.
 */
public class ContinuousPulse implements DomainComponent {

	/**
	 * Used for both halves when only a pin is given, so a new pulse is one second high and one
	 * second low.
	 */
	private static final Time DEFAULT_TIME = new Time(1.0);

	private final PinReference pinReference;
	private final Time high;
	private final Time low;

	public ContinuousPulse(PinReference pinReference) {
		this(pinReference, DEFAULT_TIME, DEFAULT_TIME);
	}

	public ContinuousPulse(PinReference pinReference, Time high, Time low) {
		this.pinReference = pinReference;
		this.high = high;
		this.low = low;
	}

	public PinReference getPinReference() {
		return pinReference;
	}

	public Time getHigh() {
		return high;
	}

	public Time getLow() {
		return low;
	}

	public void writeScript(ScriptWriter scriptWriter) {
		scriptWriter.whileTrue();
		scriptWriter.appendLine(pinReference.getSetValueScript(true));
		// The seconds go into the script as getSeconds prints them, so a high of 0.25 writes
		// sleep(0.25).
		scriptWriter.appendLine("sleep(" + high.getSeconds() + ")");
		scriptWriter.appendLine(pinReference.getSetValueScript(false));
		scriptWriter.appendLine("sleep(" + low.getSeconds() + ")");
		scriptWriter.end();
	}

	@Override
	public String toString() {
		return "ContinuousPulse of " + pinReference + ", high " + high + ", low " + low;
	}
}
