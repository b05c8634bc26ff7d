/*
 * Formats a card-number field into dash-separated groups of four as the user types. It also shows
 * a bank logo chosen by the first six digits, and shows a warning when those digits are missing
 * from a supplied map of supported prefixes. The watcher is attached to cardInput. On each edit,
 * onTextChanged updates the icon and warning; then afterTextChanged rewrites the text with dashes
 * and moves focus to nextTarget once the text is 19 characters long. Whether warningLayout is null
 * decides which static flag of CardToCardDialog can switch the formatting off.
 */
package app.bankcard.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnono.lib.mpl.R;

import java.util.HashMap;

public final class CardNumberWatcher implements TextWatcher {

    /**
     * When non-null, this field is treated through CardToCardDialog.sourceFromList and gets the
     * prefix warning; when null, destFromList gates formatting and no warning is touched.
     */
    public LinearLayout warningLayout;
    public TextView nextTarget;
    public AutoCompleteTextView cardInput;
    public ImageView bankIcon;
    /**
     * Keys are six-digit prefixes with dashes removed; values are drawable resource ids. Several
     * prefixes share one logo. The map is filled once, in the constructor.
     */
    public HashMap<String, Integer> bankLogos = new HashMap<String, Integer>();
    /**
     * Only key presence matters: a prefix for which get returns null counts as unsupported and
     * shows warningLayout.
     */
    public HashMap<String, Boolean> supportedPrefixes;
    
	public CardNumberWatcher(AutoCompleteTextView cardNumberInput, ImageView bankIcon, HashMap<String, Boolean> supportedBankPrefixdes, LinearLayout warnLayout, TextView targetField) {
		this.cardInput = cardNumberInput;
		this.bankIcon = bankIcon;
		this.supportedPrefixes = supportedBankPrefixdes;
		this.warningLayout = warnLayout;
		this.nextTarget = targetField;
		//Banks
        bankLogos.put("603799", R.drawable.bank_meli_iran_pec) ;
        bankLogos.put("589210", R.drawable.bank_sepah_pec);
        bankLogos.put("627648", R.drawable.bank_tosee_saderat_pec);
        bankLogos.put("207177", R.drawable.bank_tosee_saderat_pec);
        bankLogos.put("627961", R.drawable.bank_sanaat_o_maadan_pec);
        bankLogos.put("603770", R.drawable.bank_keshavarzi_pec);
        bankLogos.put("639217", R.drawable.bank_keshavarzi_pec);
        bankLogos.put("628023", R.drawable.bank_maskan_pec);
        bankLogos.put("627760", R.drawable.bank_post_nabk_pec);
        bankLogos.put("502908", R.drawable.bank_toose_taavon_pec);
        bankLogos.put("627412", R.drawable.bank_eghtesad_novin_pec);
        bankLogos.put("622106", R.drawable.bank_parsian_pec);
        bankLogos.put("627884", R.drawable.bank_parsian_pec);
        bankLogos.put("639194", R.drawable.bank_parsian_pec);
        bankLogos.put("639347", R.drawable.bank_pasargad_pec);
        bankLogos.put("502229", R.drawable.bank_pasargad_pec);
        bankLogos.put("627488", R.drawable.bank_karafarin_pec);
        bankLogos.put("502910", R.drawable.bank_karafarin_pec);
        bankLogos.put("621986", R.drawable.bank_saman_pec);
        bankLogos.put("639346", R.drawable.bank_sina_pec);
        bankLogos.put("639607", R.drawable.bank_sarmaye_pec);
        bankLogos.put("636214", R.drawable.bank_ayande_pec);
        bankLogos.put("502806", R.drawable.bank_shahr_pec);
        bankLogos.put("504706", R.drawable.bank_shahr_pec);
        bankLogos.put("502938", R.drawable.bank_dey_pec);
        bankLogos.put("603769", R.drawable.bank_saderat_pec);
        bankLogos.put("610433", R.drawable.bank_mellat_pec);
        bankLogos.put("991975", R.drawable.bank_mellat_pec);
        bankLogos.put("627353", R.drawable.bank_tejarat_pec);
        bankLogos.put("589463", R.drawable.bank_refah_pec);
        bankLogos.put("627381", R.drawable.bank_ansar_pec);
        bankLogos.put("505785", R.drawable.bank_iran_zamin_pec);
        bankLogos.put("585983", R.drawable.bank_tejarat_pec);
        bankLogos.put("636949", R.drawable.bank_hekmat_pec);
        bankLogos.put("505416", R.drawable.bank_gardeshgari_pec);
        bankLogos.put("606373", R.drawable.bank_gh_mehr);
        bankLogos.put("628157", R.drawable.bank_etebarie_tosee_pec);
        bankLogos.put("505801", R.drawable.bank_kosar_pec);
        bankLogos.put("639370", R.drawable.bank_mehr_pec);
        bankLogos.put("639599", R.drawable.bank_ghavamin_pec);
        bankLogos.put("170019", R.drawable.bank_meli_iran_pec);
        bankLogos.put("502937", R.drawable.bank_dey_pec);
        bankLogos.put("504172", R.drawable.bank_resalat_pec);
        bankLogos.put("505809", R.drawable.bank_khavar_pec);
        bankLogos.put("606256", R.drawable.bank_melal_pec);
        bankLogos.put("672041", R.drawable.bank_saman_pec);
    }

