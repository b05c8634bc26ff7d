/*
 * Shows one card-payment form for four flows: purchase, mobile top-up, bill payment, and a balance
 * inquiry with no amount. The flow depends on which constructor ran; that constructor sets mode
 * and, for every flow except purchase, one of the flags isBillMode, isMobileCharge or isNoAmount.
 * onCreate inflates the form, preselects the first saved card, wires the card field, keypad,
 * dynamic-password and exit controls, and registers the dialog with four singleton clients. The
 * pay button checks the inputs, builds a JSON request with card data and a nonce, encrypts it with
 * the terminal and device ids, and sends it through the client that matches the first flag set.
 * The clients answer through the result and error callbacks: errors unlock the form for another
 * try, and results replace it with a result dialog that can show details and share a screenshot.
 */
package app.bankcard.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnono.lib.mpl.R;
import com.telnono.lib.mpl.view.CheckMarkView;
import com.telnono.lib.mpl.view.ErrorMarkView;
import com.telnono.lib.mpl.view.PaymentInitiator;
import com.telnono.lib.mpl.view.customView.KeyboardView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.data.model.CardInfo2;
import app.data.model.CardRepository;
import app.data.model.PaymentCallback;
import app.data.model.PaymentDetails;
import app.data.model.PaymentInfo;
import app.data.model.PaymentResult;
import app.data.model.PaymentSettings;
import app.data.model.ResultItem;
import app.payment.captcha.CaptchaRequest;
import app.payment.security.CryptoUtil;
import app.payment.callback.PaymentHandler;
import app.payment.callback.PaymentListener2;
import app.payment.callback.ResultListener2;
import app.payment.callback.StatusListener;
import app.payment.callback.TokenListener;
import app.payment.PaymentClient;
import app.payment.PaymentClient2;
import app.payment.PaymentClient3;
import app.payment.PaymentManager;
import app.payment.PaymentManager2;
import app.bankcard.ui.dialog.CaptchaDialog;
import app.bankcard.ui.dialog.OtpInfoDialog;
import app.bankcard.ui.dialog.OtpResultDialog;
import app.bankcard.ui.dialog.PreOtpDialog;
import app.callback.ItemActionListener;
import app.callback.RefreshListener;
import app.adapter.CardListAdapter;
import app.adapter.ResponseListAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements five callback interfaces so that the payment clients it registers with in onCreate
 * can deliver results, errors and card removals back to it. Most fields are public, and static
 * accessors that take the dialog as an argument give the listener classes inside onCreate the same
 * access. The static fields cardFromSaved and selectedToken are shared by every instance, so one
 * dialog's values are still there when the next one opens.
 */
public final class PaymentDialog extends Dialog implements PaymentHandler, ResultListener2, StatusListener, TokenListener, PaymentListener2 {
    /**
     * Static, so all instances share it; onCreate sets it to the form's scroll view, and each new
     * dialog replaces the previous dialog's reference.
     */
    public static ScrollView totalScroll;
    /**
     * True while the card field shows a saved card rather than typed digits. It is set on
     * preselection and on a dropdown pick. The clear button, tapping or focusing the card field,
     * exit, and several result and error callbacks clear it.
     */
    public static boolean cardFromSaved;
    /**
     * Token of the most recently chosen saved card; the captcha refresh in PayTypeHandler sends it
     * in place of typed digits while cardFromSaved is true. Being static, it keeps its value
     * between dialogs.
     */
    public static String selectedToken;
    /**
     * When false, the top-up, bill and purchase result dialogs show the confirmWarning view; the
     * balance result dialog does not read this field.
     */
    public static boolean instantGrading = true;
    public TextView ruleText;
    public TextView billName;
    public TextView billPrice;
    /**
     * Set in onCreate for every flow: purchase and balance show a fixed tag drawable, top-up shows
     * the operator logo, and bill loads the organisation logo from a URL.
     */
    public ImageView billImage;
    /**
     * Hidden whenever a saved card is preselected or picked from the dropdown.
     */
    public LinearLayout tspLayout;
    public LinearLayout sharingLayout;
    public Button exitButton;
    public ProgressBar progressBar;
    public Button payButton;
    /**
     * Custom keypad view that owns the password, CVV2, month and year fields plus the
     * dynamic-password button and its label; the pay handler reads all four fields from it.
     */
    public KeyboardView keyboardView;
    /**
     * Card number field. A typed number is checked at 19 characters with dashes and 16 without,
     * and its dropdown lists the saved cards.
     */
    public AutoCompleteTextView panInput;
    public CheckMarkView checkMarks;
    public ErrorMarkView errorMarks;
    public ImageView certificateImage;
    /**
     * Adapter of the result dialog's list, replaced each time a result dialog is built.
     */
    public ResponseListAdapter resultAdapter;
    /**
     * Dropdown adapter over savedCards; onCardRemoved builds a new one after a removal.
     */
    public CardListAdapter dropdownAdapter;
    /**
     * False once onCreate hides the expiry fields for a small amount. The pay handler then accepts
     * a card with only the number or selection and a password of five or more characters, skipping
     * the CVV2 and expiry length checks.
     */
    public boolean keypadEnabled = true;
    public boolean isBillMode = false;
    /**
     * Number of result dialogs this instance has shown. Each result callback builds a dialog only
     * while it is 0 and then increments it, so a second result does not open a second dialog. The
     * result dialog's exit button sets it back to 0.
     */
    public Integer resultShownCount = 0;
    /**
     * Items shown in the result dialog's list. Each result callback clears the current list object
     * and then points this field at the items it received.
     */
    public List<ResultItem> resultList = new ArrayList<>();
    /**
     * The same list object the caller passed in, held by reference, so onCardRemoved removes from
     * the caller's list too. onCreate preselects index 0 when the list is non-empty.
     */
    public List<CardInfo2> savedCards = new ArrayList<>();
    /**
     * Maps the first six digits of a card number to a bank logo drawable; initBankMaps fills it. A
     * prefix that is not a key returns null, unboxing that null for setImageResource throws, and
     * the callers catch the exception to show the default logo.
     */
    public HashMap<String, Integer> bankLogos = new HashMap<>();
    /**
     * Maps the same six-digit prefixes to display names; initBankMaps fills it.
     */
    public HashMap<String, String> bankNames = new HashMap<>();
    /**
     * Index into savedCards of the chosen saved card, or -1 while the user is typing a number. The
     * pay handler takes the saved-card branch only when this is not -1.
     */
    public int selectedIndex = -1;
    /**
     * Set only by the top-up constructor; routes the pay and exit buttons to PaymentClient2.
     */
    public boolean isMobileCharge = false;
    /**
     * Set only by the balance constructor. It hides the price views, changes the pay button label,
     * and routes the request to PaymentManager2.
     */
    public boolean isNoAmount = false;
    /**
     * When false, amounts below 2000001 hide the expiry fields and turn keypadEnabled off; when
     * true, the expiry fields stay regardless of amount.
     */
    public Boolean amountOptional = Boolean.FALSE;
    /**
     * Card prefixes whose expiry fields are shown again even after a small amount hid them. The
     * balance constructor leaves this as the empty list from the initializer.
     */
    public List<String> bankCodes = new ArrayList<>();
    /**
     * One of the PaymentMode constants. onCreate switches on it, but the flow branches in onCreate
     * and in the buttons test the boolean flags instead.
     */
    public int mode;
    public Context context;
    public Activity activity;
    /**
     * Passed unchanged into every PaymentInfo, into the card dropdown adapter and into captcha
     * requests.
     */
    public String authKey;
    /**
     * billId and payerId go to each pay call alongside the encrypted request.
     */
    public String billId;
    public String payerId;
    public String deviceId;
    /**
     * terminalId and deviceId are the two extra inputs CryptoUtil.encrypt takes together with the
     * JSON request text.
     */
    public String terminalId;
    public String shopName;
    public String mobileNumber;
    /**
     * Operator code for top-up: 1, 2 and 3 choose a label and logo, and any other value gets a
     * fallback label and image resource 0.
     */
    public int topUpOperator;
    /**
     * Bill amount as text. onCreate parses it with Integer.parseInt for display and for the expiry
     * threshold, so it must hold a whole number within int range or parseInt throws.
     */
    public String billAmount;
    /**
     * Bill type code "1" to "9"; onCreate maps it to a title string and stores that title in
     * PaymentSettings.
     */
    public String billType;

