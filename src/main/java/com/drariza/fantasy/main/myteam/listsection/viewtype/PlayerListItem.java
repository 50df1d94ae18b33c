/*
 * Fills one player row of a RecyclerView list; the @BindItem annotation pairs it with the row
 * layout and PlayerViewHolder for the ghostadapter library, which calls bind when the row is
 * shown. Each item keeps its player and up to two optional callbacks: one set later through
 * setAction for a tap on the whole row, and one given to the constructor that receives the player
 * when the inner container is tapped. bind writes points, price, selection percentage, position,
 * club and name, colors the container by row parity and then by selection, and loads the kit image
 * or a placeholder.
 */
package com.drariza.fantasy.main.myteam.listsection.viewtype;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.listener.VoidCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.Player2;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(
		layout = R.layout.listsection_viewtype_row_player,
		holder = PlayerViewHolder.class
)
public class PlayerListItem {

	private final Player2 mData;

	private PlayerViewHolder mHolder;
	/**
	 * Read at tap time, so setAction works before or after bind; while it is null a row tap does
	 * nothing.
	 */
	private VoidCallback onClickListener;
	private final Context mContext;
	private ValueCallback<Player2> playerClickListener;

	public PlayerListItem(Context context, Player2 data) {
		mData = data;
		mContext = context;
	}

    public PlayerListItem(Context context, Player2 data, ValueCallback<Player2> onPlayerClickListener){
        mData = data;
        mContext = context;
        this.playerClickListener = onPlayerClickListener;
    }

	@Binder
	public void bind(PlayerViewHolder holder) {
		mHolder = holder;

		mHolder.itemView.setOnClickListener(view -> {

			if (onClickListener != null) {
				onClickListener.call();
			}

		});

		mHolder.getContainer().setOnClickListener(view ->{
            if(playerClickListener != null){
                playerClickListener.accept(mData);
            }
        });

		// Use to change background color
		mHolder.isAlternative(mHolder.getAdapterPosition() % 2 == 0);

		mHolder.isAlternative(mHolder.getAdapterPosition() % 2 == 0);
		mHolder.getPoint().setText(FormatUtils.format(FormatUtils.format(mData.getPoint())));
		mHolder.getPrice().setText(FormatUtils.format(FormatUtils.format(mData.getPrice())));
		mHolder.getBuy().setText(FormatUtils.format(FormatUtils.format(mData.getPercentageSelect())));
		mHolder.getPlayerPosition().setText(mData.getPosition().getValue());

		mHolder.getCountry().setText(mData.getClubName());
		// Runs after the parity color, so a selected player's row is twilight, while other rows
		// keep gray or white, which also resets a recycled holder.
		if(mData.selected){
			mHolder.getContainer().setBackgroundColor(mHolder.itemView.getContext().getResources().getColor(R.color.twilight));
		}


		// A null first or last name shows as empty (FormatUtils.format), so a null first name
		// with last name "Smith" shows " Smith".
		String playerName = String.format(
				"%s %s",
				FormatUtils.format(mData.getFirstName()),
				FormatUtils.format(mData.getLastName())
		);
		mHolder.getPlayerName().setText(playerName);

		if (mData.getKitImage() != null) {
			Glide.with(mContext)
					.load(mData.getKitImage().getUrl())
					.apply(Application.createImageOptions(R.mipmap.shirt_placeholder))
					.into(mHolder.getPlayerShirt());

		} else {
			mHolder.getPlayerShirt().setImageResource(R.mipmap.shirt_placeholder);
		}
	}

	public void setAction(VoidCallback callback) {
		onClickListener = callback;
	}

}
