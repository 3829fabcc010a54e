// Stand-in of the host application: told when a picker's value is applied.
package com.ur.swing;

public interface CompletedListener {
    void requestApply();

    abstract class Template implements CompletedListener {
        @Override
        public void requestApply() {
        }
    }
}
