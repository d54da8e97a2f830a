/*
 * Shows the rule text of a channel passed in the intent under "bean", under a fixed title with the
 * right title item hidden.
 */
package com.jalrirex.shot.readilyshoot;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyshootChannel;

public class ReadilyshootRuleAct extends BaseActivityReadilyshoot{
    private TextView contentText;
    private ReadilyshootChannel channel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readilyshoot_rue);
        contentText = (TextView)findViewById(R.id.tv_content);
        // initTitleBar must run before titleText and titleRight are used below.
        initTitleBar();
        titleText.setText("规则说明");
        titleRight.setVisibility(View.GONE);

        channel = (ReadilyshootChannel)getIntent().getSerializableExtra("bean");
        if(channel != null){
            // A missing rule shows a placeholder text. With no channel extra, the text view stays
            // as the layout defines it.
            contentText.setText(channel.getRule() == null ? "暂无说明" : channel.getRule());
        }
    }
}
