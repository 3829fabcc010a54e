// Stand-in of the host application: binds a text field to the host's text picker: the text is validated as it changes, Enter applies it.
package com.ur.swing.text;

import com.ur.swing.CompletedListener;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class TextFieldUtils {
    private TextFieldUtils() {}

    public static void bindTextPicker(final JTextField field, final TextHolder holder, final CompletedListener listener,
                                      final ValidationStrategy validation) {
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                DisplayMessageFactory.setError(field, validation.validate(field.getText()));
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                insertUpdate(e);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                insertUpdate(e);
            }
        });
        field.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                holder.setText(field.getText());
                listener.requestApply();
            }
        });
    }
}
