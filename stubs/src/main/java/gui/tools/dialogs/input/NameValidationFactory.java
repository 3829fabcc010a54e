// Stand-in of the host application: validations of names the user types.
package gui.tools.dialogs.input;

import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.swing.TextProvider;
import com.ur.swing.validation.ValidationStrategy;

public final class NameValidationFactory {
    private NameValidationFactory() {}

    /**
     * Allows an empty name and the current name; refuses a name that is no variable name or that
     * another entity has.
     */
    public static ValidationStrategy getVariableNameAllowingEmptyValidator(final TextProvider currentName,
                                                                           final NamingService namingService, Class<?> entityType) {
        return new ValidationStrategy() {
            @Override
            public String validate(Object value) {
                String name = value.toString();
                if (name.isEmpty() || name.equals(currentName.getText())) {
                    return null;
                }
                if (!name.matches("[a-zA-Z][a-zA-Z0-9_]*")) {
                    return "Not a valid name";
                }
                return namingService.isNameUsed(name) ? "The name is taken" : null;
            }
        };
    }
}
