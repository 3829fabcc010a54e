/*
 * Maps each localized text to a resource-bundle key through its Key annotation. The implementing
 * class looks up that key and fills in any parameters.
 */
package com.ur.polyscope.oldio.internal;

import com.ur.lang.resources.Key;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.view.modbus.ModbusIOTab;

public interface TextResource {
	@Key("activePayloadExplanation")
	String activePayloadExplanation();
	
	@Key("activePayload")
	String activePayload();
	
	@Key("installationPayload")
	String installationPayload();
	
	@Key("CONNECTED_TO_CONTROLLER")
	String connectedToController();
	
	@Key("DISCONNECTED_FROM_CONTROLLER")
	String disconnectedFromController();
	
	@Key("domain")
	String domain(Enum<AnalogDomain> analogDomain);
	
	@Key("CURRENT")
	String CURRENT();
	
	@Key("VOLTAGE")
	String VOLTAGE();
	
	@Key("ModbusTypeFilter")
	String ModbusTypeFilter(Enum<ModbusIOTab.ModbusTypeFilter> modbusTypeFilter);
	
	/**
	 * The minimum, units and maximum values are substituted into named placeholders in the bundle
	 * text.
	 */
	@Key("valueOutOfRange")
	String valueOutOfRange(double minimum, String units, double maximum);
	
	@Key("highContinuousPulse")
	String highContinuousPulse();
	
	@Key("lowContinuousPulse")
	String lowContinuousPulse();
}
