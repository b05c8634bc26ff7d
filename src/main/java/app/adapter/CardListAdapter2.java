/*
 * Shows saved bank cards as list rows, each with the card's display number, a bank logo chosen by
 * the first six characters of its number, and a delete icon. The constructor keeps its own copy of
 * the card list and fills the prefix-to-logo map, and getView reads both when binding a row.
 * Tapping the delete icon opens a confirmation dialog, and confirming sends a CardInfo with the
 * card number, the adapter's token and the row position to ApiClient.deleteCard along with the
 * CardToCardDialog listener. getCount and getItem read the copied list, so later changes to the
 * list passed in are not seen by them.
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

import com.telnono.lib.mpl.R;

import app.data.model.CardInfo;
import app.data.model.CardInfo2;
import app.payment.ApiClient;
import app.bankcard.ui.CardToCardDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CardListAdapter2 extends ArrayAdapter {

    /**
     * Sent as the CardInfo tag in every delete request. It starts as null and the constructor then
     * sets it.
     */
    public String token = null;
    public final List<CardInfo2> cards;
    public final Context context;
    public final int layoutId;
    /**
     * Keys are six-character prefixes, and several prefixes share one drawable. A repeated key
     * would keep only the last value put.
     */
    public final HashMap<String, Integer> bankLogos = new HashMap<String, Integer>();
    /**
     * Passed unchanged to ApiClient.deleteCard with each delete request.
     */
    public CardToCardDialog listener;

    public CardListAdapter2(Context context, int layoutId, List<CardInfo2> cards, String token, CardToCardDialog listener) {
        super(context, layoutId, cards);
        this.context = context;
        this.layoutId = layoutId;
        // The copy is what rows are read from, while the superclass receives the original list.
        this.cards = new ArrayList<CardInfo2>(cards);
        this.token = token;
        this.listener = listener;

        // bank logo for each card number prefix (first six digits)
        bankLogos.put("603799", R.drawable.bank_meli_iran_pec);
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

    @Override
    public int getCount() {
        // The count must match the list that getView indexes, so both read the copied list.
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it names a different card once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        try {

            // A recycled row is reused as it is, and a layout is inflated only when there is none.
            // The cast requires the context to be an Activity.
            if (view == null) {
                LayoutInflater mInflater = ((Activity) context)
                        .getLayoutInflater();
                view = mInflater.inflate(layoutId, parent, false);
            }

            // get the card for this row
            final CardInfo2 card = cards.get(position);
            TextView crd_no = (TextView) view.findViewById(R.id.crd_no);
            ImageView bank_logo = (ImageView) view.findViewById(R.id.bank_logo);
            ImageView delete_card_btn = (ImageView) view.findViewById(R.id.delete_card_btn);

            crd_no.setText(card.getDisplayNumber());

            // A new listener is made on every bind because a recycled row must act on the card and
            // position it now shows, not on the ones it showed before.
            DeleteCardClickListener deleteCardClickListener = new DeleteCardClickListener(this, card, position);
            delete_card_btn.setOnClickListener(deleteCardClickListener);

            // get returns null for a prefix that is not in bankLogos, and the logo is then
            // cleared. substring throws for a number shorter than six characters, and the catch
            // returns the row with the number and delete listener already set and the previous
            // logo still shown. For example, a number starting "603799" shows bank_meli_iran_pec.
            Integer logo = bankLogos.get(card.getPan().substring(0, 6));
            bank_logo.setImageResource(logo != null ? logo : 0);

            return view;

        } catch (Exception ex) {
            ex.printStackTrace();
            return view;
        }
    }


    /**
     * One object serves both the delete icon tap and the dialog's confirming button, so both see
     * the same card and position.
     */
    private class DeleteCardClickListener implements DialogInterface.OnClickListener, View.OnClickListener {


        final private CardInfo2 card;
        final private int position;
        final private CardListAdapter2 adapter;

        //region constructor

        private DeleteCardClickListener(CardListAdapter2 adapter, CardInfo2 card, int position) {
            this.adapter = adapter;
            this.card = card;
            this.position = position;
        }
        //endregion


        @Override
        public void onClick(DialogInterface dialogInterface, int which) {


            // Runs only from the dialog's negative button. The position is the row index at bind
            // time.
            CardInfo cardInfo = new CardInfo();
            cardInfo.setPan(card.getPan());
            cardInfo.setTag(adapter.token);
            cardInfo.setPosition(position);

            ApiClient.getInstance(adapter.context).deleteCard(cardInfo, adapter.listener);

        }

        //region OnClick
        @Override
        public void onClick(View v) {
            // The positive button has an empty handler, so it only closes the dialog. This object
            // is set as the negative button, so confirming comes back through
            // onClick(DialogInterface, int).
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(adapter.context, R.style.AppCompatAlertDialogStyle);
            alertDialog.setTitle("هشدار");
            alertDialog.setMessage("آیا مایل به حذف کارت به شماره زیر از تمامی درگاه های نمونه هستید؟\n\n" + card.getDisplayNumber());
            alertDialog.setPositiveButton("انصراف", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.setNegativeButton("ادامه", this);
            alertDialog.show();

        }
    }
}