    /**
     * Purchase Dialog
     */
    public PaymentDialog(Context context, String authKey, String billId, String payerId, String deviceId,
                         String terminalId, Bitmap bitmap, String shopName, ArrayList<CardInfo2> cardList,
                         Activity activity, Boolean amountOptional, List<String> bankCodes) {
        // Purchase flow: sets mode to PURCHASE and none of the flow flags, so onCreate and the pay
        // and exit buttons fall through to their final else branches, which use PaymentClient3.
        super(context);
        mode = PaymentMode.PURCHASE;
        this.context = context;
        this.activity = activity;
        this.authKey = authKey;
        this.billId = billId;
        this.payerId = payerId;
        this.deviceId = deviceId;
        this.terminalId = terminalId;
        this.shopName = shopName;
        // -1 means no saved card is selected until onCreate preselects index 0.
        this.selectedIndex = -1;
        // Kept by reference, not copied; see savedCards.
        this.savedCards = cardList;
        this.amountOptional = amountOptional;
        this.bankCodes = bankCodes;
        // The maps must be filled before onCreate, which looks up the first saved card's logo in
        // bankLogos.
        initBankMaps();
        // Replaces the default window background with a transparent one, so only the inflated
        // layout is drawn; getWindow is available right after super(context).
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Bill Dialog
     */
    public PaymentDialog(Context context, String authKey, String billAmount, String typeOfBill, String billId,
                         String payerId, String deviceId, String terminalId, Bitmap bitmap, String shopName,
                         ArrayList<CardInfo2> cardList, Activity activity, Boolean amountOptional, List<String> bankCodes) {
        // Bill flow: besides mode BILL, it sets isBillMode, which the pay and exit handlers test
        // first. It also keeps the amount and type text that onCreate parses.
        super(context);
        mode = PaymentMode.BILL;
        this.context = context;
        this.activity = activity;
        this.authKey = authKey;
        this.billId = billId;
        this.payerId = payerId;
        this.deviceId = deviceId;
        this.terminalId = terminalId;
        this.shopName = shopName;
        this.billAmount = billAmount;
        billType = typeOfBill;
        isBillMode = true;
        this.savedCards = cardList;
        this.amountOptional = amountOptional;
        this.bankCodes = bankCodes;

        initBankMaps();
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Balance inquiry dialog, shown without an amount
     */
    public PaymentDialog(Context context, String authKey, String billId, String payerId, String deviceId,
                         String terminalId, Bitmap bitmap, String shopName, ArrayList<CardInfo2> cardList,
                         Activity activity, Boolean amountOptional) {
        // Balance flow: this constructor takes no bank codes, so bankCodes stays an empty list and
        // no saved card re-shows the expiry fields. isNoAmount makes onCreate hide the price.
        super(context);
        mode = PaymentMode.BALANCE;
        this.context = context;
        this.activity = activity;
        this.authKey = authKey;
        this.billId = billId;
        this.payerId = payerId;
        this.deviceId = deviceId;
        this.terminalId = terminalId;
        this.shopName = shopName;
        isNoAmount = true;
        this.savedCards = cardList;
        this.amountOptional = amountOptional;

        initBankMaps();
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Mobile top-up dialog
     */
    public PaymentDialog(Context context, String authKey, String mobileNumber, String billId, String payerId,
                         String deviceId, String terminalId, Bitmap bitmap, String shopName,
                         ArrayList<CardInfo2> cardList, int topUp, Activity activity, Boolean amountOptional,
                         List<String> bankCodes) {
        // Top-up flow: stores the phone number and operator code and sets isMobileCharge, which
        // routes pay and exit to PaymentClient2.
        super(context);
        mode = PaymentMode.TOP_UP;
        this.context = context;
        this.activity = activity;
        this.authKey = authKey;
        this.billId = billId;
        this.payerId = payerId;
        this.deviceId = deviceId;
        this.terminalId = terminalId;
        this.shopName = shopName;
        this.mobileNumber = mobileNumber;
        topUpOperator = topUp;
        isMobileCharge = true;
        this.savedCards = cardList;
        this.amountOptional = amountOptional;
        this.bankCodes = bankCodes;
        initBankMaps();
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Fills bankLogos and bankNames, both keyed by the first six digits of a card number; several
     * prefixes share one drawable or name. HashMap.put replaces the value of a key already
     * present, so for a prefix put twice the later value is kept.
     */
    public final void initBankMaps() {
        //مک ملی ایران پکب
        bankLogos.put("603799", R.drawable.bank_meli_iran_pec);
        bankLogos.put("170019", R.drawable.bank_meli_iran_pec);
        //مک سپه پکب
        bankLogos.put("589210", R.drawable.bank_sepah_pec);
        //مک توسعه صادرات پکب
        bankLogos.put("627648", R.drawable.bank_tosee_saderat_pec);
        bankLogos.put("207177", R.drawable.bank_tosee_saderat_pec);
        //مک صنعت و معدن پکب
        bankLogos.put("627961", R.drawable.bank_sanaat_o_maadan_pec);
        //مک کشاورزی پکب
        bankLogos.put("639217", R.drawable.bank_keshavarzi_pec);
        bankLogos.put("603770", R.drawable.bank_keshavarzi_pec);
        //مک مسکن پکب
        bankLogos.put("628023", R.drawable.bank_maskan_pec);
        //مک پست بانک پکب
        bankLogos.put("627760", R.drawable.bank_post_nabk_pec);
        //مک توسعه تعاون پکب
        bankLogos.put("502908", R.drawable.bank_toose_taavon_pec);
        //مک اقتصاد نوین پکب
        bankLogos.put("627412", R.drawable.bank_eghtesad_novin_pec);
        //مک پارسیان پکب
        bankLogos.put("622106", R.drawable.bank_parsian_pec);
        bankLogos.put("627884", R.drawable.bank_parsian_pec);
        bankLogos.put("639194", R.drawable.bank_parsian_pec);
        //مک پاسارگاد پکب
        bankLogos.put("639347", R.drawable.bank_pasargad_pec);
        bankLogos.put("502229", R.drawable.bank_pasargad_pec);
        //مک کارآفرین پکب
        bankLogos.put("627488", R.drawable.bank_karafarin_pec);
        bankLogos.put("502910", R.drawable.bank_karafarin_pec);
        //مک سامان پکب
        bankLogos.put("621986", R.drawable.bank_saman_pec);
        bankLogos.put("672041", R.drawable.bank_saman_pec);
        //مک سینا پکب
        bankLogos.put("639346", R.drawable.bank_sina_pec);
        //مک سرمایه پکب
        bankLogos.put("639607", R.drawable.bank_sarmaye_pec);
        //مک آینده پکب
        bankLogos.put("636214", R.drawable.bank_ayande_pec);
        //مک شهر پکب
        bankLogos.put("502806", R.drawable.bank_shahr_pec);
        bankLogos.put("504706", R.drawable.bank_shahr_pec);
        //مک دی پکب
        bankLogos.put("502938", R.drawable.bank_dey_pec);
        bankLogos.put("502937", R.drawable.bank_dey_pec);
        //مک صادرات پکب
        bankLogos.put("603769", R.drawable.bank_saderat_pec);
        //مک ملت پکب
        bankLogos.put("610433", R.drawable.bank_mellat_pec);
        bankLogos.put("991975", R.drawable.bank_mellat_pec);
        //مک تجارت پکب
        bankLogos.put("627353", R.drawable.bank_tejarat_pec);
        bankLogos.put("585983", R.drawable.bank_tejarat_pec);
        //مک رفاه پکب
        bankLogos.put("589463", R.drawable.bank_refah_pec);
        //مک انصار پکب
        bankLogos.put("627381", R.drawable.bank_ansar_pec);
        //مک ایران زمین پکب
        bankLogos.put("505785", R.drawable.bank_iran_zamin_pec);
        //مک حکمت پکب
        bankLogos.put("636949", R.drawable.bank_hekmat_pec);
        //مک گردشگری پکب
        bankLogos.put("505416", R.drawable.bank_gardeshgari_pec);
        //مک قرض الحسنه مهر ایران پکب
        bankLogos.put("606373", R.drawable.bank_gh_mehr);
        //مک اعتباری توسعه پکب
        bankLogos.put("628157", R.drawable.bank_etebarie_tosee_pec);
        //مک کوثر پکب
        bankLogos.put("505801", R.drawable.bank_kosar_pec);
        //مک مهر ایران پکب
        bankLogos.put("639370", R.drawable.bank_mehr_pec);
        //مک قوامین پکب
        bankLogos.put("639599", R.drawable.bank_ghavamin_pec);
        //مک خاورمیانه پکب
        bankLogos.put("505809", R.drawable.bank_khavar_pec);
        //مک رسالت پکب
        bankLogos.put("504172", R.drawable.bank_resalat_pec);
        //مک ملل پکب
        bankLogos.put("606256", R.drawable.bank_melal_pec);

        // Display names, keyed the same way as the logos above.
        bankNames.put("603799", "ملی");
        bankNames.put("589210", "سپه");
        bankNames.put("585983", "تجارت");
        bankNames.put("627648", "توسعه صادرات");
        bankNames.put("207177", "توسعه صادرات");
        bankNames.put("627961", "صنعت و معدن");
        bankNames.put("603770", "کشاورزی");
        bankNames.put("639217", "کشاورزی");
        bankNames.put("628023", "مسکن");
        bankNames.put("627760", "پست بانک");
        bankNames.put("502908", "توسعه تعاون");
        bankNames.put("627412", "اقتصاد نوین");
        bankNames.put("622106", "پارسیان");
        bankNames.put("627884", "پارسیان");
        bankNames.put("639194", "پارسیان");
        bankNames.put("639347", "پاسارگاد");
        bankNames.put("502229", "پاسارگاد");
        bankNames.put("627488", "کارآفرین");
        bankNames.put("502910", "کارآفرین");
        bankNames.put("621986", "سامان");
        bankNames.put("639346", "سینا");
        bankNames.put("639607", "سرمایه");
        bankNames.put("636214", "آینده");
        bankNames.put("502806", "بانک شهر");
        bankNames.put("504706", "بانک شهر");
        bankNames.put("502938", "دی");
        bankNames.put("502937", "دی");
        bankNames.put("603769", "صادرات");
        bankNames.put("610433", "ملت");
        bankNames.put("991975", "ملت");
        bankNames.put("627353", "تجارت");
        bankNames.put("589463", "رفاه");
        bankNames.put("627381", "انصار");
        bankNames.put("505785", "ایران زمین");
        bankNames.put("636949", "حکمت ایرانیان");
        bankNames.put("505416", "گردشگری");
        bankNames.put("606373", "قرض الحسنه مهر");
        bankNames.put("628157", "اعتباری توسعه");
        bankNames.put("505801", "کوثر");
        bankNames.put("639370", "اعتباری مهر");
        bankNames.put("639599", "قوامین");
        bankNames.put("170019", "ملی");
        bankNames.put("504172", "رسالت");
        // This prefix was already put above, and this second put replaces that earlier name.
        bankNames.put("505801", "اعتباری کوثر");
        bankNames.put("505809", "خاورمیانه");
        bankNames.put("606256", "ملل");
        bankNames.put("672041", "سامان");
    }

    /**
     * Returns true unconditionally; the pay handler calls it and ignores the result.
     */
    public static boolean isCardValid() {
        return true;
    }

    /**
     * Supplies the index set on PaymentInfo objects; returns 0.
     */
    public static int getDefaultIndex() {
        return 0;
    }

    /**
     * Supplies the time set on every PaymentInfo; returns 0.
     */
    public static long getDefaultTime() {
        return 0L;
    }

    /**
     * Supplies the code set on PaymentInfo objects; returns null whatever dialog is passed.
     */
    public static String getDefaultCode(PaymentDialog paymentDialog) {
        return null;
    }

    /**
     * Builds the form once per dialog: window setup, saved-card preselection, the flow-specific
     * header and amount, then listeners for the card field, pay, exit, dynamic password and expiry
     * fields. Each flow-specific section reads the flags its constructor set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode lets the window shrink when a soft keyboard appears; any exception from the
        // window is swallowed so the form still opens.
        try {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception e) {
        }
        // Android requires window features to be requested before setContentView adds content,
        // which is why this call comes before the layout is set.
        requestWindowFeature(1);

        // Every case inflates the same pay_view layout; the differences between flows are applied
        // to its views further down.
        switch (mode) {
            case PaymentMode.PURCHASE:

                setContentView(R.layout.pay_view);

                break;
            case PaymentMode.TOP_UP:

                setContentView(R.layout.pay_view);

                break;
            case PaymentMode.BILL:

                setContentView(R.layout.pay_view);

                break;
            default:

                setContentView(R.layout.pay_view);

                break;
        }

        RelativeLayout rule = findViewById(R.id.RuleLayout);

        ruleText = findViewById(R.id.ruletxt);

        ruleText.setOnClickListener(new RuleClickListener(this));
        certificateImage = findViewById(R.id.Certificate);
        // The listener classes receive this dialog as their owner and reach its fields through the
        // static accessors.
        certificateImage.setOnClickListener(new CertificateClickListener(this));

        ImageView bankImage = findViewById(R.id.bank_pic);
        panInput = findViewById(R.id.pan);
        tspLayout = findViewById(R.id.TSPLayout);
        keyboardView = findViewById(R.id.PassKey);

        // With at least one saved card, the first is preselected: its token and display number are
        // shown, the TSP area is hidden, expiry is filled when the card has a month, and its bank
        // logo is looked up.
        if (savedCards.size() > 0) {
            selectedToken = savedCards.get(0).getToken();

            cardFromSaved = true;
            tspLayout.setVisibility(View.GONE);
            panInput.setText(savedCards.get(0).getDisplayNumber());

            // Month and year are filled together, only when the month is not null; the year is not
            // checked on its own.
            if (savedCards.get(0).getExpMonth() != null) {
                keyboardView.setMonthF(savedCards.get(0).getExpMonth());
                keyboardView.setYearF(savedCards.get(0).getExpYear());

            }
            bankImage.setVisibility(View.VISIBLE);
            // Example: a PAN whose first six digits are not a key in bankLogos gives null, the
            // unboxing throws, and the catch shows default_bank_pec. A PAN shorter than six
            // characters fails in substring and lands in the same catch.
            try {
                bankImage.setImageResource(bankLogos.get(savedCards.get(0).getPan().substring(0, 6)));
            } catch (Exception e) {
                bankImage.setImageResource(R.drawable.default_bank_pec);
            }
            // Index 0 makes the pay button take the saved-card branch for this card.
            selectedIndex = 0;
            cardFromSaved = true;
            tspLayout.setVisibility(View.GONE);
        }
        ImageView clear = findViewById(R.id.clear);
        // Clear button: empties the card number and all four keypad fields and drops the
        // saved-card selection, so the next pay press needs a typed 16-digit number.
        clear.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         getPanInput(PaymentDialog.this).setText("");
                                         getKeyboardView(PaymentDialog.this).setYearF("");
                                         getKeyboardView(PaymentDialog.this).setMonthF("");
                                         getKeyboardView(PaymentDialog.this).setCVV2Text("");
                                         getKeyboardView(PaymentDialog.this).setPasswordText("");
                                         cardFromSaved = false;
                                         setSelectedIndex(PaymentDialog.this, -1);
                                     }
                                 }
        );
        progressBar = findViewById(R.id.payment_progress);
        // Stored in the static totalScroll field, replacing any earlier dialog's reference.
        totalScroll = findViewById(R.id.totalscroll);
        // Starts with the keypad hidden and the password field's animation stopped, the same state
        // the card-field handlers restore.
        keyboardView.hideKeyboardEnableFields();
        keyboardView.passwordField.clearAnimation();
        exitButton = findViewById(R.id.exitBtn);
        payButton = findViewById(R.id.Paybutton);
        ImageView shopImage = findViewById(R.id.ShopImage);

        // Header logos by flow: bill and top-up take the shop logo URL from their client instance,
        // and purchase takes it from PaymentClient3.getLastValue(). Picasso shows the placeholder
        // until the image arrives.
        if (isBillMode) {
            Picasso p = Picasso.with(context);
            RequestCreator rc = p.load(PaymentClient.getInstance(context).getLogoUrl());
            rc.placeholder(R.drawable.company_img_placeholder);
            rc.into(shopImage);
            billImage = findViewById(R.id.bill_pic);
            this.billName = findViewById(R.id.bill_name);
            // The bill organisation logo is loaded into billImage through ImageLoadTask, and the
            // client's alternate text for that logo becomes the bill name.
            new ImageLoadTask(billImage).execute(PaymentClient.getInstance(context).getBillOrgLogoUrl());

            this.billName.setText(PaymentClient.getInstance(context).getBillOrgLogoUrlAlt());
        } else if (isMobileCharge) {
            Picasso p = Picasso.with(context);
            RequestCreator rc = p.load(PaymentClient2.getInstance(context).getLogoUrl());
            rc.placeholder(R.drawable.company_img_placeholder);
            rc.into(shopImage);
        } else {
            Picasso p = Picasso.with(context);
            RequestCreator rc = p.load(PaymentClient3.getLastValue());
            rc.placeholder(R.drawable.company_img_placeholder);
            rc.into(shopImage);
        }

        TextView shopNameTxt = findViewById(R.id.ShopName);
        shopNameTxt.setText(shopName);
        // Not cancelable, so the back key does not dismiss the form; leaving goes through the exit
        // button, which notifies the active client first.
        setCancelable(false);

        // The dropdown lists savedCards and is also given authKey and this dialog.
        dropdownAdapter = new CardListAdapter(context, R.layout.dropdown_item, savedCards, authKey, this);
        panInput.setAdapter(dropdownAdapter);
        // txt carries the amount text for the bill and top-up branches.
        String txt = "", value;

        if (isBillMode) {
            billPrice = findViewById(R.id.bill_price);
            // Codes "7", "8" and "9" share the unknown_bill string, and any code outside "1" to
            // "9" leaves an empty title. A switch on a String compares with equals, and a null
            // billType throws before any case is tried.
            switch (billType) {
                case "1":
                    value = context.getString(R.string.water_bill);
                    break;
                case "2":
                    value = context.getString(R.string.elec_bill);
                    break;
                case "3":
                    value = context.getString(R.string.gaz_bill);
                    break;
                case "4":
                    value = context.getString(R.string.tel_bill);
                    break;
                case "5":
                    value = context.getString(R.string.mobile_bill);
                    break;
                case "6":
                    value = context.getString(R.string.shahrdari_bil);
                    break;
                case "7":
                    value = context.getString(R.string.unknown_bill);
                    break;
                case "8":
                    value = context.getString(R.string.unknown_bill);
                    break;
                case "9":
                    value = context.getString(R.string.unknown_bill);
                    break;
                default:
                    value = "";
            }
            // The chosen title is stored in the shared PaymentSettings instance.
            PaymentSettings.getInstance().setTitle(value);
            txt = billAmount;
            // Groups digits by thousands, so "1500000" becomes "1,500,000"; toPersianDigits then
            // swaps each digit and keeps the commas.
            DecimalFormat formatter = new DecimalFormat("###,###,###,###");
            String yourFormattedString = formatter.format(Integer.parseInt(txt));
            billPrice.setText(toPersianDigits(yourFormattedString));

            // With a required amount, 2000000 hides the expiry fields and clears keypadEnabled,
            // while 2000001 keeps them. parseInt runs on the same text again here.
            if (!amountOptional) {
                if (Integer.parseInt(txt) < 2000001) {
                    keyboardView.hideExpiryFields();
                    keypadEnabled = false;
                }
            }
        } else if (isMobileCharge) {
            // Top-up reuses the bill name, price and picture views for the operator charge.
            billName = findViewById(R.id.bill_name);
            billPrice = findViewById(R.id.bill_price);
            billImage = findViewById(R.id.bill_pic);
            billName.setText("شارژ");
            // The operator code chooses the title stored in PaymentSettings; unknown codes get a
            // fallback label.
            switch (topUpOperator) {
                case 1:
                    value = "همراه اول";
                    break;
                case 2:
                    value = "ایرانسل";
                    break;
                case 3:
                    value = "رایتل";
                    break;
                default:
                    value = "ناشناخته";
                    break;
            }
            PaymentSettings.getInstance().setTitle(value);
            // The top-up branch formats and tests the mobileNumber text with the same pattern and
            // 2000001 threshold as the bill branch.
            txt = mobileNumber;
            DecimalFormat formatter = new DecimalFormat("###,###,###,###");
            String yourFormattedString = formatter.format(Integer.parseInt(txt));
            billPrice.setText(toPersianDigits(yourFormattedString));

            if (!amountOptional) {
                if (Integer.parseInt(txt) < 2000001) {
                    keyboardView.hideExpiryFields();
                    keypadEnabled = false;
                }
            }
            // Operator logo; 0 is used when the code is not 1, 2 or 3.
            Integer img;
            switch (topUpOperator) {
                case 1:
                    img = R.drawable.mci_logo;
                    break;
                case 2:
                    img = R.drawable.mtn_logo;
                    break;
                case 3:
                    img = R.drawable.rightel_logo;
                    break;
                default:
                    img = 0;
                    break;
            }
            billImage.setImageResource(img);
        } else {
            // Balance flow: there is no amount, so the price, currency and price label views are
            // hidden, the name and pay label get fixed inquiry text, and no expiry threshold
            // applies.
            if (isNoAmount) {
                billName = findViewById(R.id.bill_name);
                billPrice = findViewById(R.id.bill_price);
                TextView rial = findViewById(R.id.rial_text);
                TextView price_text = findViewById(R.id.price_text);
                billImage = findViewById(R.id.bill_pic);
                billName.setText("اعلام موجودی");
                billPrice.setVisibility(View.GONE);
                rial.setVisibility(View.GONE);
                price_text.setVisibility(View.GONE);
                payButton.setText("ارسال");
                new DecimalFormat("###,###,###,###");
            } else {
                // Purchase flow: the amount comes from PaymentClient3 and is formatted and tested
                // against 2000001 like the amounts of the other flows.
                billName = findViewById(R.id.bill_name);
                billPrice = findViewById(R.id.bill_price);
                billImage = findViewById(R.id.bill_pic);
                billName.setText(context.getString(R.string.payment_tag));
                DecimalFormat formatter = new DecimalFormat("###,###,###,###");
                String yourFormattedString = formatter.format(PaymentClient3.getInstance(context).getAmount());
                billPrice.setText(toPersianDigits(yourFormattedString));
                if (!amountOptional) {
                    if (PaymentClient3.getInstance(context).getAmount() < 2000001) {
                        keyboardView.hideExpiryFields();
                        keypadEnabled = false;
                    }
                }
            }

            // Purchase and balance both show the same tag picture.
            billImage.setImageResource(R.drawable.buy_tag_pec);
        }
        // The watcher receives keypadEnabled by value, so it keeps the state at this moment; later
        // changes to the field do not reach it.
        panInput.addTextChangedListener(new PanTextWatcher(panInput, bankImage, keypadEnabled, bankCodes, keyboardView, tspLayout));

        // A preselected card whose prefix is in bankCodes gets its expiry fields back even if the
        // amount check hid them. keypadEnabled keeps its value, so the pay checks stay as the
        // amount set them.
        if (savedCards.size() > 0) {
            if (bankCodes.contains(savedCards.get(0).getPan().substring(0, 6))) {
                keyboardView.showExpiryFields();
            }
        }
        // The dialog registers with all four singletons whatever its flow; closing it removes all four.
        PaymentClient.getInstance(context).addHandler(this);
        PaymentClient3.getInstance(context).addResultListener(this);
        PaymentClient2.getInstance(context).addTokenListener(this);
        PaymentManager2.getInstance(context).addStatusListener(this);

        // Resets a saved-card selection and opens the saved card list shortly after
        final class PanClickHandler implements View.OnClickListener, Runnable {
            public PaymentDialog owner;

            public PanClickHandler(PaymentDialog owner) {
                this.owner = owner;
            }

            /**
             * Tapping the card field hides the keypad. If a saved card was showing, it also
             * empties the number and expiry and drops the selection so typing starts fresh. The
             * pay label is reset in case an error callback changed it, and the dropdown opens 100
             * ms later because this object is posted as the Runnable.
             */
            @Override
            public final void onClick(View view) {
                getKeyboardView(this.owner).hideKeyboardEnableFields();
                getKeyboardView(this.owner).passwordField.clearAnimation();
                if (cardFromSaved) {
                    cardFromSaved = false;
                    getPanInput(this.owner).setText("");
                    getKeyboardView(this.owner).setYearF("");
                    getKeyboardView(this.owner).setMonthF("");
                    setSelectedIndex(this.owner, -1);
                }

                // Asks the window to keep the system soft keyboard hidden.
                owner.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                if (isNoAmount(this.owner)) {
                    getPayButton(this.owner).setText("ارسال");
                } else {
                    getPayButton(this.owner).setText(R.string.payment_btn);

                }
                (new Handler()).postDelayed(this, 100L);
            }

            @Override
            public final void run() {
                // Called by the Handler created in onClick, on that thread's looper, once the 100
                // ms delay has passed.
                getPanInput(this.owner).showDropDown();
            }
        }


        panInput.setOnClickListener(new PanClickHandler(this));
        // Performs the same reset as PanClickHandler, but only when the field gains focus; losing
        // focus does nothing.
        final class PanFocusHandler implements View.OnFocusChangeListener, Runnable {
            public PaymentDialog owner;

            public PanFocusHandler(PaymentDialog owner) {
                this.owner = owner;
            }

            @Override
            public final void onFocusChange(View view, boolean b) {
                if (b) {
                    getKeyboardView(this.owner).hideKeyboardEnableFields();
                    getKeyboardView(this.owner).passwordField.clearAnimation();
                    if (cardFromSaved) {
                        cardFromSaved = false;
                        getPanInput(this.owner).setText("");
                        getKeyboardView(this.owner).setYearF("");
                        getKeyboardView(this.owner).setMonthF("");
                        setSelectedIndex(this.owner, -1);
                    }

                    owner.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    if (isNoAmount(this.owner)) {
                        getPayButton(this.owner).setText("ارسال");
                    } else {
                        getPayButton(this.owner).setText(R.string.payment_btn);

                    }
                    (new Handler()).postDelayed(this, 100L);
                }

            }

            @Override
            public final void run() {
                getPanInput(this.owner).showDropDown();
            }
        }

        panInput.setOnFocusChangeListener(new PanFocusHandler(this));

        // Choosing a saved card from the dropdown stores its token, shows its display number,
        // fills or empties expiry, shows its logo and selects its index, so the pay button takes
        // the saved-card branch.
        panInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                selectedToken = ((CardInfo2) getSavedCards(PaymentDialog.this).get(position)).getToken();
                cardFromSaved = true;
                getTspLayout(PaymentDialog.this).setVisibility(View.GONE);
                getPanInput(PaymentDialog.this).setText(((CardInfo2) getSavedCards(PaymentDialog.this).get(position)).getDisplayNumber());
                // A card without a month clears both expiry fields, so values from the card shown
                // before do not carry over.
                if (((CardInfo2) getSavedCards(PaymentDialog.this).get(position)).getExpMonth() != null) {
                    getKeyboardView(PaymentDialog.this).setMonthF(((CardInfo2) getSavedCards(PaymentDialog.this).get(position)).getExpMonth());
                    getKeyboardView(PaymentDialog.this).setYearF(((CardInfo2) getSavedCards(PaymentDialog.this).get(position)).getExpYear());
                } else {
                    getKeyboardView(PaymentDialog.this).setMonthF("");
                    getKeyboardView(PaymentDialog.this).setYearF("");
                }

                bankImage.setVisibility(View.VISIBLE);

                try {
                    // The logo lookup and the bankCodes check share one try. When the prefix has
                    // no logo, the catch shows the default and the expiry fields are not re-shown
                    // for that card.
                    bankImage.setImageResource((Integer) getBankLogos(PaymentDialog.this).get(((CardInfo2) getSavedCards(PaymentDialog.this).get(position)).getPan().substring(0, 6)));
                    if (getBankCodes(PaymentDialog.this).contains(((CardInfo2) getSavedCards(PaymentDialog.this).get(position)).getPan().substring(0, 6))) {
                        getKeyboardView(PaymentDialog.this).showExpiryFields();
                    }
                } catch (Exception e) {
                    bankImage.setImageResource(R.drawable.default_bank_pec);
                }

                setSelectedIndex(PaymentDialog.this, position);
                cardFromSaved = true;
                getTspLayout(PaymentDialog.this).setVisibility(View.GONE);
            }

        });

