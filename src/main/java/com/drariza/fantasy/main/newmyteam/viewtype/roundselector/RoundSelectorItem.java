/*
 * Fills one round selector row of the team screen from a MyTeamResponse: total points, round
 * title, next and previous arrows that are enabled or dimmed, theme colors, and signed player and
 * transfer values with up or down chevrons. The item holds the response and two optional
 * callbacks, and bind reads them each time the adapter shows the row. Arrow taps pass the
 * neighbouring round number to the round callback, and a tap on the points area calls the dialog
 * callback.
 */
package com.drariza.fantasy.main.newmyteam.viewtype.roundselector;

import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.listener.VoidCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;
import com.drariza.fantasy.main.myteam.model.PointDetail;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.myteam_round_selector_item, holder = RoundSelectorHolder.class)
public class RoundSelectorItem {


    private MyTeamResponse myTeamModel;
    /**
     * Either callback may be null; the click handlers check first, so a null one makes that tap do
     * nothing.
     */
    private ValueCallback<Integer> changeRoundClickListener;
    private VoidCallback showDialogClickListener;

    public RoundSelectorItem(MyTeamResponse myTeamModel, ValueCallback<Integer> changeRoundClickListener, VoidCallback showDialogClickListener) {
        this.myTeamModel = myTeamModel;
        this.changeRoundClickListener = changeRoundClickListener;
        this.showDialogClickListener = showDialogClickListener;

    }

    @Binder
    public void bind(RoundSelectorHolder holder) {
        String total = FormatUtils.format(myTeamModel.getTeam().getPoints().getTotal());
        holder.getPoint().setText(FormatUtils.format(total));
        holder.getTitle().setText(FormatUtils.format(myTeamModel.getTeam().getName()));
        holder.getTitle().setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        Integer nextRound = myTeamModel.getRoundInfo().getNextRound();
        Integer prevRound = myTeamModel.getRoundInfo().getPreviousRound();
        String roundName = FormatUtils.format(myTeamModel.getRoundInfo().getRound().getTitle());
        holder.getTitle().setText(roundName);

        // A round number of null or 0 means there is no round in that direction, so the arrow
        // drops to half opacity and is disabled, and its click listener never fires with that
        // value. For example, nextRound 0 gives alpha 0.5 and enabled false, while nextRound 7
        // gives alpha 1 and enabled true.
        holder.getNext().setAlpha(nextRound == null || nextRound == 0 ? .5f : 1);
        holder.getNext().setEnabled(nextRound != null && nextRound != 0);
        holder.getPrev().setAlpha(prevRound == null || prevRound == 0 ? .5f : 1);
        holder.getPrev().setEnabled(prevRound != null && prevRound != 0);

        // The lambdas capture the round numbers read in this bind, so a rebind with a new response
        // installs fresh listeners.
        holder.getNext().setOnClickListener(view -> {
            if (changeRoundClickListener != null) {
                changeRoundClickListener.accept(nextRound);
            }
        });

        holder.getPrev().setOnClickListener(view -> {
            if (changeRoundClickListener != null) {
                changeRoundClickListener.accept(prevRound);
            }
        });

        holder.getPointContainer().setOnClickListener(v -> {
            if (showDialogClickListener != null) showDialogClickListener.call();
        });


        // Color.parseColor throws IllegalArgumentException for a stored color string it cannot
        // parse, so a bad theme value fails here during bind.
        holder.pointLayout.setBackgroundColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.transferLayout.setBackgroundColor(Color.parseColor(AppPreferences.getSecondaryColor()));
        holder.getPoint().setTextColor(Color.parseColor(AppPreferences.getTextColor()));
        holder.pointText.setTextColor(Color.parseColor(AppPreferences.getTextColor()));
        holder.getTitle().setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.transferArrow.setColorFilter(Color.parseColor(AppPreferences.getTextColor()));
        holder.transferText.setTextColor(Color.parseColor(AppPreferences.getTextColor()));
        holder.transferValue.setTextColor(Color.parseColor(AppPreferences.getTextColor()));
        holder.playerArrow.setColorFilter(Color.parseColor(AppPreferences.getTextColor()));
        holder.playerText.setTextColor(Color.parseColor(AppPreferences.getTextColor()));
        holder.playerValue.setTextColor(Color.parseColor(AppPreferences.getTextColor()));
        holder.selectorArrowRight.setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.selectorArrowLeft.setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()));


        String playerString = "";
        String transferString = "";

        PointDetail model = myTeamModel.getTeam().getPoints().getDetail();

        // Zero matches neither branch, so it gets no prefix and no arrow image.
        holder.playerArrow.setImageDrawable(null);
        // Both arrows are cleared first because holders are reused; without this, an arrow from an
        // earlier bind would stay when the new value is zero.
        holder.transferArrow.setImageDrawable(null);
        // A positive value gets an up chevron and a "+" prefix, so 3 shows "+" followed by the
        // formatted 3. A negative value gets a down chevron and no added prefix.
        if(model.getPlayerValue() > 0){
            holder.playerArrow.setImageResource(R.drawable.ic_myteam_chevron_up);
            playerString = "+";
        }else if(model.getPlayerValue() < 0){
            holder.playerArrow.setImageResource(R.drawable.ic__myteam_chevron_down);
            playerString = "";
        }
        if(model.getTransferValue() > 0 ){
            holder.transferArrow.setImageResource(R.drawable.ic_myteam_chevron_up);
            transferString = "+";
        }else if(model.getTransferValue() < 0){
            holder.transferArrow.setImageResource(R.drawable.ic__myteam_chevron_down);
            transferString = "";
        }
        holder.playerValue.setText(playerString+FormatUtils.format(model.getPlayerValue()));
        holder.transferValue.setText(transferString+FormatUtils.format(model.getTransferValue()));
        // With no score icon in the league theme, the image view is left as it was, which on a
        // reused holder may be the icon from an earlier bind.
        if (AppPreferences.getLeague().getTheme().getMyTeamScoreIcon() != null) {
            Glide.with(holder.itemView.getContext())
                    .load(AppPreferences.getLeague().getTheme().getMyTeamScoreIcon().getPath())
                    .into(holder.scoreIcon);
        }

    }
}
