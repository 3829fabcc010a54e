// Stand-in of the host application: common validations.
package com.ur.swing.validation;

import java.math.BigDecimal;

public final class ValidationFactory {
    private ValidationFactory() {}

    public static ValidationStrategy getDecimalPlacesValidator(final int places) {
        return new ValidationStrategy() {
            @Override
            public String validate(Object value) {
                BigDecimal number = new BigDecimal(value.toString()).stripTrailingZeros();
                return number.scale() > places ? "At most " + places + " decimals" : null;
            }
        };
    }
}
