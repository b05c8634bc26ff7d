/*
 * Runs a four-page card-to-card transfer dialog: pick or type source and destination cards with an
 * amount, confirm the inquiry result, enter card secrets and pay, then show the receipt.
 * CardPagerAdapter receives this dialog as its view callbacks, and the init*View methods wire each
 * page's widgets into shared fields. ApiClient answers through onInquiryResult and
 * onPaymentResult, and each advances the ViewPager by one page. The static
 * sourceFromList/destFromList flags record whether a card came from a saved list, in which case
 * the list token is sent instead of the typed number. A Handler loop scrolls a strip of bank logos
 * until the inquiry or payment succeeds or the dialog stops.
 */
package app.bankcard.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.ActionMode;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnono.lib.mpl.R;
import com.telnono.lib.mpl.view.CTCViewPager;
import com.telnono.lib.mpl.view.CardToCardInitiator;
import com.telnono.lib.mpl.view.CheckMarkView;
import com.telnono.lib.mpl.view.ErrorMarkView;
import com.telnono.lib.mpl.view.SpeedyLinearLayoutManager;
import com.telnono.lib.mpl.view.customView.KeyboardView;

import app.adapter.BankLogoAdapter;
import app.adapter.CardListAdapter2;
import app.adapter.CardPagerAdapter;
import app.adapter.ContactListAdapter;
import app.adapter.LoopBankAdapter;
import app.adapter.ResponseListAdapter;
import app.bankcard.ui.dialog.CaptchaDialog;
import app.bankcard.ui.dialog.OtpInfoDialog;
import app.bankcard.ui.dialog.OtpResultDialog;
import app.bankcard.ui.dialog.PreOtpDialog;
import app.callback.ItemActionListener;
import app.callback.RefreshListener;
import app.data.model.BankDataSource;
import app.data.model.CardInquiryResult;
import app.data.model.CardPaymentRequest;
import app.data.model.CardRepository;
import app.data.model.PaymentRequest;
import app.data.model.PaymentResult2;
import app.payment.ApiClient;
import app.payment.listener.ActionListener;
import app.payment.listener.Navigator;
import app.payment.listener.PageListener;
import app.payment.listener.ResultListener;
import app.payment.listener.ViewCallbacks;
import app.payment.captcha.CaptchaRequest;
import app.payment.security.CryptoUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardToCardDialog extends Dialog
		implements ResultListener,ActionListener,PageListener,ViewCallbacks {

	public Context context;
	public Activity activity;

	public EditText amountInput;
	public TextView destPanText,destBankText,destNameText,amountText;
	public AutoCompleteTextView sourcePanInput,destPanInput;
	public CheckBox tspCheckBox;
	public TextView[] dotViews;
	public ImageView backButton,bankPic,sourceBankPic,destBankPic,clearSourceButton,clearDestButton;
	public Button inquiryButton,paymentButton,exitButton;
	public boolean prefilled = false,amountLocked = false;

	public CardListAdapter2 sourceAdapter;

	public CardPagerAdapter pagerAdapter;
	public LoopBankAdapter recyclerAdapter;
	public ListView resultList;
	public ContactListAdapter destAdapter;
	public KeyboardView keyboard;
	public EditText panInput;
	public RecyclerView bankRecycler;
	public ProgressBar progressBar;
	public CTCViewPager viewPager;
	public CheckMarkView checkMarks;
	public ErrorMarkView errorMarks;
	public LinearLayout sharingLayout, tspLayout;
	public LinearLayout dotsLayout, badBankWarning;
	public int minAmount, maxAmount;
	public int layouts[];
	/**
	 * Static, so the values outlive a dialog instance; the constructor resets both to false for
	 * that reason. When true, the field shows a display label rather than a raw number, and
	 * sourcePAN/destPAN hold the list token.
	 */
	public static boolean sourceFromList = false, destFromList = false;
	public BankDataSource dataSource;
	public CardInquiryResult lastInquiry;
	public Button shareButton, extButton;
	public TextView resultMessage;
	public ArrayList<Integer> bankLogos = new ArrayList<>();
	public HashMap<String, Integer> bankPics = new HashMap<>();
	public HashMap<String, String> bankNames = new HashMap<>();
	public BankLogoAdapter listAdapter;
	/**
	 * sourcePAN and destPAN hold list tokens, not card numbers; they are only meaningful while the
	 * matching *FromList flag is true.
	 */
	public String sourcePAN = "", destPAN = "", token;
	public String expMonth = "", expYear = "";
	public CardToCardInitiator initiator;

	/**
	 * Only stores collaborators and fills the BIN lookup tables; widget lookup waits for onCreate
	 * and the init*Views callbacks, because the content view does not exist yet.
	 */
	public CardToCardDialog(Context context, Activity activity, BankDataSource source,
							String token, int layout, CardToCardInitiator initiator) {
		super(context);
		this.context = context;
		this.activity = activity;
		dataSource = source;
		this.token = token;
		this.initiator = initiator;
		sourceFromList = false;
		destFromList = false;

		// A transparent window background lets the layout's own shape show without the default
		// dialog frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Card BIN (first six digits) to bank logo
		bankPics.put("603799",R.drawable.bank_meli_iran_pec);
		bankPics.put("589210",R.drawable.bank_sepah_pec);
		bankPics.put("627648",R.drawable.bank_tosee_saderat_pec);
		bankPics.put("207177",R.drawable.bank_tosee_saderat_pec);
		bankPics.put("627961",R.drawable.bank_sanaat_o_maadan_pec);
		bankPics.put("603770",R.drawable.bank_keshavarzi_pec);
		bankPics.put("639217",R.drawable.bank_keshavarzi_pec);
		bankPics.put("628023",R.drawable.bank_maskan_pec);
		bankPics.put("627760",R.drawable.bank_post_nabk_pec);
		bankPics.put("502908",R.drawable.bank_toose_taavon_pec);
		bankPics.put("627412",R.drawable.bank_eghtesad_novin_pec);
		bankPics.put("622106",R.drawable.bank_parsian_pec);
		bankPics.put("627884",R.drawable.bank_parsian_pec);
		bankPics.put("639194",R.drawable.bank_parsian_pec);
		bankPics.put("639347",R.drawable.bank_pasargad_pec);
		bankPics.put("502229",R.drawable.bank_pasargad_pec);
		bankPics.put("627488",R.drawable.bank_karafarin_pec);
		bankPics.put("502910",R.drawable.bank_karafarin_pec);
		bankPics.put("621986",R.drawable.bank_saman_pec);
		bankPics.put("639346",R.drawable.bank_sina_pec);
		bankPics.put("639607",R.drawable.bank_sarmaye_pec);
		bankPics.put("636214",R.drawable.bank_ayande_pec);
		bankPics.put("502806",R.drawable.bank_shahr_pec);
		bankPics.put("504706",R.drawable.bank_shahr_pec);
		bankPics.put("502938",R.drawable.bank_dey_pec);
		bankPics.put("603769",R.drawable.bank_saderat_pec);
		bankPics.put("610433",R.drawable.bank_mellat_pec);
		bankPics.put("991975",R.drawable.bank_mellat_pec);
		bankPics.put("627353",R.drawable.bank_tejarat_pec);
		bankPics.put("589463",R.drawable.bank_refah_pec);
		bankPics.put("627381",R.drawable.bank_ansar_pec);
		bankPics.put("505785",R.drawable.bank_iran_zamin_pec);
		bankPics.put("585983",R.drawable.bank_tejarat_pec);
		bankPics.put("636949",R.drawable.bank_hekmat_pec);
		bankPics.put("505416",R.drawable.bank_gardeshgari_pec);
		bankPics.put("606373",R.drawable.bank_gh_mehr);
		bankPics.put("628157",R.drawable.bank_etebarie_tosee_pec);
		bankPics.put("505801",R.drawable.bank_kosar_pec);
		bankPics.put("639370",R.drawable.bank_mehr_pec);
		bankPics.put("639599",R.drawable.bank_ghavamin_pec);
		bankPics.put("170019",R.drawable.bank_meli_iran_pec);
		bankPics.put("502937",R.drawable.bank_dey_pec);
		bankPics.put("504172",R.drawable.bank_resalat_pec);
		bankPics.put("505809",R.drawable.bank_khavar_pec);
		bankPics.put("606256",R.drawable.bank_melal_pec);
		bankPics.put("672041",R.drawable.bank_saman_pec);


		// Card BIN (first six digits) to bank name
		bankNames.put("603799","ملی");
		bankNames.put("589210","سپه");
		bankNames.put("585983","تجارت");
		bankNames.put("627648","توسعه صادرات");
		bankNames.put("207177","توسعه صادرات");
		bankNames.put("627961","صنعت و معدن");
		bankNames.put("603770","کشاورزی");
		bankNames.put("639217","کشاورزی");
		bankNames.put("628023","مسکن");
		bankNames.put("627760","پست بانک");
		bankNames.put("502908","توسعه تعاون");
		bankNames.put("627412","اقتصاد نوین");
		bankNames.put("622106","پارسیان");
		bankNames.put("627884","پارسیان");
		bankNames.put("639194","پارسیان");
		bankNames.put("639347","پاسارگاد");
		bankNames.put("502229","پاسارگاد");
		bankNames.put("627488","کارآفرین");
		bankNames.put("502910","کارآفرین");
		bankNames.put("621986","سامان");
		bankNames.put("639346","سینا");
		bankNames.put("639607","سرمایه");
		bankNames.put("636214","آینده");
		bankNames.put("502806","بانک شهر");
		bankNames.put("504706","بانک شهر");
		bankNames.put("502938","دی");
		bankNames.put("603769","صادرات");
		bankNames.put("610433","ملت");
		bankNames.put("991975","ملت");
		bankNames.put("627353","تجارت");
		bankNames.put("589463","رفاه");
		bankNames.put("627381","انصار");
		bankNames.put("505785","ایران زمین");
		bankNames.put("636949","حکمت ایرانیان");
		bankNames.put("505416","گردشگری");
		bankNames.put("606373","قرض الحسنه مهر");
		bankNames.put("628157","اعتباری توسعه");
		bankNames.put("505801","کوثر");
		bankNames.put("639370","اعتباری مهر");
		bankNames.put("639599","قوامین");
		bankNames.put("170019","ملی");
		bankNames.put("502937","دی");
		bankNames.put("504172","رسالت");
		bankNames.put("505801","اعتباری کوثر");
		bankNames.put("505809","خاورمیانه");
		bankNames.put("606256","ملل");
		bankNames.put("672041","سامان");
	}


	public final void initSourceViews(View v){

		bankRecycler = findViewById(R.id.recycler_view_ctc_banks);

		sourcePanInput = findViewById(R.id.c1_pan);
		destPanInput = findViewById(R.id.c2_pan);
		inquiryButton = v.findViewById(R.id.InquiryBtn);
		sourceBankPic = v.findViewById(R.id.bank_pic_source);
		destBankPic = v.findViewById(R.id.bank_pic_dest);

		amountInput = v.findViewById(R.id.amount_ctc);
		badBankWarning = v.findViewById(R.id.bad_bank_warning);
		clearSourceButton = findViewById(R.id.clear);
		clearDestButton = findViewById(R.id.clear_dest);

		amountInput.setLongClickable(false);


		// With more than five bank names the strip uses the looping adapter and starts the
		// auto-scroll; otherwise it uses a plain adapter that never auto-scrolls. refreshBankList
		// depends on whichever adapter is set here.
		if (dataSource.getBankNames().keySet().size() > 5) {
			recyclerAdapter = new LoopBankAdapter(bankLogos);
			LinearLayoutManager horizontalLayout=new SpeedyLinearLayoutManager(context);
			// The strip starts deep into the list at position 1000; pageIndex starts at 1005, so
			// the first auto-advance smooth-scrolls to 1006.
			horizontalLayout.scrollToPosition(1000);
			bankRecycler.setLayoutManager(horizontalLayout);
			bankRecycler.setItemAnimator(new DefaultItemAnimator());
			bankRecycler.setAdapter(recyclerAdapter);

			refreshBankList(dataSource.getBankNames().keySet());

			// Removing before posting keeps a single pending pageAdvancer if this method runs more
			// than once.
			handler.removeCallbacks(pageAdvancer);
			handler.postDelayed(pageAdvancer, 2000);
		}
		else {
			listAdapter = new BankLogoAdapter(bankLogos);
			SpeedyLinearLayoutManager horizontalLayout=new SpeedyLinearLayoutManager(context);
			bankRecycler.setLayoutManager(horizontalLayout);
			bankRecycler.setItemAnimator(new DefaultItemAnimator());
			bankRecycler.setAdapter(listAdapter);

			refreshBankList(dataSource.getBankNames().keySet());

		}

		sourceAdapter = new CardListAdapter2(
				context, R.layout.dropdown_item, dataSource.getCards(), token, this);
		sourcePanInput.setAdapter(sourceAdapter);

		destAdapter = new ContactListAdapter(
				context, R.layout.destcard_dropdown_item, dataSource.getContacts(), token, this);
		destPanInput.setAdapter(destAdapter);

		// Tapping a field that holds a saved card clears it, along with any saved expiry, so the
		// user starts over; the dropdown is shown after 100 ms so the soft-input mode change takes
		// effect first.
		sourcePanInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sourceFromList) {
					sourcePanInput.setText("");
					sourceFromList = false;
					expYear = "";
					expMonth = "";
				}
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				inquiryButton.setText(R.string.inq_btn);
				exitButton.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						sourcePanInput.showDropDown();
					}
				},100);
			}
		});
		// Repeats the click behaviour for focus gained by keyboard or programmatic navigation,
		// which does not fire onClick.
		sourcePanInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					if (sourceFromList) {
						sourcePanInput.setText("");
						sourceFromList = false;
						expYear = "";
						expMonth = "";
					}
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
					inquiryButton.setText(R.string.inq_btn);
					exitButton.setVisibility(View.VISIBLE);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							sourcePanInput.showDropDown();
						}
					},100);
				}
			}
		});

		sourcePanInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				sourcePAN = dataSource.getCards().get(position).getToken();
				// Limits are looked up by the card's six-digit BIN; a missing entry falls back to
				// 10,000 and 30,000,000. Example: a BIN with only a min of 50,000 gives the range
				// 50,000 to 30,000,000.
				Integer min = dataSource.getMinAmounts().get(
						dataSource.getCards().get(position).getPan().substring(0, 6));
				Integer max = dataSource.getMaxAmounts().get(
						dataSource.getCards().get(position).getPan().substring(0, 6));
				minAmount = min != null ? min : 10000;
				maxAmount = max != null ? max : 30000000;
				// Expiry is copied only when the saved card has a month; initDestViews later
				// preloads the keyboard with it.
				if (dataSource.getCards().get(position).getExpMonth() != null) {
					expMonth = dataSource.getCards().get(position).getExpMonth();
					expYear = dataSource.getCards().get(position).getExpYear();
				}
				sourceFromList = true;
				sourcePanInput.setText(dataSource.getCards().get(position).getDisplayNumber());
				sourceBankPic.setVisibility(View.VISIBLE);
				// bankPics.get returns null for an unknown BIN, and unboxing that null for
				// setImageResource throws, so the catch shows the default logo.
				try {
					sourceBankPic.setImageResource(
							bankPics.get(
									dataSource.getCards().get(position).getPan().substring(0, 6)));
					dataSource.getBankNames().get(
							dataSource.getCards().get(position).getPan().substring(0, 6));
				}
				catch (Exception e) {
					sourceBankPic.setImageResource(R.drawable.default_bank_pec);
				}

				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

			}
		});

		destPanInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (destFromList) {
					destPanInput.setText("");
					destFromList = false;
				}
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				inquiryButton.setText(R.string.inq_btn);
				exitButton.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						destPanInput.showDropDown();
					}
				},100);
			}
		});
		destPanInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					if (destFromList) {
						destPanInput.setText("");
						destFromList = false;
					}
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
					inquiryButton.setText(R.string.inq_btn);
					exitButton.setVisibility(View.VISIBLE);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							destPanInput.showDropDown();
						}
					},100);
				}
			}
		});


		destPanInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The contact's owner name replaces the number in the field; destFromList makes
				// the inquiry accept that text and send destPAN instead.
				destPAN = dataSource.getContacts().get(position).getToken();
				destFromList = true;


				destPanInput.setText(dataSource.getContacts().get(position).getOwnerName());
				destBankPic.setVisibility(View.VISIBLE);
				try {
					destBankPic.setImageResource(
							bankPics.get(dataSource.getContacts().get(position).getPan().substring(0, 6)));
				}
				catch (Exception e) {
					destBankPic.setImageResource(R.drawable.default_bank_pec);
				}

				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			}
		});

		// The source watcher gets the bank-name map and the warning view; the destination watcher
		// gets null for both. Each watcher's last argument is the field that follows it in the
		// form.
		sourcePanInput.addTextChangedListener(
		        new CardNumberWatcher(
		                sourcePanInput, sourceBankPic, dataSource.getBankNames(), badBankWarning, destPanInput));
		destPanInput.addTextChangedListener(
		        new CardNumberWatcher(
		                destPanInput, destBankPic, null, null, amountInput));
		amountInput.addTextChangedListener(new AmountFormatWatcher(amountInput));



		clearSourceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sourcePanInput.setText("");
				sourceFromList = false;
				expYear = "";
				expMonth = "";
			}
		});

		clearDestButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				destPanInput.setText("");
				destFromList = false;
			}
		});



		exitButton = v.findViewById(R.id.exitBtn);
		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.removeCallbacks(pageAdvancer);
				((Navigator)context).navigate(null, null, 201);
			}
		});
		inquiryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Dashes and commas are display formatting only and are stripped before validation
				// and sending.
				String source = sourcePanInput.getText().toString().replace("-","");
				String dest = destPanInput.getText().toString().replace("-","");
				String amount = amountInput.getText().toString().replace(",","");

				// A typed card must be exactly 16 digits; a card chosen from a list passes
				// whatever its label length. The amount must be non-empty.
				if (!((source.length() == 16 || sourceFromList) && (dest.length() == 16 || destFromList)
						&& amountInput.getText().length() > 0)) {
	                Toast.makeText(context,
			                "لطفا اطلاعات را کامل وارد کنید", Toast.LENGTH_SHORT).show();
	                return;
				}
				// Capping at eight digits (at most 99,999,999) keeps Integer.parseInt below the
				// int limit.
				if (amount.length() > 8){
					Toast.makeText(context,
			                "لطفا مبلغ وارد شده را تصحیح کنید", Toast.LENGTH_SHORT).show();
					return;
				}

				int minA;
				int maxA;
				// Saved cards reuse the limits found at selection time. For typed cards, a missing
				// min entry throws on unboxing and the catch sets minA to 10,000. If the min is
				// found but the max is missing, minA is still reset to 10,000 and maxA keeps
				// 30,000,000.
				if(sourceFromList){
					minA = minAmount;
					maxA = maxAmount;
				}
				else {
					maxA = 30000000;
					try {
						minA = dataSource.getMinAmounts().get(source.substring(0,6));
						maxA = dataSource.getMaxAmounts().get(source.substring(0,6));
					}
					catch (Exception e) {
						minA = 10000;
					}
				}

				if (Integer.parseInt(amount) < minA) {
					Toast.makeText(context,
				            "مبلغ وارد شده کمتر از حد مجاز است", Toast.LENGTH_SHORT).show();
				    return;
				}
				if (Integer.parseInt(amount) > maxA) {
					Toast.makeText(context,
				            "مبلغ وارد شده بیش از حد مجاز است", Toast.LENGTH_SHORT).show();
				    return;
				}

				// The plain fields are packed into JSON, then encrypted with the Modulus and
				// Exponent entries built from the data source's public keys; only the ciphertext
				// leaves the device.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("P", source);
					jsonObject.put("D", dest);
			        jsonObject.put("A",Integer.parseInt(amount));
			        jsonObject.put("P2", "");
			        jsonObject.put("C", "");
			        jsonObject.put("Y", "");
			        jsonObject.put("M", "");
				} catch (Exception ex) {
					ex.printStackTrace();
				}

		        Map<String, String> keyMap = CryptoUtil.buildKeyMap(dataSource.getPublicKeys());
		        String mod = keyMap.get("Modulus");
		        String exp = keyMap.get("Exponent");
		        String data = jsonObject.toString();
		        String encData = CryptoUtil.encrypt(data, mod, exp);



                PaymentRequest request = new PaymentRequest();
                request.setToken(CardToCardDialog.this.token);
                request.setEncryptedData(encData);
                // Tokens go out only for list-chosen cards, so the server can tell a token from a
                // typed number.
                if (sourceFromList) {request.setSourcePan(sourcePAN);}
				if (destFromList) {request.setDestPan(destPAN);}

				// The inputs stay locked until onInquiryResult re-enables them; this blocks a
				// second inquiry while one is pending.
				inquiryButton.setEnabled(false);
				amountInput.setEnabled(false);
				sourcePanInput.setEnabled(false);
				destPanInput.setEnabled(false);
				inquiryButton.setText("شکیبا باشید");
				exitButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				ApiClient.getInstance(CardToCardDialog.this.context)
						.submitPayment(request, CardToCardDialog.this);

			}
		});

		try {
			// Blocks the copy/paste menu on the amount field
			amountInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
				@Override
				public boolean onCreateActionMode(ActionMode mode, Menu menu) {
					return false;
				}
				@Override
				public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
					return false;
				}

				@Override
				public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
					return false;
				}

				@Override
				public void onDestroyActionMode(ActionMode mode) {
				}
			});
		}
		catch (Exception e) {}
		// A non-empty cardNumber on CardToCardInitiator fixes the destination. The field is
		// locked, its dropdown adapter is removed, and prefilled stops onInquiryResult from
		// re-enabling it.
		if (!CardToCardInitiator.cardNumber.equals("")) {
			destPanInput.setText(CardToCardInitiator.cardNumber);
			destPanInput.setEnabled(false);
			clearDestButton.setEnabled(false);
			prefilled = true;
            destPanInput.setAdapter(null);
			destBankPic.setVisibility(View.VISIBLE);

            try {
				destBankPic.setImageResource(
						bankPics.get(CardToCardInitiator.cardNumber.substring(0, 6)));
			}
			catch (Exception e) {
				destBankPic.setImageResource(R.drawable.default_bank_pec);
			}

            // Builds a 4-4-4-4 dashed form, so cardNumber needs at least 16 characters; a shorter
            // value makes substring throw.
            String mask =
                    CardToCardInitiator.cardNumber.substring(0,4) +"-"+
                    CardToCardInitiator.cardNumber.substring(4,8) +"-"+
                    CardToCardInitiator.cardNumber.substring(8,12)+"-"+
                    CardToCardInitiator.cardNumber.substring(12,16);
			destPanInput.setText(mask);
		}

		// -1 means no preset amount. Any other value is shown and locked, and amountLocked keeps
		// the field disabled after inquiries.
		if (CardToCardInitiator.prefilledAmount != -1) {
			amountInput.setText(CardToCardInitiator.prefilledAmount+"");
			amountInput.setEnabled(false);
			amountLocked = true;
		}
	}

	/**
	 * Moves the logo strip one item forward from the running pageIndex; pageAdvancer calls it each
	 * tick.
	 */
	public void advancePage (){
		pageIndex++;
		bankRecycler.smoothScrollToPosition(pageIndex);
	}
	public Handler handler = new Handler();
	// Scrolls the bank logo strip one step every two seconds
	public Runnable pageAdvancer = new Runnable() {
		@Override
		public void run() {
			advancePage();
			handler.postDelayed(pageAdvancer, 2000);
		}
	};

	@Override
	protected void onStop() {
		handler.removeCallbacks(pageAdvancer);
		super.onStop();
	}

	/**
	 * Rebuilds one bullet TextView per page layout on every call and recolors the bullet at index;
	 * index must be a valid page index for both color arrays.
	 */
	public final void updateDots(int index) {
		dotViews = new TextView[layouts.length];
		int[] colorsActive = context.getResources().getIntArray (R.array.array_dot_active);
		int[] colorsInactive = context.getResources().getIntArray (R.array.array_dot_inactive);
		dotsLayout.removeAllViews();
		for (int i = 0; i < dotViews.length; i++) {
			dotViews[i] = new TextView(context);
			dotViews[i].setText(Html.fromHtml("&#8226;"));
			dotViews[i].setTextSize(35);
			dotViews[i].setTextColor(colorsInactive[index]);
			dotsLayout.addView(dotViews[i]);
		}
		if (dotViews.length > 0)
			dotViews[index].setTextColor(colorsActive[index]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initiator.loadingDialog.dismiss();
		try {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);}
		catch (Exception e) {}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Clearing these flags lets the dialog's EditTexts take focus and work with the soft
		// keyboard.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		setContentView(R.layout.card_to_card_view);

		progressBar = findViewById(R.id.payment_progress);
        backButton = findViewById (R.id.ctc_backBtn);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				viewPager.setCurrentItem(0);
				backButton.setVisibility(View.INVISIBLE);
				ApiClient.getInstance(CardToCardDialog.this.context).reset();
			}
		});
        viewPager = findViewById(R.id.view_pager);
		dotsLayout = findViewById(R.id.layoutDots);
		// Page order is source/amount entry, inquiry result, card secrets, result. The init*Views
		// callbacks fill fields that later pages read, so the pages must be built in this order.
		layouts = new int[] {
				R.layout.ctc_1,
				R.layout.ctc_2,
				R.layout.ctc_3,
				R.layout.ctc_4};
		updateDots(0);
		pagerAdapter = new CardPagerAdapter(context, layouts, this);
		viewPager.setAdapter(pagerAdapter);

		viewPager.addOnPageChangeListener(pageChangeListener);
	}

	public int pageIndex = 1005;
	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(final int page) {
			updateDots(page);
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}
		@Override
		public void onPageScrollStateChanged(int state) {}
    };

	@Override
	public void onCardRemoved(int res, int position) {

		if(res == 0) {
			dataSource.removeCard(position);
			sourceAdapter = new CardListAdapter2(
					context, R.layout.dropdown_item, dataSource.getCards(),
					token, this);
			sourcePanInput.setAdapter(sourceAdapter);
			sourceAdapter.notifyDataSetChanged();
		}
		else {
			Toast.makeText(context, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onDestCardRemoved(int res, int position) {
        if(res == 0) {
			dataSource.removeContact(position);

            destAdapter = new ContactListAdapter(
					context, R.layout.destcard_dropdown_item,
					dataSource.getContacts(), token, this);
            destPanInput.setAdapter(destAdapter);
            destAdapter.notifyDataSetChanged();

        }
        else {
            Toast.makeText(context, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
        }
	}
	public final void initPaymentViews(View v){
		// Fields set here (keyboard, panInput, tspLayout, bankPic, paymentButton) are read by the
		// payment button in initDestViews and by onPaymentResult.
		Button exitBtn = v.findViewById(R.id.exitBtn);
		keyboard = v.findViewById(R.id.PassKey);
		keyboard.setKeyboardForCTC();
		panInput = v.findViewById(R.id.pan);
		paymentButton = v.findViewById(R.id.Paybutton);
		bankPic = v.findViewById(R.id.bank_pic);
		tspCheckBox = v.findViewById(R.id.user_tsp_ctc);
		tspLayout = v.findViewById(R.id.TSPLayout_ctc);

		exitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((Navigator)context).navigate(null, null, 201);
			}
		});
		paymentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {


                // All four keyboard fields must be non-empty. The month must then parse to 1
                // through 12, so "00" and "13" are both rejected.
                if (!(keyboard.yearField.getText().toString().equals("") ||
		                keyboard.monthField.getText().toString().equals("") ||
                        keyboard.cvv2Field.getText().toString().equals("") ||
                        keyboard.passwordField.getText().toString().equals(""))) {

                    if (Integer.parseInt(keyboard.monthField.getText().toString()) > 12 ||
		                    Integer.parseInt(keyboard.monthField.getText().toString()) <= 0) {

                        Toast.makeText(context,
			                    "لطفا تاریخ انقضا کارت را صحیح وارد کنید", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
				else {
	                Toast.makeText(context,
			                "لطفا اطلاعات را کامل وارد کنید", Toast.LENGTH_SHORT).show();
	                return;
                }

				CardPaymentRequest cardPaymentRequest = new CardPaymentRequest();
				// The token is attached only for a saved source card. The encrypted JSON still
				// carries the dash-stripped field text as PAN.
				if (sourceFromList) cardPaymentRequest.setPan(sourcePAN);
				cardPaymentRequest.setToken(token);
				cardPaymentRequest.setTsp(tspCheckBox.isChecked());

				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("PAN",sourcePanInput.getText().toString().replace("-",""));
					CardRepository.getInstance().setCardNumber(sourcePanInput.getText().toString().replace("-",""));
					jsonObject.put("PIN2",keyboard.passwordField.getText().toString());
					jsonObject.put("N",dataSource.getNationalCode());
					jsonObject.put("CV",keyboard.cvv2Field.getText().toString());
					jsonObject.put("ExpY",keyboard.yearField.getText().toString());
					jsonObject.put("ExpM",keyboard.monthField.getText().toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Map<String, String> keyMap =
						CryptoUtil.buildKeyMap(dataSource.getPublicKeys());
				String mod = keyMap.get("Modulus");
				String exp = keyMap.get("Exponent");
				String data = jsonObject.toString();
				String encData = CryptoUtil.encrypt(data, mod, exp);
				cardPaymentRequest.setEncryptedData(encData);
                // Locked until onPaymentResult unlocks it, whatever the outcome.
                keyboard.setEnabled(false);
                paymentButton.setText("شکیبا باشید");
				paymentButton.setEnabled(false);
				progressBar.setVisibility(View.VISIBLE);
				ApiClient.getInstance(context).submitCardPayment
						(cardPaymentRequest, CardToCardDialog.this);
			}
		});

		keyboard.harimButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // 19 is the length of a 16-digit number in 4-4-4-4 dashed form; a typed number
			    // shorter than that shakes the field and stops.
			    if (!sourceFromList && sourcePanInput.getText().length() < 19) {
				    Toast.makeText(context,
						    "ابتدا شماره کارت را وارد کنید", Toast.LENGTH_SHORT).show();
				    sourcePanInput.startAnimation(AnimationUtils.loadAnimation(context,R.anim.wrong_field));
                    return;
                }
                boolean gift = false;
				if (!sourceFromList) {
					// On the dashed text, index 7 is the card's seventh digit, because index 4
					// holds the first dash. A 2 or 3 there sets the gift flag passed to
					// PreOtpDialog.
					String temp = sourcePanInput.getText().toString().substring(7,8);
					if (temp.equals("2") || temp.equals("3")) gift = true;
				}

				// The flow chains three dialogs: PreOtpDialog's refresh opens CaptchaDialog, and
				// its action opens OtpResultDialog. A result of 0 starts the two-minute lockout.
				// The request amount comes from lastInquiry, which a successful inquiry sets
				// before this page is reachable.
				Dialog preOtpDialog = new PreOtpDialog(context,gift,new RefreshListener() {
					@Override
					public void onRefresh() {
						CaptchaRequest request = new CaptchaRequest(
								sourceFromList,
								sourceFromList ? sourcePAN :
										sourcePanInput.getText().toString().replaceAll("-", "")
								,token,
								lastInquiry.getAmount()
						);
						Dialog captchaDialog = new CaptchaDialog(context, request, new ItemActionListener() {
							@Override
							public void onItemAction(String message, int result) {
								Dialog resultDialog = new OtpResultDialog(context, message);
								resultDialog.show();
								resultDialog.setCancelable(false);
								resultDialog.setCanceledOnTouchOutside(false);
								WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
								Window window = resultDialog.getWindow();
								lp.copyFrom(window.getAttributes());
								Point size = new Point();
								Display display = ((WindowManager)context.
										getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
									display.getSize(size);
								// Each popup is sized to 4/5 of the display width after show(),
								// since the window attributes exist only then. Example: 1080 px
								// wide gives 864.
								lp.width = 4*size.x/5;
								lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
								window.setAttributes(lp);
								if (result == 0) {
									startCountdown();
								}
							}
						});
						captchaDialog.show();
						WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
						Window window = captchaDialog.getWindow();
						lp.copyFrom(window.getAttributes());
						Point size = new Point();
						Display display = ((WindowManager)context.
								getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
							display.getSize(size);
						lp.width = 4*size.x/5;
						lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
						window.setAttributes(lp);
					}
				});
				preOtpDialog.show();


				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				Window window = preOtpDialog.getWindow();
				lp.copyFrom(window.getAttributes());
				Point size = new Point();
				Display display = ((WindowManager)context.
						getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
					display.getSize(size);
				lp.width = 4*size.x/5;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				window.setAttributes(lp);

            }
        });

		TextView infoTV = findViewById(R.id.harimInfoBtn);
		infoTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final OtpInfoDialog dlg = new OtpInfoDialog(context);
				dlg.show();
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				Window window = dlg.getWindow();
				lp.copyFrom(window.getAttributes());
				Point size = new Point();
				Display display = ((WindowManager)context.
						getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
					display.getSize(size);
				lp.width = 4*size.x/5;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				window.setAttributes(lp);
			}
		});

		// Each watcher gets its field and the next target: cvv2 then month, month then year, and
		// year then the payment button with the activity.
		keyboard.cvv2Field.addTextChangedListener(
				new FourCharFocusWatcher(keyboard.cvv2Field, keyboard.monthField));
		keyboard.monthField.addTextChangedListener(
		        new TwoCharFocusWatcher(keyboard.monthField, keyboard.yearField));
		keyboard.yearField.addTextChangedListener(
		        new FocusAndHideKeyboardWatcher(keyboard.yearField, paymentButton, activity));
	}

	public final void initDestViews(View v) {
        // These summary TextViews are filled by onInquiryResult; they are found on the whole
        // dialog rather than on v.
        destPanText = findViewById(R.id.destPanCTC_2);
		destBankText = findViewById(R.id.destBankCTC);
		destNameText = findViewById(R.id.destNameCTC);
		amountText = findViewById(R.id.amountCTC);

		Button exitButton = v.findViewById(R.id.exitBtn);
		Button payButton = v.findViewById(R.id.CTCPayBtn);

		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((Navigator)context).navigate(null, null, 201);

			}
		});

		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Moves to the payment page, copying the source number and logo. The TSP option is
				// shown only for typed cards, and a saved card's expiry is preloaded.
				panInput.setText(sourcePanInput.getText());
				if(!sourceFromList) {
                    tspLayout.setVisibility(View.VISIBLE);
				}
				else {
                    tspLayout.setVisibility(View.GONE);
				}

				if (!expMonth.equals("")) {
					keyboard.setMonthF(expMonth);
					keyboard.setYearF(expYear);
				}
				bankPic.setImageDrawable(sourceBankPic.getDrawable());
				// Relies on the ViewPager's current page to reach the next page; it does not jump
				// to a fixed index.
				int pageIndex = viewPager.getCurrentItem() + 1;
				viewPager.setCurrentItem(pageIndex);

			}
		});
	}

	@Override
	public void onInquiryResult(CardInquiryResult inquiry, int res, String msg) {
		// Every exit path restores the inputs, except fields kept locked by amountLocked or
		// prefilled.
		inquiryButton.setEnabled(true);
		if (!amountLocked) amountInput.setEnabled(true);
		sourcePanInput.setEnabled(true);
		if (!prefilled) destPanInput.setEnabled(true);
		progressBar.setVisibility(View.INVISIBLE);
		inquiryButton.setText("استعلام");
		exitButton.setVisibility(View.VISIBLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		if (res == 0) {
			lastInquiry = inquiry;

            String card = inquiry.getPan();
            destPanText.setText(card);
            String bank = inquiry.getBankName();
            destBankText.setText(bank);
            String name = inquiry.getOwnerName();
			destNameText.setText(name);

			// Insert thousands separators
			String amount = inquiry.getAmount().replaceAll(",","");
			for(int i = amount.length()-3; i > 0; i-=3){
				amount = amount.substring(0,i) +","+ amount.substring(i);
			}
			amountText.setText(amount);

			backButton.setVisibility(View.VISIBLE);
			int pageIndex = viewPager.getCurrentItem() + 1;
			viewPager.setCurrentItem(pageIndex);

            // After a successful inquiry the logo strip is off screen, so its loop is stopped.
            handler.removeCallbacks(pageAdvancer);
		}
		else {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
	}

	@Override
	public void onPaymentResult(PaymentResult2 pr, int res) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		if (res == 0) {
			keyboard.setEnabled(true);
			paymentButton.setText("پرداخت");
			paymentButton.setEnabled(true);
			progressBar.setVisibility(View.INVISIBLE);

	        resultMessage.setText(pr.getMessage());
			ResponseListAdapter logAdapter = new ResponseListAdapter(
			        getOwnerActivity(), context, pr.getItems());
	        resultList.setAdapter(logAdapter);
			if (pr.getCode() == 0) {
				shareButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// On Android M and later, a missing storage permission triggers a request
						// and returns; the user taps again after granting to actually share.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							if (CardToCardDialog.this.context.checkSelfPermission(
									Manifest.permission.WRITE_EXTERNAL_STORAGE)
									!= PackageManager.PERMISSION_GRANTED){

								ActivityCompat.requestPermissions(activity, new String[]
												{Manifest.permission.WRITE_EXTERNAL_STORAGE,
														Manifest.permission.READ_EXTERNAL_STORAGE},
										1);
								return;
							}

						}
						shareScreenshot(activity,sharingLayout);
					}
				});
				errorMarks.setVisibility(View.GONE);
				checkMarks.setVisibility(View.VISIBLE);
				checkMarks.playAnimation(new Runnable() {
					@Override
					public void run() {

					}
				});
			}
			else {
				// On failure the receipt list and share button are hidden, so only the error mark
				// and message remain.
				resultList.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                checkMarks.setVisibility(View.GONE);
                errorMarks.setVisibility(View.VISIBLE);
                errorMarks.playAnimation(new Runnable() {
	                @Override
	                public void run() {

	                }
                });
			}

			// Hands the receipt token, message and result code to the hosting Navigator, which
			// must be the context.
			extButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((Navigator)context).navigate(
							pr.getReceiptToken(), pr.getMessage(), pr.getCode());
				}
			});


			backButton.setVisibility(View.INVISIBLE);
			int pageIndex = viewPager.getCurrentItem() + 1;
			viewPager.setCurrentItem(pageIndex);
			handler.removeCallbacks(pageAdvancer);
		}
		else {
            Toast.makeText(context, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.INVISIBLE);
            paymentButton.setEnabled(true);
			keyboard.setEnabled(true);
			paymentButton.setText("پرداخت");
        }
	}

	public final void initResultViews(View v) {
		// Result page fields; onPaymentResult assumes this has run before a payment completes.
		resultList = v.findViewById(R.id.FinalResponceLists);
		shareButton = v.findViewById(R.id.share_btn);
		extButton = v.findViewById(R.id.extbtt);
		resultMessage = v.findViewById(R.id.resultMessage);
		checkMarks = v.findViewById(R.id.checkmarks);
		errorMarks = v.findViewById(R.id.errormarks);
		sharingLayout = v.findViewById(R.id.sharing_layout);
		// The typeface is loaded from the app's assets by file name.
		Typeface GL = Typeface.createFromAsset(
				context.getAssets(), "IRANSansMobile.ttf");
        resultMessage.setTypeface(GL);
		extButton.setTypeface(GL);
		shareButton.setTypeface(GL);
	}

	public final void refreshBankList(Set<String> set) {
		// Keeps only codes with a known logo, so unknown codes are skipped. Example: seven codes
		// with two unknown give five logos. That count picks which adapter to notify.
		bankLogos.clear();
		for (String bankCode: set) {
		    if (bankPics.get(bankCode) != null) bankLogos.add(bankPics.get(bankCode));
		}
		if (bankLogos.size() > 5 && recyclerAdapter != null) recyclerAdapter.notifyDataSetChanged();
		else if (listAdapter != null) listAdapter.notifyDataSetChanged();
		else recyclerAdapter.notifyDataSetChanged();
	}

	public final void startCountdown() {
		// Disables the dynamic-password button for 120 seconds with 1-second ticks. The label is
		// minutes and seconds. For example, 65,000 ms left gives "01 : 05". At finish the label is
		// restored and the button re-enabled.
		keyboard.harimButton.setEnabled(false);
		new CountDownTimer(120000,1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				long seconds = (millisUntilFinished/1000)%60;
				long minutes = (millisUntilFinished/1000)/60;
				String txt = "0" + minutes + " : " + seconds;
				if (seconds < 10) {
					txt = "0" + minutes + " : 0" + seconds;
				}
				keyboard.hbtLabel.setText(txt);
			}
			@Override
			public void onFinish() {
				keyboard.hbtLabel.setText("رمز پویا");
				keyboard.harimButton.setEnabled(true);
			}
		}.start();
	}

	public static void shareScreenshot(Activity activity,View sharingLayout) {
		// Captures the layout through its drawing cache and writes it into the app cache
		// directory. The file is shared through a FileProvider content URI with read permission
		// granted, so the receiving app can open it without storage access.
		sharingLayout.setDrawingCacheEnabled(true);
		Bitmap bm = sharingLayout.getDrawingCache();

		File imageFile = new File(activity.getCacheDir(), "screenshot.png");
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
			bm.compress(Bitmap.CompressFormat.JPEG,100, fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		Uri imageUri = FileProvider.getUriForFile(activity, "ir.mimelin.android.provider", imageFile);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, "رسید");
		intent.putExtra(Intent.EXTRA_TEXT, "رسید تراکنش مالی ");
		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
		activity.startActivity(Intent.createChooser(intent,"Share via"));
	}
}