        // Pay button: first a common CVV2 and expiry check, then one branch per flow in the order
        // bill, top-up, balance, purchase. Each branch tries the saved card first, then a typed
        // 16-digit number, and otherwise points at the wrong field.
        payButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The expiry check applies only while the CVV2 field is visible.
                Boolean shouldValidate2 = getKeyboardView(PaymentDialog.this).cvv2Field.getVisibility() == View.VISIBLE;
                // Needs a CVV2 of at least 3 characters, a year and month of 2, and a month from 1
                // to 12. Since || stops at the first true test, parseInt runs only once the month
                // has 2 or more characters. For example, month "13" fails the > 12 test and "00"
                // the <= 0 test, and both shake the keypad.
                if (shouldValidate2 && (getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString().length() < 3 || getKeyboardView(PaymentDialog.this).yearField.getText().toString().length() < 2 || getKeyboardView(PaymentDialog.this).monthField.getText().toString().length() < 2 || Integer.parseInt(getKeyboardView(PaymentDialog.this).monthField.getText().toString()) > 12 || Integer.parseInt(getKeyboardView(PaymentDialog.this).monthField.getText().toString()) <= 0)) {
                    getKeyboardView(PaymentDialog.this).startAnimation(AnimationUtils.loadAnimation(PaymentDialog.this.context, R.anim.wrong_field));
                    Toast.makeText(PaymentDialog.this.context, R.string.invalid_card, Toast.LENGTH_SHORT).show();

                    return;
                }

