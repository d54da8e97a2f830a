/*
 * Header view for an article detail screen. It inflates a layout, and setData fills it from one
 * AticleBean: the publisher row, channel label, text, a grid holding the video and images, one
 * recommended article, and comment visibility. setImageItemClickListener must be called before
 * setData, because it creates imageItems and the grid adapter that bindImageItems fills.
 * bindPublisher, bindContent and bindRecommend each catch their own exceptions, so a bad field
 * skips the rest of that step but not the next step. Binding the recommendation also copies counts
 * into the shared ApiPaths.currentArticle, and tapping the recommendation opens AticleDetailAct
 * with its id.
 */
package com.jalrirex.shot.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.ui.view.NoScrollGridView;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.readilyshoot.ApiPaths;
import com.jalrirex.shot.readilyshoot.detail.AticleDetailAct;
import com.jalrirex.shot.readilyshoot.detail.MapImageGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import core.util.base.ObjectUtils;

public class AticleHeadView extends RelativeLayout implements View.OnClickListener {
   private Context context;
   private AticleBean article;
   private ImageLayoutUserFans publisherAvatar;
   private TextView nicknameText;
   private TextView publishDateText; // 发表时间
   private CustomTextView contentTypeText; // 内容类型
   private TextView contentText;
   private NoScrollGridView imageGrid;
   private TextView viewCountText;  // 看 次数
   private TextView commentCountText; //评论次数
   private ImageView recommendImage; // 推荐图片
   private TextView recommendText; // 推荐内容
   private TextView recommendPublisherText; //推荐者

   private RelativeLayout recommendLayout; //推荐

   private MapImageGridAdapter imageGridAdapter;
   /**
    * Holds one map per file, with keys item_type, item_img_url and item_file_url. Each
    * setImageItemClickListener call replaces it with a new list.
    */
   public ArrayList<HashMap<String, String>> imageItems;


   public AticleHeadView(Context context) {
      super(context);
      init(context);
   }

   public AticleHeadView(Context context, AttributeSet attrs) {
      super(context,attrs);
      init(context);
   }

