/*
 * Fills one list row per saved card with its display number, a bank logo chosen from the first six
 * characters of the card number, and a delete button. The constructor copies the card list and
 * builds the prefix-to-drawable map. getView reuses or inflates rows and attaches a
 * CardRemoveListener to each row's delete button. Tapping delete opens a confirmation dialog.
 * Confirming registers the adapter's callback with PaymentManager and then sends a card request
 * carrying the card's PAN, the adapter's tag and the row position.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.model.CardInfo;
import app.data.model.CardInfo2;
import app.payment.PaymentManager;
import app.bankcard.ui.PaymentDialog;

import com.telnono.lib.mpl.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CardListAdapter extends ArrayAdapter {
    /**
     * items goes to ArrayAdapter and is also copied into cards. getCount, getItem and getView read
     * only the copy, so ArrayAdapter's own add, remove or clear change nothing shown here, and
     * neither do later edits to items.
     */
    public CardListAdapter(Context context, int layoutResourceId, List<CardInfo2> items, String pinTag, PaymentDialog listener) {
        super(context, layoutResourceId, items);
        this.cards = new ArrayList(items);
        this.itemLayout = layoutResourceId;
        this.context = context;
        this.tag = pinTag;
        this.callback = listener;
        // Keys are six-character card-number prefixes matched exactly by getView, and several keys
        // point to the same drawable. The map belongs to this instance and is rebuilt by every
        // constructor call.
        bankLogos.put("603799", Integer.valueOf(R.drawable.bank_meli_iran_pec)); // mellii
        bankLogos.put("589210", Integer.valueOf(R.drawable.bank_sepah_pec)); // sepahh
        bankLogos.put("627648", Integer.valueOf(R.drawable.bank_tosee_saderat_pec)); // tosesaderat
        bankLogos.put("207177", Integer.valueOf(R.drawable.bank_tosee_saderat_pec)); // tosesaderat
        bankLogos.put("627961", Integer.valueOf(R.drawable.bank_sanaat_o_maadan_pec)); // sanatmadan
        bankLogos.put("603770", Integer.valueOf(R.drawable.bank_keshavarzi_pec)); //keshavarzi
        bankLogos.put("639217", Integer.valueOf(R.drawable.bank_keshavarzi_pec)); //keshavarzi
        bankLogos.put("628023", Integer.valueOf(R.drawable.bank_maskan_pec)); //maskan
        bankLogos.put("627760", Integer.valueOf(R.drawable.bank_post_nabk_pec)); //postbank
        bankLogos.put("502908", Integer.valueOf(R.drawable.bank_toose_taavon_pec)); //ttbank
        bankLogos.put("627412", Integer.valueOf(R.drawable.bank_eghtesad_novin_pec)); //eghtesadnovin
        bankLogos.put("622106", Integer.valueOf(R.drawable.bank_parsian_pec));
        bankLogos.put("627884", Integer.valueOf(R.drawable.bank_parsian_pec));
        bankLogos.put("639194", Integer.valueOf(R.drawable.bank_parsian_pec));
        bankLogos.put("639347", Integer.valueOf(R.drawable.bank_pasargad_pec)); // pasargad
        bankLogos.put("502229", Integer.valueOf(R.drawable.bank_pasargad_pec)); // pasargad
        bankLogos.put("627488", Integer.valueOf(R.drawable.bank_karafarin_pec)); // karafarin
        bankLogos.put("502910", Integer.valueOf(R.drawable.bank_karafarin_pec)); // karafarin
        bankLogos.put("621986", Integer.valueOf(R.drawable.bank_saman_pec)); // saman
        bankLogos.put("639346", Integer.valueOf(R.drawable.bank_sina_pec)); // sina
        bankLogos.put("639607", Integer.valueOf(R.drawable.bank_sarmaye_pec)); // sarmayeh
        bankLogos.put("636214", Integer.valueOf(R.drawable.bank_ayande_pec)); // ayandeh
        bankLogos.put("502806", Integer.valueOf(R.drawable.bank_shahr_pec)); // shahr
        bankLogos.put("504706", Integer.valueOf(R.drawable.bank_shahr_pec)); // shahr
        bankLogos.put("502938", Integer.valueOf(R.drawable.bank_dey_pec)); // dey
        bankLogos.put("603769", Integer.valueOf(R.drawable.bank_saderat_pec)); // saderat
        bankLogos.put("610433", Integer.valueOf(R.drawable.bank_mellat_pec)); // mellat
        bankLogos.put("991975", Integer.valueOf(R.drawable.bank_mellat_pec)); // mellat
        bankLogos.put("627353", Integer.valueOf(R.drawable.bank_tejarat_pec)); // tejarat
        bankLogos.put("589463", Integer.valueOf(R.drawable.bank_refah_pec)); // refah
        bankLogos.put("627381", Integer.valueOf(R.drawable.bank_ansar_pec)); // ansar
        bankLogos.put("505785", Integer.valueOf(R.drawable.bank_iran_zamin_pec)); // iranzamin
        bankLogos.put("585983", Integer.valueOf(R.drawable.bank_tejarat_pec)); // tejarat
        bankLogos.put("636949", Integer.valueOf(R.drawable.bank_hekmat_pec)); // hekmat
        bankLogos.put("505416", Integer.valueOf(R.drawable.bank_gardeshgari_pec)); // gardeshgari
        bankLogos.put("606373", Integer.valueOf(R.drawable.bank_gh_mehr)); // gh mehr
        bankLogos.put("628157", Integer.valueOf(R.drawable.bank_etebarie_tosee_pec)); // etebari toseh
        bankLogos.put("505801", Integer.valueOf(R.drawable.bank_kosar_pec)); // kosar
        bankLogos.put("639370", Integer.valueOf(R.drawable.bank_mehr_pec)); // mehr
        bankLogos.put("639599", Integer.valueOf(R.drawable.bank_ghavamin_pec)); // ghavamin
        bankLogos.put("170019", Integer.valueOf(R.drawable.bank_meli_iran_pec)); //mellii
        bankLogos.put("502937", Integer.valueOf(R.drawable.bank_dey_pec)); // dey
        bankLogos.put("504172", Integer.valueOf(R.drawable.bank_resalat_pec)); //resalat
        bankLogos.put("505809", Integer.valueOf(R.drawable.bank_khavar_pec)); // khavar
        bankLogos.put("606256", Integer.valueOf(R.drawable.bank_melal_pec)); //melal
        bankLogos.put("672041", Integer.valueOf(R.drawable.bank_saman_pec)); //saman

    }

    @Override
    public final int getCount() {
        return this.cards.size();
    }

    @Override
    public final Object getItem(int pos) {
        return cards.get(pos);
    }

    @Override
    public final long getItemId(int pos) {
        // The id is just the position, so ids are not stable when the list changes.
        return pos;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        // A recycled row arrives as convertView and is rebound in place; a new row is inflated
        // only when it is null. Every view below must therefore be set on each call, or values
        // from the row's previous card would still show.
        View row = convertView;

        try {
            if (convertView == null) {
                // The context must be an Activity, since its layout inflater is used. The row is
                // inflated without attaching it to parent, because the list adds it itself.
                Activity activity = (Activity) this.context;
                LayoutInflater inflater = activity.getLayoutInflater();
                row = inflater.inflate(itemLayout, parent, false);
            }
            CardInfo2 card = cards.get(pos);
            TextView cardTxt = row.findViewById(R.id.crd_no);
            ImageView bankImg = row.findViewById(R.id.bank_logo);
            ImageView removeBtn = row.findViewById(R.id.delete_card_btn);
            cardTxt.setText(card.getDisplayNumber());
            // The first six digits of the card number identify the bank
            // A prefix missing from bankLogos leaves the logo empty. The listener keeps pos as it
            // was at bind time.
            Integer logo = bankLogos.get(card.getPan().substring(0,6));
            // setImageResource(0) clears the image, which also removes a logo that a recycled row
            // showed for its previous card.
            bankImg.setImageResource(logo != null ? logo : 0);
            removeBtn.setOnClickListener(new CardRemoveListener(this, card, pos));

        } catch (Exception e) {
            // Any failure while binding is only logged, for example a PAN shorter than six
            // characters making substring throw. The row is still returned with whatever was set
            // before the exception.
            e.printStackTrace();
        }

        return row;
    }

    /**
     * One instance handles both steps of a removal. As the delete button's click listener it opens
     * the confirmation dialog, and it is then passed as that dialog's negative-button listener,
     * carrying the card and the bind-time position into the request.
     */
    private class CardRemoveListener implements DialogInterface.OnClickListener, View.OnClickListener {
        CardListAdapter adapter;
        CardInfo2 card;
        int position;

        CardRemoveListener(CardListAdapter ListAdapter, CardInfo2 card, int position) {
            this.adapter = ListAdapter;
            this.card = card;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Only the negative button is wired to the removal. The positive button's listener is
            // empty, so it just closes the dialog. The message appends the card's display number.
            new AlertDialog.Builder(this.adapter.context, R.style.AppCompatAlertDialogStyle)
                    .setTitle("هشدار")
                    .setMessage("آیا مایل به حذف کارت به شماره زیر از تمامی درگاه های نمونه هستید؟\n\n" + card.getDisplayNumber())
                    .setPositiveButton("انصراف", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton("ادامه", this)
                    .show();
        }

        /**
         * adapter.tag and adapter.callback are read at click time, not at bind time, so changing
         * those public fields after binding affects later removals. The request carries the PAN,
         * the tag and the position, not the card object itself.
         */
        @Override
        public void onClick(DialogInterface dialogInterface, int buttonOption) {
            CardInfo cardInfo = new CardInfo();
            cardInfo.setPan(this.card.getPan());
            cardInfo.setTag(this.adapter.tag);
            cardInfo.setPosition(this.position);
            // init runs on every confirmation before getInstance is used. The callback is added as
            // a listener before sendCardRequest, so it is registered by the time the request goes
            // out.
            PaymentManager.init(this.adapter.context);
            PaymentManager.getInstance(this.adapter.context).addListener(this.adapter.callback);
            PaymentManager.getInstance(this.adapter.context).sendCardRequest(cardInfo);
        }
    }

    public final List<CardInfo2> cards;
    public final HashMap<String, Integer> bankLogos = new HashMap<>();
    public final int itemLayout;
    public final Context context;
    public String tag;
    public PaymentDialog callback;
}
