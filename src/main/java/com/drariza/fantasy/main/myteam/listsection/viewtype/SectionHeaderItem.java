/*
 * Binds a section header row for the ghostadapter library, writing its title only when the title
 * is non-empty.
 */
package com.drariza.fantasy.main.myteam.listsection.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(
		layout = R.layout.listsection_viewtype_header_section,
		holder = SectionHeaderViewHolder.class
)
public class SectionHeaderItem {

	private String title;

	public SectionHeaderItem() {
		this("");
	}

	public SectionHeaderItem(String title) {
		this.title = title;
	}

	@Binder
	public void bind(SectionHeaderViewHolder holder) {

		// The no-argument constructor's empty title leaves the layout's text as it stands.
		if (!title.isEmpty()) {
			holder.getPlayerTitle().setText(title);
		}
	}

}