    public void afterTextChanged(Editable cardNumberString) {
    	
    	try {
    		// Because && binds tighter than ||, this reads (warningLayout set and not
    		// sourceFromList) or (warningLayout null and not destFromList). When the matching flag
    		// is true the text is left unformatted.
    		if (warningLayout != null && !CardToCardDialog.sourceFromList || warningLayout == null && !CardToCardDialog.destFromList) {
                String str = cardNumberString.toString();
                // remove old listener
                cardInput.removeTextChangedListener(this);
                // strip existing dashes before regrouping the digits
                str = str.replaceAll("-", "");

                // Dashes are re-inserted from the bare digits. For example, 16 digits
                // 1234567890123456 become 1234-5678-9012-3456 (19 characters), and 10 digits
                // become 1234-5678-90. Digits past the sixteenth stay in the last group.
                if (str.length() > 12) {
                	str = str.substring(0, 4) + "-" + str.substring(4, 8) + "-" + str.substring(8, 12) + "-" + str.substring(12);
                } else if (str.length() > 8) {
            	  	str = str.substring(0, 4) + "-" + str.substring(4, 8) + "-" + str.substring(8);
                } else if (str.length() > 4) {
            	  	str = str.substring(0, 4) + "-" + str.substring(4);
                }
                
                // setText fires the TextWatcher callbacks again; because this watcher was removed
                // just above, the rewrite does not re-enter afterTextChanged. setSelection then
                // puts the cursor at the end.
                cardInput.setText(str);
                cardInput.setSelection(cardInput.getText().length());						
            
                // reinstate listener
                cardInput.addTextChangedListener(this);
            }
        } catch (NumberFormatException nfe) {
        	// If a NumberFormatException escapes after the listener was removed, it is added back
        	// here so later edits are still formatted.
        	cardInput.addTextChangedListener(this);
        }
    	
    	// 19 characters is 16 digits plus three dashes. This check runs even when the flags
    	// skipped formatting.
    	if (cardInput.getText().length() == 19)
    		nextTarget.requestFocus();
    }
    
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	if (start >= 19) {
    		String cardNumberString = s.toString();
    	}
    }
    
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	// With formatted text, seven characters such as 1234-56 hold the first six digits, which
    	// is enough for both prefix lookups below.
    	if (cardInput.getText().toString().length() >= 7) {
    		bankIcon.setVisibility(View.VISIBLE);
    		
    		if (warningLayout != null) {
    			try {
    				// parseInt throws on any non-digit in the prefix; the empty catch then leaves
    				// the warning's visibility unchanged.
    				Integer.parseInt(cardInput.getText().toString().replace("-", "").substring(0, 6));
    				// This shows the warning for an unsupported prefix and hides it for a
    				// supported one.
    				if (supportedPrefixes.get(cardInput.getText().toString().replace("-", "").substring(0, 6)) == null)
    					warningLayout.setVisibility(View.VISIBLE);
    				else
    					warningLayout.setVisibility(View.GONE);
    			} catch (Exception e) { }
			}
    		try {
    			// For an unknown prefix, get returns null and unboxing it for
    			// setImageResource(int) throws a NullPointerException. The catch then shows the
    			// default logo.
    			bankIcon.setImageResource((bankLogos.get(cardInput.getText().toString().replace("-", "").substring(0, 6))));
	    	} catch (Exception e) {
	    		bankIcon.setImageResource(R.drawable.default_bank_pec);
	   	    }
    	} else if (cardInput.getText().toString().length() < 7){
    		// INVISIBLE hides the icon but keeps its space in the layout. The warning is also
    		// hidden below six digits.
    		bankIcon.setVisibility(View.INVISIBLE);
    		if (warningLayout != null)
    			warningLayout.setVisibility(View.GONE);
    	}

		if (before < count) {
            if (start == 3 || start == 8 || start == 13) {
            	s.toString();
            	return;
        	} else if (start >= 19) {
        		s.toString();
        		return;
        	}
        } else if (start == 4 || start == 9 || start == 14) {
        	s.toString();
        }
	}
}
