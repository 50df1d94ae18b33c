/*
 * Robolectric tests drive the transfers screen reached from the "my team" tab: they sell players
 * through the player card, buy replacements from the picker, and check the cash, free-transfer
 * count, point penalty and what the stub server keeps after submit or cancel. The private helpers
 * share the activity and screen fields, which openTransfers or transfers must set before any other
 * helper runs. Every row lookup goes through row(), which scrolls and settles first, so views are
 * fetched again after each click rather than held. Server outcomes are read either through the
 * app's API client or straight from the stub server's team record.
 */
package com.drariza.fantasy.main.myteam.newtransfer;

import static com.drariza.fantasy.general.utils.FormatUtils.format;
import static com.drariza.fantasy.general.utils.FormatUtils.formatNumber;
import static com.drariza.fantasy.general.utils.FormatUtils.fromDisplayNumber;
import static com.drariza.fantasy.main.newmyteam.NewMyTeamFragmentTest.byName;
import static com.drariza.fantasy.main.newmyteam.NewMyTeamFragmentTest.card;
import static com.drariza.fantasy.main.newmyteam.NewMyTeamFragmentTest.names;
import static com.drariza.fantasy.main.newmyteam.NewMyTeamFragmentTest.row;
import static com.drariza.fantasy.main.newmyteam.NewMyTeamFragmentTest.settle;
import static com.drariza.fantasy.main.newmyteam.NewMyTeamFragmentTest.team;
import static com.drariza.fantasy.main.newmyteam.NewMyTeamFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.main.myteam.model.TeamInfo;
import com.drariza.fantasy.main.newmyteam.NewMyTeamFragmentTest;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.selectplayer.SelectPlayerFragment;
import com.drariza.fantasy.selectplayer.api.PlayerApi;
import com.drariza.fantasy.stub.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1100dp")
public class NewTransferFragmentTest {
    /**
     * Set by openTransfers or openMyTeam; every helper finds its fragments through this activity.
     */
    private MainActivity activity;
    /**
     * Root view of the fragment in fragment_container after transfers(); row(screen, n) indexes
     * its list.
     */
    private View screen;

    /** The "my team" tab with a first squad, then its transfers button. Rows: 0 info, 1 special, 2 actions, 3 pitch. */
    private void openTransfers(String msisdn) throws InterruptedException {
        activity = NewMyTeamFragmentTest.openMyTeam(msisdn);
        transfers();
    }

    /** The shown "my team" tab's transfers button. */
    private void transfers() throws InterruptedException {
        // Row 1 of the my-team list holds the transaction button; the click swaps the fragment in
        // fragment_container, so screen can only be looked up after it.
        row(NewMyTeamFragmentTest.myTeam(activity), 1).findViewById(R.id.transaction).performClick();
        screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        // The wait ends once the list has its four rows, so helpers can index rows 0 to 3; it
        // gives up after 20 seconds.
        TestSupport.idleUntil(() -> ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter().getItemCount() == 4, 20000);
    }

    private View player(int line, int index) {
        // line is the id of a pitch line in row 3 (gkp, def, mid, fwd) and index counts all its
        // children, hidden ones included.
        return ((ViewGroup) row(screen, 3).findViewById(line)).getChildAt(index);
    }

    private String name(int line, int index) {
        // An emptied slot reads "" here, as the first test asserts right after a sale.
        return text(player(line, index), R.id.name);
    }

