/*
 * Drives the team editor opened from the my-team tab on a 360x1100dp screen, reusing
 * NewMyTeamFragmentTest's helpers for rows, texts, player cards and waits. The editor's list has
 * four rows: 0 holds formation, value and cash, 1 submit and cancel, 2 the pitch with its gkp,
 * def, mid and fwd lines, and 3 the bench. Tests change the formation, the captain and
 * substitutions through player cards, then check what the shared GameServer keeps and how a
 * refused or failed save and a cancel bring back the loaded lineup. Each test logs in with its own
 * msisdn, so the teams the server keeps between tests stay apart.
 */
package com.drariza.fantasy.main.myteam.neweditteam;

import static com.drariza.fantasy.general.utils.FormatUtils.format;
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

import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.main.MainFragment;
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;
import com.drariza.fantasy.main.newmyteam.NewMyTeamFragmentTest;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.selectplayer.api.PlayerApi;
import com.drariza.fantasy.stub.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1100dp")
public class EditTeamFragmentTest {
    /**
     * Set by openEditor and read by editor() and the card calls, so every test must call
     * openEditor first.
     */
    private MainActivity activity;

    /** The "my team" tab with a first squad, then its edit button; returns the editor's view. */
    private View openEditor(String msisdn) throws InterruptedException {
        activity = NewMyTeamFragmentTest.openMyTeam(msisdn);
        row(NewMyTeamFragmentTest.myTeam(activity), 1).findViewById(R.id.edit_team).performClick();
        View screen = editor().getView();
        // Four items means the info, button, pitch and bench rows are all bound.
        TestSupport.idleUntil(() -> ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter().getItemCount() == 4, 20000);
        return screen;
    }

