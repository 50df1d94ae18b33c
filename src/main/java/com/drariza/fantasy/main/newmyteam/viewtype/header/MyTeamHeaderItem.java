/*
 * Fills the team header row from two sources. Images and colours come from the league theme stored
 * in AppPreferences, while the points, favourite team and team name come from the MyTeamResponse
 * given at construction. Glide loads the league logo, the banner and the favourite team image
 * every time, and the favourite and point icons only when the theme supplies them.
 */
package com.drariza.fantasy.main.newmyteam.viewtype.header;

import android.content.Context;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(holder = MyTeamHeaderHolder.class,layout = R.layout.new_myteam_header_item)
public class MyTeamHeaderItem {

    private MyTeamResponse myTeamModel;
    private Context context;

    public MyTeamHeaderItem( MyTeamResponse myTeamModel) {

        this.myTeamModel = myTeamModel;
    }

    @Binder
    public void bind(MyTeamHeaderHolder holder){

        // The Glide calls need a Context, and the item is built without one, so it is taken from
        // the row's view at bind time.
        context=holder.itemView.getContext();

        Glide.with(context).load(AppPreferences.getLeague().getTheme().getLeagueLogo().getPath()).into(holder.leagueLogo);
        holder.point.setText(FormatUtils.format(myTeamModel.getTeam().getPoint()));
        holder.point.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.pointText.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        Glide.with(context).load(AppPreferences.getLeague().getTheme().getMyTeamBanner().getPath()).into(holder.myTeamBanner);
        // The colours are paired: the favourite name uses the secondary colour on the primary
        // background, and the team name uses the primary colour on the secondary background.
        holder.favoriteBg.setBackgroundColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.teamNameBg.setBackgroundColor(Color.parseColor(AppPreferences.getSecondaryColor()));
        holder.favName.setText(myTeamModel.getTeam().getFavoriteTeamName());
        holder.favName.setTextColor(Color.parseColor(AppPreferences.getSecondaryColor()));
        Glide.with(context).load(myTeamModel.getTeam().getFavoriteTeamImage().getUrl())
                .apply(Application.getImageOptions(0)).into(holder.favImg);
        // When the theme has no such icon, no load is started and the ImageView is left as it was.
        if (AppPreferences.getLeague().getTheme().getMyTeamFavIcon() != null)
        Glide.with(context).load(AppPreferences.getLeague().getTheme().getMyTeamFavIcon().getPath()).into(holder.favIcon);
        if (AppPreferences.getLeague().getTheme().getMyTeamPointIcon() != null)
        Glide.with(context).load(AppPreferences.getLeague().getTheme().getMyTeamPointIcon().getPath()).into(holder.pointImg);
        holder.teamName.setText(myTeamModel.getTeam().getName());
        holder.teamName.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.teamNameIcon.setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()));
    }
}
