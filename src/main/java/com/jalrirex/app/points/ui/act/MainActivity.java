/*
 * Shows the points demo layout and wires its click button to NoticeClickListener, which raises a
 * sample points notice.
 */
package com.jalrirex.app.points.ui.act;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jalrirex.app.points.R;

public class MainActivity extends Activity {

	private TextView clickButton;

	private void initClickButton() {
		clickButton = (TextView) findViewById(R.id.click_btn);
		clickButton.setOnClickListener(new NoticeClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.points_activity_main);

		// Must follow setContentView, since the button is looked up in that layout.
		initClickButton();
	}

}
