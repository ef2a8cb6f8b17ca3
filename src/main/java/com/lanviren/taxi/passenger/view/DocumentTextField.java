/*
 * Binds the edit text with this id, found under the given row root, to an EditTextRef.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;

import input.EditTextRef;

/**
 * The text field of a typed document row.
 */
public class DocumentTextField extends EditTextRef {
    public DocumentTextField(View root, int id) {
        super(root, id);
    }
}
