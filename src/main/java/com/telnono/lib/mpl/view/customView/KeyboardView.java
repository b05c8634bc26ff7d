/*
 * Compound view that inflates a keyboard layout holding a password field, CVV2, month and year
 * fields, and a table of on-screen digit, clear and backspace keys. Each field's focus and click
 * listeners set activeField to that field's code (1 password, 2 CVV2, 3 year, 4 month), color it
 * blue and the others grey, and, unless setKeyboardForCTC has run, post a scroll of
 * PaymentDialog.totalScroll to its bottom. Key taps all arrive in onClick, which edits whichever
 * field activeField names and, after a digit, moves focus on once a field is long enough: password
 * to CVV2, CVV2 to month, month to year. Moving focus fires the next field's listener, which
 * updates activeField, so later taps follow the focus chain.
 */
package com.telnono.lib.mpl.view.customView;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telnono.lib.mpl.R;

import app.bankcard.ui.PaymentDialog;

import java.util.ArrayList;

public class KeyboardView extends FrameLayout implements View.OnClickListener {

    public TextView hbtLabel;
    public RelativeLayout harimButton;
    public EditText passwordField;
    public TableLayout keyboardTable;
    public EditText cvv2Field;
    public EditText yearField;
    public EditText monthField;
    public TextView separator;
    /**
     * When true, every field listener scrolls the payment dialog's scroll view to its bottom;
     * setKeyboardForCTC is the only shown code that sets it to false.
     */
    public boolean customKeyboardEnabled = true;

    /**
     * Field that key taps go to: 0 until some field is focused or clicked, then 1 password, 2
     * CVV2, 3 year, 4 month. While it is 0, onClick matches no branch and every key tap is
     * ignored.
     */
    public int activeField = 0;
    /**
     * Digit typed by each key, indexed by key number; initViews fills it with 0 to 9 in order, so
     * index n holds n. Key labels and typed digits both read this list, but labels are written
     * only once in initViews, so changing an entry later changes what a key types without changing
     * its label.
     */
    public ArrayList<Integer> digitValues = new ArrayList<>();



