/*
 * Links the two halves of the favourite-team screen: the presenter starts a club load, and the
 * view receives either the club response or the error.
 */
package com.drariza.fantasy.favoriteteam;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Team;

import java.util.ArrayList;

public class FavoriteTeamContract {

    public interface Presenter {

        void loadClubs();
    }

    public interface ClubsView {

        void showClubs(ApiResponse<ArrayList<Team>, Object> response);

        void showError(Throwable error);
    }
}
