package com.ms.engage.ui.wikis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.CreateWikiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The wikis from the drawer: the recent wikis the server holds. */
@RunWith(RobolectricTestRunner.class)
public class WikiListViewTest {

    @Test
    public void listTheWikis() throws Exception {
        Activity list = Screens.openFromDrawer("Wikis");
        assertEquals(WikiListView.class, list.getClass());
        String shown = StartApp.describe(list);
        assertTrue(shown, shown.contains("Brewing handbook"));
        // modified the day the server's time (in seconds) gives
        assertTrue(shown, shown.contains(new java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.ENGLISH)
                .format(new java.util.Date(1735714000L * 1000))));
        // the empty text shows only when the list is empty
        assertTrue(shown, !shown.contains("No Wikis available"));
    }

    /**
     * On a 15.5 server (the seed's 13.2 keeps the one-page composer) "Create a wiki" opens CreateWikiFragment: name,
     * team, Next (no icon picked: the default), content, Publish; the server holds the wiki in the team and My wikis shows it.
     */
    @Test
    public void createAWikiFromTheComposeMenu() throws Exception {
        Activity list = Screens.openFromDrawer(Screens.logInAfter("alice", "alice-pass",
                () -> StartApp.server.configure("current_version", "15.5")), "Wikis");
        Activity share = Screens.compose(list, "Create a wiki");
        CreateWikiFragment wiki = (CreateWikiFragment) ((FragmentActivity) share).getSupportFragmentManager()
                .findFragmentByTag("CreateWikiFragment");
        assertTrue(wiki != null && wiki.isVisible());
        wiki.getBinding().wikiName.setText("Yeast care");
        Screens.pickSuggestion(share, wiki.getBinding().autoCompleteTextView, "Brew", "Brewing");
        Screens.tapHeaderAction(share, R.string.str_next);
        ((EditText) share.findViewById(R.id.compose_msg)).setText("Keep the yeast cold.");
        Activity back = Screens.tapHeaderAction(share, R.string.str_publish);

        List<Map<String, Object>> held = Screens.stored("wikis", "title", "Yeast care");
        assertEquals(1, held.size());
        assertEquals("101", String.valueOf(held.get(0).get("conversation_id")));
        assertEquals("Keep the yeast cold.", held.get(0).get("description"));
        // no icon picked: the wiki's default icon
        assertTrue(String.valueOf(held.get(0).get("icon_properties")), String.valueOf(held.get(0).get("icon_properties")).contains("file"));
        back = Screens.tapText(back, "My wikis");
        assertEquals(WikiListView.class, back.getClass());
        assertTrue(StartApp.describe(back), StartApp.describe(back).contains("Yeast care"));

        // the next wiki goes to the team picked for it
        share = Screens.compose(back, "Create a wiki");
        wiki = (CreateWikiFragment) ((FragmentActivity) share).getSupportFragmentManager().findFragmentByTag("CreateWikiFragment");
        wiki.getBinding().wikiName.setText("Club rules");
        Screens.pickSuggestion(share, wiki.getBinding().autoCompleteTextView, "Soc", "Social Club");
        Screens.tapHeaderAction(share, R.string.str_next);
        ((EditText) share.findViewById(R.id.compose_msg)).setText("Bring your own glass.");
        Screens.tapHeaderAction(share, R.string.str_publish);
        assertEquals("102", String.valueOf(Screens.stored("wikis", "title", "Club rules").get(0).get("conversation_id")));
    }

    /** The wiki composer's first page shows a close (x); Next to the content page shows the back arrow in its place. */
    @Test
    public void nextInTheWikiComposerTurnsTheCloseIconToTheBackArrow() throws Exception {
        Activity list = Screens.openFromDrawer(Screens.logInAfter("alice", "alice-pass",
                () -> StartApp.server.configure("current_version", "15.5")), "Wikis");
        Activity share = Screens.compose(list, "Create a wiki");
        androidx.appcompat.widget.Toolbar toolbar = ((com.ms.engage.ui.ShareScreen) share).headerBar.toolbar;
        android.graphics.drawable.Drawable close = toolbar.getNavigationIcon();
        CreateWikiFragment wiki = (CreateWikiFragment) ((FragmentActivity) share).getSupportFragmentManager()
                .findFragmentByTag("CreateWikiFragment");
        wiki.getBinding().wikiName.setText("Yeast care");
        Screens.pickSuggestion(share, wiki.getBinding().autoCompleteTextView, "Brew", "Brewing");
        Screens.tapHeaderAction(share, R.string.str_next);

        assertTrue(close != null && toolbar.getNavigationIcon() != null);
        assertTrue(close != toolbar.getNavigationIcon());
    }

    /**
     * A wiki's more button, Move, the wiki to move it under: the server nests it there; the list no longer shows it
     * among the wikis, and its new parent counts it and shows it when opened out.
     */
    @Test
    public void moveAWikiUnderAnother() throws Exception {
        Activity list = Screens.openFromDrawer("Wikis");
        Activity move = moreAction(list, "Cellar safety", R.string.str_move);
        assertEquals(com.ms.engage.ui.MoveWiki.class, move.getClass());
        Screens.row(move.findViewById(R.id.wiki_list), "Brewing handbook").performClick();
        list = StartApp.follow(move);

        assertEquals("1201", StartApp.server.records("wikis").get(1).get("parent"));
        assertEquals(WikiListView.class, list.getClass());
        RecyclerView wikis = list.findViewById(R.id.wikiRecycler);
        List<String> rows = Screens.rows(wikis);
        assertTrue(rows.toString(), rows.contains("1 " + list.getString(R.string.str_subwiki)) && !rows.contains("Cellar safety"));
        Screens.find(Screens.row(wikis, "Brewing handbook"), R.id.dropdown_icon).performClick();
        StartApp.follow(list);
        assertTrue(Screens.rows(wikis).toString(), Screens.rows(wikis).contains("Cellar safety"));
    }

    /** A wiki's more button, Sub wikis: the wikis the server holds under it. */
    @Test
    public void openAWikisSubWikis() throws Exception {
        Activity list = Screens.openFromDrawer(Screens.logInAfter("alice", "alice-pass",
                () -> Screens.sendAs("alice", "alice-pass", "PUT", "wikis/1202/move.json?parent_id=1201", "{}")), "Wikis");
        Activity sub = moreAction(list, "Brewing handbook", R.string.str_subwikis);
        assertTrue(sub != list && sub instanceof WikiListView);
        List<String> rows = Screens.rows(sub.findViewById(R.id.wikiRecycler));
        assertTrue(rows.toString(), rows.contains("Cellar safety") && !rows.contains("Brewing handbook"));
    }

    /** A key other than back (volume up) on a wiki's sub wikis leaves the screen open. */
    @Test
    public void aVolumeKeyLeavesTheSubWikisOpen() throws Exception {
        Activity list = Screens.openFromDrawer(Screens.logInAfter("alice", "alice-pass",
                () -> Screens.sendAs("alice", "alice-pass", "PUT", "wikis/1202/move.json?parent_id=1201", "{}")), "Wikis");
        Activity sub = moreAction(list, "Brewing handbook", R.string.str_subwikis);
        sub.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_UP,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(!sub.isFinishing());
    }

    /** The wikis screen made again from its saved state, once the app has dropped its wiki lists, opens with its tabs. */
    @Test
    public void theWikisComeBackFromSavedState() throws Exception {
        Activity list = Screens.openFromDrawer("Wikis");
        android.os.Bundle state = new android.os.Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(list, state);
        com.ms.engage.utils.Utility.markWikiAsDarty();
        Activity again = org.robolectric.Robolectric.buildActivity(WikiListView.class, list.getIntent()).setup(state).get();
        StartApp.follow(again);
        String shown = StartApp.describe(again);
        assertTrue(shown, shown.contains(again.getString(R.string.str_dm_draft_list)) && shown.contains("Brewing handbook"));
    }

    /** A search on the server shows the wikis that hold the word, and not the others. */
    @Test
    public void searchTheWikis() throws Exception {
        Activity list = Screens.tap(Screens.openFromDrawer("Wikis"), R.id.searchContainer);
        EditText query = list.findViewById(R.id.editQuery);
        query.setText("step");
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = ((FragmentActivity) StartApp.follow(list)).getSupportFragmentManager()
                .findFragmentByTag("SearchWikiFragment").requireView().findViewById(R.id.media_gallery_list);
        List<String> rows = Screens.rows(found);
        assertTrue(rows.toString(), rows.contains("Brewing handbook") && !rows.contains("Cellar safety"));
    }

    /** Two replies for one list read at once (the refreshes after a move) leave it whole: each wiki once. */
    @Test
    public void twoRepliesForOneListReadAtOnce() throws Exception {
        java.util.ArrayList<Object> wikis = new java.util.ArrayList<>();
        for (int i = 0; i < 3000; i++)
            wikis.add(new java.util.HashMap<>(Map.of("id", "9" + i, "title", "Wiki " + i)));
        Runnable read = () -> {
            ms.imfusion.comm.MTransaction reply = new ms.imfusion.comm.MTransaction();
            reply.extraInfo = "at once";
            reply.mResponse = new ms.imfusion.comm.MResponse();
            reply.mResponse.response = new java.util.HashMap<>(Map.of("wikis", wikis));
            com.ms.engage.Cache.FeedsCache.readWikis(reply);
        };
        read.run();
        for (int round = 0; round < 10; round++) {
            Thread other = new Thread(read);
            other.start();
            read.run();
            other.join();
            List<com.ms.engage.Cache.Post> list = com.ms.engage.Cache.Cache.masterPostList.get("at once").posts;
            assertTrue(!list.contains(null) && list.size() == 3000);
        }
    }

    /** A screen that copies a list while a reply for it is read (held here mid-way) copies the whole earlier list. */
    @Test
    public void aListCopiedWhileAReplyIsReadIsWhole() throws Exception {
        java.util.concurrent.CountDownLatch reached = new java.util.concurrent.CountDownLatch(1), go = new java.util.concurrent.CountDownLatch(1);
        java.util.function.Function<java.util.HashMap<String, Object>, ms.imfusion.comm.MTransaction> reply = record -> {
            ms.imfusion.comm.MTransaction read = new com.ms.engage.model.Transaction(0, "GET", "wikis.json?offset=0", null, 384, null, null, null, "mid read", 1);
            read.mResponse.response.put("wikis", new java.util.ArrayList<>(List.of(new java.util.HashMap<>(Map.of("id", "91", "title", "One")), record)));
            return read;
        };
        com.ms.engage.Cache.FeedsCache.readWikis(reply.apply(new java.util.HashMap<>(Map.of("id", "92", "title", "Two"))));
        Thread reader = new Thread(() -> com.ms.engage.Cache.FeedsCache.readWikis(reply.apply(new java.util.HashMap<String, Object>(Map.of("id", "92", "title", "Two")) {
            @Override
            public Object get(Object key) {
                if ("children_count".equals(key)) {
                    reached.countDown();
                    try { go.await(); } catch (InterruptedException e) { throw new RuntimeException(e); }
                }
                return super.get(key);
            }
        })));
        reader.start();
        reached.await();
        List<com.ms.engage.Cache.Post> copy = new java.util.ArrayList<>(com.ms.engage.Cache.Cache.masterPostList.get("mid read").posts);
        go.countDown();
        reader.join();
        assertEquals(2, copy.size());
    }

    /** The author, not an admin, may move and rename their own wiki (no can_edit held for it): its menu offers Move. */
    @Test
    public void anAuthorMovesTheirOwnWiki() throws Exception {
        Activity feed = Screens.logInAfter("bob", "bob-pass", () -> StartApp.server.records("wikis").forEach(wiki -> wiki.remove("can_edit")));
        Activity list = Screens.openFromDrawer(feed, "Wikis");
        assertEquals(com.ms.engage.ui.MoveWiki.class, moreAction(list, "Cellar safety", R.string.str_move).getClass());
    }

    /** Taps the more button of the wiki's row and the action labelled label in the sheet; returns the screen reached. */
    static Activity moreAction(Activity list, String wiki, int label) throws Exception {
        Screens.find(Screens.row(list.findViewById(R.id.wikiRecycler), wiki), R.id.more_action_wiki).performClick();
        StartApp.follow(list);
        com.ms.engage.widget.BottomSheetMenu sheet = (com.ms.engage.widget.BottomSheetMenu) ((FragmentActivity) list)
                .getSupportFragmentManager().findFragmentByTag("bottom");
        RecyclerView actions = (RecyclerView) Screens.find(sheet.requireDialog().getWindow().getDecorView(), R.id.bottom_sheet_list);
        return Screens.tapRow(list, actions, list.getString(label));
    }
}
