/*
 * Makes the two mode toggles flip together.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(holder = ShowModeHolder.class, layout = R.layout.viewtype_show_mode)
public class ShowModeItem {

	@Binder
	public void bind(ShowModeHolder holder) {

		// A ToggleButton flips its own checked state when tapped, so toggling the other one keeps
		// the pair opposite if they started opposite.
		holder.getShowField().setOnClickListener(view -> holder.getShowList().toggle());
		holder.getShowList().setOnClickListener(view -> holder.getShowField().toggle());

	}
}
