/*
 * Shows a popup with year, month and day wheels and hands the picked date to a listener as one
 * dash-joined string. The constructor parses an optional preset date, builds the wheels, dims the
 * host window and wires three helpers that read this class's package-private fields.
 * WheelChangeListener rebuilds the day wheel when year or month moves, OutsideTouchListener
 * dismisses on touches above the content, and WindowAlphaResetListener removes the dimming on
 * dismiss.
 */
package com.jalrirex.app.user.datepicker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.user.R;
import com.jalrirex.app.user.ui.view.wheelview.NumericWheelAdapter;
import com.jalrirex.app.user.ui.view.wheelview.OnWheelChangedListener;
import com.jalrirex.app.user.ui.view.wheelview.WheelView;

import java.util.Calendar;

public class DatePickerPopup extends PopupWindow implements View.OnClickListener {
	private TextView okButton, cancelButton;
    private Calendar calendar;
	private OnDateSelectedListener dateListener;
    Activity activity;
	View contentView;
    private LayoutInflater inflater;
    WheelView yearWheel;
    WheelView monthWheel;
    private WheelView dayWheel;
    int currentYear;
    /** 当前月 */
    private int currentMonth;
    /** 当前日 */
    private int currentDay;
    /**
     * Zero means no preset was parsed, and each wheel then falls back to today's value.
     */
    private int initYear = 0;// 输入框设置的默认初始年
    private int initMonth = 0;// 输入框设置的默认初始月
    private int initDay = 0;// 输入框设置的默认初始日
    /**
     * A year sits at wheel index year minus minYear, so 2024 is index 124.
     */
    int minYear = 1900;// 最小的年
    private int minDay = 1;
    int minMonth = 1;
    /**
     * Attached to the year and month wheels; the day wheel gets none.
     */
    OnWheelChangedListener wheelListener = new WheelChangeListener(this);

	/**
	 * A preset time is read as yyyy-MM-dd by position, so "2020-02-30" gives year 2020, month 2
	 * and day 30. A too-short or non-numeric string throws here.
	 */
	public DatePickerPopup(Context context, String time) {
		if(ObjectUtils.isNotEmpty(time)){
			initYear = Integer.parseInt(time.substring(0, 4));
			initMonth = Integer.parseInt(time.substring(5, 7));
			initDay = Integer.parseInt(time.substring(8));
		}
		this.calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);// 获取当前系统时间
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		// context must be an Activity, whose window is dimmed below.
		activity = (Activity) context;
        inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_windows_wheel_view, null);
		okButton = (TextView) contentView.findViewById(R.id.btn_ok);
		cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// ----年
        yearWheel = (WheelView) contentView.findViewById(R.id.year);
        // Years run from 1900 to the current year; a preset outside that range selects the current
        // year.
        yearWheel.setAdapter(new NumericWheelAdapter(activity, minYear,currentYear));
        yearWheel.setCyclic(true);// 是否可循环滑动
        yearWheel.addChangingListener(wheelListener);
        //判断设置年选中值还是默认值
        if(initYear>=minYear && initYear<=currentYear)
            yearWheel.setCurrentItem(initYear-minYear);
        else
            yearWheel.setCurrentItem(currentYear-minYear);

        monthWheel = (WheelView) contentView.findViewById(R.id.month);
        monthWheel.setAdapter(new NumericWheelAdapter(activity, minMonth, 12,"%02d"));
        monthWheel.setCyclic(true);
        //判断设置月选中值还是默认值
        if(initMonth -1>=0){
        	monthWheel.setCurrentItem(initMonth -1);
        }else{
        	 monthWheel.setCurrentItem(currentMonth -1);
        }
        monthWheel.addChangingListener(wheelListener);

        dayWheel = (WheelView) contentView.findViewById(R.id.day);
        // Sizes the day wheel for the same year and month that the two wheels above select.
        updateDays(initYear>=minYear && initYear<=currentYear ? initYear : currentYear,
                initMonth -1>=0 ? initMonth : currentMonth);
        // 设置可见条目数量
        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);
        setContentView(contentView);// 设置View
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        setFocusable(true);// 设置弹出窗口可获得焦点
        // Dims the activity window while the popup shows; WindowAlphaResetListener restores 1.0.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();// 获得window窗口的属性
        lp.alpha = 0.6f;// 设置窗口透明度
        activity.getWindow().setAttributes(lp);// 设置窗口属性
        // 触摸消失
		contentView.setOnTouchListener(new OutsideTouchListener(this));//设置外部触摸取消监听
        setOnDismissListener(new WindowAlphaResetListener(this));//设置透明窗口取消监听
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.btn_ok) {//确定
            if (dateListener != null) {
                // Month and day texts use %02d, so 2023, 5 and 7 give "2023-05-07". Without a
                // listener, OK only dismisses.
                StringBuilder builder = new StringBuilder();
                builder.append(yearWheel.getCurrentText()).append("-");
                builder.append(monthWheel.getCurrentText()).append("-");
                builder.append(dayWheel.getCurrentText());
                dateListener.onDateSelected(builder.toString());
            }

			dismiss();

		} else if (i == R.id.btn_cancel) {//取消
			dismiss();

		}
	}

    /**
     * Replaces the day wheel's adapter with days 1 to the month's length and reselects the preset
     * day, clamped to that length, or else day 1. A day picked by hand is therefore reset whenever
     * year or month changes. Preset 30 in February 2020 gives min(30, 29) - 1 = index 28.
     */
    final void updateDays(int year, int month) {
		dayWheel.setAdapter(new NumericWheelAdapter(activity, minDay,
				getDaysInMonth(year, month),"%02d"));
		dayWheel.setCyclic(true);
        //判断设置日选中值还是默认值
        if(initDay -1>=0){
        	dayWheel.setCurrentItem(Math.min(initDay, getDaysInMonth(year, month)) -1);
        }else{
        	dayWheel.setCurrentItem(minDay-1);
        }
	}

	/**
	 * 判断多少天
	 */
	private int getDaysInMonth(int year, int month) {
		int daysInMonth;
		// 2000 is leap as a multiple of 400; 1900 is not, being a multiple of 100 only.
		boolean leapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
		switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				daysInMonth = 31;
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				daysInMonth = 30;
				break;
			case 2:
				daysInMonth = leapYear ? 29 : 28;
				break;
			// A month outside 1 to 12 gets 30 days.
			default:
				daysInMonth = 30;
				break;
		}
		return daysInMonth;
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		dateListener = listener;
	}

	/**
	 * 日期选择监听
	 */
	public interface OnDateSelectedListener {
		void onDateSelected(String datetime);
	}

}
