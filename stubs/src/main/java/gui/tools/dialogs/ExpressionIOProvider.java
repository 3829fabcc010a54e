// Stand-in of the host application: the inputs and outputs the expression editor offers.
package gui.tools.dialogs;

import com.ur.polyscope.viewfacade.pin.Pin;

public interface ExpressionIOProvider {
    Pin<?>[] getInputs();

    Pin[] getOutputs();
}
