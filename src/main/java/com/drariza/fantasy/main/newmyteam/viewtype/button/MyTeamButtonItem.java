/*
 * Binds the button row: tapping edit team reports 0 and tapping transaction reports 1 to the
 * callback given at construction. Both icons are tinted with the primary colour stored in
 * AppPreferences.
 */
package com.drariza.fantasy.main.newmyteam.viewtype.button;

import android.graphics.Color;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(holder = MyTeamButtonHolder.class, layout = R.layout.myteam_button_item)
public class MyTeamButtonItem {

    private ValueCallback<Integer> myTeamClickListener;

    public MyTeamButtonItem(ValueCallback<Integer> myTeamClickListener) {
        this.myTeamClickListener = myTeamClickListener;
    }
    @Binder
    public void  bind(MyTeamButtonHolder holder){
        holder.getEditTeam().setOnClickListener(view -> {
            // With a null listener, the clicks are still caught but do nothing.
            if(myTeamClickListener != null)
                myTeamClickListener.accept(0);
        });
        holder.getTransaction().setOnClickListener(view -> {
            if(myTeamClickListener != null)
                myTeamClickListener.accept(1);
        });
        // Color.parseColor throws IllegalArgumentException if the stored primary colour string
        // cannot be parsed as a colour.
        holder.editIcon.setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.transferIcon.setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()));
    }

}
