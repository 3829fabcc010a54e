// Stand-in of the host application: a field for a number with a unit. Enter takes the typed number when it passes the error
// validations, and only then tells the action listeners; a refused number leaves the value as it was.
package com.ur.swing.number;

import com.ur.polyscope.valueobjects.converters.ValueConverter;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.validation.ValidationStrategy;

import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JTextField;

public class NumberField extends JTextField {
    private final ValueConverter converter;
    private Mode mode;
    private DecimalFormat format = new DecimalFormat("0.0##");
    private ValidationStrategy[] errorValidations = new ValidationStrategy[0];
    private ValidationStrategy[] warningValidations = new ValidationStrategy[0];
    private Object value;

    public NumberField(ValueConverter converter) {
        super(6);
        this.converter = converter;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setFormat(DecimalFormat format) {
        this.format = format;
    }

    public void setErrorValidationStrategy(ValidationStrategy[] strategies) {
        this.errorValidations = strategies;
    }

    public void setWarningValidationStrategy(ValidationStrategy[] strategies) {
        this.warningValidations = strategies;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
        setText(format.format(converter.toNumber(value)));
        DisplayMessageFactory.setError(this, null);
    }

    @Override
    protected void fireActionPerformed() {
        Double number;
        try {
            number = format.parse(getText().trim()).doubleValue();
        } catch (ParseException e) {
            DisplayMessageFactory.setError(this, "Not a number");
            return;
        }
        String error = mode == Mode.PositiveNumbers && number < 0 ? "Only positive numbers" : firstMessage(errorValidations, number);
        DisplayMessageFactory.setError(this, error);
        if (error == null) {
            value = converter.toValue(number);
            setToolTipText(firstMessage(warningValidations, number));
            super.fireActionPerformed();
        }
    }

    private static String firstMessage(ValidationStrategy[] strategies, Double number) {
        for (ValidationStrategy each : strategies) {
            String message = each.validate(number);
            if (message != null) {
                return message;
            }
        }
        return null;
    }
}
