// Stand-in of the host application: a view of one domain component that reports the user's edits.
package com.ur.polyscope.application;

import javax.swing.JComponent;

public interface ViewComponent {

    interface ModifyListener {
        void onModified(DomainComponent domain);
    }

    JComponent asComponent();

    void setModifyListener(ModifyListener modifyListener);

    void setDomain(DomainComponent domain);
}
