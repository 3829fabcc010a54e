/*
 * Keeps at most one ContinuousPulse per PinReference in a hash map and emits script that gives
 * each stored pulse its own thread. Callers add, look up, remove and iterate pulses through the
 * map, and generateScript writes them out in iteration order.
 */
package com.ur.polyscope.oldio.pulse;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ContinuousPulseInstallationComponent implements InstallationComponent, Iterable<ContinuousPulse>{

	private final Map<PinReference, ContinuousPulse> pinToContinuousPulseMap = new HashMap<PinReference, ContinuousPulse>();

	public Class<?> getType() {
		return ContinuousPulseInstallationComponent.class;
	}

	/**
	 * A pulse for a pin that is already stored replaces the old one, and any domain that is not a
	 * ContinuousPulse fails the cast.
	 */
	public void setContinuousPulsePin(DomainComponent domain) {
		ContinuousPulse continuousPulse = (ContinuousPulse) domain;
		pinToContinuousPulseMap.put(continuousPulse.getPinReference(), continuousPulse);
	}

	public boolean containsPinReference(PinReference pin) {
		return pinToContinuousPulseMap.containsKey(pin);
	}
	
	/**
	 * A lookup of an unknown pin creates and stores a default pulse, so after this call
	 * containsPinReference is true for that pin.
	 */
	public DomainComponent getContinuousPulse(PinReference pin) {
		if(!pinToContinuousPulseMap.containsKey(pin)) {
			ContinuousPulse pulse = new ContinuousPulse(pin);
			pinToContinuousPulseMap.put(pin, pulse);
		}
		return pinToContinuousPulseMap.get(pin);
	}
	
	public void removeContinuousPulse(DomainComponent domain) {
		ContinuousPulse continuousPulse = (ContinuousPulse) domain;
		removeContinuousPulse(continuousPulse.getPinReference());
	}
	
	public void removeContinuousPulse(PinReference pinReference) {
		pinToContinuousPulseMap.remove(pinReference);
	}
	
	/**
	 * Each thread body is whatever writeScript emits between defineThread and end. With two
	 * pulses, threads ContinuousPulseInstallationComponent0 and 1 are run as continuousPulse0 and
	 * 1. HashMap order is not fixed, so the number tied to a pin can differ between calls.
	 */
	public void generateScript(ScriptWriter scriptWriter) {
		int uniqueId = 0;
		for (ContinuousPulse each : pinToContinuousPulseMap.values()) {
			scriptWriter.defineThread("ContinuousPulseInstallationComponent" + uniqueId);
			each.writeScript(scriptWriter);
			scriptWriter.end();
			scriptWriter.runThread("continuousPulse" + uniqueId, "ContinuousPulseInstallationComponent" + uniqueId);
			uniqueId++;
		}
	}
	
	@Override
	public Iterator<ContinuousPulse> iterator() {
		return pinToContinuousPulseMap.values().iterator();
	}
}
