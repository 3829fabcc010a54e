// Stand-in of the host application: refuses a pulse time shorter than the controller can make.
package com.ur.view.io.externalapi;

import com.ur.swing.validation.ValidationStrategy;

public interface MinimumPulseTimeValidator extends ValidationStrategy {
}
