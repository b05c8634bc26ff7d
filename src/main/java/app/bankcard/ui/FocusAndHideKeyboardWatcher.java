/*
 * Once a watched field holds at least two characters, moves focus to a button and hides the soft
 * keyboard. afterTextChanged checks sourceField after every edit and reaches the input method
 * service through activity.
 */
package app.bankcard.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import java.util.HashMap;

public final class FocusAndHideKeyboardWatcher implements TextWatcher {

	public EditText sourceField;
	public Button submitButton;
	public Activity activity;
	private HashMap<String, Boolean> supportedPrefixes = new HashMap<String, Boolean>();
	
	public FocusAndHideKeyboardWatcher(EditText knownCharsInputField, Button targetButton, Activity activity) {
		this.sourceField = knownCharsInputField;
		this.submitButton = targetButton;
		this.activity = activity;
	}

    public void afterTextChanged(Editable cardHolderString) {
    	// The check uses >=, so every later edit that leaves two or more characters repeats the
    	// focus change and keyboard hiding.
    	if (sourceField.getText().length() >= 2) {
    		submitButton.requestFocus();
    		((InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(sourceField.getWindowToken(), 0);
    	}
    }
    
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	if (start >= 2) {
    		String cardHolderString = s.toString();
    		
    	}
    }
    
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

}