    /** Taps the (empty) slot and waits for the picker's list; returns the picker's view. */
    private View picker(int line, int index) throws InterruptedException {
        player(line, index).performClick();
        // The picker fragment is registered under its class name as tag.
        String tag = SelectPlayerFragment.class.getName();
        TestSupport.idleUntil(() -> {
            Fragment picker = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // Waits until the picker is attached, has a view and its list has at least one row, so
            // buy can take row 0.
            return picker != null && picker.getView() != null && ((RecyclerView) picker.getView().findViewById(R.id.recycler)).getAdapter().getItemCount() > 0;
        }, 20000);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Picks the picker's first row and stores it; returns the row (name, club, price). */
    private View buy(View picker) {
        View bought = row(picker, 0);
        bought.findViewById(R.id.container).performClick();
        // The store button commits the pick; settle then lets the screen's posted updates run
        // before callers read the pitch.
        picker.findViewById(R.id.store).performClick();
        settle();
        // Callers read player_name or price from this row after the store click.
        return bought;
    }

    /** Sells the player in this slot (his card's exit button) and buys the picker's first; returns the bought row. */
    private View replace(int line, int index) throws InterruptedException {
        // The card's second button sells the player, leaving the slot empty so the picker for that
        // same slot opens below.
        card(activity, player(line, index), R.id.second_button);
        return buy(picker(line, index));
    }

    /** A dialog of the framework's fragment manager (MessageDialogFragment, ReviewMessageDialog). */
    private View dialog(String tag) {
        // These dialogs live in the framework FragmentManager, not the support one; an absent tag
        // makes this throw NullPointerException.
        return activity.getFragmentManager().findFragmentByTag(tag).getView();
    }

    private String info(int id) {
        // Row 0 is the info row holding point_value, cash_value and value_value.
        return text(row(screen, 0), id);
    }

    private static int price(View row) {
        // The price is shown as a display number; fromDisplayNumber turns it back into digits that
        // parseInt accepts.
        return Integer.parseInt(fromDisplayNumber(text(row, R.id.price)));
    }

    @Test
    public void transfersSellAndBuyAndTheServerKeepsTheNewSquad() throws Exception {
        openTransfers("09121110021");
        // The server's current team is read after the screen has loaded and serves as the baseline
        // for all expected figures.
        TeamInfo loaded = team(null).getData();
        assertEquals(format(formatNumber(loaded.getPoint())), info(R.id.point_value));
        assertEquals(format(formatNumber(loaded.getAccountBalance())), info(R.id.cash_value));
        assertEquals(format(formatNumber(loaded.getExpense())), info(R.id.value_value));
        // A new squad starts with two free transfers and the special transfer available.
        assertEquals(format(2), text(row(screen, 1), R.id.count));
        assertTrue(row(screen, 1).findViewById(R.id.special_transfer).isEnabled());
        // Pairs of line id and expected player count, 15 in all; the loop steps by two over the
        // pairs.
        int[] lines = {R.id.gkp, 2, R.id.def, 5, R.id.mid, 5, R.id.fwd, 3};
        for (int i = 0; i < lines.length; i += 2) assertEquals(lines[i + 1], names(row(screen, 3), lines[i]).size());

        String sold = name(R.id.fwd, 0);
        card(activity, player(R.id.fwd, 0), R.id.second_button);
        assertEquals("", name(R.id.fwd, 0));
        // Selling credits the sold player's price to the shown cash at once: a balance B and price
        // P show B + P.
        assertEquals(format(loaded.getAccountBalance() + byName(loaded).get(sold).getPrice()), info(R.id.cash_value));
        View picker = picker(R.id.fwd, 0);
        assertEquals(format("0 / 1"), text(picker, R.id.slot_state));
        // A direct player-API query gives the reference total; the picker's item count is expected
        // to be two less.
        int forwards = ApiClient.create(PlayerApi.class).fetchPlayers(1, 10, 100, 1, 20, 8, null, null, null).toBlocking().first().getMeta().getTotal();
        assertEquals(format(forwards - 2), text(picker, R.id.item_count));
        String bought = text(buy(picker), R.id.player_name);
        assertEquals(bought, name(R.id.fwd, 0));
        // One buy spends one of the two free transfers, 2 to 1.
        assertEquals(format(1), text(row(screen, 1), R.id.count));

        // kept is the stub server's own record, polled below because the submit finishes
        // asynchronously.
        GameServer.Team kept = TestSupport.server().team("09121110021", 10);
        row(screen, 2).findViewById(R.id.submit).performClick();
        // freeTransfers on the server reaching 1 marks that the submit has been stored.
        TestSupport.idleUntil(() -> kept.freeTransfers == 1, 20000);
        TeamInfo now = team(null).getData();
        assertTrue(byName(now).containsKey(bought) && !byName(now).containsKey(sold));
        assertEquals(format(formatNumber(now.getAccountBalance())), info(R.id.cash_value));

        // after the submit the server's one free transfer is the baseline, and cancel keeps the unused special transfer
        replace(R.id.fwd, 1);
        // From the server's baseline of one free transfer, one more replacement leaves 0.
        assertEquals(format(0), text(row(screen, 1), R.id.count));
        row(screen, 2).findViewById(R.id.cancel).performClick();
        settle();
        // Cancel restores the baseline of 1, not the 2 the test began with.
        assertEquals(format(1), text(row(screen, 1), R.id.count));
        assertTrue(row(screen, 1).findViewById(R.id.special_transfer).isEnabled());
    }

    @Test
    public void budgetAndPenaltyFollowEachTransferAndCancelRestores() throws Exception {
        openTransfers("09121110022");
        TeamInfo loaded = team(null).getData();
        // Maps each displayed name to its loaded player, for looking up sold prices.
        Map<String, Player2> squad = byName(loaded);
        int cash = loaded.getAccountBalance();
        for (int i = 0; i < 3; i++) {
            // Java evaluates the left operand first, so the sold player's name is read before
            // replace empties the slot; e.g. cash 100, sold 8, bought 6 gives 102.
            cash += squad.get(name(R.id.mid, i)).getPrice() - price(replace(R.id.mid, i));
            assertEquals(format(formatNumber(cash)), info(R.id.cash_value));
            // The count shows 1, 0, 0 for i = 0, 1, 2: it does not drop below zero.
            assertEquals(format(Math.max(0, 1 - i)), text(row(screen, 1), R.id.count));
            // Only transfers beyond the two free ones cost points: i = 2 gives one extra transfer
            // times the configured negative point, i = 0 and 1 give none.
            int penalty = Math.max(0, i + 1 - 2) * AppPreferences.getConfiguration().getTransferNegativePoint();
            assertEquals(format(formatNumber(loaded.getPoint() - penalty)), info(R.id.point_value));
        }

        row(screen, 2).findViewById(R.id.cancel).performClick();
        settle();
        // After cancel, the first five midfield slots hold only players from the loaded squad.
        for (int i = 0; i < 5; i++) assertTrue(squad.containsKey(name(R.id.mid, i)));
        assertEquals(format(loaded.getAccountBalance()), info(R.id.cash_value));
        assertEquals(format(2), text(row(screen, 1), R.id.count));
    }

    @Test
    public void submitWithAnEmptySlotIsRefusedAndSoIsASpentSpecialTransfer() throws Exception {
        openTransfers("09121110023");
        String sold = name(R.id.def, 0);
        card(activity, player(R.id.def, 0), R.id.second_button);
        // Submitting with the defender slot still empty is refused; the dialog body is compared
        // with the screen's fixed message.
        row(screen, 2).findViewById(R.id.submit).performClick();
        settle();
        assertEquals("پیش از ثبت تغییرات خودرا کامل کنید", text(dialog("MessageDialog"), R.id.body));

        buy(picker(R.id.def, 0));
        // The server state is changed under the screen by a submission with action type 3 from a
        // second client, using the squad as it stands, before the screen's own special transfer is
        // confirmed.
        NewMyTeamFragmentTest.submitOnAnotherPhone(team(null).getData().getRoundTeam().getPlayers(), 3);
        row(screen, 1).findViewById(R.id.special_transfer).performClick();
        settle();
        dialog("PickTeam").findViewById(R.id.ok).performClick();
        settle();
        row(screen, 2).findViewById(R.id.submit).performClick();
        // The refusal arrives as a dialog under the PickTeam tag.
        TestSupport.idleUntil(() -> activity.getFragmentManager().findFragmentByTag("PickTeam") != null, 20000);
        assertEquals("نقل و انتقال ویژه را پیش\u200cتر به کار برده\u200cاید", text(dialog("PickTeam"), R.id.body));
        // The server still holds the sold defender, so the refused submit stored nothing, and
        // cancel stays available to undo.
        assertTrue(byName(team(null).getData()).containsKey(sold));
        assertTrue(row(screen, 2).findViewById(R.id.cancel).isEnabled());
    }

    @Test
    public void aSoldInjuredPlayersSlotShowsNoStatusAndTheFiguresStayAfterAProfile() throws Exception {
        openTransfers("09121110025");
        int injured = 0;
        while (!player(R.id.mid, injured).findViewById(R.id.isInjured).isShown()) injured++;
        card(activity, player(R.id.mid, injured), R.id.second_button);
        // The emptied slot no longer shows the sold player's injury status.
        assertFalse(player(R.id.mid, injured).findViewById(R.id.isInjured).isShown());

        // back from a player's profile with no network: the screen is drawn anew, its load fails
        String cash = info(R.id.cash_value), point = info(R.id.point_value);
        card(activity, player(R.id.fwd, 0), R.id.show_profile);
        // The network goes off while the profile is open, so the reload on coming back fails.
        TestSupport.online(false);
        activity.onBackPressed();
        settle();
        // The fragment's view is a new one after returning, so screen must be looked up again.
        screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        assertEquals(cash, info(R.id.cash_value));
        assertEquals(point, info(R.id.point_value));
    }

    @Test
    public void lockedPlayersWhoStayLeaveAReplacementItsCost() throws Exception {
        activity = NewMyTeamFragmentTest.openMyTeam("09121110026");
        // a defender and a midfielder in each other's slot (as when positions change): both locked
        List<GameServer.Pick> picks = TestSupport.server().team("09121110026", 10).players;
        // get() throws if no pick has formation slot 3 or 8.
        GameServer.Pick defender = picks.stream().filter(k -> k.formationSlot == 3).findFirst().get();
        GameServer.Pick midfielder = picks.stream().filter(k -> k.formationSlot == 8).findFirst().get();
        defender.formationSlot = 8;
        midfielder.formationSlot = 3;
        transfers();
        replace(R.id.fwd, 0);
        // One forward replacement still costs exactly one free transfer, 2 to 1, with the two
        // swapped players left in place.
        assertEquals(format(1), text(row(screen, 1), R.id.count));
    }

    @Test
    public void aDiscardedSpecialTransferLeavesTheNextSubmitANormalOne() throws Exception {
        openTransfers("09121110027");
        row(screen, 1).findViewById(R.id.special_transfer).performClick();
        settle();
        dialog("PickTeam").findViewById(R.id.ok).performClick();
        settle();
        replace(R.id.mid, 0);
        // Cancel discards both the replacement and the confirmed special transfer.
        row(screen, 2).findViewById(R.id.cancel).performClick();
        settle();

        replace(R.id.mid, 0);
        GameServer.Team kept = TestSupport.server().team("09121110027", 10);
        // The wait below ends when the server swaps in a new players list object, not when its
        // contents change.
        List<GameServer.Pick> before = kept.players;
        row(screen, 2).findViewById(R.id.submit).performClick();
        TestSupport.idleUntil(() -> kept.players != before, 20000);
        // With the special transfer discarded, the submit counts as a normal transfer: no wild
        // card, one free transfer left.
        assertFalse(kept.wildCardUsed);
        assertEquals(1, kept.freeTransfers);
    }

    @Test
    public void specialTransferMakesEveryTransferFree() throws Exception {
        openTransfers("09121110024");
        TeamInfo loaded = team(null).getData();
        row(screen, 1).findViewById(R.id.special_transfer).performClick();
        settle();
        // Closing the dialog applies nothing: the count stays 2 and the button stays enabled.
        dialog("PickTeam").findViewById(R.id.close).performClick();
        settle();
        assertEquals(format(2), text(row(screen, 1), R.id.count));
        assertTrue(row(screen, 1).findViewById(R.id.special_transfer).isEnabled());

        row(screen, 1).findViewById(R.id.special_transfer).performClick();
        settle();
        dialog("PickTeam").findViewById(R.id.ok).performClick();
        settle();
        // Confirming sets the count to 15 and disables the button.
        assertEquals(format(15), text(row(screen, 1), R.id.count));
        assertFalse(row(screen, 1).findViewById(R.id.special_transfer).isEnabled());
        for (int i = 0; i < 3; i++) replace(R.id.mid, i);
        // Three replacements take 15 to 12 and cost no points.
        assertEquals(format(12), text(row(screen, 1), R.id.count));
        assertEquals(format(formatNumber(loaded.getPoint())), info(R.id.point_value));

        GameServer.Team kept = TestSupport.server().team("09121110024", 10);
        row(screen, 2).findViewById(R.id.submit).performClick();
        TestSupport.idleUntil(() -> kept.wildCardUsed, 20000);
        // The server records the wild card, keeps two free transfers and charges no penalty.
        assertEquals(2, kept.freeTransfers);
        assertEquals(0, kept.penalty);
    }
}
