/*
 * Estimates how far a ListView has scrolled by remembering the height of each row when it was the
 * first visible row, then summing the remembered rows above the current first row.
 */
package com.jalrirex.app.common.util;

import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

/**
 * 获取长ListView滚动位置，类似 WebView getScrollY()
 *
 */
public class ListScrollTracker {
	
	private SparseArray itemHeights=new SparseArray(0);
	private int firstVisiblePosition=0;
	private int currentOffset;
	
	class ChildHeightInfo{
		int height=0;
		int top=0;
	}
	
	public int computeScrollY(ListView listView) {
		firstVisiblePosition=listView.getFirstVisiblePosition();
		View firstVisibleView=listView.getChildAt(0);
		if(firstVisibleView!=null){
			ChildHeightInfo hi=(ChildHeightInfo)itemHeights.get(firstVisiblePosition);
			if(hi==null)hi=new ChildHeightInfo();
			hi.height=firstVisibleView.getHeight();
			hi.top=firstVisibleView.getTop();
			itemHeights.append(firstVisiblePosition, hi);
			currentOffset=sumHeightsBeforeFirst();		
		}
		// When no child is attached, the value from the last successful call is returned
		// unchanged.
		return currentOffset;
	}
	
	private int sumHeightsBeforeFirst(){
		int sum=0;
		for(int i=0;i<firstVisiblePosition;i++){
			ChildHeightInfo hi=(ChildHeightInfo)itemHeights.get(i);
			if(hi!=null){
				sum+=hi.height;
			}
		}
		ChildHeightInfo firstVisibleHi=(ChildHeightInfo)itemHeights.get(firstVisiblePosition);
		if(firstVisibleHi==null)firstVisibleHi=new ChildHeightInfo();
		// Example: rows 0 and 1 were recorded at 100 and 120 px and row 2 is first with top -30,
		// so the result is 220 - (-30) = 250; rows never seen at the top count as 0.
		return sum-firstVisibleHi.top;
	}
	
	

}
