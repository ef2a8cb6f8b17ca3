/*
 * Checks the saved-cards list: the empty placeholder and its links, card rows built from the
 * server's cards, tapping a row to make it the default, the resubmit link, and swiping the default
 * card away. start adds cards to the server, signs in and opens a new screen, then lets two
 * seconds of looper time run so the loaded cards are shown. click clicks, waits the same time, and
 * checks the name of the screen started when one is expected.
 */
package cards;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lanviren.taxi.passenger.view.PassengerCreditCardsActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.AppComponents;
import app.AppRunner;
import sa.com.rodud.client.R;
import server.Card;
import server.InMemoryTaxiServer;

@RunWith(RobolectricTestRunner.class)
public class CreditCardsTest {
    final InMemoryTaxiServer server = (InMemoryTaxiServer) AppComponents.instance.server;
    Activity screen;

    void start(Card.Status... cards) {
        for (Card.Status status : cards) {
            int n = server.cards.size();
            // Each card's id and last digits come from the count so far: the first card is "0"
            // ending 1110, the second "1" ending 1111, and only the first is marked default.
            Card card = new Card("" + n, "visa", "111" + n, 1, 2040);
            card.status = status;
            card.isDefault = n == 0;
            server.cards.add(card);
        }
        AppComponents.instance.account.signIn("+966500000001");
        screen = Robolectric.buildActivity(PassengerCreditCardsActivity.class).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    View view(int row, int id) {
        View view = ((RecyclerView) screen.findViewById(R.id.cards_recycler)).getChildAt(row);
        // An id of 0 asks for the row itself rather than a view inside it.
        return id == 0 ? view : view.findViewById(id);
    }

    void click(View view, String next) {
        view.performClick();
        idle();
        // Passing null skips the screen check for clicks that start nothing.
        assertTrue(next == null || AppRunner.nextScreen(screen).endsWith(next));
    }

    @Test
    public void cardsShowTapMakesDefaultAndSwipingTheDefaultRemovesIt() {
        // With no cards, row 0 of the list is the entry that opens the add-card screen.
        start();
        assertTrue(screen.findViewById(R.id.cards_empty_placeholder).isShown());
        click(view(0, 0), "AddCreditCardActivity");
        click(screen.findViewById(R.id.cards_tips), "DefaultTipActivity");
        // Calling start again adds three cards, two active and one needing resubmission, and opens
        // a new screen over them.
        start(Card.Status.ACTIVE, Card.Status.ACTIVE, Card.Status.NEEDS_RESUBMIT);
        assertEquals("•••• 1110", ((TextView) view(0, R.id.card_number)).getText().toString());
        assertTrue(view(2, R.id.card_non_active_foreground).isShown());
        click(view(1, 0), null);
        assertTrue(server.cards.get(1).isDefault && view(1, R.id.card_tick_selected).isShown());
        click(view(2, R.id.card_resubmit), "Card3DSecureActivity");
        // 20 px below the second row's top keeps the touches on that row.
        float y = view(1, 0).getTop() + 20;
        for (int x = 0; x <= 310; x += 10) {
            // x runs from 0 to 310 in steps of 10: down at 0, moves up to 300, and up at 310,
            // which makes a 310 px drag to the right.
            screen.findViewById(R.id.cards_recycler).dispatchTouchEvent(obtain(0, x, x == 0 ? ACTION_DOWN : x > 300 ? ACTION_UP : ACTION_MOVE, x, y, 0));
        }
        idle();
        // The swiped row held the default card, so it is removed and the first remaining card
        // becomes the default.
        assertTrue(server.cards.size() == 2 && server.cards.get(0).isDefault && view(0, R.id.card_tick_selected).isShown());
    }
}
