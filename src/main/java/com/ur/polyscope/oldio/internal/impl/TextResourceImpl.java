/*
 * Reads localized texts from the "i18n/text" resource bundle, decoded through UTF8Control, for one
 * locale fixed at construction. Every method catches any exception and returns its key wrapped in
 * exclamation marks, such as "!VOLTAGE!". A missing key therefore shows up as visible marked text
 * instead of an error. Methods with parameters replace placeholder tokens in the bundle text using
 * regular expressions.
 */
package com.ur.polyscope.oldio.internal.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.view.modbus.ModbusIOTab;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

public class TextResourceImpl implements TextResource {
	/**
	 * Keeps only the part after "resources/", which here evaluates to "i18n/text", the base name
	 * passed to ResourceBundle.getBundle.
	 */
	private final String fileName = "/home/docker/com.ur.polyscope.io/src/main/resources/i18n/text".substring("/home/docker/com.ur.polyscope.io/src/main/resources/i18n/text".lastIndexOf("resources/") + "resources/".length());
	private final ResourceBundle resource;

	public TextResourceImpl(final Locale locale) {
		// Wraps the fixed locale in a provider so both constructors share one loading path.
		this(new LocaleProvider() {
			public Locale getLocale() {
				return locale;
			}
		});	
	}
	
	@Inject
	public TextResourceImpl(LocaleProvider provider) {
		// The bundle is loaded once here, so a missing bundle fails construction rather than
		// individual lookups.
		resource = ResourceBundle.getBundle(fileName, provider.getLocale(), new UTF8Control());
	}
	
	/**
	 * @return activePayloadExplanation
	 */
	public String activePayloadExplanation() {
		
		try {
			return resource.getString("activePayloadExplanation");
		} catch(Exception e) {
			return "!activePayloadExplanation!";
		}
	}
	
	
	/**
	 * @return activePayload
	 */
	public String activePayload() {
		
		try {
			return resource.getString("activePayload");
		} catch(Exception e) {
			return "!activePayload!";
		}
	}
	
	
	/**
	 * @return installationPayload
	 */
	public String installationPayload() {
		
		try {
			return resource.getString("installationPayload");
		} catch(Exception e) {
			return "!installationPayload!";
		}
	}
	
	
	/**
	 * @return CONNECTED_TO_CONTROLLER
	 */
	public String connectedToController() {
		
		try {
			return resource.getString("CONNECTED_TO_CONTROLLER");
		} catch(Exception e) {
			return "!CONNECTED_TO_CONTROLLER!";
		}
	}
	
	
	/**
	 * @return DISCONNECTED_FROM_CONTROLLER
	 */
	public String disconnectedFromController() {
		
		try {
			return resource.getString("DISCONNECTED_FROM_CONTROLLER");
		} catch(Exception e) {
			return "!DISCONNECTED_FROM_CONTROLLER!";
		}
	}
	
	
	/**
	 * @param analogDomain {Enum<AnalogDomain>} 
	 * @return domain
	 */
	public String domain(

	Enum<AnalogDomain> analogDomain

	) {
		
		try {
			String result = resource.getString("domain");
			// A second lookup translates the enum constant's name. A null argument or a missing
			// translation for that name makes the whole method return "!domain!", not partly
			// filled text.
			result = result.replaceAll("\\{analogDomain\\:Enum<com.ur.polyscope.io.AnalogDomain>\\}", resource.getString(analogDomain.name()));
			return result;
		} catch(Exception e) {
			return "!domain!";
		}
	}
	
	
	/**
	 * @return CURRENT
	 */
	public String CURRENT() {
		
		try {
			return resource.getString("CURRENT");
		} catch(Exception e) {
			return "!CURRENT!";
		}
	}
	
	
	/**
	 * @return VOLTAGE
	 */
	public String VOLTAGE() {
		
		try {
			return resource.getString("VOLTAGE");
		} catch(Exception e) {
			return "!VOLTAGE!";
		}
	}
	
	
	/**
	 * @param modbusTypeFilter {Enum<ModbusTypeFilter>} 
	 * @return ModbusTypeFilter
	 */
	public String ModbusTypeFilter(

	Enum<ModbusIOTab.ModbusTypeFilter> modbusTypeFilter

	) {
		
		try {
			String result = resource.getString("ModbusTypeFilter");
			// Works the same way as domain. The token names the fully qualified nested enum type,
			// and the constant's name must itself be a key in the bundle.
			result = result.replaceAll("\\{ModbusTypeFilter\\:Enum<com.ur.view.modbus.ModbusIOTab.ModbusTypeFilter>\\}", resource.getString(modbusTypeFilter.name()));
			return result;
		} catch(Exception e) {
			return "!ModbusTypeFilter!";
		}
	}
	
	
	/**
	 * @param minimum {double} The minimum value. 
	 * @param units {String} The units of value. 
	 * @param maximum {double} The maximum value. 
	 * @return valueOutOfRange
	 */
	public String valueOutOfRange(double minimum, String units, double maximum) {
		
		try {
			String result = resource.getString("valueOutOfRange");
			// Doubles are turned into text by string concatenation, so 10 appears as "10.0". A
			// null units value would appear as "null". If a placeholder is absent from the bundle
			// text, that replacement simply does nothing.
			result = result.replaceAll("\\{minimum\\:double\\}", ""+minimum);
			result = result.replaceAll("\\{units\\}", ""+units);
			result = result.replaceAll("\\{maximum\\:double\\}", ""+maximum);
			return result;
		} catch(Exception e) {
			return "!valueOutOfRange!";
		}
	}
	
	
	/**
	 * @return highContinuousPulse
	 */
	public String highContinuousPulse() {
		
		try {
			return resource.getString("highContinuousPulse");
		} catch(Exception e) {
			return "!highContinuousPulse!";
		}
	}
	
	
	/**
	 * @return lowContinuousPulse
	 */
	public String lowContinuousPulse() {
		
		try {
			return resource.getString("lowContinuousPulse");
		} catch(Exception e) {
			return "!lowContinuousPulse!";
		}
	}
	
}
