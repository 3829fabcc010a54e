/*
 * Shows a form with two time fields for the high and low durations of a continuous pulse.
 * setDomain copies a pulse's values into the fields. An action on either field builds a fresh
 * ContinuousPulse from the current pin and both field values and hands it to the modify listener.
 * setDomain and setModifyListener must be called before a field fires, because the listener uses
 * both.
 */
package com.ur.polyscope.oldio.pulse;

import com.ur.injection.HasKey;
import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.valueobjects.Time;
import com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.io.externalapi.MinimumPulseTimeValidator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JPanel;

@HasKey("continuous-pulse")
public class ContinuousPulseView implements ViewComponent {

	public static final String CONTINUOUS_PULSE_HIGH = "continuousHigh.IONamesTab";
	public static final String CONTINUOUS_PULSE_LOW = "continuousLow.IONamesTab";

	private JPanel content;
	private ModifyListener modifyListener;
	private ContinuousPulse pulse;
	protected NumberField highValuePulse;
	protected NumberField lowValuePulse;

	@Inject
	public ContinuousPulseView(TextResource textResources, ViewContext viewContext, 
			MinimumPulseTimeValidator minimumPulseTimeValidator) {
		
		highValuePulse = createPulseLimitField(minimumPulseTimeValidator);
		highValuePulse.setName(CONTINUOUS_PULSE_HIGH);
		
		lowValuePulse = createPulseLimitField(minimumPulseTimeValidator);
		lowValuePulse.setName(CONTINUOUS_PULSE_LOW);
		
		// The labels and fields are added in the same order, high first and then low.
		content = viewContext
				.createFormBuilder()
				.label(textResources.highContinuousPulse())
				.label(textResources.lowContinuousPulse())
				.end()
				.component(highValuePulse)
				.component(lowValuePulse)
				.end()
				.getPanel();
	}
	
	/**
	 * Both fields get the same setup: the time converter, positive values only, and a warning
	 * above three decimals. The format shows one to three decimals, so 1 appears as "1.0" and
	 * 0.12345 as "0.123". Errors come from the shared minimum pulse time validator. Each field
	 * gets its own listener instance.
	 */
	private NumberField createPulseLimitField(MinimumPulseTimeValidator minimumPulseTimeValidator) {
		NumberField result = new NumberField(UnitsValueConverterFactory.getTimeConverter(true));
		result.addActionListener(new UpdateContinuousPulse());
		result.setMode(Mode.PositiveNumbers);
		result.setFormat(new DecimalFormat("0.0##"));
		result.setErrorValidationStrategy(new ValidationStrategy[] { minimumPulseTimeValidator });
		result.setWarningValidationStrategy(new ValidationStrategy[] { ValidationFactory.getDecimalPlacesValidator(3) });
		return result;
	}
	
	@Override
	public JComponent asComponent() {
		return content;
	}

	@Override
	public void setModifyListener(ModifyListener modifyListener) {
		this.modifyListener = modifyListener;
	}

	@Override
	public void setDomain(DomainComponent domain) {
		pulse = (ContinuousPulse) domain;
		highValuePulse.setValue(pulse.getHigh());
		lowValuePulse.setValue(pulse.getLow());
	}
	
	/**
	 * The listener builds a new pulse instead of changing the stored one. It reads both fields, so
	 * editing either one sends both current values. pulse stays null until setDomain is called.
	 */
	protected class UpdateContinuousPulse implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent actionEvent) {
			PinReference pinReference = pulse.getPinReference();
			ContinuousPulse continuousPulse = new ContinuousPulse(pinReference, (Time) highValuePulse.getValue(), (Time) lowValuePulse.getValue());
			modifyListener.onModified(continuousPulse);
		}
	}
}