   public AticleHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(context);
   }

   private void init(Context ctx) {
      context = ctx;
      LayoutInflater.from(context).inflate(R.layout.head_aticle_activity, this);
      this.publisherAvatar = (ImageLayoutUserFans) findViewById(R.id.publisher_header_img);
      this.nicknameText = (TextView) findViewById(R.id.publisher_nickname_txt);
      publishDateText = (TextView) findViewById(R.id.publish_date); // 发表时间
      contentTypeText = (CustomTextView) findViewById(R.id.publish_content_type_txt); // 内容类型
      contentText = (TextView) findViewById(R.id.publish_content_txt);
      imageGrid = (NoScrollGridView) findViewById(R.id.publish_content_img_grid);
      viewCountText = (TextView) findViewById(R.id.publish_yikan_count_txt);
      commentCountText = (TextView) findViewById(R.id.publish_pinglun_count_txt);
      recommendImage = (ImageView) findViewById(R.id.recommend_img);
      recommendText = (TextView) findViewById(R.id.recommend_txt);
      recommendPublisherText = (TextView) findViewById(R.id.recommend_publisher);
      recommendLayout = (RelativeLayout) findViewById(R.id.recommend_layout);
      // All three views share this listener, but onClick acts only on the recommendation layout.
      publisherAvatar.setOnClickListener(this);
      nicknameText.setOnClickListener(this);
      recommendLayout.setOnClickListener(this);
   }

   // 绑定内容数据
   private void bindContent() {
      try {
         // The add time is treated as a string of seconds: appending "000" turns "1500000000" into
         // 1500000000000 ms for formatRelativeTime. A null or non-numeric value makes the parse
         // throw, and the catch then skips the label, text and image binding.
         String publishDate = article.getArticle_addtime(); // 发表时间
         String tipoff = article.getChannel_name();
         String content = article.getArticle_content();

         // The video, if any, is added before the images, so it takes the first grid cell.
         List<FileItem> files = new ArrayList<FileItem>();	// 首先判断是否有视频
         if (ObjectUtils.isNotEmpty(article.getVideoItem()))
            files.add(article.getVideoItem());

         //判断是否存在图片资源,如果存在,则全部加入集合
         if (ObjectUtils.isNotEmpty(article.getImgFileList()))
            files.addAll(article.getImgFileList());

         //绑定发表时间
         publishDateText.setText(DateUtils.formatRelativeTime(Long.parseLong(publishDate + "000")));
         //绑定内容类型
         if (tipoff == null)
            tipoff = "";
         contentTypeText.setText(tipoff);
         String chanelcolor ;
         // The colour changes only when the article carries a channel colour; otherwise the label
         // keeps its current colour. An invalid colour string makes parseColor throw, which skips
         // the text and images below.
         if(ObjectUtils.isNotEmpty(article.getChannel_color())){
            chanelcolor = "#333333";
            if(ObjectUtils.isNotEmpty(article.getChannel_color()))
               chanelcolor=article.getChannel_color();
            contentTypeText.setTextColor(Color.parseColor(chanelcolor));
            contentTypeText.setStrokeColorAndWidth1(getResources().getDimensionPixelOffset(R.dimen.dp1),Color.parseColor(chanelcolor));
         }
         //绑定文字内容
         if (content == null)
            content = "";
         contentText.setText(content);
         //绑定图片内容
         bindImageItems(files);

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   // 绑定发布者
   private void bindPublisher() {
      try {
         String nickname = article.getUsername(); // 发布者昵称
         String headerImgUrl = article.getAvatar(); // 发布者照片url
         nicknameText.setText(nickname);
         publisherAvatar.setData(article.getUserid(), headerImgUrl);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   // 绑定推荐
   private void bindRecommend() {
      if (!ObjectUtils.isNotEmpty(article))
         return;
      try {
         String articleId = article.getArticle_id();
         List<AticleBean> recommends = article.getRecommend();
         // A null or empty recommendation list hides the whole block.
         if (recommends == null || recommends.size() == 0) {
            recommendLayout.setVisibility(GONE);
            return;
         } else {
            recommendLayout.setVisibility(VISIBLE);
         }
         String recommendId = "";
         String content = "";
         String nickname = "";
         String url = "";
         // Picks the first recommendation whose id differs from this article's id. For example,
         // given [same id, B, C], only B is shown, and only B's first image url is used.
         for (AticleBean recommend : recommends) {
            recommendId = recommend.getArticle_id();
            if (articleId.equals(recommendId)) continue;
            if (ObjectUtils.isNotEmpty(recommend.getImgFileList()))
               url = recommend.getImgFileList().get(0).getImgurl();
            content = recommend.getArticle_content();
            nickname = recommend.getUsername();
            break;
         }
         // The block is hidden if every entry matched this article's id, or if the chosen entry
         // has neither text nor nickname.
         if (TextUtils.isEmpty(content) && TextUtils.isEmpty(nickname)) {
            recommendLayout.setVisibility(GONE);
            return;
         } else {
            if (TextUtils.isEmpty(url)) {
               recommendImage.setVisibility(GONE);
            } else {
               recommendImage.setVisibility(VISIBLE);
               ImageLoader2.getInstance().displayImageCached(context,recommendImage, url, R.drawable.app_config_placeholder_img_320x320);
            }
            recommendText.setText(content);
            recommendPublisherText.setText(nickname);
            // onClick reads this tag to open the recommended article.
            recommendLayout.setTag(recommendId);
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // Every path past the article check syncs the cache, the early returns included.
         syncArticleCache();
      }
   }
   private void bindCommentCount(){
      // Only the exact string "1" shows the comment count; null or any other value hides it.
      if("1".equals(article.getAllow_comment()))
         commentCountText.setVisibility(VISIBLE);
      else commentCountText.setVisibility(GONE);
   }

   @Override
   public void onClick(View paramView) {
      switch (paramView.getId()) {
         case R.id.recommend_layout: {
            if (paramView.getTag() == null)
               break;
            Intent intent = new Intent();
            intent.setClass(context, AticleDetailAct.class);
            // The tag is set only when bindRecommend shows a recommendation. A click without a
            // tag does nothing.
            intent.putExtra("articleId", paramView.getTag().toString());
            context.startActivity(intent);
            break;
         }
         default:
            break;
      }
   }
   //设置看的次数
   public void setViewCount(String viewCount){
      viewCountText.setText(viewCount);
   }
   // 设置评论的次数
   public void setCommentCount(int commentCount){
      // Zero shows as blank rather than "0"; 12 becomes "12".
      String count = commentCount==0?"":(commentCount+"");
      commentCountText.setText(count);
   }
   /**
    * The field is assigned even when the article is empty, but then nothing is bound, so the views
    * keep their earlier content.
    */
   public void setData(AticleBean article){
      this.article=article;
      if (ObjectUtils.isNotEmpty(article)) {
         bindPublisher();
         bindContent();
         bindRecommend();
         bindCommentCount();
      }
   }

   /**
    * 设置图片选择点击事件
    * @param imageItemClickListener
    */
   public void setImageItemClickListener(AdapterView.OnItemClickListener imageItemClickListener ){
      // Each call replaces both the row list and the adapter, so the grid is empty until setData
      // binds again.
      imageItems = new ArrayList<HashMap<String, String>>();
      imageGridAdapter = new MapImageGridAdapter(context, imageItems);
      imageGrid.setAdapter(imageGridAdapter);
      if (ObjectUtils.isNotEmpty(imageItemClickListener)) {
         imageGrid.setOnItemClickListener(imageItemClickListener);
      }
   }

   /**
    * 绑定图片数据
    *
    * @param imageFiles
    */
   private void bindImageItems(List<FileItem> imageFiles) {
      // 格式化数据
      imageItems.clear();
      try {
            // If the loop fails partway, the rows already added are kept and the column count is
            // still updated.
            for (FileItem image : imageFiles) {
               HashMap<String, String> map = new HashMap<String, String>();
               map.put("item_type", "" + image.getFiletype());
               map.put("item_img_url", image.getImgurl());
               map.put("item_file_url", image.getFileurl());
               imageItems.add(map); // 添加到集合中
            }
      } catch (Exception e) {
         e.printStackTrace();
      }
      // The column count equals the row count, up to three: 2 files give 2 columns, and 7 files
      // give 3 columns over three rows.
      if (imageItems.size() < 3) {
         imageGrid.setNumColumns(imageItems.size());
      } else {
         imageGrid.setNumColumns(3);
      }
      imageGridAdapter.notifyDataSetChanged();
   }

   /**
    * 同步接口请求与文章缓存的喜欢、点赞、浏览与评论数
    */
   private void syncArticleCache() {
      // currentArticle is a shared static object; when it is null, nothing is copied.
      if (ApiPaths.currentArticle == null)
         return;
      // Copies the like flag and the like, view and reply counts from the bound article.
      ApiPaths.currentArticle.setLike(article.isLike());
      ApiPaths.currentArticle.setZan_num(article.getZan_num());
      ApiPaths.currentArticle.setView_num(article.getView_num());
      ApiPaths.currentArticle.setReply_num(article.getReply_num());
   }

   /**
    * Both getters always return 0.
    */
   public int getCommentHeadTop(){
      return 0;
   }

   public int getCommentTitleHeight(){
      return  0;
   }
}
