/*
 * Moves focus from sourceField to nextField once sourceField holds at least four characters;
 * afterTextChanged makes this check after every edit.
 */
package app.bankcard.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.HashMap;

public final class FourCharFocusWatcher implements TextWatcher {

	public EditText sourceField;
	public EditText nextField;
	private HashMap<String, Boolean> supportedPrefixes = new HashMap<String, Boolean>();
	
	public FourCharFocusWatcher(EditText knownCharsInputField, EditText targetField) {
		this.sourceField = knownCharsInputField;
		this.nextField = targetField;
	}

    public void afterTextChanged(Editable cardHolderString) {
    	// With >=, any edit that leaves four or more characters, including a deletion from longer
    	// text, moves focus again.
    	if (sourceField.getText().length() >= 4)
    		nextField.requestFocus();
    }
    
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	if (start >= 4) {
    		String cardHolderString = s.toString();
    	}
    }
    
    public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
