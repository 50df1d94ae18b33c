/*
 * Wires the three action views to one callback, which receives a code for the tapped view: 0 for
 * my team, 1 for transaction and 2 for points.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(holder = MyTeamActionHolder.class, layout = R.layout.myteam_viewtype_action)
public class MyTeamActionItem {

    /**
     * Raw ValueCallback given at construction; when it is null, taps do nothing.
     */
    private ValueCallback myTeamClickListener;

    public MyTeamActionItem(ValueCallback myTeamClickListener) {
        this.myTeamClickListener = myTeamClickListener;
    }

    @Binder
    public void bind(MyTeamActionHolder holder) {

        holder.getMyTeam().setOnClickListener(view -> {
            if (myTeamClickListener != null) {
                myTeamClickListener.accept(0);
            }
        });

        // The codes follow this order, not the holder's field order: transaction sends 1 and
        // points sends 2.
        holder.getTransaction().setOnClickListener(view -> {
            if (myTeamClickListener != null) {
                myTeamClickListener.accept(1);
            }
        });

        holder.getPoints().setOnClickListener(view -> {
            if (myTeamClickListener != null) {
                myTeamClickListener.accept(2);
            }
        });
    }
}
