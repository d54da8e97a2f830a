/*
 * Rebuilds its children on each bindData call. It adds the subject text, then for each option
 * either a CheckBox tagged with the option id or a line with the count and percentage over a
 * horizontal bar, plus a submit button when voting. The boxes are kept in optionBoxes so the
 * single-choice rule and the submit handler can reach them; submit passes the subject id and the
 * checked ids to SubmitListener.
 */
package com.jalrirex.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrirex.app.common.model.Options;
import com.jalrirex.app.common.model.VoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章内投票：可投票时列出选项与提交按钮，否则列出各选项票数与比例
 */
public class VoteControls extends LinearLayout {

    public interface SubmitListener {
        void onVoteSubmit(String voteId, List<Integer> optionIds);
    }

    private SubmitListener submitListener;
    private final List<CheckBox> optionBoxes = new ArrayList<>();

    public VoteControls(Context context) {
        this(context, null);
    }

    public VoteControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSubmitClickListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    /**
     * canVote: options can be picked (single choice unless ismultiple is "1") and submitted;
     * otherwise each option shows its count and share of all votes.
     */
    public void bindData(Context context, final VoteData data, boolean canVote) {
        // Clearing the views and the box list first means binding again replaces the old controls
        // instead of adding to them.
        removeAllViews();
        optionBoxes.clear();
        if (data == null) {
            return;
        }
        TextView subject = new TextView(context);
        subject.setText(data.getSubject());
        addView(subject);
        // Null options are treated as an empty list, which leaves only the subject, plus a submit
        // button when voting.
        List<Options> options = data.getOptions() == null ? new ArrayList<Options>() : data.getOptions();
        int total = 0;
        for (Options option : options) {
            total += option.getCount();
        }
        // Only the exact string "1" allows several choices; null or any other value means single
        // choice.
        final boolean multiple = "1".equals(data.getIsmultiple());
        for (Options option : options) {
            if (canVote) {
                final CheckBox box = new CheckBox(context);
                box.setText(option.getOption());
                box.setTag(option.getOptionid());
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        // Checking one box unchecks the rest; those unchecks call this listener
                        // with checked false, which does nothing, so there is no loop.
                        if (checked && !multiple) {
                            for (CheckBox other : optionBoxes) {
                                if (other != button) {
                                    other.setChecked(false);
                                }
                            }
                        }
                    }
                });
                optionBoxes.add(box);
                addView(box);
            } else {
                // Integer division rounds down, and a total of zero shows 0%; counts 1 and 2 give
                // a total of 3, shown as 33% and 66%.
                int percent = total > 0 ? option.getCount() * 100 / total : 0;
                TextView text = new TextView(context);
                text.setText(option.getOption() + "  " + option.getCount() + "票 (" + percent + "%)");
                addView(text);
                ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(100);
                bar.setProgress(percent);
                addView(bar);
            }
        }
        if (canVote) {
            Button submit = new Button(context);
            submit.setText("投票");
            submit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Integer> ids = new ArrayList<>();
                    for (CheckBox box : optionBoxes) {
                        if (box.isChecked()) {
                            // The tag is turned into text and parsed, so a non-numeric option id
                            // throws NumberFormatException here.
                            ids.add(Integer.valueOf(String.valueOf(box.getTag())));
                        }
                    }
                    // With nothing checked, the listener still gets an empty list.
                    if (submitListener != null) {
                        submitListener.onVoteSubmit(data.getSubjectid(), ids);
                    }
                }
            });
            addView(submit);
        }
    }
}
