// Stand-in of the host application: which numbers a number field takes.
package com.ur.swing.number;

public enum Mode {
    PositiveNumbers
}
