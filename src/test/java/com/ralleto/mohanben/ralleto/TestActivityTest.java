/*
 * Robolectric tests start the detail screen with the intent extras the list sends. The first test
 * serves the thumbnail from the local HTTP server and waits for it to load. It then checks each
 * text field and expects the toolbar's back button to finish the screen. The second test checks
 * that the search icon replaces the title with a focused search field.
 */
package com.ralleto.mohanben.ralleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import io.mocky.MockyServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    private static TestActivity start() {
        Intent mIntent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra("mName", "Marie Curie").putExtra("mBorn", "1867").putExtra("mDied", "1934")
                .putExtra("mAbout", "About").putExtra("mFame", "Fame").putExtra("mTrivia", "Trivia")
                .putExtra("mFamily", "Family").putExtra("mImg", "http://127.0.0.1:18089/v2/scientist.png");
        // setup() takes the activity through create, start, resume and visible, so the views are
        // laid out.
        return Robolectric.buildActivity(TestActivity.class, mIntent).setup().get();
    }

    private static String text(TestActivity mActivity, int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheScientistAndGoesBack() throws Exception {
        // Started inside this test only; the second test runs without a server.
        HttpServer mServer = MockyServer.start(MockyServer.PORT, new File("stubs/www.mocky.io"));
        TestActivity mActivity = start();
        ImageView mThumbnail = mActivity.findViewById(R.id.ivThumbnail);
        // Polls up to 200 times at 25 ms. The image is fetched off the main thread and set through
        // the main looper, which idle() runs.
        for (int i = 0; i < 200 && mThumbnail.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        mServer.stop(0);
        assertNotNull(mThumbnail.getDrawable());
        assertEquals("Greatest Scientist", text(mActivity, R.id.mTitle));
        assertEquals("Marie Curie", text(mActivity, R.id.tvTitle));
        // Born and died are shown joined by a hyphen.
        assertEquals("1867-1934", text(mActivity, R.id.tvAuthor));
        assertEquals("About", text(mActivity, R.id.aboutText));
        assertEquals("Fame", text(mActivity, R.id.fameText));
        assertEquals("Trivia", text(mActivity, R.id.triviaText));
        assertEquals("Family", text(mActivity, R.id.familyText));
        ViewGroup mToolbar = mActivity.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child, so clicking every such child
        // reaches it.
        for (int i = 0; i < mToolbar.getChildCount(); i++) {
            if (mToolbar.getChildAt(i) instanceof ImageButton) {
                mToolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void searchIconSwapsTitleForFocusedField() {
        TestActivity mActivity = start();
        View mField = mActivity.findViewById(R.id.search_view);
        // The field starts INVISIBLE rather than GONE, so it keeps its space in the toolbar
        // layout.
        assertEquals(View.INVISIBLE, mField.getVisibility());
        mActivity.findViewById(R.id.search_clear).performClick();
        assertEquals(View.INVISIBLE, mActivity.findViewById(R.id.mTitle).getVisibility());
        assertEquals(View.VISIBLE, mField.getVisibility());
        assertTrue(mField.hasFocus());
    }
}
