/*
 * Opens the tapped row's ContentStruct through JumpUtils, passing empty strings for the last two
 * arguments. Long clicks do nothing.
 */
package com.jalrirex.main.ui.view;

import android.view.View;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;

class ItemClickAdapterListener implements ItemClickAdapter.OnItemClickListener {
		final PublicAccountListView	owner;

		ItemClickAdapterListener(PublicAccountListView view) {
			this.owner = view;
		}

		@Override
		public void onItemClick(View view, int position) {
			// position indexes owner.contentList directly, so it must match the adapter's rows.
			ContentStruct cs=owner.contentList.get(position);
			JumpUtils.openContent(owner.context,cs,"","");
		}

		@Override
		public void onItemLongClick(View view, int position) {
		}
	}
