/*
 * Any MessageEvent on the bus, whatever it holds, triggers ptrLayout.autoRefresh() on the fans
 * list screen.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.model.MessageEvent;

import io.reactivex.functions.Consumer;

class MessageEventConsumer implements Consumer<MessageEvent> {
	final FansListActivity fansActivity;

	MessageEventConsumer(FansListActivity fansActivity) {
		this.fansActivity = fansActivity;
	}

	@Override
	public void accept(MessageEvent event) throws Exception {
		fansActivity.ptrLayout.autoRefresh();
	}
}