    public KeyboardView(Context context) {
        super(context);
        // Inflating attaches the layout's children to this view first, because initViews finds
        // every field and key by id; each constructor keeps this order.
        inflate(getContext(), R.layout.keyboard, this);
        initViews();
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.keyboard, this);
        initViews();
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.keyboard, this);
        initViews();
    }


    /**
     * Fills digitValues, looks up the child views and installs all listeners. It appends to
     * digitValues and registers listeners each time it runs, so a second call would add ten more
     * entries (indices 0 to 9 would still read 0 to 9) and replace the listeners.
     */
    public final void initViews() {
        // Ten entries in ascending order; the key labels below and the appends in onClick read
        // indices 0 to 9.
        digitValues.add(0);
        digitValues.add(1);
        digitValues.add(2);
        digitValues.add(3);
        digitValues.add(4);
        digitValues.add(5);
        digitValues.add(6);
        digitValues.add(7);
        digitValues.add(8);
        digitValues.add(9);
        passwordField = findViewById(R.id.password_field);
        keyboardTable = findViewById(R.id.keyboard);
        cvv2Field = findViewById(R.id.cvv2_field);
        yearField = findViewById(R.id.year_field);
        monthField = findViewById(R.id.month_field);
        separator = findViewById(R.id.seprator);
        LinearLayout contentLayout = findViewById(R.id.content);
        harimButton = findViewById(R.id.harimBtn);
        hbtLabel = findViewById(R.id.hbt);
        // Long press is turned off on the CVV2, year and month fields; the password field keeps
        // its default.
        cvv2Field.setLongClickable(false);
        yearField.setLongClickable(false);
        monthField.setLongClickable(false);


        // Marks the password field as the target for key taps. hasFocus is not checked, so this
        // runs both when the field gains focus and when it loses it.
        passwordField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Grey for every other field, blue for the one being edited; each of the eight
                // listeners repeats this pattern with its own field in blue.
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));
                cvv2Field.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));
                passwordField.setHintTextColor(Color.parseColor("#039BE5"));
                passwordField.setTextColor(Color.parseColor("#039BE5"));

                activeField = 1;
                if (customKeyboardEnabled) {
                    // Posting queues the scroll to run later on the UI thread instead of inside
                    // the focus callback; the target y is the scroll view's bottom edge.
                    PaymentDialog.totalScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            PaymentDialog.totalScroll.scrollTo(0, PaymentDialog.totalScroll.getBottom());
                        }
                    });
                }
            }
        });

        // Repeats the focus work on a tap, because tapping a field that already has focus fires no
        // focus change, and activeField and the colors would otherwise stay as they were.
        passwordField.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));
                cvv2Field.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));
                passwordField.setHintTextColor(Color.parseColor("#039BE5"));
                passwordField.setTextColor(Color.parseColor("#039BE5"));
                activeField = 1;
                if (customKeyboardEnabled) {
                    PaymentDialog.totalScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            PaymentDialog.totalScroll.scrollTo(0, PaymentDialog.totalScroll.getBottom());
                        }
                    });
                }

            }
        });

        // Same steps as the password listeners, with CVV2 in blue and activeField set to 2.
        cvv2Field.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passwordField.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));
                passwordField.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));
                cvv2Field.setHintTextColor(Color.parseColor("#039BE5"));
                cvv2Field.setTextColor(Color.parseColor("#039BE5"));
                activeField = 2;
                if (customKeyboardEnabled) {
                    PaymentDialog.totalScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            PaymentDialog.totalScroll.scrollTo(0, PaymentDialog.totalScroll.getBottom());
                        }
                    });
                }
            }
        });
        // Click twin of the CVV2 focus listener, covering taps on an already focused CVV2 field.
        cvv2Field.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordField.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));
                passwordField.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));
                cvv2Field.setHintTextColor(Color.parseColor("#039BE5"));
                cvv2Field.setTextColor(Color.parseColor("#039BE5"));
                activeField = 2;
                if (customKeyboardEnabled) {
                    PaymentDialog.totalScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            PaymentDialog.totalScroll.scrollTo(0, PaymentDialog.totalScroll.getBottom());
                        }
                    });
                }

            }
        });
        // Same steps for the year field, which becomes activeField 3.
        yearField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passwordField.setHintTextColor(Color.parseColor("#616161"));
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));
                passwordField.setTextColor(Color.parseColor("#616161"));
                cvv2Field.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#039BE5"));
                yearField.setTextColor(Color.parseColor("#039BE5"));
                activeField = 3;
                if (customKeyboardEnabled) {
                    PaymentDialog.totalScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            PaymentDialog.totalScroll.scrollTo(0, PaymentDialog.totalScroll.getBottom());
                        }
                    });
                }
            }
        });
        // Click twin of the year focus listener, covering taps on an already focused year field.
        yearField.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordField.setHintTextColor(Color.parseColor("#616161"));
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));
                passwordField.setTextColor(Color.parseColor("#616161"));
                cvv2Field.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#039BE5"));
                yearField.setTextColor(Color.parseColor("#039BE5"));
                activeField = 3;
                if (customKeyboardEnabled) {
                    PaymentDialog.totalScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            PaymentDialog.totalScroll.scrollTo(0, PaymentDialog.totalScroll.getBottom());
                        }
                    });
                }

            }
        });
        // Same steps for the month field, which becomes activeField 4; note the month code 4 is
        // higher than the year code 3 even though month is filled first.
        monthField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passwordField.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));
                passwordField.setTextColor(Color.parseColor("#616161"));
                cvv2Field.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#039BE5"));
                monthField.setTextColor(Color.parseColor("#039BE5"));
                activeField = 4;
                if (customKeyboardEnabled) {
                    PaymentDialog.totalScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            PaymentDialog.totalScroll.scrollTo(0, PaymentDialog.totalScroll.getBottom());
                        }
                    });
                }
            }
        });
        // Click twin of the month focus listener, covering taps on an already focused month field.
        monthField.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordField.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));
                passwordField.setTextColor(Color.parseColor("#616161"));
                cvv2Field.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#039BE5"));
                monthField.setTextColor(Color.parseColor("#039BE5"));
                activeField = 4;
                if (customKeyboardEnabled) {
                    PaymentDialog.totalScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            PaymentDialog.totalScroll.scrollTo(0, PaymentDialog.totalScroll.getBottom());
                        }
                    });
                }

            }
        });


        // Each digit key sends its taps to this view's onClick and takes its label from the
        // matching digitValues entry, so label and typed digit start out the same.
        this.findViewById(R.id.t9_key_0).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.t9_key_0)).setText(digitValues.get(0).toString());

        this.findViewById(R.id.t9_key_1).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.t9_key_1)).setText(digitValues.get(1).toString());

        this.findViewById(R.id.t9_key_2).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.t9_key_2)).setText(digitValues.get(2).toString());

        this.findViewById(R.id.t9_key_3).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.t9_key_3)).setText(digitValues.get(3).toString());

        this.findViewById(R.id.t9_key_4).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.t9_key_4)).setText(digitValues.get(4).toString());

        this.findViewById(R.id.t9_key_5).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.t9_key_5)).setText(digitValues.get(5).toString());

        this.findViewById(R.id.t9_key_6).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.t9_key_6)).setText(digitValues.get(6).toString());

        this.findViewById(R.id.t9_key_7).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.t9_key_7)).setText(digitValues.get(7).toString());

        this.findViewById(R.id.t9_key_8).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.t9_key_8)).setText(digitValues.get(8).toString());

        this.findViewById(R.id.t9_key_9).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.t9_key_9)).setText(digitValues.get(9).toString());


        // Clear and backspace also go to onClick, which tells every key apart only by its view id.
        this.findViewById(R.id.t9_key_clear).setOnClickListener(this);
        this.findViewById(R.id.t9_key_backspace).setOnClickListener(this);
    }

    /**
     * Only turns off the auto scroll in the field listeners; the key table, activeField tracking
     * and auto-advance in onClick work as before.
     */
    public void setKeyboardForCTC() {
        customKeyboardEnabled = false;
    }

    /**
     * The CVV2, month and year fields and the separator are shown and hidden together as one
     * group.
     */
    public final void showExpiryFields() {
        cvv2Field.setVisibility(VISIBLE);
        yearField.setVisibility(VISIBLE);
        monthField.setVisibility(VISIBLE);
        separator.setVisibility(VISIBLE);
    }

    public final void hideExpiryFields() {
        cvv2Field.setVisibility(GONE);
        yearField.setVisibility(GONE);
        monthField.setVisibility(GONE);
        separator.setVisibility(GONE);
    }

    /**
     * Hides the key table and enables all four fields; it does not change customKeyboardEnabled,
     * so the listeners still scroll the dialog.
     */
    public final void hideKeyboardEnableFields() {
        keyboardTable.setVisibility(GONE);
        passwordField.setEnabled(true);
        cvv2Field.setEnabled(true);
        yearField.setEnabled(true);
        monthField.setEnabled(true);
    }

    /**
     * Routes a key tap by activeField, then by the tapped view's id: a digit key appends its
     * digitValues entry, clear empties the field, backspace drops the last character. Only digit
     * taps run the length check that moves focus on.
     */
    @Override
    public void onClick(View v) {
        //for password field
        if (activeField == 1) {
            int id = v.getId();
            // The id chain picks the digit by index; clear, backspace or any other id appends
            // nothing here and falls through to the next checks.
            if (id == R.id.t9_key_0) {
                passwordField.append(digitValues.get(0).toString());
            } else if (id == R.id.t9_key_1) {
                passwordField.append(digitValues.get(1).toString());
            } else if (id == R.id.t9_key_2) {
                passwordField.append(digitValues.get(2).toString());
            } else if (id == R.id.t9_key_3) {
                passwordField.append(digitValues.get(3).toString());
            } else if (id == R.id.t9_key_4) {
                passwordField.append(digitValues.get(4).toString());
            } else if (id == R.id.t9_key_5) {
                passwordField.append(digitValues.get(5).toString());
            } else if (id == R.id.t9_key_6) {
                passwordField.append(digitValues.get(6).toString());
            } else if (id == R.id.t9_key_7) {
                passwordField.append(digitValues.get(7).toString());
            } else if (id == R.id.t9_key_8) {
                passwordField.append(digitValues.get(8).toString());
            } else if (id == R.id.t9_key_9) {
                passwordField.append(digitValues.get(9).toString());
            }
            if (id == R.id.t9_key_clear) {
                // Passing null leaves the field empty.
                passwordField.setText(null);
            } else if (id == R.id.t9_key_backspace) {
                final Editable editable = passwordField.getText();
                // The charCount guard stops backspace on an empty field from calling delete with
                // start -1; with text "12", charCount is 2 and delete(1, 2) removes the "2".
                final int charCount = editable.length();
                if (charCount > 0) editable.delete(charCount - 1, charCount);
            }
            // Clear and backspace skip the advance, so deleting from a long password does not move
            // focus.
            if (id != R.id.t9_key_backspace && id != R.id.t9_key_clear) {


                // Advances once the password is longer than 12, i.e. on the 13th digit;
                // requestFocus fires the CVV2 focus listener, which sets activeField to 2 so the
                // next tap lands there.
                if (passwordField.getText().length() > 12) {
                    cvv2Field.requestFocus();
                }
            }
        }
        //for cvv2 field
        else if (activeField == 2) {
            int id = v.getId();
            if (id == R.id.t9_key_0) {
                cvv2Field.append(digitValues.get(0).toString());
            } else if (id == R.id.t9_key_1) {
                cvv2Field.append(digitValues.get(1).toString());
            } else if (id == R.id.t9_key_2) {
                cvv2Field.append(digitValues.get(2).toString());
            } else if (id == R.id.t9_key_3) {
                cvv2Field.append(digitValues.get(3).toString());
            } else if (id == R.id.t9_key_4) {
                cvv2Field.append(digitValues.get(4).toString());
            } else if (id == R.id.t9_key_5) {
                cvv2Field.append(digitValues.get(5).toString());
            } else if (id == R.id.t9_key_6) {
                cvv2Field.append(digitValues.get(6).toString());
            } else if (id == R.id.t9_key_7) {
                cvv2Field.append(digitValues.get(7).toString());
            } else if (id == R.id.t9_key_8) {
                cvv2Field.append(digitValues.get(8).toString());
            } else if (id == R.id.t9_key_9) {
                cvv2Field.append(digitValues.get(9).toString());
            }
            // Emptying and last-character removal work as in the password branch, on the CVV2
            // field.
            if (id == R.id.t9_key_clear) {
                cvv2Field.setText(null);
            } else if (id == R.id.t9_key_backspace) {
                final Editable editable = cvv2Field.getText();
                final int charCount = editable.length();
                if (charCount > 0) editable.delete(charCount - 1, charCount);
            }

            // Only a digit tap can move focus out of the CVV2 field.
            if (id != R.id.t9_key_backspace && id != R.id.t9_key_clear) {


                // Longer than 3 means the 4th digit typed moves focus to the month field, whose
                // focus listener makes it active.
                if (cvv2Field.getText().length() > 3) {
                    monthField.requestFocus();
                }
            }
        }
        //for year field
        else if (activeField == 3) {
            int id = v.getId();
            if (id == R.id.t9_key_0) {
                yearField.append(digitValues.get(0).toString());
            } else if (id == R.id.t9_key_1) {
                yearField.append(digitValues.get(1).toString());
            } else if (id == R.id.t9_key_2) {
                yearField.append(digitValues.get(2).toString());
            } else if (id == R.id.t9_key_3) {
                yearField.append(digitValues.get(3).toString());
            } else if (id == R.id.t9_key_4) {
                yearField.append(digitValues.get(4).toString());
            } else if (id == R.id.t9_key_5) {
                yearField.append(digitValues.get(5).toString());
            } else if (id == R.id.t9_key_6) {
                yearField.append(digitValues.get(6).toString());
            } else if (id == R.id.t9_key_7) {
                yearField.append(digitValues.get(7).toString());
            } else if (id == R.id.t9_key_8) {
                yearField.append(digitValues.get(8).toString());
            } else if (id == R.id.t9_key_9) {
                yearField.append(digitValues.get(9).toString());
            }
            if (id == R.id.t9_key_clear) {
                yearField.setText(null);
            } else if (id == R.id.t9_key_backspace) {
                final Editable editable = yearField.getText();
                final int charCount = editable.length();
                if (charCount > 0) editable.delete(charCount - 1, charCount);
            }
        }
        //for month field
        else if (activeField == 4) {
            int id = v.getId();
            if (id == R.id.t9_key_0) {
                monthField.append(digitValues.get(0).toString());
            } else if (id == R.id.t9_key_1) {
                monthField.append(digitValues.get(1).toString());
            } else if (id == R.id.t9_key_2) {
                monthField.append(digitValues.get(2).toString());
            } else if (id == R.id.t9_key_3) {
                monthField.append(digitValues.get(3).toString());
            } else if (id == R.id.t9_key_4) {
                monthField.append(digitValues.get(4).toString());
            } else if (id == R.id.t9_key_5) {
                monthField.append(digitValues.get(5).toString());
            } else if (id == R.id.t9_key_6) {
                monthField.append(digitValues.get(6).toString());
            } else if (id == R.id.t9_key_7) {
                monthField.append(digitValues.get(7).toString());
            } else if (id == R.id.t9_key_8) {
                monthField.append(digitValues.get(8).toString());
            } else if (id == R.id.t9_key_9) {
                monthField.append(digitValues.get(9).toString());
            }
            // Clear empties and backspace removes one character from the month field, as in the
            // other branches.
            if (id == R.id.t9_key_clear) {
                monthField.setText(null);
            } else if (id == R.id.t9_key_backspace) {
                final Editable editable = monthField.getText();
                final int charCount = editable.length();
                if (charCount > 0) editable.delete(charCount - 1, charCount);
            }
            // As in the other branches, clear and backspace never trigger the advance.
            if (id != R.id.t9_key_backspace && id != R.id.t9_key_clear) {
                // Longer than 1 means the second digit moves focus on, for example typing 0 then 7
                // gives "07" and the year field becomes active through its focus listener.
                if (monthField.getText().length() > 1) {
                    yearField.requestFocus();
                }
            }
        }
    }

    /**
     * Sets the password text directly; it bypasses onClick, so no auto-advance or activeField
     * change follows.
     */
    public void setPasswordText(String s) {
        passwordField.setText(s);
    }

    /**
     * Sets the CVV2 text directly, without the length check that a digit tap would run.
     */
    public void setCVV2Text(String s) {

        cvv2Field.setText(s);
    }

    /**
     * Sets the month text directly, without moving focus to the year field as a second typed digit
     * would.
     */
    public void setMonthF(String s) {
        monthField.setText(s);
    }

    /**
     * Sets the year text directly, the same way as the other setters.
     */
    public void setYearF(String s) {
        yearField.setText(s);
    }
}
