/*
 * Moves focus from sourceField to nextField once sourceField holds at least two characters,
 * checking after every edit in afterTextChanged.
 */
package app.bankcard.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.HashMap;

public final class TwoCharFocusWatcher implements TextWatcher {

	public EditText sourceField;
	public EditText nextField;
	private HashMap<String, Boolean> supportedPrefixes = new HashMap<String, Boolean>();
	
	public TwoCharFocusWatcher(EditText knownCharsInputField, EditText targetField) {
		this.sourceField = knownCharsInputField;
		this.nextField = targetField;
	}

    public void afterTextChanged(Editable cardHolderString) {
    	// With >=, any edit that leaves two or more characters, including a deletion from longer
    	// text, moves focus again.
    	if (sourceField.getText().length() >= 2)
    		nextField.requestFocus();
    }
    
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	if (start >= 2) {
    		String cardHolderString = s.toString();
    		
    	}
    }
    
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        	
	}
}
