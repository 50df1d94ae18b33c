/*
 * Shows a points breakdown dialog with four values, each coloured by sign. The caller must hand
 * over the PointDetail through setStats before showing it, because onCreateView reads the stats
 * with no null check. The breakdown is stored in the saved instance state as Gson JSON, and
 * onCreate reads it back after a recreation.
 */
package com.drariza.fantasy.main.newmyteam.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.main.myteam.model.PointDetail;
import com.google.gson.Gson;

public class PointDialogFragment extends DialogFragment {

    private PointDetail   stats;
    private View          dialogView;

    /**
     * Values above zero are shown in green, and zero or negative values in red. For example, 3 is
     * green while 0 and -4 are both red.
     */
    private void setStat(TextView view, int value) {
        int color;
        if (value > 0) {
            color = getResources().getColor(R.color.green);
        } else {
            color = getResources().getColor(R.color.red);
        }
        view.setTextColor(color);
        view.setText(FormatUtils.format(value));
    }

    public void setStats(PointDetail stats) {
        this.stats = stats;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout's own drawing is visible
        // around its content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogView = inflater.inflate(R.layout.fragment_point_dialog, container, false);

        dialogView.findViewById(R.id.close).setOnClickListener(v -> dismiss());

        setStat(dialogView.findViewById(R.id.rise_fav_team), stats.getFavoriteTeamQualification());
        setStat(dialogView.findViewById(R.id.rise_player_team), stats.getPlayersFromQualifiedTeams());
        setStat(dialogView.findViewById(R.id.players), stats.getPlayers());
        setStat(dialogView.findViewById(R.id.added_transaction), stats.getExtraTransfersPenalty());
        return dialogView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, and onCreate comes before
        // onCreateDialog, so the style here takes effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        // A dialog the framework recreates (rotation, process restore) gets no setStats call, so
        // it takes the breakdown back from its saved state.
        if (savedInstanceState != null) {
            stats = new Gson().fromJson(savedInstanceState.getString("stats"), PointDetail.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The value is saved under the key "stats", which is the same key onCreate reads back with
        // Gson.
        outState.putString("stats", new Gson().toJson(stats));
    }

}
