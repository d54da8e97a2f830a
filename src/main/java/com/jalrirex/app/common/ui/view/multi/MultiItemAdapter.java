/*
 * Builds the item views for a two-column flow layout of content cards, pairing each even position
 * with the odd position after it. getView inflates a fresh layout on each call, wraps it in
 * MultiItemView, and binds either the pair or the item alone. Each card's thumbnail is half the
 * screen width minus a dp30 allowance, at a 16:9 ratio. Within a pair, both titles are measured
 * with StaticLayout using the same text paint. The larger line count sets the title height on both
 * cards, so titles in one row line up.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.CmsThumbView;
import com.jalrirex.app.common.ui.view.flowlayout.FlowLayout;
import com.jalrirex.app.common.ui.view.flowlayout.FlowLayoutAdapter;
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.TitleFormatter;
import core.util.base.ObjectUtils;

import java.util.List;

public class MultiItemAdapter extends FlowLayoutAdapter<ContentStruct> {

    private Context context;

    public MultiItemAdapter(List<ContentStruct> items, Context context) {
        super(items);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, ContentStruct item) {
        // A new view is inflated on every call with no reuse, so the layout params set in
        // MultiItemView always start from the XML values.
        View v = LayoutInflater.from(context).inflate(R.layout.common_view_multi_item_layout, parent, false);
        MultiItemView multiItemView = new MultiItemView(context, v);
        // Odd positions are the right-hand card and measure against the item before them; even
        // positions measure against the item after them. With 5 items the pairs are 0 and 1, 2 and
        // 3, and 4 has no partner.
        if (position % 2 == 1) {
            int previousPosition = position - 1;
            if (previousPosition >= 0) {
                // 计算出前一个的标题需要两行还是一行的时候用到
                multiItemView.bindWithPrevious(item, getItem(previousPosition));
            } else {
                multiItemView.bindContent(item);
            }
        } else {
            int nextPosition = position + 1;
            // When an even item is the last one, only bindContent runs and applyTitleHeight is
            // skipped, so its title keeps the height from the inflated layout.
            if (nextPosition < getCount()) {
                // 计算出后一个的标题需要两行还是一行的时候用到
                multiItemView.bindWithNext(item, getItem(nextPosition));
            } else {
                multiItemView.bindContent(item);
            }
        }
        return v;
    }

    /**
     * 多列专题视图
     */
    class MultiItemView extends View {


        /**
         * 至上而下的整个布局
         */
        private LinearLayout multiLayout;

        /**
         * 缩略图视图
         */
        private CmsThumbView thumbView;
        /**
         * 视频播放图片
         */
        private ImageView playImage;
        /**
         * 视频角标图片
         */
        private ImageView tipImage;

        /**
         * 标题文本组件
         */
        private TextView titleText;

        /**
         * 状态文本组件
         */
        private TextView statusText;

        /**
         * 浏览量布局
         */
        private LinearLayout viewNumLayout;
        /**
         * 浏览量文本框
         */
        private TextView viewNumText;

        /**
         * 缩略图宽度
         */
        private int thumbWidth;

        /**
         * 缩略图高度
         */
        private int thumbHeight;

        /**
         * Looks up the child views and sizes the card once. The thumbnail width is (screen width -
         * dp30) / 2, and the height is that width divided by 1.7777778 (16/9). On a 1080 px screen
         * where dp30 is 90 px, this gives 495 px by 278 px after truncation.
         */
        MultiItemView(Context context, View itemView) {
            super(context);
            multiLayout = itemView.findViewById(R.id.multi_layout);
            thumbView = itemView.findViewById(R.id.thumb_view);
            playImage = itemView.findViewById(R.id.video_play_img);
            tipImage = itemView.findViewById(R.id.video_tip_img);
            titleText = itemView.findViewById(R.id.title_tv);
            statusText = itemView.findViewById(R.id.status_tv);
            viewNumLayout = itemView.findViewById(R.id.view_num_layout);
            viewNumText = itemView.findViewById(R.id.view_num_tv);
            RelativeLayout thumbLayout = itemView.findViewById(R.id.thumb_layout);
            // Both casts assume these containers sit inside LinearLayout parents in the item
            // layout; otherwise they throw ClassCastException.
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) multiLayout.getLayoutParams();
            LinearLayout.LayoutParams tLayoutParams = (LinearLayout.LayoutParams) thumbLayout.getLayoutParams();
            thumbWidth = (int) ((SystemUtils.getScreenWidth(MultiItemAdapter.this.context) - MultiItemAdapter.this.context.getResources().getDimension(R.dimen.dp30)) / 2);
            thumbHeight = (int) (thumbWidth / 1.7777778F);
            tLayoutParams.width = thumbWidth;
            tLayoutParams.height = thumbHeight;
            mLayoutParams.width = thumbWidth;
            // The same dp5 margin goes on all four sides, so two cards side by side are dp10
            // apart.
            mLayoutParams.leftMargin = (int) MultiItemAdapter.this.context.getResources().getDimension(R.dimen.dp5);
            mLayoutParams.rightMargin = mLayoutParams.leftMargin;
            mLayoutParams.topMargin = mLayoutParams.leftMargin;
            mLayoutParams.bottomMargin = mLayoutParams.leftMargin;
            multiLayout.setLayoutParams(mLayoutParams);
            thumbLayout.setLayoutParams(tLayoutParams);
            // The three-line cap matches the largest case in applyTitleHeight, which is dp60.
            titleText.setMaxLines(3);
        }

        /**
         * 绑定数据，标题高度取本项与前一项标题行数的较大值
         *
         * @param item         item
         * @param previousItem previousItem
         */
        private void bindWithPrevious(ContentStruct item, ContentStruct previousItem) {
            // Content is bound before measuring; the line counts below use titleText only for its
            // paint, so they match the size the title is drawn at.
            bindContent(item);
            // The measuring width is the card width minus dp16. In the 1080 px example with dp16 =
            // 48 px, that is 495 - 48 = 447 px.
            int previousTitleLength = (int) ((int) ((SystemUtils.getScreenWidth(MultiItemAdapter.this.context) - MultiItemAdapter.this.context.getResources().getDimension(R.dimen.dp30)) / 2) - MultiItemAdapter.this.context.getResources().getDimension(R.dimen.dp16));
            int previousTitleLine = countTitleLines(item.getTitle(), titleText, previousTitleLength);
            int titleLength = (int) ((int) ((SystemUtils.getScreenWidth(MultiItemAdapter.this.context) - MultiItemAdapter.this.context.getResources().getDimension(R.dimen.dp30)) / 2) - MultiItemAdapter.this.context.getResources().getDimension(R.dimen.dp16));
            // One count covers this item's title and the other covers the previous item's title;
            // only their maximum is used.
            int titleLine = countTitleLines(previousItem.getTitle(), titleText, titleLength);
            // For example, titles of 1 and 3 lines give 3, so both cards in the row get the dp60
            // title height.
            int titleMaxLine = previousTitleLine < titleLine ? titleLine : previousTitleLine;
            applyTitleHeight(titleMaxLine);
        }

        /**
         * 绑定数据，标题高度取本项与后一项标题行数的较大值
         *
         * @param item     item
         * @param nextItem nextItem
         */
        private void bindWithNext(ContentStruct item, ContentStruct nextItem) {
            // Mirrors bindWithPrevious for the left-hand card, so both cards of a pair compute the
            // same maximum from the same two titles.
            bindContent(item);
            int currentTitleLength = (int) ((int) ((SystemUtils.getScreenWidth(MultiItemAdapter.this.context) - MultiItemAdapter.this.context.getResources().getDimension(R.dimen.dp30)) / 2) - MultiItemAdapter.this.context.getResources().getDimension(R.dimen.dp16));
            int currentTitleLine = countTitleLines(item.getTitle(), titleText, currentTitleLength);
            int titleLength = (int) ((int) ((SystemUtils.getScreenWidth(MultiItemAdapter.this.context) - MultiItemAdapter.this.context.getResources().getDimension(R.dimen.dp30)) / 2) - MultiItemAdapter.this.context.getResources().getDimension(R.dimen.dp16));
            int titleLine = countTitleLines(nextItem.getTitle(), titleText, titleLength);
            int titleMaxLine = currentTitleLine < titleLine ? titleLine : currentTitleLine;
            applyTitleHeight(titleMaxLine);
        }

        private void bindContent(ContentStruct item) {
            // The switch type is checked after removing the "official_account_" and "rmt_"
            // prefixes, so "rmt_live" counts as "live". Live types never show the play icon, even
            // when video URLs are set.
            if (ObjectUtils.isNotEmpty(item.getJump()) && ObjectUtils.isNotEmpty(item.getJump().getSwitch_type())) {
                String switchType = item.getJump().getSwitch_type();
                switchType = switchType.replace("official_account_", "");
                switchType = switchType.replace("rmt_", "");
                if (switchType.equals("live") || switchType.equals("activity_live")) {
                    playImage.setVisibility(View.GONE);
                    tipImage.setVisibility(View.GONE);
                } else if (ObjectUtils.isNotEmpty(item.getVideourl()) || ObjectUtils.isNotEmpty(item.getVideourl_low())
                        || ObjectUtils.isNotEmpty(item.getVideourl_fhd()) || ObjectUtils.isNotEmpty(item.getVideourl_hd())) {
                    // Any one of the four video URL variants being non-empty is enough to show the
                    // play icon.
                    playImage.setVisibility(View.VISIBLE);
                    tipImage.setVisibility(View.GONE);
                } else {
                    playImage.setVisibility(View.GONE);
                    tipImage.setVisibility(View.GONE);
                }
            } else {
                // tipImage is hidden on every path of this method.
                playImage.setVisibility(View.GONE);
                tipImage.setVisibility(View.GONE);
            }

            // thumbUrl stays null when the item has no thumb, and it is still passed to setUrl
            // along with the card size.
            String thumbUrl = null;
            if (ObjectUtils.isNotEmpty(item.getThumb())) {
                thumbUrl = SystemUtils.buildImageName(item.getThumb(), thumbWidth, thumbHeight);
            }
            thumbView.setUrl(thumbUrl, thumbWidth, thumbHeight);

            // An empty title leaves titleText as the layout set it. When a certificate URL is
            // present, the title goes through TitleFormatter instead of being set as plain text.
            if (ObjectUtils.isNotEmpty(item.getTitle())) {
                if (ObjectUtils.isNotEmpty(item.getCertificate_url())) {
                    titleText.setText(TitleFormatter.formatTitle(MultiItemAdapter.this.context, item.getTitle()));
                } else {
                    titleText.setText(item.getTitle());
                }
            }

            statusText.setVisibility(View.GONE);
            // Unlike the icon check above, this compares the raw switch type, so both the plain
            // and "rmt_" forms of cat_big and cat_small are listed. Those category jumps never
            // show a view count.
            if (ObjectUtils.isNotEmpty(item.getJump()) && !"cat_big".equals(item.getJump().getSwitch_type()) && !"rmt_cat_big".equals(item.getJump().getSwitch_type())
                    && !"cat_small".equals(item.getJump().getSwitch_type()) && !"rmt_cat_small".equals(item.getJump().getSwitch_type())) {
                // A count shows only when is_show_views is exactly "1" and view_num is non-empty
                // and not "0". A view_num of "0" hides the whole layout.
                if ("1".equals(item.getIs_show_views()) && ObjectUtils.isNotEmpty(item.getView_num()) && !"0".equals(item.getView_num())) {
                    viewNumLayout.setVisibility(View.VISIBLE);

                    String viewNum;
                    viewNum = NumberFormatUtil.formatCountString(item.getView_num());
                    viewNumText.setText(viewNum);
                } else {
                    viewNumLayout.setVisibility(View.GONE);
                    viewNumText.setText("");
                }
            } else {
                viewNumLayout.setVisibility(View.GONE);
                viewNumText.setText("");
            }
        }


        /**
         * 应用新的标题高度
         */
        private void applyTitleHeight(int line) {
            LinearLayout.LayoutParams tParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
            int titleHeight;
            // Maps a line count to 20 dp per line: 0 gives dp0, 1 gives dp20, 2 gives dp40, and 3
            // or more gives dp60.
            if (line == 0) {
                titleHeight = (int) MultiItemAdapter.this.context.getResources().getDimension(R.dimen.dp0);
            } else if (line == 1) {
                titleHeight = (int) MultiItemAdapter.this.context.getResources().getDimension(R.dimen.dp20);
            } else if (line == 2) {
                titleHeight = (int) MultiItemAdapter.this.context.getResources().getDimension(R.dimen.dp40);
            } else {
                titleHeight = (int) MultiItemAdapter.this.context.getResources().getDimension(R.dimen.dp60);
            }
            tParams.height = titleHeight;
            titleText.setLayoutParams(tParams);
        }

        /**
         * 计算标题占用几行
         */
        private int countTitleLines(String title, TextView titleText, int titleLength) {
            // Lays out the title at the given width with the text view's paint, spacing multiplier
            // 1.0, no extra spacing and font padding included, then returns the line count; the
            // count is not capped at 3 here.
            return new StaticLayout(title, titleText.getPaint(), titleLength, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true).getLineCount();
        }
    }
}
