/*
 * Holds the two clickable areas and two icons of the my-team button row. MyTeamButtonItem sets
 * click listeners through the getters and tints the icons through the package-visible fields
 * directly.
 */
package com.drariza.fantasy.main.newmyteam.viewtype.button;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.drariza.fantasy.R;

public class MyTeamButtonHolder extends RecyclerView.ViewHolder {
    private View editTeam;
    private View transaction;

    ImageView editIcon;
    ImageView transferIcon;

    public MyTeamButtonHolder(View itemView) {
        super(itemView);
        editTeam = itemView.findViewById(R.id.edit_team);
        transaction = itemView.findViewById(R.id.transaction);
        editIcon=itemView.findViewById(R.id.edit_ic);
        transferIcon=itemView.findViewById(R.id.transfer_ic);

    }

    public View getEditTeam() {
        return editTeam;
    }

    public View getTransaction() {
        return transaction;
    }
}
