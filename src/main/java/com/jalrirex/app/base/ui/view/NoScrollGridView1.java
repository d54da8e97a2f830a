/*
 * GridView that measures tall enough for all its rows, like NoScrollGridView. It can also tell a
 * registered listener when a finger is lifted over empty space where no item sits.
 */
package com.jalrirex.app.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollGridView1 extends GridView{

    OnTouchInvalidPositionListener invalidPositionListener;

	 public NoScrollGridView1(Context context) {
		 super(context);
	 }

	 public NoScrollGridView1(Context context, AttributeSet attrs) {
		 super(context, attrs);
	 }

	 public NoScrollGridView1(Context context, AttributeSet attrs, int defStyle) {
		 super(context, attrs, defStyle);
	 }

	 @Override
	 protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		 super.onMeasure(widthMeasureSpec, expandSpec);
	 }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(invalidPositionListener ==null) return super.onTouchEvent(ev);
        // A disabled grid still consumes touches when it is clickable or long-clickable, so they
        // do not reach views underneath, but it acts on none of them.
        if(!isEnabled()){
            if(!(isClickable() || isLongClickable())){
                return false;
            }
            return true;
        }

        // On ACTION_UP over no item, super still receives the event so the grid ends its touch
        // gesture. The listener's return value then decides whether the event counts as handled.
        if(ev.getActionMasked() == MotionEvent.ACTION_UP && pointToPosition((int) ev.getX(),(int)ev.getY())==INVALID_POSITION){
            super.onTouchEvent(ev);
            return invalidPositionListener.onInvalidPositionTouch(ev.getActionMasked());
        }else{
            return super.onTouchEvent(ev);
        }

    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        invalidPositionListener = listener;
    }


    public interface OnTouchInvalidPositionListener {
        public boolean onInvalidPositionTouch(int action);

    }
}
