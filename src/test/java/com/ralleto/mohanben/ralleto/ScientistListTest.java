package com.ralleto.mohanben.ralleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.evrario.DBHelper.DatabaseHandler;
import com.evrario.bean.UserEntity;
import com.sun.net.httpserver.HttpServer;

import io.mocky.MockyServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScientistListTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // The port is fixed at MockyServer.PORT, which is 18089, so the app's requests must target
        // that port for the stored documents to answer.
        server = MockyServer.start(MockyServer.PORT, new File("stubs/www.mocky.io"));
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    /** Launches the app and waits until the sync's callback has filled the list. */
    private static ListView launch() throws InterruptedException {
        MainActivity mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView mList = mActivity.findViewById(R.id.cmn_list_view);
        // Polls up to 200 times at 25 ms, about 5 seconds of sleep. Sleeping gives the network
        // work off the main thread time to finish, and idle() runs what it posted to the main
        // looper. The loop stops as soon as an adapter is set.
        for (int i = 0; i < 200 && mList.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advances the looper clock 100 ms so that work posted with a short delay also runs before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return mList;
    }

    private static List<String> names(ListView mList) {
        // Reads the items in adapter order and casts each one to UserEntity, so the adapter must
        // hold UserEntity items.
        ArrayList<UserEntity> mEntities = new ArrayList<>();
        for (int i = 0; i < mList.getAdapter().getCount(); i++) {
            mEntities.add((UserEntity) mList.getAdapter().getItem(i));
        }
        return names(mEntities);
    }

    private static List<String> names(ArrayList<UserEntity> mEntities) {
        List<String> mNames = new ArrayList<>();
        for (UserEntity mEntity : mEntities) {
            mNames.add(mEntity.getName());
        }
        return mNames;
    }

    /**
     * Assertions compare lists, so both the order and the exact names must match the served
     * response.
     */
    private static final List<String> ALL = Arrays.asList("Albert Einstein", "Marie Curie", "Isaac Newton");

    @Test
    public void launchShowsTheList() throws Exception {
        ListView mList = launch();
        assertTrue(mList.isShown());
        // Three laid-out children means every row fits on screen at once.
        assertEquals(3, mList.getChildCount());
    }

    @Test
    public void syncListsAndStoresTheScientistsOnce() throws Exception {
        ListView mList = launch();
        ProgressDialog mDialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The latest dialog is taken as the sync's progress dialog. Its message must be the sync
        // string, and the dialog must already be dismissed once the list is filled.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sync), shadowOf(mDialog).getMessage().toString());
        assertFalse(mDialog.isShowing());
        assertEquals(ALL, names(mList));
        assertEquals(ALL, names(DatabaseHandler.getScientistList(mList.getContext())));
        // A second sync over the same response must leave exactly three stored rows, not six.
        launch();
        assertEquals(ALL, names(DatabaseHandler.getScientistList(mList.getContext())));
    }

    @Test
    public void failedSyncShowsStoredRows() throws Exception {
        launch();
        // Once the first launch has stored the rows, stopping the server makes the second sync
        // fail. That should raise the toast and still fill the list from the database.
        server.stop(0);
        ListView mList = launch();
        assertEquals("Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(ALL, names(mList));
    }

    @Test
    public void databaseFindsByIdAndKeepsFavouritesApart() throws Exception {
        ListView mList = launch();
        assertEquals(Arrays.asList("Marie Curie"), names(DatabaseHandler.getCollections(mList.getContext(), "2")));
        // An unknown id must give an empty list rather than null, or isEmpty() would throw.
        assertTrue(DatabaseHandler.getCollections(mList.getContext(), "9").isEmpty());
        new DatabaseHandler(mList.getContext()).addfavouriteDB(DatabaseHandler.getCollections(mList.getContext(), "3"));
        assertEquals(1, new DatabaseHandler(mList.getContext()).getReadableDatabase()
                .rawQuery("SELECT name FROM favorites WHERE name = ?", new String[]{"Isaac Newton"}).getCount());
        // Adding a favourite must not change the scientist list.
        assertEquals(ALL, names(DatabaseHandler.getScientistList(mList.getContext())));
        DatabaseHandler mHandler = new DatabaseHandler(mList.getContext());
        // Calls the upgrade from version 1 to 2 directly. The favourite stored above must survive
        // it.
        mHandler.onUpgrade(mHandler.getWritableDatabase(), 1, 2);
        assertEquals(1, mHandler.getReadableDatabase().rawQuery("SELECT name FROM favorites", null).getCount());
    }

    /** Closes the screen while its sync runs, then waits for the sync's answer. */
    private static void leaveDuringSync() throws InterruptedException {
        // The activity is created and started, then stopped and destroyed without ever resuming,
        // so the screen is gone while its sync is still running.
        Robolectric.buildActivity(MainActivity.class).create().start().stop().destroy();
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the loop ran out of attempts, which makes sure the sync's answer actually
        // arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void syncEndingAfterTheScreenClosedIsDropped() throws Exception {
        leaveDuringSync();
        server.stop(0);
        // The second pass fails the sync because the server is down. With no toast left at the
        // end, neither the success path nor the failure path reported to the closed screen.
        leaveDuringSync();
        assertNull(ShadowToast.getLatestToast());
    }

    private static void touch(ListView mList, int action, float x, float y) {
        // A downTime of 0 and metaState 0 are used for every event; only the action and the
        // coordinates change.
        mList.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Drags row 'row' sideways by 'fraction' of its width and releases it. */
    private static void swipe(ListView mList, int row, float fraction) {
        // For example, with a 1000 px row and fraction 0.3, x goes from 5 to 155 to 305. The
        // release delta of 300 is below half the width (500), so ListViewSwipeGesture treats it as
        // a half swipe. A fraction of 0.8 gives a delta of 800, which is a full swipe.
        View mRow = mList.getChildAt(row);
        float y = mRow.getTop() + mRow.getHeight() / 2f;
        touch(mList, MotionEvent.ACTION_DOWN, 5, y);
        // The intermediate move crosses the touch slop horizontally with no vertical change, which
        // starts the swipe before the final position is reached.
        touch(mList, MotionEvent.ACTION_MOVE, 5 + mRow.getWidth() * fraction / 2, y);
        touch(mList, MotionEvent.ACTION_MOVE, 5 + mRow.getWidth() * fraction, y);
        touch(mList, MotionEvent.ACTION_UP, 5 + mRow.getWidth() * fraction, y);
        // One second lets the slide-back animation and any posted work finish before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void halfSwipeLikesAndKeepsTheRow() throws Exception {
        ListView mList = launch();
        swipe(mList, 1, 0.3f);
        assertEquals("Like", ShadowToast.getTextOfLatestToast());
        assertEquals(ALL, names(mList));
        // The half-swiped row must slide back to 0 and stay in the list.
        assertEquals(0f, mList.getChildAt(1).getTranslationX(), 0f);
    }

    @Test
    public void fullSwipeDeletesTheRow() throws Exception {
        ListView mList = launch();
        swipe(mList, 1, 0.8f);
        assertEquals("Delete", ShadowToast.getTextOfLatestToast());
        // The dismissed row must leave both the adapter and the laid-out children.
        assertEquals(Arrays.asList("Albert Einstein", "Isaac Newton"), names(mList));
        assertEquals(2, mList.getChildCount());
    }

    @Test
    public void tapOnARowOpensItsDetailAndVerticalDragDoesNot() throws Exception {
        ListView mList = launch();
        View mRow = mList.getChildAt(1);
        float y = mRow.getTop() + mRow.getHeight() / 2f;
        touch(mList, MotionEvent.ACTION_DOWN, 5, y);
        // The vertical delta of one row height exceeds the horizontal delta of 5, so the drag
        // counts as a scroll: no detail screen, no toast and no translation.
        touch(mList, MotionEvent.ACTION_MOVE, 10, y + mRow.getHeight());
        touch(mList, MotionEvent.ACTION_UP, 10, y + mRow.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0f, mRow.getTranslationX(), 0f);
        // A down and an up at the same point, with no move between them, is a tap on row 1.
        touch(mList, MotionEvent.ACTION_DOWN, 5, y);
        touch(mList, MotionEvent.ACTION_UP, 5, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent mIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), mIntent.getComponent().getClassName());
        assertEquals("Marie Curie", mIntent.getStringExtra("mName"));
        assertEquals("1867", mIntent.getStringExtra("mBorn"));
        assertEquals("Married Pierre Curie; two daughters, Irene and Eve.", mIntent.getStringExtra("mFamily"));
        // Besides the single-field extras, "array_list" carries the whole record serialized.
        assertEquals("Marie Curie", ((UserEntity) mIntent.getSerializableExtra("array_list")).getName());
    }
}
