/*
 * Plays the math, memory and sorting games end to end from a guest home screen at a fixed
 * 360x740dp size, checking the timer face, stored points, per-level stats and level unlocks. Tests
 * start a game through playLast or playLevel and read the screen to find the right choice:
 * mathAnswer solves the shown equation, and rememberedAnswer watches the memory cards before they
 * hide. Flow.idleFor moves the clock past the lead-ins and countdowns. Sorting tests send
 * synthetic touch events and draw a frame after each one, then check the order of the rows.
 * online() swaps the active network so that early rounds can run offline and round five online.
 */
package com.renvovio.braingame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.game.model.GameInfo;
import app.util.AppUtils;
import testutil.Flow;

import static testutil.Flow.points;
import static testutil.Flow.prefs;
import static testutil.Flow.text;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The three games (math, memory, sorting), started from home the way the app starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class GamesTest {

    /**
     * Timer texts after a right answer, a wrong answer and a timeout, compared as exact strings.
     */
    static final String WIN = "\uD83D\uDE00", WRONG = "\uD83D\uDE21", TIMEOUT = "\uD83E\uDD14";
    /**
     * The four answer choice ids; answerView and otherAnswer search them in this order.
     */
    static final int[] ANSWERS = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4};
    /**
     * Built fresh in setUp; playLast and playLevel start games from it.
     */
    MainActivity home;

    @Before
    public void setUp() throws Exception {
        Flow.reset();
        home = Flow.guestHome();
    }

    // ---- Math ----

    @Test
    public void mathFiveRightAnswersScoreAndOpenTheNextLevel() throws Exception {
        // Round five's full-screen ad is Unity's: the interstitial pays nothing, the rewarded
        // video on the next opening pays 5.
        Flow.unityFullScreenOnly("question");
        // Category 1 is math; the stored points read 9 once the game is open.
        MathQuestion m = playLast(1);
        assertEquals("9", points());
        for (int round = 1; round <= 5; round++) {
            Flow.idleFor(3000);
            assertEquals("Round " + round, text(m, R.id.round_value));
            click(answerView(m, mathAnswer(m)));
            assertEquals(WIN, text(m, R.id.timer));
            // Expected total is 9 + 2*round - (round - 1): 11 after round 1, then 12, 13, 14 and
            // 15, so each round after the first raises it by one.
            assertEquals(9 + round * 2 - (round - 1) + "", points());
            click(m.findViewById(R.id.btn_nextround));
        }
        // After round five the same activity moves on to level 2, and the first category entry
        // gets resultStatus "1".
        assertEquals("Level - 2", m.getSupportActionBar().getTitle().toString());
        assertEquals("Round 1", text(m, R.id.round_value));
        assertEquals("Points: 14", text(m, R.id.user_points));
        assertEquals("1", stored(AppUtils.gameCategoryListKey, 1).resultStatus);
        // Five wins in five plays, no losses, 100 percent, rated Excellent.
        assertStats(stored(AppUtils.gameListKey, 1), "5/5/0/100/Excellent");

        // A right answer pays 2, and the rewarded video after round five 5 more.
        m = playLast(1);
        for (int round = 1; round <= 5; round++) {
            Flow.idleFor(3000);
            // Points are read before each answer so every round's gain is checked on its own.
            int was = Integer.parseInt(points());
            click(answerView(m, mathAnswer(m)));
            assertEquals(was + (round == 5 ? 7 : 2) + "", points());
            click(m.findViewById(R.id.btn_nextround));
        }
    }

    @Test
    public void mathWrongAndTimeoutLoseAndRoundFiveAfterComingOnline() throws Exception {
        // Goes offline and keeps the previous network so it can be restored for round five.
        NetworkInfo network = online(null);
        MathQuestion m = playLast(1);
        Flow.idleFor(3000);
        String right = mathAnswer(m);
        // A choice other than the right one, so the round is lost.
        TextView wrong = otherAnswer(m, right);
        click(wrong);
        assertEquals(WRONG, text(m, R.id.timer));
        // The wrong choice turns k_red_1, points stay at 9, and the loss is stored at once: 0
        // wins, 1 play, 1 loss, 0 percent.
        assertEquals(ContextCompat.getColor(m, R.color.k_red_1), ((ColorDrawable) wrong.getBackground()).getColor());
        assertEquals("9", points());
        assertStats(stored(AppUtils.gameListKey, 1), "0/1/1/0/Needs improvement");
        click(m.findViewById(R.id.btn_nextround));
        Flow.idleFor(3000);
        right = mathAnswer(m);
        // After the 3000 ms lead-in the countdown reads 5; four seconds later it reads 1, and one
        // more second turns it into a timeout.
        assertEquals("5", text(m, R.id.timer));
        Flow.idleFor(4000);
        assertEquals("1", text(m, R.id.timer));
        Flow.idleFor(1000);
        assertEquals(TIMEOUT, text(m, R.id.timer));
        // A timeout marks the right choice k_green_1 and is stored as a loss.
        assertEquals(ContextCompat.getColor(m, R.color.k_green_1), ((ColorDrawable) answerView(m, right).getBackground()).getColor());
        assertStats(stored(AppUtils.gameListKey, 1), "0/2/2/0/Needs improvement");
        click(m.findViewById(R.id.btn_nextround));
        Flow.idleFor(3000);
        click(answerView(m, mathAnswer(m)));
        // 1 win in 3 plays shows as 33 percent, rated Fair, while 0 percent is rated Needs
        // improvement.
        assertStats(stored(AppUtils.gameListKey, 1), "1/3/2/33/Fair");
        // Rounds 4 and 5 are lost on purpose; the network comes back just before round five's
        // answer.
        for (int round = 4; round <= 5; round++) {
            click(m.findViewById(R.id.btn_nextround));
            Flow.idleFor(3000);
            if (round == 5) online(network);
            click(otherAnswer(m, mathAnswer(m)));
        }
        // 1 win in 5 plays is 20 percent, rated Needs improvement; the points end at 7.
        assertStats(stored(AppUtils.gameListKey, 1), "1/5/4/20/Needs improvement");
        assertEquals("7", points());
    }

    // ---- Memory ----

    @Test
    public void memoryGameOfEachTypeScoresTheRememberedAnswer() throws Exception {
        // category on home -> game_type: colour 1, colour and number 2, number 3, alphabet 4
        int[][] games = {{3, 1}, {4, 2}, {2, 3}, {5, 4}};
        // The stored list key for each game, at the same index as games.
        String[] keys = {AppUtils.colorGameListKey, AppUtils.colorNumberGameListKey, AppUtils.onlyNumberGameListKey, AppUtils.guessAlphabetKey};
        for (int i = 0; i < games.length; i++) {
            // games[i][0] is the home category to open, and games[i][1] is the game_type the
            // launch intent must carry.
            GuessQuestion g = playLevel(games[i][0], 1);
            assertEquals(games[i][1], g.getIntent().getIntExtra("game_type", 0));
            // The type is passed so that colour-and-number answers include the colour name.
            click(answerView(g, rememberedAnswer(g, games[i][1])));
            assertEquals(WIN, text(g, R.id.timer));
            // Points go up by one per game across the loop: 11, 12, 13, 14.
            assertEquals(11 + i + "", points());
            assertStats(stored(keys[i], 1), "1/1/0/100/Excellent");
        }
    }

    @Test
    public void memoryCountdownRunsAgainFromRoundTwoWithSoundOn() throws Exception {
        // Passes when the stored value is "1" or when nothing is stored, since "1" is the default.
        assertEquals("1", prefs().getValue("SettingEffectSound", "1"));
        GuessQuestion g = playLast(2);
        // As on a device, starting the tick sound after release() throws IllegalStateException.
        shadowOf(g.tickSound).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Wins round 1 and starts round 2, so the countdown and its sound run a second time.
        click(answerView(g, rememberedAnswer(g, 3)));
        click(g.findViewById(R.id.btn_nextround));
        String right = rememberedAnswer(g, 3);
        // The memory countdown starts at 3 and reads 2 a second later; two more seconds end it as
        // a timeout.
        assertEquals("3", text(g, R.id.timer));
        Flow.idleFor(1000);
        assertEquals("2", text(g, R.id.timer));
        Flow.idleFor(2000);
        assertEquals(TIMEOUT, text(g, R.id.timer));
        assertEquals(ContextCompat.getColor(g, R.color.k_green_1), ((ColorDrawable) answerView(g, right).getBackground()).getColor());
        // 1 win in 2 plays gives 50 percent, rated Fair.
        assertStats(stored(AppUtils.onlyNumberGameListKey, 1), "1/2/1/50/Fair");
    }

    @Test
    public void memoryRoundFiveOpensTheNextLevelAfterComingOnline() throws Exception {
        NetworkInfo network = online(null);
        // Category 5 is the alphabet game, played offline for its first four rounds.
        GuessQuestion g = playLast(5);
        for (int round = 1; round <= 5; round++) {
            // The answer is read before going online in round five, so only the final click and
            // next-round step happen online.
            String right = rememberedAnswer(g, 4);
            if (round == 5) online(network);
            click(answerView(g, right));
            click(g.findViewById(R.id.btn_nextround));
        }
        assertEquals("Level - 2", g.getSupportActionBar().getTitle().toString());
        assertEquals("Round 1", text(g, R.id.round_value));
        assertEquals("1", stored(AppUtils.gameCategoryListKey, 5).resultStatus);
        assertStats(stored(AppUtils.guessAlphabetKey, 1), "5/5/0/100/Excellent");
        // Five wins take the stored points to 14.
        assertEquals("14", points());
    }

    // ---- Sorting ----

    @Test
    public void sortingDraggedIntoOrderWinsAndFourNumbersShowFour() throws Exception {
        // Category 6 is sorting; level 1 is named "4 Numbers".
        DragDropInTable d = playLast(6);
        assertEquals("4 Numbers", stored(AppUtils.sortingNumbersKey, 1).name);
        Flow.idleFor(3000);
        // The question appears after the 3000 ms lead-in.
        assertEquals("Arrange all numbers in ascending order.", text(d, R.id.question_title));
        RecyclerView list = d.findViewById(R.id.data_container);
        assertEquals(4, numbers(list).size());
        // Selection sort by dragging: for each of the first three slots, the smallest remaining
        // number is dragged into place, and the last one is then in order.
        for (int i = 0; i < 3; i++) {
            List<Integer> shown = numbers(list);
            int min = i;
            for (int j = i; j < shown.size(); j++) if (shown.get(j) < shown.get(min)) min = j;
            if (min != i) drag(list, min, i);
        }
        List<Integer> sorted = numbers(list);
        // sorted() accepts either direction, so the extra check requires ascending order, as the
        // title asks.
        assertTrue(sorted.toString(), sorted(sorted) && sorted.get(0) < sorted.get(1));
        click(d.findViewById(R.id.btn_done));
        assertEquals(WIN, text(d, R.id.timer));
        // A win relabels the done button Next Round.
        assertEquals("Next Round", text(d, R.id.btn_done));
        assertEquals("11", points());
        assertStats(stored(AppUtils.sortingNumbersKey, 1), "1/1/0/100/Excellent");
    }

    @Test
    public void sortingSwipeWrongOrderAndTimeoutLose() throws Exception {
        DragDropInTable d = playLast(6);
        Flow.idleFor(3000);
        RecyclerView list = d.findViewById(R.id.data_container);
        List<Integer> before = numbers(list);
        // A swipe that starts in the gap between rows must leave the numbers in place and no row
        // shifted sideways.
        swipeFromGap(list);
        assertEquals(before, numbers(list));
        for (int i = 0; i < before.size(); i++) assertEquals(0f, row(list, i).getTranslationX(), 0f);
        // Makes the order wrong in both directions before done is pressed, so the answer is a
        // loss.
        unsort(list);
        click(d.findViewById(R.id.btn_done));
        assertEquals(WRONG, text(d, R.id.timer));
        assertEquals("9", points());
        // The second press starts the next round.
        click(d.findViewById(R.id.btn_done));
        Flow.idleFor(3000);
        // The sorting countdown starts at 10; one second later it reads 9, and nine more seconds
        // time it out.
        assertEquals("10", text(d, R.id.timer));
        Flow.idleFor(1000);
        assertEquals("9", text(d, R.id.timer));
        unsort(list);
        Flow.idleFor(9000);
        assertEquals(TIMEOUT, text(d, R.id.timer));
        assertStats(stored(AppUtils.sortingNumbersKey, 1), "0/2/2/0/Needs improvement");
    }

    @Test
    public void sortingRoundFiveOpensTheNextLevelAfterComingOnline() throws Exception {
        NetworkInfo network = online(null);
        DragDropInTable d = playLast(6);
        // Each round presses done twice: once to answer and once to go on; only five stored plays
        // are checked, not wins.
        for (int round = 1; round <= 5; round++) {
            Flow.idleFor(3000);
            if (round == 5) online(network);
            click(d.findViewById(R.id.btn_done));
            click(d.findViewById(R.id.btn_done));
        }
        assertEquals("Level - 2", d.getSupportActionBar().getTitle().toString());
        assertEquals("Round 1", text(d, R.id.round_value));
        // The sixth category entry gets resultStatus "1".
        assertEquals("1", stored(AppUtils.gameCategoryListKey, 6).resultStatus);
        assertEquals("5", stored(AppUtils.sortingNumbersKey, 1).totalPlayed);
        Flow.idleFor(3000);
        // Level 2 asks for descending order, still with four numbers.
        assertEquals("Arrange all numbers in descending order.", text(d, R.id.question_title));
        assertEquals(4, numbers(d.findViewById(R.id.data_container)).size());
    }

    // ---- helpers ----

    /** Taps a category on home and "Play last played game" in its stats dialog. */
    <T extends Activity> T playLast(int category) throws Exception {
        // category is 1-based, while categoryStats takes the 0-based grid position.
        Flow.categoryStats(home, category - 1).findViewById(R.id.btn_last_play).performClick();
        Flow.idle();
        // Returns the activity that home started, typed as the caller expects.
        return Flow.next(home);
    }

    /** Taps a category, "View" levels, the level and Play in its dialog. */
    <T extends Activity> T playLevel(int category, int level) throws Exception {
        // Goes through the level list: level is the 1-based position in game_list, col1 in that
        // cell opens the level dialog, and its Play button starts the game from the level list.
        Flow.categoryStats(home, category - 1).findViewById(R.id.btn_view).performClick();
        Flow.idle();
        LevelList levels = Flow.next(home);
        RecyclerView grid = levels.findViewById(R.id.game_list);
        grid.findViewHolderForAdapterPosition(level - 1).itemView.findViewById(R.id.col1).performClick();
        Flow.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_play).performClick();
        Flow.idle();
        return Flow.next(levels);
    }

    /** Solves the shown equation for its "?" and checks the four choices. */
    static String mathAnswer(MathQuestion m) {
        String a = text(m, R.id.value1), op = text(m, R.id.operator), b = text(m, R.id.value2), c = text(m, R.id.value3);
        // Exactly one of the three slots must be "?", otherwise the test fails and shows the
        // equation.
        int marks = (a.equals("?") ? 1 : 0) + (b.equals("?") ? 1 : 0) + (c.equals("?") ? 1 : 0);
        assertEquals(a + op + b + "=" + c, 1, marks);
        long x;
        // Unknown result: op is applied directly, e.g. 12 / 3 = ? gives 4.
        if (c.equals("?")) {
            long p = Long.parseLong(a), q = Long.parseLong(b);
            x = op.equals("+") ? p + q : op.equals("-") ? p - q : op.equals("*") ? p * q : p / q;
            // Division must be exact so that the integer quotient is the real answer.
            if (op.equals("/")) assertEquals(0, p % q);
        } else if (a.equals("?")) {
            long q = Long.parseLong(b), r = Long.parseLong(c);
            x = op.equals("+") ? r - q : op.equals("-") ? r + q : op.equals("*") ? r / q : r * q;
        } else {
            long p = Long.parseLong(a), r = Long.parseLong(c);
            x = op.equals("+") ? r - p : op.equals("-") ? p - r : op.equals("*") ? r / p : p / r;
        }
        String answer = x + "";
        HashSet<String> choices = new HashSet<>();
        for (int id : ANSWERS) {
            TextView v = m.findViewById(id);
            assertEquals(View.VISIBLE, v.getVisibility());
            choices.add(v.getText().toString());
            // decoys have the answer's digit count (3-digit decoys for longer answers)
            assertEquals(Math.min(answer.length(), 3), Math.min(v.getText().length(), 3));
        }
        // Four distinct choices, one of them the answer.
        assertEquals(4, choices.size());
        assertTrue(choices.contains(answer));
        return answer;
    }

    /**
     * Parallel tables: COLOR_NAMES[k] names COLORS[k]; a background colour outside them leaves the
     * text with no name.
     */
    static final String[] COLOR_NAMES = {"BLACK", "GRAY", "RED", "GREEN", "BLUE", "YELLOW", "CYAN", "MAGENTA"};
    static final int[] COLORS = {Color.BLACK, Color.GRAY, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    /** Watches the memory round: what was shown where the "?" then appears, as an answer text. */
    static String rememberedAnswer(GuessQuestion g, int type) {
        // 1.5 seconds in, the cards are on show; only visible ones are recorded, in id order.
        Flow.idleFor(1500);
        int[] ids = {R.id.color_1, R.id.color_2, R.id.color_3, R.id.color_4};
        List<String> shown = new ArrayList<>();
        for (int id : ids) {
            TextView v = g.findViewById(id);
            if (v.getVisibility() != View.VISIBLE) continue;
            String s = v.getText().toString();
            if (type == 2) {
                // For type 2 the answer is the colour name, a newline, then the card text, e.g. a
                // red card with 7 gives "RED\n7".
                int color = ((ColorDrawable) v.getBackground()).getColor();
                for (int k = 0; k < COLORS.length; k++) if (COLORS[k] == color) s = COLOR_NAMES[k] + "\n" + s;
            }
            shown.add(s);
        }
        // Polls every 100 ms, at most 40 times (4 seconds), until the answer choices appear.
        for (int i = 0; i < 40 && g.findViewById(R.id.answer1).getVisibility() != View.VISIBLE; i++) Flow.idleFor(100);
        String answer = null;
        // The card that now shows "?" gives the answer: the text recorded for it before it was
        // hidden.
        for (int i = 0; i < shown.size(); i++) if (text(g, ids[i]).equals("?")) answer = shown.get(i);
        assertNotNull(shown.toString(), answer);
        HashSet<String> choices = new HashSet<>();
        for (int id : ANSWERS) choices.add(text(g, id));
        assertEquals(4, choices.size());
        assertTrue(choices + " " + answer, choices.contains(answer));
        return answer;
    }

    static TextView answerView(Activity a, String text) {
        // Returns the first choice showing text; if none does, the test fails and names the text.
        for (int id : ANSWERS) if (text(a, id).equals(text)) return a.findViewById(id);
        throw new AssertionError(text);
    }

    static TextView otherAnswer(Activity a, String text) {
        // The second choice if the first one matches text, otherwise the first.
        return a.findViewById(text(a, ANSWERS[0]).equals(text) ? ANSWERS[1] : ANSWERS[0]);
    }

    static List<Integer> numbers(RecyclerView list) {
        List<Integer> out = new ArrayList<>();
        // Reads every row's number in adapter order, so every row must be laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(Integer.parseInt(((TextView) row(list, i).findViewById(R.id.item)).getText().toString()));
        return out;
    }

    static View row(RecyclerView list, int position) {
        // Needs a laid-out row at position; otherwise there is no view holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Swaps the first two rows when the shown order happens to be sorted either way. */
    static void unsort(RecyclerView list) {
        // Swapping the first two rows of a list of three or more in strict order breaks it either
        // way.
        if (sorted(numbers(list))) drag(list, 0, 1);
        assertFalse(sorted(numbers(list)));
    }

    static boolean sorted(List<Integer> n) {
        boolean up = true, down = true;
        // Strict comparisons: equal neighbours make both flags false, and lists of zero or one
        // items count as sorted.
        for (int i = 1; i < n.size(); i++) { up &= n.get(i - 1) < n.get(i); down &= n.get(i - 1) > n.get(i); }
        return up || down;
    }

    /** A finger on row from, moved a few pixels at a time just past the middle of row to, then lifted. */
    static void drag(RecyclerView list, int from, int to) {
        View a = row(list, from), b = row(list, to);
        float x = a.getLeft() + a.getWidth() / 2f, y = (a.getTop() + a.getBottom()) / 2f;
        // 2 pixels past the middle: far enough to pass row to, not so far as to scroll the list
        float y2 = (b.getTop() + b.getBottom()) / 2f + (to < from ? -2 : 2);
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, down, x, y);
        // Moves in steps of at most about 3 pixels, e.g. a 100-pixel drag makes 100 / 3 + 1 = 34
        // moves.
        int steps = (int) Math.abs(y2 - y) / 3 + 1;
        for (int i = 1; i <= steps; i++) touch(list, MotionEvent.ACTION_MOVE, down, x, y + (y2 - y) * i / steps);
        touch(list, MotionEvent.ACTION_UP, down, x, y2);
        // Lets the drop settle for 500 ms, then draws so row positions catch up.
        Flow.idleFor(500);
        frame(list);
    }

    /** A finger put down between the first two rows and moved sideways across the second. */
    static void swipeFromGap(RecyclerView list) {
        View a = row(list, 0), b = row(list, 1);
        // 10 pixels in from the left edge, halfway between row 0's bottom and row 1's top.
        float x = a.getLeft() + 10, y = (a.getBottom() + b.getTop()) / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, down, x, y);
        // 30 moves of 10 pixels right and 2 pixels down, capped at 6 pixels below row 1's top,
        // ending 300 pixels right.
        for (int i = 1; i <= 30; i++) touch(list, MotionEvent.ACTION_MOVE, down, x + i * 10, Math.min(y + i * 2, b.getTop() + 6));
        touch(list, MotionEvent.ACTION_UP, down, x + 300, b.getTop() + 6);
        Flow.idleFor(1000);
        frame(list);
    }

    static void touch(View v, int action, long down, float x, float y) {
        // Every event shares the gesture's down time; after dispatch the event is recycled, 16 ms
        // pass and a frame is drawn, like one display frame.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        Flow.idleFor(16);
        frame(v);
    }

    /** Draws the screen, as a device does every frame; the touch helper moves rows while drawing. */
    static void frame(View v) {
        View root = v.getRootView();
        // Draws into a throwaway bitmap the size of the root, so the root must already have a
        // non-zero size or createBitmap throws.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static NetworkInfo online(NetworkInfo network) {
        // Sets the active network, where null means offline, and returns the one it replaced so
        // the caller can restore it.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo was = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(network);
        return was;
    }

    static void click(View v) {
        // Fails on a view that is not visible; idles after the click so its effects have run.
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
        Flow.idle();
    }

    static GameInfo stored(String key, int typeId) {
        // typeId is 1-based: typeId 1 is the list's first entry.
        return new GameInfo().parseList(prefs().getValue(key, ""), key).get(typeId - 1);
    }

    /** wins/played/losses/win %/rating */
    static void assertStats(GameInfo g, String expected) {
        // Joins the stored fields with "/", e.g. 1 win, 3 plays and 2 losses reads
        // "1/3/2/33/Fair".
        assertEquals(expected, g.totalWin + "/" + g.totalPlayed + "/" + g.totalLoose + "/" + g.winPercentage + "/" + g.resultStatus);
    }
}
