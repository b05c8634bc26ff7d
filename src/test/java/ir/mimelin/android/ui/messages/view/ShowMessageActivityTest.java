/*
 * Robolectric tests open the messages tab on MainActivity, wait for its rows from the shared stub
 * server, and follow a tapped row into ShowMessageActivity. Each row is a LinearLayout whose first
 * child holds the title and time and whose second child removes the message. The tests check the
 * title, body and time, the image and voice attachments, MyExpandableTextView's cut text with its
 * more and less toggle, the share text, and deletion seen from a second and a third Main. One test
 * builds MyExpandableTextView on its own with no server involved.
 */
package ir.mimelin.android.ui.messages.view;

import static app.flight.FlightJobsTest.await;
import static app.flight.FlightJobsTest.fetch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.model.user.MessagesResponse;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.main.view.MainActivity;
import ir.mimelin.android.widget.MyExpandableTextView;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.sound.sampled.AudioSystem;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServerRule;

/** The messages tab: a message picked opens in ShowMessageActivity; a message can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class ShowMessageActivityTest {
    /**
     * One server for the whole class, so a message deleted in one test is gone for any test that
     * runs after it.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /** The messages tab on Main, once its rows (after the empty text) have come. */
    private static LinearLayout messages(FragmentActivity main) throws InterruptedException {
        // The list is read only after the tab is clicked, so the tab's views exist.
        main.findViewById(R.id.tab_messages).performClick();
        LinearLayout list = main.findViewById(R.id.messages_list);
        await(() -> list.getChildCount() > 1);
        return list;
    }

    private static ShowMessageActivity open(FragmentActivity main, LinearLayout list, int row) {
        // The click only records the start; Robolectric launches nothing, so the activity is built
        // here from the captured intent to keep its extras.
        list.getChildAt(row).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowMessageActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(ShowMessageActivity.class, opened).setup().get();
    }

    @Test
    public void aMessageOfTheListOpensWithItsTitleBodyAndTime() throws InterruptedException {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout list = messages(main);
        // The row's text is read before opening so it can be compared with the shown title and
        // time.
        String row = ((TextView) ((LinearLayout) list.getChildAt(1)).getChildAt(0)).getText().toString();
        ShowMessageActivity shown = open(main, list, 1);
        assertEquals("خوش آمدید", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("به برنامه خوش آمدید", ((TextView) shown.findViewById(R.id.message_text)).getText().toString());
        String time = ((TextView) shown.findViewById(R.id.title_text)).getText().toString();
        // The time is three two-digit date parts, two spaces, then hh:mm; the assertion message
        // prints the actual text on failure.
        assertTrue(time, time.matches("\\d\\d/\\d\\d/\\d\\d  \\d\\d:\\d\\d"));
        // The row shows the title and the same time string on a second line.
        assertEquals("خوش آمدید\n" + time, row);

        // The image message shows the picture its attachment names on the server.
        int image = 1;
        while (!((TextView) ((LinearLayout) list.getChildAt(image)).getChildAt(0)).getText().toString().startsWith("تصویر")) image++;
        // The scan has no bound: if no row starts with that word, getChildAt returns null past the
        // end and the loop throws.
        ImageView picture = open(main, list, image).findViewById(R.id.message_image);
        // The picture comes from the server and is set later, so the test waits; isShown also
        // requires every ancestor to be visible.
        await(() -> picture.getDrawable() != null);
        assertTrue(picture.getDrawable() != null && picture.isShown());
    }

    /** The voice message's player is shown and handed its attachment, a sound file the server serves. */
    @Test
    public void theVoiceMessagesPlayerGetsAPlayableSound() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout list = messages(main);
        int voice = 1;
        while (!((TextView) ((LinearLayout) list.getChildAt(voice)).getChildAt(0)).getText().toString().startsWith("پیام صوتی")) voice++;
        ShowMessageActivity shown = open(main, list, voice);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.voice_player).getVisibility());
        // The attachment URL comes from the serialized message the activity was started with.
        String url = ((MessagesResponse.Message) shown.getIntent().getSerializableExtra("extra_message")).getAttachment().getUrl();
        // ISO-8859-1 maps each char below 256 back to a single byte of the same value, turning the
        // fetched string back into raw bytes.
        byte[] sound = fetch(url).getBytes(StandardCharsets.ISO_8859_1);
        // AudioSystem throws if it does not recognise the format, and a positive frame length
        // means there is actual audio.
        assertTrue(AudioSystem.getAudioInputStream(new ByteArrayInputStream(sound)).getFrameLength() > 0);
    }

    @Test
    public void aLongMessageShowsItsStartWithMoreAndItsWholeLink() throws InterruptedException {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 2 is taken as the long message, relying on the stub's message order.
        ShowMessageActivity shown = open(main, messages(main), 2);
        MyExpandableTextView body = shown.findViewById(R.id.message_text);
        String more = shown.getString(R.string.label_more);
        String link = stub.server().baseUrl() + "help";
        // The cut falls in the link, so the start runs to the link's end.
        String cut = body.getText().toString();
        // The link starts before MAX_VISIBLE_LENGTH but runs past it, so the cut text ends with
        // the whole link, a space, the more label and a space.
        assertTrue(cut, cut.indexOf(link) < MyExpandableTextView.MAX_VISIBLE_LENGTH && cut.endsWith(link + " " + more + " "));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.layout_tv_info).getVisibility());
        assertEquals(link, ((TextView) shown.findViewById(R.id.tv_info)).getText().toString());

        // Exactly one URLSpan carrying the full link shows that the cut did not split it.
        assertEquals(List.of(link), links(body));
        Spanned text = (Spanned) body.getText();
        // Clickable spans that are not URLSpans are the more toggle; clicking them expands the
        // text.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) if (!(span instanceof URLSpan)) span.onClick(body);
        // After expanding, the text ends with the less label, and the link is still one whole
        // span.
        assertTrue(body.getText().toString(), body.getText().toString().endsWith(" " + shown.getString(R.string.label_less) + " "));
        assertEquals(List.of(link), links(body));

        // The share sends the message's whole body, not the cut one shown.
        shown.findViewById(R.id.content_card).performClick();
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does.
        Intent sent = shadowOf(shown).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String whole = ((MessagesResponse.Message) shown.getIntent().getSerializableExtra("extra_message")).getBody();
        // Shared text is a fixed first line, the whole body from the extra, and a trailing
        // newline.
        assertEquals("راهنما\n" + whole + "\n", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A line break shows as a space, and a body that the cut (after a web address) reaches the end of shows whole. */
    @Test
    public void aBodysLineBreaksAreSpacesAndACutAtItsEndShowsItWhole() {
        // A bare FragmentActivity is enough as the view's context.
        MyExpandableTextView body = new MyExpandableTextView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // The body is short enough with its URL that it is shown whole, with the line break turned
        // into a space.
        String ending = "سلام\nدوست " + "ا".repeat(50) + " https://mimelin.ir/guide/bills";
        body.setMainText(ending);
        assertEquals(ending.replace('\n', ' '), body.getText().toString());
        assertEquals(List.of("https://mimelin.ir/guide/bills"), links(body));

        // Expanding shows the newline after the URL as a space, and the link span does not take in
        // the next word.
        body.setMainText("ا".repeat(60) + " https://mimelin.ir/r/7\nببینید و بیشتر بخوانید");
        Spanned text = (Spanned) body.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) if (!(span instanceof URLSpan)) span.onClick(body);
        assertTrue(body.getText().toString(), body.getText().toString().contains("https://mimelin.ir/r/7 ببینید"));
        assertEquals(List.of("https://mimelin.ir/r/7"), links(body));
    }

    /**
     * Collects the URL of each URLSpan in the order getSpans returns them.
     */
    private static List<String> links(TextView view) {
        Spanned text = (Spanned) view.getText();
        List<String> urls = new ArrayList<>();
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) urls.add(span.getURL());
        return urls;
    }

    /** Deleted on one Main, the message's remove on another shows the server's refusal (not "HTTP 404"). */
    @Test
    public void aDeletedMessageLeavesTheListAndTheServer() throws InterruptedException {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout list = messages(main);
        // This second Main loads its list before the delete, so it still shows the row that is
        // about to be removed.
        LinearLayout stale = messages(Robolectric.buildActivity(MainActivity.class).setup().get());
        int rows = list.getChildCount();
        // Row 5 is expected to be the support message.
        LinearLayout phone = (LinearLayout) list.getChildAt(5);
        assertTrue(((TextView) phone.getChildAt(0)).getText().toString().startsWith("پشتیبانی"));
        // Child 1 of the row is its remove control.
        phone.getChildAt(1).performClick();
        await(() -> list.getChildCount() == rows - 1);
        assertEquals(rows - 1, list.getChildCount());
        ((LinearLayout) stale.getChildAt(5)).getChildAt(1).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("no such message", ShadowToast.getTextOfLatestToast());

        // A third Main reloads from the server, so the lower count and the missing support row
        // show that the delete was stored there.
        FragmentActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout reloaded = messages(again);
        assertEquals(rows - 1, reloaded.getChildCount());
        for (int i = 1; i < reloaded.getChildCount(); i++) {
            assertTrue(!((TextView) ((LinearLayout) reloaded.getChildAt(i)).getChildAt(0)).getText().toString().startsWith("پشتیبانی"));
        }
    }
}
