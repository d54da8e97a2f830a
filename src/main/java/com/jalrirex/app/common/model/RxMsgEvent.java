/*
 * Carries one JumpModel, which stays null until setJump is called.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.JumpModel;

public class RxMsgEvent {
	private JumpModel jump;

	public JumpModel getJump() {
		return jump;
	}

	public void setJump(JumpModel jump) {
		this.jump = jump;
	}
}
