package com.drariza.fantasy;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.network.model.League;
import com.drariza.fantasy.network.model.LoginResponse;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.pickteam.api.PickTeamService;
import com.drariza.fantasy.pickteam.model.Player;
import com.drariza.fantasy.pickteam.model.SubmitModel;
import com.drariza.fantasy.registerotp.login.api.UsersApi;
import com.drariza.fantasy.registerotp.otpapi.OtpLoginApi;
import com.drariza.fantasy.selectplayer.api.PlayerApi;
import com.drariza.fantasy.splash.api.SplashApi;
import com.drariza.fantasy.stub.GameServer;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the app's tests share: one game server stand-in per test JVM, the app's static caches
 * cleared between tests (Robolectric makes a new Application for each), and idling the main
 * looper until background work has landed.
 */
public final class TestSupport {
    private static GameServer server;

    /** Starts the stand-in once, clears the app's static state and stores the stand-in's address. */
    public static GameServer server() {
        if (server == null) {
            server = GameServer.start();
        }
        clearStatics(ApiClient.class);
        clearStatics(AppPreferences.class);
        AppPreferences.setBaseUrl(server.baseUrl());
        return server;
    }

    /**
     * The state a phone login and a league choice leave behind: the config, the token and user,
     * and the chosen league (index into the server's league list).
     */
    public static GameServer loggedIn(String msisdn, int leagueIndex) {
        GameServer server = server();
        AppPreferences.setConfiguration(ApiClient.create(SplashApi.class).getConfig().toBlocking().first().getData());
        JsonObject body = new JsonObject();
        body.addProperty("msisdn", msisdn);
        ApiClient.create(UsersApi.class).createUser(body).toBlocking().first();
        body.addProperty("code", server.codeFor(msisdn));
        LoginResponse login = ApiClient.create(OtpLoginApi.class).login(body).toBlocking().first().getData();
        AppPreferences.setUserToken(login.getAuthorizationToken());
        AppPreferences.setUserModel(login.getUser());
        storeLeague(leagueIndex);
        return server;
    }

    /**
     * Posts a valid first squad (the cheapest players of each position, within the club limit) for
     * the stored league, named teamName, and stores the league again as the server now shows it.
     */
    public static void withSquad(String teamName, int favoriteClubId, int leagueIndex) {
        League league = AppPreferences.getLeague();
        int maxPerClub = league.getSeason().getStage().getMaxPlayerSelectFromClub();
        Map<Integer, Integer> perClub = new HashMap<>();
        SubmitModel model = new SubmitModel();
        model.name = teamName;
        model.favoriteClubId = favoriteClubId;
        model.formationId = 2;
        model.players = new ArrayList<>();
        int[][] positions = {{1, 2, 1}, {2, 5, 3}, {4, 5, 8}, {8, 3, 13}};
        for (int[] position : positions) {
            List<Player2> all = ApiClient.create(PlayerApi.class).fetchPlayers(league.getId(), league.getSeason().getId(),
                    league.getSeason().getStage().getId(), 1, 200, position[0], null, null, null).toBlocking().first().getData();
            all.sort(Comparator.comparingInt(Player2::getPrice));
            int slot = position[2];
            for (Player2 candidate : all) {
                if (slot == position[2] + position[1]) break;
                if (perClub.merge(candidate.getClubId(), 1, Integer::sum) > maxPerClub) continue;
                Player pick = new Player();
                pick.playerId = candidate.getId();
                pick.formationSlot = slot++;
                pick.isCaptain = pick.formationSlot == 11;
                model.players.add(pick);
            }
        }
        ApiClient.create(PickTeamService.class).submitTeam(league.getId(), league.getSeason().getId(), model).toBlocking().first();
        storeLeague(leagueIndex);
    }

    private static void storeLeague(int leagueIndex) {
        AppPreferences.setLeague(ApiClient.create(SplashApi.class).getLeagues().toBlocking().first().getData().get(leagueIndex));
    }

    /** Points the app at a closed port (offline) or back at the stand-in; the client is built anew. */
    public static void online(boolean online) {
        clearStatics(ApiClient.class);
        AppPreferences.setBaseUrl(online ? server.baseUrl() : "https://127.0.0.1:9/");
    }

    /**
     * A pull to refresh: the layout shows its spinner and calls the app's listener (its spinner
     * animation, which calls it on a phone, does not run here).
     */
    public static void pullDown(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The shown TextView under root with exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void clearStatics(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                    && !field.getType().isPrimitive()) {
                try {
                    field.setAccessible(true);
                    field.set(null, null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }
}
