/*
 * Checks the trip type view's state switching, and that it measures and draws without throwing.
 */
package ir.mimelin.android.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.bills.type.TripType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TripTypeViewTest {

    @Test
    public void toggleSwitchesBetweenTheTwoTripsAndDraws() {
        TripTypeView view = new TripTypeView(RuntimeEnvironment.getApplication());
        assertEquals(TripType.ONE_WAY, view.getCurrentState());

        // toggleState flips one way to round trip and back, and setState with the current state
        // keeps it.
        view.toggleState();
        assertEquals(TripType.ROUND_TRIP, view.getCurrentState());
        view.setState(TripType.ROUND_TRIP, true);
        assertEquals(TripType.ROUND_TRIP, view.getCurrentState());
        view.toggleState();
        assertEquals(TripType.ONE_WAY, view.getCurrentState());

        // Bitmap.createBitmap throws for a zero width or height, so drawing also requires a
        // positive unspecified measurement.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
    }
}