                // Bill flow; isBillMode is tested before the other flags, so it decides the branch
                // if more than one flag is set.
                if (isBillMode(PaymentDialog.this)) {
                    // Saved-card path: needs a selection, a password of at least 5 characters, and
                    // either a disabled keypad or a CVV2 over 2 characters with month and year
                    // over 1. Example: index 0, password "12345" and keypad disabled send the
                    // request with whatever the CVV2 and expiry fields hold.
                    if (getSelectedIndex(PaymentDialog.this) != -1 && getKeyboardView(PaymentDialog.this).passwordField.getText().toString().length() >= 5 && (!isKeypadEnabled(PaymentDialog.this) || (getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString().length() > 2 && getKeyboardView(PaymentDialog.this).yearField.getText().toString().length() > 1 && getKeyboardView(PaymentDialog.this).monthField.getText().toString().length() > 1))) {
                        // Locks the form while waiting: shows progress, changes the label, hides
                        // exit, disables the inputs and makes the button unclickable so another
                        // tap does not send a second request. The error callbacks undo these
                        // steps.
                        getProgressBar(PaymentDialog.this).setVisibility(View.VISIBLE);
                        getPayButton(PaymentDialog.this).setText(R.string.waiting_btn);
                        exitButton.setVisibility(View.GONE);
                        getKeyboardView(PaymentDialog.this).hideKeyboardEnableFields();
                        getKeyboardView(PaymentDialog.this).passwordField.clearAnimation();
                        getPanInput(PaymentDialog.this).setEnabled(false);
                        getKeyboardView(PaymentDialog.this).setEnabled(false);
                        getPayButton(PaymentDialog.this).setClickable(false);
                        // A fresh PaymentCallback is attached to the PaymentInfo as its callback.
                        final PaymentCallback onPaymentListener = new PaymentCallback();

                        PaymentInfo paymentInfo = new PaymentInfo();
                        // Time, index and code come from the constant helper methods above.
                        paymentInfo.setAuthKey(getAuthKey(PaymentDialog.this));
                        paymentInfo.setTime(getDefaultTime());
                        paymentInfo.setIndex(getDefaultIndex());
                        paymentInfo.setCode(getDefaultCode(PaymentDialog.this));
                        paymentInfo.setCallback(onPaymentListener);
                        // The request body holds PAN, PIN2 from the password field, N as the
                        // client's nonce, and CV, ExpY and ExpM as the keypad fields' text.
                        JSONObject jsonRequest = new JSONObject();
                        try {
                            new PaymentDetails();
                            // For a saved card the PAN field carries "0" rather than the number.
                            // The selected card's PAN goes only to CardRepository.
                            jsonRequest.put("PAN", "0");
                            CardRepository.getInstance().setCardNumber(((CardInfo2) getSavedCards(PaymentDialog.this).get(getSelectedIndex(PaymentDialog.this))).getPan());
                            jsonRequest.put("PIN2", getKeyboardView(PaymentDialog.this).passwordField.getText().toString());
                            jsonRequest.put("N", PaymentClient.getInstance(PaymentDialog.this.context).getNonce()
                            );
                            jsonRequest.put("CV", getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString());
                            jsonRequest.put("ExpY", getKeyboardView(PaymentDialog.this).yearField.getText().toString());
                            jsonRequest.put("ExpM", getKeyboardView(PaymentDialog.this).monthField.getText().toString());
                        } catch (JSONException e) {
                            // A JSONException is only printed; encryption then runs on whatever
                            // keys were already put.
                            e.printStackTrace();
                        }
                        // The whole JSON text is encrypted with the terminal and device ids, and
                        // only the encrypted string goes into the PaymentInfo.
                        String encJson = CryptoUtil.encrypt(jsonRequest.toString(), getTerminalId(PaymentDialog.this),
                                getDeviceId(PaymentDialog.this)
                        );
                        paymentInfo.setEncryptedData(encJson);

                        // The TSP checkbox state is sent as the last argument of the pay call.
                        CheckBox tspBox = (CheckBox) findViewById(R.id.user_tsp);
                        boolean TSPState = tspBox.isChecked();
                        // Bill payments go through PaymentClient, which also supplied the nonce.
                        PaymentClient.getInstance(PaymentDialog.this.context).pay(paymentInfo,
                                getPayerId(PaymentDialog.this), getBillId(PaymentDialog.this), TSPState
                        );
                        // Returns so the invalid-card feedback below is skipped.
                        return;
                    }
                    // Typed-card path. Example: "1234-5678-9012-3456" has 19 characters and 16
                    // once the dashes are removed, so it passes; the password needs at least 5
                    // characters.
                    if (getPanInput(PaymentDialog.this).getText().toString().replace("-", "").toString().length() == 16 && getKeyboardView(PaymentDialog.this).passwordField.getText().toString().length() >= 5) {
                        getPanInput(PaymentDialog.this).getText();
                        isCardValid();
                        // Same keypad rule as the saved-card path; a failure here falls through to
                        // the feedback below.
                        if (!isKeypadEnabled(PaymentDialog.this) || (getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString().length() > 2 && getKeyboardView(PaymentDialog.this).yearField.getText().toString().length() > 1 && getKeyboardView(PaymentDialog.this).monthField.getText().toString().length() > 1)) {
                            getProgressBar(PaymentDialog.this).setVisibility(View.VISIBLE);
                            getPayButton(PaymentDialog.this).setText(R.string.waiting_btn);
                            exitButton.setVisibility(View.GONE);
                            getPanInput(PaymentDialog.this).setEnabled(false);
                            getKeyboardView(PaymentDialog.this).setEnabled(false);
                            getKeyboardView(PaymentDialog.this).hideKeyboardEnableFields();
                            getKeyboardView(PaymentDialog.this).passwordField.clearAnimation();
                            getPayButton(PaymentDialog.this).setClickable(false);
                            final PaymentCallback onPaymentListener = new PaymentCallback();

                            PaymentInfo paymentInfo = new PaymentInfo();
                            paymentInfo.setAuthKey(getAuthKey(PaymentDialog.this));
                            paymentInfo.setTime(getDefaultTime());
                            paymentInfo.setCallback(onPaymentListener);
                            JSONObject jsonRequest = new JSONObject();
                            try {
                                new PaymentDetails();
                                // A typed card sends its digits without dashes. The same digits
                                // are stored in CardRepository.
                                jsonRequest.put("PAN", getPanInput(PaymentDialog.this).getText().toString().replace("-", "").toString());
                                CardRepository.getInstance().setCardNumber(getPanInput(PaymentDialog.this).getText().toString().replace("-", "").toString());
                                jsonRequest.put("PIN2", getKeyboardView(PaymentDialog.this).passwordField.getText().toString());
                                jsonRequest.put("N", PaymentClient.getInstance(PaymentDialog.this.context).getNonce());
                                jsonRequest.put("CV", getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString());
                                jsonRequest.put("ExpY", getKeyboardView(PaymentDialog.this).yearField.getText().toString());
                                jsonRequest.put("ExpM", getKeyboardView(PaymentDialog.this).monthField.getText().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String encJson = CryptoUtil.encrypt(jsonRequest.toString(), getTerminalId(PaymentDialog.this),
                                    getDeviceId(PaymentDialog.this)
                            );
                            paymentInfo.setEncryptedData(encJson);
                            CheckBox tspBox = (CheckBox) findViewById(R.id.user_tsp);
                            boolean TSPState = tspBox.isChecked();
                            PaymentClient.getInstance(PaymentDialog.this.context).pay(paymentInfo,
                                    getPayerId(PaymentDialog.this), getBillId(PaymentDialog.this), TSPState
                            );
                            return;
                        }
                    }
                    // Reached when neither path sent a request; exit is made visible again.
                    exitButton.setVisibility(View.VISIBLE);
                    // A 19-character field holds a full formatted number, so the keypad fields are
                    // at fault and the keypad shakes; otherwise the card field itself shakes.
                    if (getPanInput(PaymentDialog.this).getText().toString().length() == 19) {
                        getPanInput(PaymentDialog.this).getText();
                        isCardValid();
                        getKeyboardView(PaymentDialog.this).startAnimation(AnimationUtils.loadAnimation(PaymentDialog.this.context, R.anim.wrong_field));
                        Toast.makeText(PaymentDialog.this.context, R.string.invalid_card, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getPanInput(PaymentDialog.this).startAnimation(AnimationUtils.loadAnimation(PaymentDialog.this.context, R.anim.wrong_field));
                    Toast.makeText(PaymentDialog.this.context, R.string.invalid_card, Toast.LENGTH_SHORT).show();
                } else if (isMobileCharge(PaymentDialog.this)) {
                    // Top-up flow: same checks as bill, but the nonce and the pay call use
                    // PaymentClient2.
                    if (getSelectedIndex(PaymentDialog.this) != -1 && getKeyboardView(PaymentDialog.this).passwordField.getText().toString().length() >= 5 && (!isKeypadEnabled(PaymentDialog.this) || (getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString().length() > 2 && getKeyboardView(PaymentDialog.this).yearField.getText().toString().length() > 1 && getKeyboardView(PaymentDialog.this).monthField.getText().toString().length() > 1))) {
                        getProgressBar(PaymentDialog.this).setVisibility(View.VISIBLE);
                        getPayButton(PaymentDialog.this).setText(R.string.waiting_btn);
                        exitButton.setVisibility(View.GONE);
                        getKeyboardView(PaymentDialog.this).hideKeyboardEnableFields();
                        getKeyboardView(PaymentDialog.this).passwordField.clearAnimation();
                        getPanInput(PaymentDialog.this).setEnabled(false);
                        getKeyboardView(PaymentDialog.this).setEnabled(false);
                        getPayButton(PaymentDialog.this).setClickable(false);
                        final PaymentCallback onPaymentListener = new PaymentCallback();

                        PaymentInfo paymentInfo = new PaymentInfo();
                        paymentInfo.setAuthKey(getAuthKey(PaymentDialog.this));
                        paymentInfo.setTime(getDefaultTime());
                        paymentInfo.setIndex(getDefaultIndex());
                        paymentInfo.setCode(getDefaultCode(PaymentDialog.this));
                        paymentInfo.setCallback(onPaymentListener);
                        JSONObject jsonRequest = new JSONObject();
                        try {
                            new PaymentDetails();
                            jsonRequest.put("PAN", "0");
                            CardRepository.getInstance().setCardNumber(((CardInfo2) getSavedCards(PaymentDialog.this).get(getSelectedIndex(PaymentDialog.this))).getPan());
                            jsonRequest.put("PIN2", getKeyboardView(PaymentDialog.this).passwordField.getText().toString());
                            jsonRequest.put("N", PaymentClient2.getInstance(PaymentDialog.this.context).getNonce()
                            );
                            jsonRequest.put("CV", getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString());
                            jsonRequest.put("ExpY", getKeyboardView(PaymentDialog.this).yearField.getText().toString());
                            jsonRequest.put("ExpM", getKeyboardView(PaymentDialog.this).monthField.getText().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String encJson = CryptoUtil.encrypt(jsonRequest.toString(), getTerminalId(PaymentDialog.this),
                                getDeviceId(PaymentDialog.this)
                        );
                        paymentInfo.setEncryptedData(encJson);

                        CheckBox tspBox = (CheckBox) findViewById(R.id.user_tsp);
                        boolean TSPState = tspBox.isChecked();
                        // A top-up with a saved card goes to PaymentClient2.pay.
                        PaymentClient2.getInstance(PaymentDialog.this.context).pay(paymentInfo,
                                getPayerId(PaymentDialog.this), getBillId(PaymentDialog.this), TSPState
                        );
                        return;
                    }
                    // Typed-number path for top-up, with the same 16-digit and password rules as
                    // the bill branch.
                    if (getPanInput(PaymentDialog.this).getText().toString().replace("-", "").toString().length() == 16 && getKeyboardView(PaymentDialog.this).passwordField.getText().toString().length() >= 5) {
                        getPanInput(PaymentDialog.this).getText();
                        isCardValid();
                        if (!isKeypadEnabled(PaymentDialog.this) || (getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString().length() > 2 && getKeyboardView(PaymentDialog.this).yearField.getText().toString().length() > 1 && getKeyboardView(PaymentDialog.this).monthField.getText().toString().length() > 1)) {
                            getProgressBar(PaymentDialog.this).setVisibility(View.VISIBLE);
                            getPayButton(PaymentDialog.this).setText(R.string.waiting_btn);
                            exitButton.setVisibility(View.GONE);
                            getPanInput(PaymentDialog.this).setEnabled(false);
                            getKeyboardView(PaymentDialog.this).setEnabled(false);
                            getKeyboardView(PaymentDialog.this).hideKeyboardEnableFields();
                            getKeyboardView(PaymentDialog.this).passwordField.clearAnimation();
                            getPayButton(PaymentDialog.this).setClickable(false);
                            final PaymentCallback onPaymentListener = new PaymentCallback();

                            PaymentInfo paymentInfo = new PaymentInfo();
                            paymentInfo.setAuthKey(getAuthKey(PaymentDialog.this));
                            paymentInfo.setTime(getDefaultTime());
                            paymentInfo.setCallback(onPaymentListener);
                            JSONObject jsonRequest = new JSONObject();
                            try {
                                new PaymentDetails();
                                jsonRequest.put("PAN", getPanInput(PaymentDialog.this).getText().toString().replace("-", "").toString());
                                CardRepository.getInstance().setCardNumber(getPanInput(PaymentDialog.this).getText().toString().replace("-", "").toString());

                                jsonRequest.put("PIN2", getKeyboardView(PaymentDialog.this).passwordField.getText().toString());
                                jsonRequest.put("N", PaymentClient2.getInstance(PaymentDialog.this.context).getNonce()
                                );
                                jsonRequest.put("CV", getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString());
                                jsonRequest.put("ExpY", getKeyboardView(PaymentDialog.this).yearField.getText().toString());
                                jsonRequest.put("ExpM", getKeyboardView(PaymentDialog.this).monthField.getText().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String encJson = CryptoUtil.encrypt(jsonRequest.toString(), getTerminalId(PaymentDialog.this),
                                    getDeviceId(PaymentDialog.this)
                            );
                            paymentInfo.setEncryptedData(encJson);
                            CheckBox tspBox = (CheckBox) findViewById(R.id.user_tsp);
                            boolean TSPState = tspBox.isChecked();
                            PaymentClient2.getInstance(PaymentDialog.this.context).pay(paymentInfo,
                                    getPayerId(PaymentDialog.this), getBillId(PaymentDialog.this), TSPState
                            );
                            return;
                        }
                    }
                    exitButton.setVisibility(View.VISIBLE);
                    if (getPanInput(PaymentDialog.this).getText().toString().length() == 19) {
                        getPanInput(PaymentDialog.this).getText();
                        isCardValid();
                        getKeyboardView(PaymentDialog.this).startAnimation(AnimationUtils.loadAnimation(PaymentDialog.this.context, R.anim.wrong_field));
                        Toast.makeText(PaymentDialog.this.context, R.string.invalid_card, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getPanInput(PaymentDialog.this).startAnimation(AnimationUtils.loadAnimation(PaymentDialog.this.context, R.anim.wrong_field));
                    Toast.makeText(PaymentDialog.this.context, R.string.invalid_card, Toast.LENGTH_SHORT).show();
                } else if (isNoAmount(PaymentDialog.this)) {
                    // Balance flow: the nonce comes from PaymentClient2, while the request is sent
                    // through PaymentManager2.
                    if (getSelectedIndex(PaymentDialog.this) != -1 && getKeyboardView(PaymentDialog.this).passwordField.getText().toString().length() >= 5 && (!isKeypadEnabled(PaymentDialog.this) || (getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString().length() > 2 && getKeyboardView(PaymentDialog.this).yearField.getText().toString().length() > 1 && getKeyboardView(PaymentDialog.this).monthField.getText().toString().length() > 1))) {
                        getProgressBar(PaymentDialog.this).setVisibility(View.VISIBLE);
                        getPayButton(PaymentDialog.this).setText(R.string.waiting_btn);
                        exitButton.setVisibility(View.GONE);
                        getKeyboardView(PaymentDialog.this).hideKeyboardEnableFields();
                        getKeyboardView(PaymentDialog.this).passwordField.clearAnimation();
                        getPanInput(PaymentDialog.this).setEnabled(false);
                        getKeyboardView(PaymentDialog.this).setEnabled(false);
                        getPayButton(PaymentDialog.this).setClickable(false);
                        final PaymentCallback onPaymentListener = new PaymentCallback();

                        PaymentInfo paymentInfo = new PaymentInfo();
                        paymentInfo.setAuthKey(getAuthKey(PaymentDialog.this));
                        paymentInfo.setTime(getDefaultTime());
                        paymentInfo.setIndex(getDefaultIndex());
                        paymentInfo.setCode(getDefaultCode(PaymentDialog.this));
                        paymentInfo.setCallback(onPaymentListener);
                        JSONObject jsonRequest = new JSONObject();
                        try {
                            jsonRequest.put("PAN", "0");
                            CardRepository.getInstance().setCardNumber(((CardInfo2) getSavedCards(PaymentDialog.this).get(getSelectedIndex(PaymentDialog.this))).getPan());
                            jsonRequest.put("PIN2", getKeyboardView(PaymentDialog.this).passwordField.getText().toString());
                            jsonRequest.put("N", PaymentClient2.getInstance(PaymentDialog.this.context).getNonce()
                            );
                            jsonRequest.put("CV", getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString());
                            jsonRequest.put("ExpY", getKeyboardView(PaymentDialog.this).yearField.getText().toString());
                            jsonRequest.put("ExpM", getKeyboardView(PaymentDialog.this).monthField.getText().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String encJson = CryptoUtil.encrypt(jsonRequest.toString(), getTerminalId(PaymentDialog.this),
                                getDeviceId(PaymentDialog.this));

                        paymentInfo.setEncryptedData(encJson);
                        CheckBox tspBox = (CheckBox) findViewById(R.id.user_tsp);
                        boolean TSPState = tspBox.isChecked();
                        // PaymentManager2 receives balance inquiries for saved cards.
                        PaymentManager2.getInstance(PaymentDialog.this.context).pay(paymentInfo,
                                getPayerId(PaymentDialog.this), getBillId(PaymentDialog.this), TSPState
                        );
                        return;
                    }
                    if (getPanInput(PaymentDialog.this).getText().toString().replace("-", "").toString().length() == 16 && getKeyboardView(PaymentDialog.this).passwordField.getText().toString().length() >= 5) {
                        getPanInput(PaymentDialog.this).getText();
                        isCardValid();
                        if (!isKeypadEnabled(PaymentDialog.this) || (getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString().length() > 2 && getKeyboardView(PaymentDialog.this).yearField.getText().toString().length() > 1 && getKeyboardView(PaymentDialog.this).monthField.getText().toString().length() > 1)) {
                            getProgressBar(PaymentDialog.this).setVisibility(View.VISIBLE);
                            getPayButton(PaymentDialog.this).setText(R.string.waiting_btn);
                            exitButton.setVisibility(View.GONE);
                            getPanInput(PaymentDialog.this).setEnabled(false);
                            getKeyboardView(PaymentDialog.this).setEnabled(false);
                            getKeyboardView(PaymentDialog.this).hideKeyboardEnableFields();
                            getKeyboardView(PaymentDialog.this).passwordField.clearAnimation();
                            getPayButton(PaymentDialog.this).setClickable(false);
                            final PaymentCallback onPaymentListener = new PaymentCallback();

                            PaymentInfo paymentInfo = new PaymentInfo();
                            paymentInfo.setAuthKey(getAuthKey(PaymentDialog.this));
                            paymentInfo.setTime(getDefaultTime());
                            paymentInfo.setCallback(onPaymentListener);
                            JSONObject jsonRequest = new JSONObject();
                            try {
                                jsonRequest.put("PAN", getPanInput(PaymentDialog.this).getText().toString().replace("-", "").toString());
                                CardRepository.getInstance().setCardNumber(getPanInput(PaymentDialog.this).getText().toString().replace("-", "").toString());
                                jsonRequest.put("PIN2", getKeyboardView(PaymentDialog.this).passwordField.getText().toString());
                                jsonRequest.put("N", PaymentClient2.getInstance(PaymentDialog.this.context).getNonce()
                                );
                                jsonRequest.put("CV", getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString());
                                jsonRequest.put("ExpY", getKeyboardView(PaymentDialog.this).yearField.getText().toString());
                                jsonRequest.put("ExpM", getKeyboardView(PaymentDialog.this).monthField.getText().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String encJson = CryptoUtil.encrypt(jsonRequest.toString(), getTerminalId(PaymentDialog.this),
                                    getDeviceId(PaymentDialog.this));
                            paymentInfo.setEncryptedData(encJson);
                            CheckBox tspBox = (CheckBox) findViewById(R.id.user_tsp);
                            boolean TSPState = tspBox.isChecked();
                            // A typed-card balance inquiry also goes to PaymentManager2.
                            PaymentManager2.getInstance(PaymentDialog.this.context).pay(paymentInfo,
                                    getPayerId(PaymentDialog.this), getBillId(PaymentDialog.this), TSPState
                            );
                            return;
                        }
                    }
                    exitButton.setVisibility(View.VISIBLE);
                    if (getPanInput(PaymentDialog.this).getText().toString().length() == 19) {
                        getPanInput(PaymentDialog.this).getText();
                        isCardValid();
                        getKeyboardView(PaymentDialog.this).startAnimation(AnimationUtils.loadAnimation(PaymentDialog.this.context, R.anim.wrong_field));
                        Toast.makeText(PaymentDialog.this.context, R.string.invalid_card, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getPanInput(PaymentDialog.this).startAnimation(AnimationUtils.loadAnimation(PaymentDialog.this.context, R.anim.wrong_field));
                    Toast.makeText(PaymentDialog.this.context, R.string.invalid_card, Toast.LENGTH_SHORT).show();
                } else {
                    // Purchase flow, taken when no flag is set; PaymentClient3 supplies the nonce
                    // and receives the request.
                    if (getSelectedIndex(PaymentDialog.this) != -1 && getKeyboardView(PaymentDialog.this).passwordField.getText().toString().length() >= 5 && (!isKeypadEnabled(PaymentDialog.this) || (getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString().length() > 2 && getKeyboardView(PaymentDialog.this).yearField.getText().toString().length() > 1 && getKeyboardView(PaymentDialog.this).monthField.getText().toString().length() > 1))) {
                        getProgressBar(PaymentDialog.this).setVisibility(View.VISIBLE);
                        getPayButton(PaymentDialog.this).setText(R.string.waiting_btn);
                        exitButton.setVisibility(View.GONE);
                        getPanInput(PaymentDialog.this).setEnabled(false);
                        getKeyboardView(PaymentDialog.this).setEnabled(false);
                        getKeyboardView(PaymentDialog.this).hideKeyboardEnableFields();
                        getKeyboardView(PaymentDialog.this).passwordField.clearAnimation();
                        getPayButton(PaymentDialog.this).setClickable(false);
                        final PaymentCallback onPaymentListener = new PaymentCallback();

                        PaymentInfo paymentInfo = new PaymentInfo();
                        paymentInfo.setAuthKey(getAuthKey(PaymentDialog.this));
                        paymentInfo.setTime(getDefaultTime());
                        paymentInfo.setIndex(getDefaultIndex());
                        paymentInfo.setCode(getDefaultCode(PaymentDialog.this));
                        paymentInfo.setCallback(onPaymentListener);
                        JSONObject jsonRequest = new JSONObject();
                        try {
                            jsonRequest.put("PAN", "0");
                            CardRepository.getInstance().setCardNumber(((CardInfo2) getSavedCards(PaymentDialog.this).get(getSelectedIndex(PaymentDialog.this))).getPan());
                            jsonRequest.put("PIN2", getKeyboardView(PaymentDialog.this).passwordField.getText().toString());
                            jsonRequest.put("N", PaymentClient3.getInstance(PaymentDialog.this.context).getNonce()
                            );
                            jsonRequest.put("CV", getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString());
                            jsonRequest.put("ExpY", getKeyboardView(PaymentDialog.this).yearField.getText().toString());
                            jsonRequest.put("ExpM", getKeyboardView(PaymentDialog.this).monthField.getText().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String encJson = CryptoUtil.encrypt(jsonRequest.toString(), getTerminalId(PaymentDialog.this),
                                getDeviceId(PaymentDialog.this));
                        paymentInfo.setEncryptedData(encJson);
                        CheckBox tspBox = (CheckBox) findViewById(R.id.user_tsp);
                        boolean TSPState = tspBox.isChecked();
                        PaymentClient3.getInstance(PaymentDialog.this.context).pay(paymentInfo,
                                getPayerId(PaymentDialog.this), getBillId(PaymentDialog.this), TSPState);
                        return;
                    }
                    // Typed-card purchase; this PaymentInfo also gets an index and code, as in the
                    // saved-card path.
                    if (getPanInput(PaymentDialog.this).getText().toString().replace("-", "").toString().length() == 16 && getKeyboardView(PaymentDialog.this).passwordField.getText().toString().length() >= 5) {
                        getPanInput(PaymentDialog.this).getText();
                        isCardValid();
                        if (!isKeypadEnabled(PaymentDialog.this) || (getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString().length() > 2 && getKeyboardView(PaymentDialog.this).yearField.getText().toString().length() > 1 && getKeyboardView(PaymentDialog.this).monthField.getText().toString().length() > 1)) {
                            getProgressBar(PaymentDialog.this).setVisibility(View.VISIBLE);
                            getPayButton(PaymentDialog.this).setText(R.string.waiting_btn);
                            exitButton.setVisibility(View.GONE);
                            getPanInput(PaymentDialog.this).setEnabled(false);
                            getKeyboardView(PaymentDialog.this).setEnabled(false);
                            getKeyboardView(PaymentDialog.this).hideKeyboardEnableFields();
                            getKeyboardView(PaymentDialog.this).passwordField.clearAnimation();
                            getPayButton(PaymentDialog.this).setClickable(false);
                            final PaymentCallback onPaymentListener = new PaymentCallback();

                            PaymentInfo paymentInfo = new PaymentInfo();
                            paymentInfo.setAuthKey(getAuthKey(PaymentDialog.this));
                            paymentInfo.setTime(getDefaultTime());
                            paymentInfo.setIndex(getDefaultIndex());
                            paymentInfo.setCode(getDefaultCode(PaymentDialog.this));
                            paymentInfo.setCallback(onPaymentListener);
                            JSONObject jsonRequest = new JSONObject();
                            try {
                                jsonRequest.put("PAN", getPanInput(PaymentDialog.this).getText().toString().replace("-", "").toString());
                                CardRepository.getInstance().setCardNumber(getPanInput(PaymentDialog.this).getText().toString().replace("-", "").toString());

                                jsonRequest.put("PIN2", getKeyboardView(PaymentDialog.this).passwordField.getText().toString());
                                jsonRequest.put("N", PaymentClient3.getInstance(PaymentDialog.this.context).getNonce()
                                );
                                jsonRequest.put("CV", getKeyboardView(PaymentDialog.this).cvv2Field.getText().toString());
                                jsonRequest.put("ExpY", getKeyboardView(PaymentDialog.this).yearField.getText().toString());
                                jsonRequest.put("ExpM", getKeyboardView(PaymentDialog.this).monthField.getText().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String encJson = CryptoUtil.encrypt(jsonRequest.toString(), getTerminalId(PaymentDialog.this),
                                    getDeviceId(PaymentDialog.this));
                            paymentInfo.setEncryptedData(encJson);
                            CheckBox tspBox = (CheckBox) findViewById(R.id.user_tsp);
                            boolean TSPState = tspBox.isChecked();
                            // Purchases with a typed card go to PaymentClient3.pay with the payer
                            // and bill ids.
                            PaymentClient3.getInstance(PaymentDialog.this.context).pay(paymentInfo,
                                    getPayerId(PaymentDialog.this), getBillId(PaymentDialog.this), TSPState
                            );
                            return;
                        }
                    }
                    exitButton.setVisibility(View.VISIBLE);
                    if (getPanInput(PaymentDialog.this).getText().toString().length() == 19) {
                        getPanInput(PaymentDialog.this).getText();
                        isCardValid();
                        getKeyboardView(PaymentDialog.this).startAnimation(AnimationUtils.loadAnimation(PaymentDialog.this.context, R.anim.wrong_field));
                        Toast.makeText(PaymentDialog.this.context, R.string.invalid_card, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getPanInput(PaymentDialog.this).startAnimation(AnimationUtils.loadAnimation(PaymentDialog.this.context, R.anim.wrong_field));
                    Toast.makeText(PaymentDialog.this.context, R.string.invalid_card, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Exit tells the client of the active flow that the user left, clears the flow flags and
        // cardFromSaved, unregisters from all four clients, and closes the form.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears PaymentInitiator's static flag that a payment is in progress.
                PaymentInitiator.paymentActive = false;
                if (isBillMode(PaymentDialog.this)) {
                    // Each flow's client gets the same arguments: null token and message, -1,
                    // true, 201 and null.
                    PaymentClient.getInstance(PaymentDialog.this.context).notifyHandlers(null, null, -1,
                            true, 201, null);
                    // The flags are cleared after the notification, once the branch choice above
                    // has used them.
                    clearBillMode(PaymentDialog.this);
                    clearMobileMode(PaymentDialog.this);
                    cardFromSaved = false;
                } else if (isMobileCharge(PaymentDialog.this)) {
                    PaymentClient2.getInstance(PaymentDialog.this.context).notifyTokenListeners(null, null, -1,
                            true, 201, null);
                    clearMobileMode(PaymentDialog.this);
                    clearBillMode(PaymentDialog.this);
                    cardFromSaved = false;
                } else if (isNoAmount(PaymentDialog.this)) {
                    PaymentManager2.getInstance(PaymentDialog.this.context).dispatchStatus(null, null, -1,
                            true, 201, null);
                    clearMobileMode(PaymentDialog.this);
                    clearNoAmount(PaymentDialog.this);
                    clearBillMode(PaymentDialog.this);
                    cardFromSaved = false;
                } else {
                    PaymentClient3.getInstance(PaymentDialog.this.context).notifyResultListeners(null, null, -1, true, 201, null);
                    clearBillMode(PaymentDialog.this);
                    clearMobileMode(PaymentDialog.this);
                    cardFromSaved = false;
                }
                // Removing from all four clients matches the four registrations in onCreate,
                // whichever flow ran.
                PaymentClient2.getInstance(PaymentDialog.this.context).removeTokenListener(PaymentDialog.this);
                PaymentManager2.getInstance(PaymentDialog.this.context).removeStatusListener(PaymentDialog.this);
                PaymentClient3.getInstance(PaymentDialog.this.context).removeResultListener(PaymentDialog.this);
                PaymentClient.getInstance(PaymentDialog.this.context).removeHandler(PaymentDialog.this);
                dismiss();
            }
        });

        // Opens the dynamic password dialogs for the entered or selected card
        final class PayTypeHandler implements View.OnClickListener, ItemActionListener, RefreshListener {
            public PaymentDialog owner;

            public PayTypeHandler(PaymentDialog owner) {
                this.owner = owner;
            }

            @Override
            public final void onClick(View view) {
                // direct stays false for a saved card; for a typed card it depends on one digit.
                boolean direct = false;

                // A typed number needs all 19 formatted characters before a dynamic password can
                // be requested.
                if (!cardFromSaved && getPanInput(this.owner).getText().length() < 19) {
                    Toast.makeText(this.owner.context, "مشتری گرامی، لطفا ابتدا شماره کارت خود را وارد و یا انتخاب نمایید.", Toast.LENGTH_SHORT).show();
                    getPanInput(this.owner).startAnimation(AnimationUtils.loadAnimation(this.owner.context, R.anim.wrong_field));
                    return;
                }
                if (!cardFromSaved) {
                    // In "dddd-dddd-dddd-dddd", index 7 is the seventh digit of the card. A 2 or 3
                    // there sets direct; for example, "1234-5628-..." gives direct true.
                    String hrmcard = getPanInput(this.owner).getText().toString().substring(7, 8);
                    direct = hrmcard.equals("2") || hrmcard.equals("3");
                }

                // PreOtpDialog receives this handler, whose onItemAction and onRefresh it can call
                // back.
                Dialog preOtpDialog = new PreOtpDialog(this.owner.context, direct, this);

                // The dialog is shown before its window attributes change; the width is then set
                // to four fifths of the screen and the height wraps the content.
                preOtpDialog.show();
                LayoutParams params = new LayoutParams();
                Window window = preOtpDialog.getWindow();
                params.copyFrom(window.getAttributes());
                Point size = new Point();
                Display display = ((WindowManager) this.owner.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

                // Below HONEYCOMB_MR2 the size stays at (0, 0), so the computed width is 0.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2)
                    display.getSize(size);
                int width = size.x;

                // width << 2 is width times 4, so a 1080-pixel screen gives 4320 / 5 = 864.
                int newWidth = ((width << 2) / 5);
                params.width = newWidth;
                params.height = LayoutParams.WRAP_CONTENT;

                window.setAttributes(params);

            }

            /**
             * Shows OtpResultDialog with the message, not cancelable, at the same four-fifths
             * width. Status 0 then starts the two-minute countdown that disables the
             * dynamic-password button.
             */
            @Override
            public final void onItemAction(String message, int status) {
                Dialog otpResultDialog = new OtpResultDialog(this.owner.context, message);
                otpResultDialog.show();
                otpResultDialog.setCancelable(false);
                otpResultDialog.setCanceledOnTouchOutside(false);
                LayoutParams params = new LayoutParams();
                Window window = otpResultDialog.getWindow();
                params.copyFrom(window.getAttributes());
                Point size = new Point();
                Display display = ((WindowManager) this.owner.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2)
                    display.getSize(size);
                int width = size.x;

                int newWidth = ((width << 2) / 5);
                params.width = newWidth;
                params.height = LayoutParams.WRAP_CONTENT;

                window.setAttributes(params);
                if (status == 0) {
                    this.owner.startCountdown();
                }

            }

            @Override
            public final void onRefresh() {
                // The captcha request carries the saved card's token when cardFromSaved is true,
                // or else the typed number without dashes. This handler is passed along so the
                // captcha dialog can call back into it.
                CaptchaRequest captchaRequest = new CaptchaRequest(cardFromSaved, cardFromSaved ? selectedToken : getPanInput(this.owner).getText().toString().replaceAll("-", ""),
                        getAuthKey(this.owner), null);
                Dialog captchaDialog = new CaptchaDialog(this.owner.context, captchaRequest, this);

                captchaDialog.show();
                LayoutParams params1 = new LayoutParams();
                Window window1 = captchaDialog.getWindow();
                params1.copyFrom(window1.getAttributes());
                Point size1 = new Point();
                Display display1 = ((WindowManager) this.owner.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2)
                    display1.getSize(size1);
                int width1 = size1.x;

                int newWidth1 = ((width1 << 2) / 5);
                params1.width = newWidth1;
                params1.height = LayoutParams.WRAP_CONTENT;

                window1.setAttributes(params1);

            }
        }

        // The keypad's dynamic-password button opens this flow.
        keyboardView.harimButton.setOnClickListener(new PayTypeHandler(this));

        TextView harimInfoBtn = (TextView) findViewById(R.id.harimInfoBtn);
        // Info button: opens OtpInfoDialog at four fifths of the screen width, sized the same way
        // as the dialogs above.
        harimInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog otpInfoDialog = new OtpInfoDialog(PaymentDialog.this.context);
                otpInfoDialog.show();
                LayoutParams params = new LayoutParams();
                Window window = otpInfoDialog.getWindow();
                params.copyFrom(window.getAttributes());
                Point size = new Point();
                Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2)
                    display.getSize(size);
                int width = size.x;

                int newWidth = ((width << 2) / 5);
                params.width = newWidth;
                params.height = LayoutParams.WRAP_CONTENT;

                window.setAttributes(params);
            }
        });

        // Chain of watchers: the CVV2 field is linked to the month field, month to year, and year
        // to the pay button and the activity.
        EditText cvv2View = keyboardView.cvv2Field;
        cvv2View.addTextChangedListener(new FourCharFocusWatcher(cvv2View, keyboardView.monthField));

        EditText monthView = keyboardView.monthField;
        monthView.addTextChangedListener(new TwoCharFocusWatcher(monthView, keyboardView.yearField));
        EditText yearView = keyboardView.yearField;
        yearView.addTextChangedListener(new FocusAndHideKeyboardWatcher(yearView, payButton, activity));
    }

    public static Activity getActivity(PaymentDialog paymentDialog) {
        return paymentDialog.activity;
    }

    /**
     * Swaps each ASCII digit for its Persian form, one digit value at a time, and leaves other
     * characters alone; "1,500" becomes "۱,۵۰۰".
     */
    public static String toPersianDigits(String inputVal) {
        String[] persianNumbers = new String[]{"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
        inputVal = inputVal.replace("0", persianNumbers[0]);
        inputVal = inputVal.replace("1", persianNumbers[1]);
        inputVal = inputVal.replace("2", persianNumbers[2]);
        inputVal = inputVal.replace("3", persianNumbers[3]);
        inputVal = inputVal.replace("4", persianNumbers[4]);
        inputVal = inputVal.replace("5", persianNumbers[5]);
        inputVal = inputVal.replace("6", persianNumbers[6]);
        inputVal = inputVal.replace("7", persianNumbers[7]);
        inputVal = inputVal.replace("8", persianNumbers[8]);
        inputVal = inputVal.replace("9", persianNumbers[9]);
        return inputVal;
    }

    /**
     * Disables the dynamic-password button and shows a mm : ss countdown in its label for 120000
     * ms, ticking once a second. When the time runs out, the label gets its fixed text back and
     * the button is enabled.
     */
    public final void startCountdown() {
        keyboardView.harimButton.setEnabled(false);
        new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                long timeInSecondes = millisUntilFinished / 1000;
                // Minutes always get a leading 0, and seconds get one only below 10. For example,
                // 75 seconds left gives "01 : 15", 65 gives "01 : 05", and the first tick at 120
                // seconds gives "02 : 00".
                String time = "0" + (timeInSecondes / 60) + " : " + (timeInSecondes % 60);
                if (timeInSecondes % 60 < 10) {
                    time = "0" + (timeInSecondes / 60) + " : " + "0" + (timeInSecondes % 60);
                }
                keyboardView.hbtLabel.setText(time);
            }

            public void onFinish() {
                keyboardView.hbtLabel.setText("رمز پویا");
                keyboardView.harimButton.setEnabled(true);
            }
        }.start();
    }

    /**
     * The static accessors and setters below let the listener classes reach fields through the
     * dialog passed in.
     */
    public static int getSelectedIndex(PaymentDialog paymentDialog) {
        return paymentDialog.selectedIndex;
    }

    /**
     * Returns the index it stored.
     */
    public static int setSelectedIndex(PaymentDialog paymentDialog, int index) {
        paymentDialog.selectedIndex = index;
        return index;
    }

    public static AutoCompleteTextView getPanInput(PaymentDialog paymentDialog) {
        return paymentDialog.panInput;
    }

    public static boolean isMobileCharge(PaymentDialog paymentDialog) {
        return paymentDialog.isMobileCharge;
    }

    /**
     * The result dialogs' exit buttons call this with 0 so the next result can open a dialog
     * again.
     */
    public static Integer setResultCount(PaymentDialog paymentDialog, Integer count) {
        paymentDialog.resultShownCount = count;
        return count;
    }

    public static String getPayerId(PaymentDialog paymentDialog) {
        return paymentDialog.payerId;
    }

    public static KeyboardView getKeyboardView(PaymentDialog paymentDialog) {
        return paymentDialog.keyboardView;
    }

    public static String getTerminalId(PaymentDialog paymentDialog) {
        return paymentDialog.terminalId;
    }

    public static Button getPayButton(PaymentDialog paymentDialog) {
        return paymentDialog.payButton;
    }

    public static String getDeviceId(PaymentDialog paymentDialog) {
        return paymentDialog.deviceId;
    }

    public static String getAuthKey(PaymentDialog paymentDialog) {
        return paymentDialog.authKey;
    }

    public static boolean isNoAmount(PaymentDialog paymentDialog) {
        return paymentDialog.isNoAmount;
    }

    public static LinearLayout getTspLayout(PaymentDialog paymentDialog) {
        return paymentDialog.tspLayout;
    }

    public static ProgressBar getProgressBar(PaymentDialog paymentDialog) {
        return paymentDialog.progressBar;
    }

    public static boolean isKeypadEnabled(PaymentDialog paymentDialog) {
        return paymentDialog.keypadEnabled;
    }

    public static String getBillId(PaymentDialog paymentDialog) {
        return paymentDialog.billId;
    }

    /**
     * Raw HashMap; callers cast the value to Integer.
     */
    public static HashMap getBankLogos(PaymentDialog paymentDialog) {
        return paymentDialog.bankLogos;
    }

    public static boolean isBillMode(PaymentDialog paymentDialog) {
        return paymentDialog.isBillMode;
    }

    /**
     * Raw List; callers cast the items to CardInfo2.
     */
    public static List getSavedCards(PaymentDialog paymentDialog) {
        return paymentDialog.savedCards;
    }

    public static List getBankCodes(PaymentDialog paymentDialog) {
        return paymentDialog.bankCodes;
    }

    /**
     * Each clear method sets its flag to false and returns false.
     */
    public static boolean clearNoAmount(PaymentDialog paymentDialog) {
        paymentDialog.isNoAmount = false;
        return false;
    }

    public static boolean clearBillMode(PaymentDialog paymentDialog) {
        paymentDialog.isBillMode = false;
        return false;
    }

    public static boolean clearMobileMode(PaymentDialog paymentDialog) {
        paymentDialog.isMobileCharge = false;
        return false;
    }

    /**
     * Writes the given view's drawing cache to one fixed file in the app's cache and offers it
     * through a share chooser. The file is overwritten on every share.
     */
    public static void shareScreenshot(Activity result, View view) {
        // The view's drawing cache provides the bitmap that is written out.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        // A fixed file in the cache directory, replaced on each share.
        File imageFile = new File(result.getCacheDir(), "screenshot.png");
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(imageFile);
            // Written as JPEG at quality 100 into that file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            // Write failures are only printed; the share intent is still built for the file.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The file is shared through the app's file provider, with read access granted to the receiver.
        Uri uri = FileProvider.getUriForFile(result, "ir.mimelin.android.provider", imageFile);
        // ACTION_SEND of an image with a fixed subject and text, carrying the file URI as
        // EXTRA_STREAM.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "رسید");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "رسید تراکنش مالی ");
        intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        // A chooser lets the user pick the receiving app.
        result.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Top-up error: unless the code is 1000, PaymentClient2's session listeners receive it. The
     * form is then unlocked for another try with an error label, and cardFromSaved, paymentActive
     * and the bill and mobile flags are cleared.
     */
    @Override
    public final void onTopUpError(int errorCode) {
        if (errorCode != 1000) {
            PaymentClient2.getInstance(this.context).notifySessionListeners(null, null, -1, true, errorCode);
        }

        getPayButton(this).setText("خطا (تلاش مجدد)");
        exitButton.setVisibility(View.VISIBLE);
        getPanInput(this).setEnabled(true);
        getKeyboardView(this).setEnabled(true);
        getPayButton(this).setClickable(true);
        getProgressBar(this).setVisibility(View.INVISIBLE);
        cardFromSaved = false;
        PaymentInitiator.paymentActive = false;
        clearBillMode(this);
        clearMobileMode(this);
    }

    /**
     * Top-up result: closes the form, stops listening to PaymentClient2, and builds a result
     * dialog from the message, items and status if none was shown yet. Afterwards the payment is
     * marked finished and the flags are cleared, whether or not a dialog was built.
     */
    @Override
    public final void onTopUpResult(PaymentResult result, String message, int status, ArrayList<ResultItem> items, boolean flag, int errorCode) {
        (new PaymentInitiator()).hideLoading();
        this.dismiss();
        getProgressBar(this).setVisibility(View.INVISIBLE);
        PaymentClient2.getInstance(this.context).removeTokenListener(this);
        // The guard lets only the first result of this dialog build a result dialog, until the
        // exit button resets the count.
        if (this.resultShownCount.intValue() == 0) {
            final Dialog finalPaymentResult = new Dialog(this.context);
            finalPaymentResult.requestWindowFeature(Window.FEATURE_NO_TITLE);
            finalPaymentResult.setCancelable(false);
            finalPaymentResult.setContentView(R.layout.payment_final_result_test);
            // clear() empties the previous list object before the field is pointed at the new
            // items.
            this.resultList.clear();
            this.resultList = items;

            ListView listView = finalPaymentResult.findViewById(R.id.FinalResponceLists);
            TextView text = finalPaymentResult.findViewById(R.id.resultMessage);
            text.setText(message);

            Typeface font = Typeface.createFromAsset(this.context.getAssets(), "IRANSansMobile.ttf");
            text.setTypeface(font);
            final Button detail = finalPaymentResult.findViewById(R.id.detail);
            final Button share = finalPaymentResult.findViewById(R.id.share_btn);
            final TextView warnning = finalPaymentResult.findViewById(R.id.confirmWarning);
            if (!instantGrading) {
                warnning.setVisibility(View.VISIBLE);
            }
            detail.setTypeface(font);
            share.setTypeface(font);
            this.resultAdapter = new ResponseListAdapter(this.getOwnerActivity(), this.context, this.resultList);
            listView.setAdapter(this.resultAdapter);

            // Status 0 shows the success view: a detail button that reveals the list and share
            // button, plus the check-mark animation. Any other status shows the error mark and
            // hides the list and details.
            if (status == 0) {
                detail.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listView.setVisibility(View.VISIBLE);
                        share.setVisibility(View.VISIBLE);
                        detail.setVisibility(View.GONE);
                    }
                });
                // Balance inquiries show the list and share button at once instead of behind the
                // detail button.
                if (isNoAmount) {
                    listView.setVisibility(View.VISIBLE);
                    share.setVisibility(View.VISIBLE);
                    detail.setVisibility(View.GONE);

                }
                // Share: on API 23 and above without storage write permission, it requests the two
                // storage permissions with request code 1 and returns, so sharing happens on a
                // later tap once they are granted.
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result dialog's sharing layout is the view that gets captured.
                        sharingLayout = finalPaymentResult.findViewById(R.id.sharing_layout);
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (PaymentDialog.this.context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(PaymentDialog.this),
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1
                                );
                                return;
                            } else {
                                shareScreenshot(getActivity(PaymentDialog.this), sharingLayout);
                            }
                        } else {
                            shareScreenshot(getActivity(PaymentDialog.this), sharingLayout);
                        }
                    }
                });

                this.checkMarks = finalPaymentResult.findViewById(R.id.checkmarks);
                this.errorMarks = finalPaymentResult.findViewById(R.id.errormarks);
                this.errorMarks.setVisibility(View.GONE);
                this.checkMarks.setVisibility(View.VISIBLE);
                // The animation is given a Runnable that does nothing when it runs.
                this.checkMarks.playAnimation(new Runnable() {
                    public final void run() {
                    }
                });
            } else {
                listView.setVisibility(View.GONE);
                detail.setVisibility(View.GONE);
                this.errorMarks = finalPaymentResult.findViewById(R.id.errormarks);
                this.checkMarks = finalPaymentResult.findViewById(R.id.checkmarks);
                this.checkMarks.setVisibility(View.GONE);
                this.errorMarks.setVisibility(View.VISIBLE);
                this.errorMarks.playAnimation(new Runnable() {
                    public final void run() {
                    }
                });
            }

            final Button exit = finalPaymentResult.findViewById(R.id.extbtt);
            exit.setTypeface(font);

            // Exit button of the result dialog: closes it, passes the result's token and status
            // together with the message, flag and error code to PaymentClient2's session
            // listeners, resets resultShownCount, and dismisses the form.
            final class PaymentResultClearOnClickListener implements View.OnClickListener {
                public PaymentDialog owner;
                public Dialog dialog;
                public PaymentResult result;
                public String message;
                public boolean flag;
                public int errCode;

                public PaymentResultClearOnClickListener(PaymentDialog owner, Dialog dialog,
                                                         PaymentResult result, String message, boolean flag, int errorCode) {
                    this.owner = owner;
                    this.dialog = dialog;
                    this.result = result;
                    this.message = message;
                    this.flag = flag;
                    this.errCode = errorCode;
                }

                @Override
                public final void onClick(View view) {
                    this.dialog.dismiss();
                    PaymentClient2.getInstance(this.owner.context).notifySessionListeners(this.result.getToken(),
                            this.message, this.result.getStatus(), this.flag, this.errCode
                    );
                    setResultCount(this.owner, 0);
                    this.owner.dismiss();
                }
            }

            exit.setOnClickListener(new PaymentResultClearOnClickListener(this, finalPaymentResult, result, message, flag, errorCode));

            // Counted before the dialog is shown, so a later result callback skips building.
            ++this.resultShownCount;
            LayoutParams params = new LayoutParams();
            params.copyFrom(finalPaymentResult.getWindow().getAttributes());
            // The width comes from PaymentInitiator's static dialogWidth, and the height wraps the
            // content.
            params.width = PaymentInitiator.dialogWidth;
            params.height = LayoutParams.WRAP_CONTENT;

            finalPaymentResult.show();
            finalPaymentResult.getWindow().setAttributes(params);

            finalPaymentResult.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            this.dismiss();

            (new PaymentInitiator()).hideLoading();
        }
        // Runs whether or not a result dialog was built.
        PaymentInitiator.paymentActive = false;
        PaymentInitiator.onPaymentFinished();
        cardFromSaved = false;
        clearBillMode(this);
        clearMobileMode(this);
    }

    /**
     * Balance error: unless the code is 1000, PaymentManager2's card listeners receive it. The
     * form is unlocked, and all three flow flags, cardFromSaved and paymentActive are cleared.
     */
    @Override
    public final void onBalanceError(int errorCode) {
        if (errorCode != 1000) {
            PaymentManager2.getInstance(this.context).dispatchCardListeners(null, null, -1, true, errorCode);
        }

        getPayButton(this).setText("خطا (تلاش مجدد)");
        exitButton.setVisibility(View.VISIBLE);
        getPanInput(this).setEnabled(true);
        getKeyboardView(this).setEnabled(true);
        getPayButton(this).setClickable(true);
        getProgressBar(this).setVisibility(View.INVISIBLE);
        cardFromSaved = false;
        PaymentInitiator.paymentActive = false;
        clearBillMode(this);
        clearMobileMode(this);
        clearNoAmount(this);
    }

    @Override
    protected void onStop() {
        // A closed dialog no longer hears of removed cards or of the four clients; a later card
        // removal registers it again.
        PaymentManager.getInstance(context).removeListener(this);
        PaymentClient.getInstance(context).removeHandler(this);
        PaymentClient3.getInstance(context).removeResultListener(this);
        PaymentClient2.getInstance(context).removeTokenListener(this);
        PaymentManager2.getInstance(context).removeStatusListener(this);
        // super.onStop runs after all the removals.
        super.onStop();
    }

    /**
     * Handles removal of the saved card at this index: it is deleted from savedCards, the dropdown
     * gets a fresh adapter over the same list, and the password is cleared. remove(int) throws for
     * an index outside the list.
     */
    @Override
    public final void onCardRemoved(int index) {
        savedCards.remove(index);
        dropdownAdapter = new CardListAdapter(this.context, R.layout.dropdown_item, savedCards, authKey, this);
        panInput.setAdapter(dropdownAdapter);
        dropdownAdapter.notifyDataSetChanged();
        keyboardView.passwordField.setText("");
    }

    /**
     * Bill error: unless the code is 1000, PaymentClient's session listeners receive it. The form
     * is unlocked for another try and only isBillMode is cleared, leaving cardFromSaved and
     * paymentActive as they are.
     */
    @Override
    public final void onBillError(int errorCode) {
        if (errorCode != 1000) {
            PaymentClient.getInstance(this.context).notifySessionListeners(null, null, -1,
                    true, errorCode);
        }

        getPayButton(this).setText("خطا (تلاش مجدد)");
        exitButton.setVisibility(View.VISIBLE);
        getPanInput(this).setEnabled(true);
        getKeyboardView(this).setEnabled(true);
        getPayButton(this).setClickable(true);
        getProgressBar(this).setVisibility(View.INVISIBLE);
        clearBillMode(this);
    }

    /**
     * Purchase error: the label changes first, then, unless the code is 1000, PaymentClient3's
     * status listeners receive it. The form is unlocked and no flags are changed.
     */
    @Override
    public final void onPurchaseError(int errorCode) {
        getPayButton(this).setText("خطا (تلاش مجدد)");
        if (errorCode != 1000) {
            PaymentClient3.getInstance(this.context).notifyStatusListeners(null, null, -1, true, errorCode);
        }
        exitButton.setVisibility(View.VISIBLE);
        getPanInput(this).setEnabled(true);
        getKeyboardView(this).setEnabled(true);
        getPayButton(this).setClickable(true);
        getProgressBar(this).setVisibility(View.INVISIBLE);
    }

    /**
     * Bill result: builds the same result dialog as top-up, but PaymentClient is the client it
     * unregisters from and notifies on exit. Only isBillMode and cardFromSaved are cleared at the
     * end.
     */
    @Override
    public final void onBillResult(PaymentResult result, String message, int status, ArrayList<ResultItem> items, boolean flag, int errorCode) {
        (new PaymentInitiator()).hideLoading();
        this.dismiss();
        getProgressBar(this).setVisibility(View.INVISIBLE);
        PaymentClient.getInstance(this.context).removeHandler(this);
        if (this.resultShownCount.intValue() == 0) {
            final Dialog finalPaymentResult = new Dialog(this.context);
            finalPaymentResult.requestWindowFeature(Window.FEATURE_NO_TITLE);
            finalPaymentResult.setCancelable(false);
            finalPaymentResult.setContentView(R.layout.payment_final_result_test);
            this.resultList.clear();
            this.resultList = items;

            ListView listView = finalPaymentResult.findViewById(R.id.FinalResponceLists);
            TextView text = finalPaymentResult.findViewById(R.id.resultMessage);
            text.setText(message);

            Typeface font = Typeface.createFromAsset(this.context.getAssets(), "IRANSansMobile.ttf");
            text.setTypeface(font);
            final Button detail = finalPaymentResult.findViewById(R.id.detail);
            final Button share = finalPaymentResult.findViewById(R.id.share_btn);
            final TextView warnning = finalPaymentResult.findViewById(R.id.confirmWarning);
            if (!instantGrading) {
                warnning.setVisibility(View.VISIBLE);
            }
            detail.setTypeface(font);
            share.setTypeface(font);
            this.resultAdapter = new ResponseListAdapter(this.getOwnerActivity(), this.context, this.resultList);
            listView.setAdapter(this.resultAdapter);

            if (status == 0) {
                detail.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listView.setVisibility(View.VISIBLE);
                        share.setVisibility(View.VISIBLE);
                        detail.setVisibility(View.GONE);
                    }
                });
                if (isNoAmount) {
                    listView.setVisibility(View.VISIBLE);
                    share.setVisibility(View.VISIBLE);
                    detail.setVisibility(View.GONE);

                }
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharingLayout = finalPaymentResult.findViewById(R.id.sharing_layout);
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (PaymentDialog.this.context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(PaymentDialog.this),
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1
                                );
                                return;
                            } else {
                                shareScreenshot(getActivity(PaymentDialog.this), sharingLayout);
                            }
                        } else {
                            shareScreenshot(getActivity(PaymentDialog.this), sharingLayout);
                        }
                    }
                });

                this.checkMarks = finalPaymentResult.findViewById(R.id.checkmarks);
                this.errorMarks = finalPaymentResult.findViewById(R.id.errormarks);
                this.errorMarks.setVisibility(View.GONE);
                this.checkMarks.setVisibility(View.VISIBLE);
                this.checkMarks.playAnimation(new Runnable() {
                    public final void run() {
                    }
                });
            } else {
                listView.setVisibility(View.GONE);
                detail.setVisibility(View.GONE);
                this.errorMarks = finalPaymentResult.findViewById(R.id.errormarks);
                this.checkMarks = finalPaymentResult.findViewById(R.id.checkmarks);
                this.checkMarks.setVisibility(View.GONE);
                this.errorMarks.setVisibility(View.VISIBLE);
                this.errorMarks.playAnimation(new Runnable() {
                    public final void run() {
                    }
                });
            }

            final Button exit = finalPaymentResult.findViewById(R.id.extbtt);
            exit.setTypeface(font);

            final class PaymentResultClearOnClickListener implements View.OnClickListener {
                public PaymentDialog owner;
                public Dialog dialog;
                public PaymentResult result;
                public String message;
                public boolean flag;
                public int errCode;

                public PaymentResultClearOnClickListener(PaymentDialog owner, Dialog dialog,
                                                         PaymentResult result, String message, boolean flag, int errorCode) {
                    this.owner = owner;
                    this.dialog = dialog;
                    this.result = result;
                    this.message = message;
                    this.flag = flag;
                    this.errCode = errorCode;
                }

                /**
                 * Exit of the bill result dialog notifies PaymentClient's session listeners with
                 * the result's token and status, then resets the count and closes the form.
                 */
                @Override
                public final void onClick(View view) {
                    this.dialog.dismiss();
                    PaymentClient.getInstance(this.owner.context).notifySessionListeners(this.result.getToken(),
                            this.message, this.result.getStatus(), this.flag, this.errCode
                    );
                    setResultCount(this.owner, 0);
                    this.owner.dismiss();
                }
            }

            (exit).setOnClickListener(new PaymentResultClearOnClickListener(this, finalPaymentResult, result, message, flag, errorCode));

            ++this.resultShownCount;
            LayoutParams params = new LayoutParams();
            params.copyFrom(finalPaymentResult.getWindow().getAttributes());
            params.width = PaymentInitiator.dialogWidth;
            params.height = LayoutParams.WRAP_CONTENT;

            finalPaymentResult.show();
            finalPaymentResult.getWindow().setAttributes(params);

            finalPaymentResult.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            this.dismiss();

            (new PaymentInitiator()).hideLoading();
        }
        PaymentInitiator.paymentActive = false;
        PaymentInitiator.onPaymentFinished();
        cardFromSaved = false;
        clearBillMode(this);
    }

    /**
     * Purchase result: the token and status arrive as separate arguments, with mode as the status
     * and savedCard as the flag. The form is dismissed and cancelled, PaymentClient3 is
     * unregistered, and the result dialog is built as in the other flows.
     */
    @Override
    public final void onPurchaseResult(String token, String message, int mode, ArrayList<ResultItem> resultList, boolean savedCard, int errorCode) {
        this.dismiss();

        // cancel() also dismisses the dialog and runs its cancel listener if one is set.
        this.cancel();
        (new PaymentInitiator()).hideLoading();
        getProgressBar(this).setVisibility(View.INVISIBLE);

        PaymentClient3.getInstance(this.context).removeResultListener(this);

        if (this.resultShownCount.intValue() == 0) {
            final Dialog finalPaymentResult = new Dialog(this.context);
            finalPaymentResult.requestWindowFeature(Window.FEATURE_NO_TITLE);
            finalPaymentResult.setCancelable(false);
            finalPaymentResult.setContentView(R.layout.payment_final_result_test);
            this.resultList.clear();
            this.resultList = resultList;

            ListView listView = finalPaymentResult.findViewById(R.id.FinalResponceLists);
            TextView text = finalPaymentResult.findViewById(R.id.resultMessage);
            text.setText(message);

            Typeface font = Typeface.createFromAsset(this.context.getAssets(), "IRANSansMobile.ttf");
            text.setTypeface(font);
            final Button detail = finalPaymentResult.findViewById(R.id.detail);
            final Button share = finalPaymentResult.findViewById(R.id.share_btn);
            final TextView warnning = finalPaymentResult.findViewById(R.id.confirmWarning);
            if (!instantGrading) {
                warnning.setVisibility(View.VISIBLE);
            }
            detail.setTypeface(font);
            share.setTypeface(font);
            this.resultAdapter = new ResponseListAdapter(this.getOwnerActivity(), this.context, this.resultList);
            listView.setAdapter(this.resultAdapter);

            // mode 0 is the success case here.
            if (mode == 0) {
                detail.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listView.setVisibility(View.VISIBLE);
                        share.setVisibility(View.VISIBLE);
                        detail.setVisibility(View.GONE);
                    }
                });


                if (isNoAmount) {
                    listView.setVisibility(View.VISIBLE);
                    share.setVisibility(View.VISIBLE);
                    detail.setVisibility(View.GONE);

                }
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharingLayout = finalPaymentResult.findViewById(R.id.sharing_layout);
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (PaymentDialog.this.context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(PaymentDialog.this),
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                        1
                                );
                                return;
                            } else {
                                shareScreenshot(getActivity(PaymentDialog.this), sharingLayout);
                            }
                        } else {
                            shareScreenshot(getActivity(PaymentDialog.this), sharingLayout);
                        }
                    }
                });

                this.checkMarks = finalPaymentResult.findViewById(R.id.checkmarks);
                this.errorMarks = finalPaymentResult.findViewById(R.id.errormarks);
                this.errorMarks.setVisibility(View.GONE);
                this.checkMarks.setVisibility(View.VISIBLE);
                this.checkMarks.playAnimation(new Runnable() {
                    public final void run() {
                    }
                });

            } else {
                listView.setVisibility(View.GONE);
                detail.setVisibility(View.GONE);

                this.errorMarks = finalPaymentResult.findViewById(R.id.errormarks);
                this.checkMarks = finalPaymentResult.findViewById(R.id.checkmarks);
                this.checkMarks.setVisibility(View.GONE);
                this.errorMarks.setVisibility(View.VISIBLE);
                this.errorMarks.playAnimation(new Runnable() {
                    public final void run() {
                    }
                });

            }

            final Button exit = finalPaymentResult.findViewById(R.id.extbtt);
            exit.setTypeface(font);

            final class PaymentResultClearOnClickListener implements View.OnClickListener {
                public PaymentDialog owner;
                public Dialog dialog;
                public String token;
                public String message;
                public int mode;
                public boolean flag;
                public int errCode;

                public PaymentResultClearOnClickListener(PaymentDialog owner, Dialog dialog, String token, String message, int mode, boolean flag, int errorCode) {
                    this.owner = owner;
                    this.dialog = dialog;
                    this.token = token;
                    this.message = message;
                    this.mode = mode;
                    this.flag = flag;
                    this.errCode = errorCode;
                }

                @Override
                public final void onClick(View view) {
                    // This exit dismisses the form before the result dialog, then gives
                    // PaymentClient3's status listeners the token, message, mode, flag and error
                    // code.
                    owner.dismiss();
                    this.dialog.dismiss();

                    PaymentClient3.getInstance(this.owner.context).notifyStatusListeners(this.token,
                            this.message, this.mode, this.flag, this.errCode
                    );
                    setResultCount(this.owner, 0);
                }
            }

            // savedCard is passed as the listener's flag.
            exit.setOnClickListener(new PaymentResultClearOnClickListener(this, finalPaymentResult, token, message, mode, savedCard, errorCode));

            resultShownCount++;
            LayoutParams params = new LayoutParams();
            params.copyFrom(finalPaymentResult.getWindow().getAttributes());
            params.width = PaymentInitiator.dialogWidth;
            params.height = LayoutParams.WRAP_CONTENT;

            finalPaymentResult.show();
            finalPaymentResult.getWindow().setAttributes(params);

            finalPaymentResult.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            this.dismiss();

            (new PaymentInitiator()).hideLoading();
        }

        // At the end of a purchase result, only paymentActive is reset.
        PaymentInitiator.paymentActive = false;
    }

    /**
     * Balance result: builds the same result dialog without the confirmWarning view and
     * unregisters from PaymentManager2; its exit notifies PaymentManager2's card listeners. All
     * three flow flags and cardFromSaved are cleared at the end.
     */
    @Override
    public final void onBalanceResult(PaymentResult result, String message, int mode, ArrayList<ResultItem> resultList, boolean savedCard, int errorCode) {
        (new PaymentInitiator()).hideLoading();
        this.dismiss();
        getProgressBar(this).setVisibility(View.INVISIBLE);

        PaymentManager2.getInstance(this.context).removeStatusListener(this);

        if (this.resultShownCount.intValue() == 0) {
            final Dialog finalPaymentResult = new Dialog(this.context);
            finalPaymentResult.requestWindowFeature(Window.FEATURE_NO_TITLE);
            finalPaymentResult.setCancelable(false);
            finalPaymentResult.setContentView(R.layout.payment_final_result_test);
            this.resultList.clear();
            this.resultList = resultList;

            ListView listView = finalPaymentResult.findViewById(R.id.FinalResponceLists);
            TextView text = finalPaymentResult.findViewById(R.id.resultMessage);
            text.setText(message);

            Typeface font = Typeface.createFromAsset(this.context.getAssets(), "IRANSansMobile.ttf");
            text.setTypeface(font);
            final Button detail = finalPaymentResult.findViewById(R.id.detail);
            final Button share = finalPaymentResult.findViewById(R.id.share_btn);
            detail.setTypeface(font);
            share.setTypeface(font);
            this.resultAdapter = new ResponseListAdapter(this.getOwnerActivity(), this.context, this.resultList);
            listView.setAdapter(this.resultAdapter);

            if (mode == 0) {
                detail.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listView.setVisibility(View.VISIBLE);
                        share.setVisibility(View.VISIBLE);
                        detail.setVisibility(View.GONE);
                    }
                });


                // isNoAmount is still set for a balance form at this point, so on success its list
                // and share button appear at once.
                if (isNoAmount) {
                    listView.setVisibility(View.VISIBLE);
                    share.setVisibility(View.VISIBLE);
                    detail.setVisibility(View.GONE);

                }
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharingLayout = finalPaymentResult.findViewById(R.id.sharing_layout);
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (PaymentDialog.this.context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(PaymentDialog.this),
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                        1
                                );
                                return;
                            } else {
                                shareScreenshot(getActivity(PaymentDialog.this), sharingLayout);
                            }
                        } else {
                            shareScreenshot(getActivity(PaymentDialog.this), sharingLayout);
                        }
                    }
                });


                this.checkMarks = finalPaymentResult.findViewById(R.id.checkmarks);
                this.errorMarks = finalPaymentResult.findViewById(R.id.errormarks);
                this.errorMarks.setVisibility(View.GONE);
                this.checkMarks.setVisibility(View.VISIBLE);
                this.checkMarks.playAnimation(new Runnable() {
                    public final void run() {
                    }
                });

            } else {
                listView.setVisibility(View.GONE);
                detail.setVisibility(View.GONE);

                this.errorMarks = finalPaymentResult.findViewById(R.id.errormarks);
                this.checkMarks = finalPaymentResult.findViewById(R.id.checkmarks);
                this.checkMarks.setVisibility(View.GONE);
                this.errorMarks.setVisibility(View.VISIBLE);
                this.errorMarks.playAnimation(new Runnable() {
                    public final void run() {
                    }
                });

            }

            final Button exit = finalPaymentResult.findViewById(R.id.extbtt);
            exit.setTypeface(font);

            final class PaymentResultClearOnClickListener implements View.OnClickListener {
                public PaymentDialog owner;
                public Dialog dialog;
                public PaymentResult result;
                public String message;
                public boolean flag;
                public int errCode;

                public PaymentResultClearOnClickListener(PaymentDialog owner, Dialog dialog,
                                                         PaymentResult result, String message, boolean flag, int errorCode) {
                    this.owner = owner;
                    this.dialog = dialog;
                    this.result = result;
                    this.message = message;
                    this.flag = flag;
                    this.errCode = errorCode;
                }

                @Override
                public final void onClick(View view) {
                    this.dialog.dismiss();

                    // PaymentManager2's card listeners get the result's token and status with the
                    // message, flag and error code.
                    PaymentManager2.getInstance(this.owner.context).dispatchCardListeners(this.result.getToken(),
                            this.message, this.result.getStatus(), this.flag, this.errCode
                    );

                    setResultCount(this.owner, 0);
                    this.owner.dismiss();
                }
            }

            exit.setOnClickListener(new PaymentResultClearOnClickListener(this, finalPaymentResult, result, message, savedCard, errorCode));
            resultShownCount++;

            LayoutParams params = new LayoutParams();
            params.copyFrom(finalPaymentResult.getWindow().getAttributes());
            params.width = PaymentInitiator.dialogWidth;
            params.height = LayoutParams.WRAP_CONTENT;

            finalPaymentResult.show();
            finalPaymentResult.getWindow().setAttributes(params);

            finalPaymentResult.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            this.dismiss();

            (new PaymentInitiator()).hideLoading();
        }

        PaymentInitiator.paymentActive = false;
        PaymentInitiator.onPaymentFinished();
        cardFromSaved = false;
        clearBillMode(this);
        clearNoAmount(this);
        clearMobileMode(this);
    }

    /**
     * Dialog variants, chosen by the constructor that was used.
     */
    public static final class PaymentMode {
        /**
         * Values that the four constructors store in mode.
         */
        public static final int PURCHASE = 1;
        public static final int TOP_UP = 2;
        public static final int BILL = 3;
        public static final int BALANCE = 4;
        /**
         * The array is public, so its contents can be changed through the field itself; values()
         * hands out copies.
         */
        public static final int[] VALUES = new int[]{PURCHASE, TOP_UP, BILL, BALANCE};

        /**
         * Returns a copy, so changing the returned array leaves VALUES as it is.
         */
        public static int[] values() {
            return VALUES.clone();
        }

        /**
         * Protected constructor; the class holds only constants and values().
         */
        protected PaymentMode() {
        }
    }
}
