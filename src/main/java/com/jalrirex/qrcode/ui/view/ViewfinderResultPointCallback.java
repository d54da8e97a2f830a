/*
 * Forwards each candidate point that the ZXing decoder reports through ResultPointCallback to a
 * ViewfinderView, which stores it and paints it on its next draw.
 */
package com.jalrirex.qrcode.ui.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultPointCallback implements ResultPointCallback 
{
	private final ViewfinderView viewfinder;
	public ViewfinderResultPointCallback(ViewfinderView viewfinder) 
	{
		this.viewfinder = viewfinder;
	}
	@Override
	public void foundPossibleResultPoint(ResultPoint point) 
	{
		viewfinder.addPossibleResultPoint(point);
	}
}