    private Fragment editor() {
        // The editor takes fragment_container's place; after back, the same lookup finds
        // MainFragment again.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The formation sheet, opened from the info row (row 0) and loaded; returns its view. */
    private View formationSheet(View screen) throws InterruptedException {
        row(screen, 0).findViewById(R.id.formation).performClick();
        TestSupport.idleUntil(() -> {
            Fragment sheet = editor().getChildFragmentManager().findFragmentByTag("FormationDialog");
            // Seven items in the sheet's list means the formations have loaded; settle() runs
            // before the sheet's first row is read.
            return sheet != null && sheet.getView() != null && ((RecyclerView) sheet.getView().findViewById(R.id.recycler)).getAdapter().getItemCount() == 7;
        }, 20000);
        settle();
        return editor().getChildFragmentManager().findFragmentByTag("FormationDialog").getView();
    }

    /** Row 2 is the pitch (lines gkp, def, mid, fwd), row 3 the bench (save). */
    static View player(View screen, int line, int index) {
        // line is a view id: R.id.save selects bench row 3, and any other id selects a line inside
        // pitch row 2; getChildAt gives null past the last player, which the loop in captains()
        // relies on.
        return ((ViewGroup) row(screen, line == R.id.save ? 3 : 2).findViewById(line)).getChildAt(index);
    }

    static String name(View screen, int line, int index) {
        return text(player(screen, line, index), R.id.name);
    }

    /** Swaps a pitch player for a bench player: his card's Substitute, then the bench player. */
    private void substitute(View screen, int line, int index, int benchIndex) throws InterruptedException {
        // card() opens this player's card and presses the given button, here Substitute, which
        // marks him as the player going off.
        card(activity, player(screen, line, index), R.id.second_button);
        player(screen, R.id.save, benchIndex).performClick();
        settle();
    }

    /** The names shown with the captain's mark, on the pitch and the bench. */
    static List<String> captains(View screen) {
        List<String> found = new ArrayList<>();
        for (int line : new int[]{R.id.gkp, R.id.def, R.id.mid, R.id.fwd, R.id.save}) {
            // Each line is read up to five players and stops at the first missing child; isShown
            // also checks the mark's parents, so a mark under a hidden player is not counted.
            for (int i = 0; i < 5 && player(screen, line, i) != null; i++) {
                View player = player(screen, line, i);
                if (player.isShown() && player.findViewById(R.id.captain).isShown()) found.add(text(player, R.id.name));
            }
        }
        return found;
    }

    @Test
    public void formationCaptainAndSubstitutionAreSubmittedAndKept() throws Exception {
        View screen = openEditor("09121110011");
        // The team as loaded before any edit; it supplies the expected value and cash here and,
        // later, the player ids and original formation slots.
        MyTeamResponse loaded = team(null);
        assertEquals(format("4-4-2"), text(row(screen, 0), R.id.formation_value));
        assertEquals(format(loaded.getData().getExpense()), text(row(screen, 0), R.id.value_value));
        assertEquals(format(loaded.getData().getAccountBalance()), text(row(screen, 0), R.id.cash_value));

        // The sheet's first formation is 3-5-2; choosing it moves the pitch from four defenders
        // and four midfielders to three and five.
        View formation = row(formationSheet(screen), 0);
        assertEquals(format("3-5-2"), text(formation, R.id.title));
        formation.performClick();
        settle();
        assertEquals(format("3-5-2"), text(row(screen, 0), R.id.formation_value));
        assertEquals(3, names(row(screen, 2), R.id.def).size());
        assertEquals(5, names(row(screen, 2), R.id.mid).size());

        String captain = name(screen, R.id.fwd, 0);
        // Pressing the captain area on the first forward's card makes him the only player with the
        // captain mark.
        card(activity, player(screen, R.id.fwd, 0), R.id.container_captain);
        assertEquals(List.of(captain), captains(screen));
        String out = name(screen, R.id.def, 0), in = name(screen, R.id.save, 1);
        // Bench index 1 is the bench defender under the loaded 4-4-2 (keeper, defender,
        // midfielder, forward), the bench slot a defender can swap with.
        substitute(screen, R.id.def, 0, 1);
        assertEquals(in, name(screen, R.id.def, 0));
        assertEquals(out, name(screen, R.id.save, 1));

        // The server's kept team is fetched before submitting and then polled; withSquad posted
        // formationId 2 for the 4-4-2, so a value of 1 means the 3-5-2 save has arrived.
        GameServer.Team kept = TestSupport.server().team("09121110011", 10);
        row(screen, 1).findViewById(R.id.submit).performClick();
        TestSupport.idleUntil(() -> kept.formationId == 1, 20000);
        Map<String, Player2> ids = byName(loaded.getData());
        for (GameServer.Pick pick : kept.players) {
            // Only the chosen forward is captain, and the swapped pair hold each other's original
            // formation slots from the loaded team.
            assertEquals(pick.playerId == ids.get(captain).getId(), pick.isCaptain);
            if (pick.playerId == ids.get(in).getId()) assertEquals(ids.get(out).getFormationSlot(), pick.formationSlot);
            if (pick.playerId == ids.get(out).getId()) assertEquals(ids.get(in).getFormationSlot(), pick.formationSlot);
        }

        screen.findViewById(R.id.back_btn).performClick();
        settle();
        assertTrue(editor() instanceof MainFragment);
    }

    @Test
    public void aFormationChangeRedrawsThePitchOnceHoweverOftenItWasBound() throws Exception {
        View screen = openEditor("09121110231");
        // Each captain change binds the pitch again; ShadowLog is cleared right before the click,
        // so only the changeSelectedPlayer logs of the formation change are counted, and just one
        // is expected.
        card(activity, player(screen, R.id.fwd, 0), R.id.container_captain);  // the list is bound again
        card(activity, player(screen, R.id.def, 0), R.id.container_captain);
        View formation = row(formationSheet(screen), 0);
        ShadowLog.clear();
        formation.performClick();
        assertEquals(1, ShadowLog.getLogsForTag("NewFieldItem").stream().filter(log -> log.msg.startsWith("changeSelectedPlayer")).count());
    }

    @Test
    public void substitutesComeOnlyFromTheSameLineAndASecondTapCancels() throws Exception {
        View screen = openEditor("09121110012");
        String defender = name(screen, R.id.def, 0);
        card(activity, player(screen, R.id.def, 0), R.id.second_button);
        assertTrue(player(screen, R.id.def, 0).findViewById(R.id.selector).isShown());
        // While a defender is marked for substitution, the other pitch lines fade to alpha 0.1.
        assertEquals(0.1f, player(screen, R.id.mid, 0).getAlpha(), 0);
        float[] lit = {0.1f, 1f, 0.1f, 0.1f};  // the 4-4-2 bench: keeper, defender, midfielder, forward
        for (int i = 0; i < 4; i++) assertEquals(lit[i], player(screen, R.id.save, i).getAlpha(), 0);
        // Tapping the bench midfielder, a player from another line, swaps nothing, and the
        // defender stays.
        player(screen, R.id.save, 2).performClick();
        settle();
        assertEquals(defender, name(screen, R.id.def, 0));

        // A second tap on the marked defender cancels: its selector hides and every alpha is back
        // to 1.
        player(screen, R.id.def, 0).performClick();
        settle();
        assertFalse(player(screen, R.id.def, 0).findViewById(R.id.selector).isShown());
        assertEquals(1f, player(screen, R.id.mid, 0).getAlpha(), 0);
        for (int i = 0; i < 4; i++) assertEquals(1f, player(screen, R.id.save, i).getAlpha(), 0);

        String keeper = name(screen, R.id.gkp, 0), reserve = name(screen, R.id.save, 0);
        // The keeper and the bench keeper at index 0 are a same-line swap, so this one goes
        // through.
        substitute(screen, R.id.gkp, 0, 0);
        assertEquals(reserve, name(screen, R.id.gkp, 0));
        assertEquals(keeper, name(screen, R.id.save, 0));
    }

    @Test
    public void captainIsOnlyTheLastChosenAndCancelRestoresTheLoadedTeam() throws Exception {
        View screen = openEditor("09121110013");
        List<String> loaded = captains(screen);
        // A first squad has exactly one captain, because withSquad marks formation slot 11 as
        // captain.
        assertEquals(1, loaded.size());
        String forward = name(screen, R.id.fwd, 0), defender = name(screen, R.id.def, 1);
        card(activity, player(screen, R.id.fwd, 0), R.id.container_captain);
        assertEquals(List.of(forward), captains(screen));
        card(activity, player(screen, R.id.def, 1), R.id.container_captain);
        assertEquals(List.of(defender), captains(screen));
        // Submit is enabled by the captain edits and disabled again after cancel brings the loaded
        // captain back.
        assertTrue(row(screen, 1).findViewById(R.id.submit).isEnabled());

        row(screen, 1).findViewById(R.id.cancel).performClick();
        settle();
        assertEquals(loaded, captains(screen));
        assertFalse(row(screen, 1).findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void refusedLineupIsRestoredAndTheServersMessageShown() throws Exception {
        View screen = openEditor("09121110014");
        String keeper = name(screen, R.id.gkp, 0);
        substitute(screen, R.id.gkp, 0, 0);
        // The server's copy of the team changes under the open editor, so submitting the keeper
        // swap is refused; the dialog shows the server's message, and the pitch goes back to the
        // loaded keeper.
        buyOnAnotherPhone();

        row(screen, 1).findViewById(R.id.submit).performClick();
        TestSupport.idleUntil(() -> activity.getFragmentManager().findFragmentByTag("MessageDialog") != null, 20000);
        assertEquals("در تعویض بازیکن تازه نمی\u200cآید", text(activity.getFragmentManager().findFragmentByTag("MessageDialog").getView(), R.id.body));
        assertEquals(keeper, name(screen, R.id.gkp, 0));
    }

    @Test
    public void resetDropsAPendingSubstitution() throws Exception {
        View screen = openEditor("09121110015");
        card(activity, player(screen, R.id.fwd, 0), R.id.container_captain);
        String defender = name(screen, R.id.def, 0);
        card(activity, player(screen, R.id.def, 0), R.id.second_button);
        assertTrue(row(screen, 1).findViewById(R.id.cancel).isEnabled());
        row(screen, 1).findViewById(R.id.cancel).performClick();
        settle();

        player(screen, R.id.save, 1).performClick();
        settle();
        assertEquals(defender, name(screen, R.id.def, 0));
        // After cancel, the bench tap no longer completes the swap and opens that player's card,
        // as a plain tap does.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PlayerDetail") != null);
    }

    @Test
    public void aSaveThatCannotReachTheServerIsUndoneWithAMessage() throws Exception {
        View screen = openEditor("09121110016");
        String keeper = name(screen, R.id.gkp, 0);
        substitute(screen, R.id.gkp, 0, 0);
        // With the client pointed at a closed port the save cannot reach the server; the editor
        // shows its own message instead of a server one and undoes the keeper swap.
        TestSupport.online(false);
        row(screen, 1).findViewById(R.id.submit).performClick();
        TestSupport.idleUntil(() -> activity.getFragmentManager().findFragmentByTag("MessageDialog") != null, 20000);
        assertEquals("مشکلی پیش آمده", text(activity.getFragmentManager().findFragmentByTag("MessageDialog").getView(), R.id.body));
        assertEquals(keeper, name(screen, R.id.gkp, 0));
    }

    /** The same user, on another phone, sells his bench forward and buys another. */
    private static void buyOnAnotherPhone() {
        MyTeamResponse team = team(null);
        // Index 14 is the last of the three forwards that withSquad posts, in slot 15, and he is
        // the one sold.
        List<Player2> squad = team.getData().getRoundTeam().getPlayers();
        for (Player2 p : ApiClient.create(PlayerApi.class).fetchPlayers(1, 10, 100, 1, 200, 8, null, null, null).toBlocking().first().getData()) {
            // A forward can be bought if he is not in the squad, costs at most the sold price plus
            // the balance (a sold price of 40 and a balance of 15 allow up to 55), and fewer than
            // 3 of the other 14 players share his club.
            if (squad.stream().noneMatch(s -> s.getId() == p.getId()) && p.getPrice() <= squad.get(14).getPrice() + team.getData().getAccountBalance()
                    && squad.subList(0, 14).stream().filter(s -> s.getClubId() == p.getClubId()).count() < 3) {
                squad.set(14, p);
                // The changed squad is posted with formation 2, the 4-4-2 that the editor has
                // loaded.
                NewMyTeamFragmentTest.submitOnAnotherPhone(squad, 2);
                return;
            }
        }
        // Failing here stops the refusal test from running with no change made on the server.
        throw new AssertionError("no forward to buy");
    }
}
