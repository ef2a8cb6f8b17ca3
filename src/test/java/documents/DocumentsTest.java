/*
 * Drives the passenger documents screen under Robolectric against the in-memory server's document
 * list. row lazily builds one activity per test and idles the main looper before reading a list
 * child, so both tests share that activity and see rows only after pending posts have run. The
 * first test takes a photo row from empty, through picking an image, to the image viewer. The
 * second checks that saving is refused until every required row has a value, then finishes the
 * screen.
 */
package documents;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import com.lanviren.taxi.passenger.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.*;
import sa.com.rodud.client.R;
import server.InMemoryTaxiServer;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    private static final String PHOTO = "android.resource://sa.com.rodud.client/" + R.drawable.ic_avatar;
    /**
     * Refers to the server's own list, so values assigned here are seen by the screen, and values
     * the screen saves can be asserted on. Index 0 is the photo row and index 2 the ID number row,
     * matching the rows the tests read.
     */
    private final java.util.List<server.Document> stored = ((InMemoryTaxiServer) AppComponents.instance.server).documents.documents;
    private Activity activity;

    private View row(int index) {
        // The activity is built on the first call only and reused later, so views fetched earlier
        // stay valid; image in the first test still belongs to the same screen after row(0) is
        // called again.
        activity = activity != null ? activity : Robolectric.buildActivity(PassengerDocumentsActivity.class).setup().get();
        idleMainLooper();
        return ((ViewGroup) activity.findViewById(R.id.passenger_documents_list)).getChildAt(index);
    }

    @Test
    public void photoRowStatesAndViewer() throws Exception {
        View row = row(0);
        ImageView image = row.findViewById(R.id.passenger_document_image_item_image);
        ImageView icon = row.findViewById(R.id.passenger_document_image_item_image_icon);
        assertNull(image.getDrawable());
        assertNotNull(icon.getDrawable());
        row.performClick();
        // The click must have started an activity for result; its intent is replayed with
        // RESULT_OK and the resource URI as data, as a picker would return it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(PHOTO)));
        // Only one queued task runs, which is enough for the icon animation to be set by the time
        // it is checked.
        runMainLooperOneTask();
        assertNotNull(icon.getAnimation());
        // A second click on a filled row opens the viewer instead of the picker, so the next
        // started intent is the viewer's.
        row(0).performClick();
        assertNotNull(image.getDrawable());
        assertEquals(PHOTO, stored.get(0).value);

        Activity viewer = AppRunner.start(shadowOf(activity).getNextStartedActivity());
        assertNotNull(((ImageView) viewer.findViewById(R.id.view_image_image)).getDrawable());
        viewer.findViewById(R.id.view_image_back_button).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void saveNeedsEveryRequiredDocument() {
        // The photo row is filled directly in storage before the activity is built, leaving the ID
        // number as the only required gap.
        stored.get(0).value = PHOTO;
        EditText text = row(2).findViewById(R.id.passenger_document_text_item_textfield);
        assertEquals("ID number", ((TextView) row(2).findViewById(R.id.passenger_document_text_item_name)).getText());
        assertEquals("Required", ((TextView) row(2).findViewById(R.id.passenger_document_text_item_required_text)).getText());
        // With the text still empty, save must keep the screen open and name the missing field.
        activity.findViewById(R.id.passenger_documents_save_button).performClick();
        assertEquals("Still missing: ID number", ((TextView) activity.findViewById(R.id.passenger_documents_message)).getText());
        text.setText("1234567890");
        activity.findViewById(R.id.passenger_documents_save_button).performClick();
        // Saving completes through the looper, so it is idled before the finish and the stored
        // value are checked.
        idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals("1234567890", stored.get(2).value);
    }
}
