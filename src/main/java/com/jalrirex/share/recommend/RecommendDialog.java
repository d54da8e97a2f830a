/*
 * Builds a recommendation dialog with a list of content titles and a close button, using the
 * translucent dialog style. Each call to the builder's show creates a new dialog and inflates a
 * new layout. It then wires the close button and list, copies the given entries into the list the
 * adapter reads, and refreshes the adapter. The dialog comes back unshown, so the caller still
 * calls its own show. The list, context and current dialog have package visibility so the item
 * click listener can read the tapped entry and dismiss the dialog.
 */
package com.jalrirex.share.recommend;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.share.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendDialog extends Dialog {

    public RecommendDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class RecommendDialogBuilder implements View.OnClickListener {

        /**
         * initList replaces this list on each show call, and the adapter holds that same instance,
         * so entries must go into it rather than into a new list.
         */
        List<ContentStruct> recommendList;

        private ViewGroup contentView;

        Context context;

        private RecommendAdapter adapter;

        private ImageView closeButton;

        RecommendDialog dialog;

        private ListView listView;

        public RecommendDialogBuilder(Context context) {
            this.context = context;
        }

        private void initViews() {
            closeButton = (ImageView) contentView.findViewById(R.id.close_dialog_img);
            closeButton.setOnClickListener(this);
            listView = (ListView) contentView.findViewById(R.id.recommend_list_view);
        }

        private void refreshAdapter() {
            adapter.notifyDataSetChanged();
        }


        private void reset() {

        }


        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.close_dialog_img) {
                dialog.dismiss();
            }
        }

        private void initList() {
            recommendList = new ArrayList<>();
            adapter = new RecommendAdapter(context, recommendList);

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new RecommendItemClickListener(this));
        }

        public RecommendDialog show(boolean canCancel, List<ContentStruct> recommends) {
            dialog = new RecommendDialog(context, R.style.translucence_dialog_style);
            contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_recommend_layout, null);
            // The layout was inflated without a parent, so these params size it: full width, with
            // height wrapping the content.
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(canCancel);
            // Must run before the list is filled: initList creates recommendList, which is null
            // until the first show call.
            setupViews();
            recommendList.clear();
            // Copies the entries, so later changes to the caller's list do not reach the dialog.
            recommendList.addAll(recommends);
            refreshAdapter();
            return dialog;
        }

        private void setupViews() {
            initViews();
            reset();
            initList();
        }

    }

}
