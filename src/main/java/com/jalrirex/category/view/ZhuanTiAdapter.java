/*
 * Renders a topic page's flat list of BaseBean items in a RecyclerView, choosing one of seven row
 * layouts from each bean's layout type. getItemViewType reads that type, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder passes the bean to that holder's bind method,
 * which ignores beans of the wrong class. When attached under a GridLayoutManager it installs
 * ZhuanTiSpanSizeLookup so rows get different widths. Once a listener is set, every bound row
 * forwards clicks and long presses to it.
 */
package com.jalrirex.category.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.contentlistview.ContentItemHolder;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.category.R;
import com.jalrirex.category.model.DescEntity;
import com.jalrirex.category.model.TitleEntity;
import com.jalrirex.category.model.TopImgEntity;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhuanTiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	/**
	 * The caller's list is kept by reference, so the owner can clear and refill it and then call
	 * notifyDataSetChanged; package access lets the click helpers read items at click time.
	 */
	List<BaseBean> items = new ArrayList<>();

	public ZhuanTiAdapter(Context context, List<BaseBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
	@Override
	public int getItemViewType(int position) {
		// The layout type set on each bean is used directly as the view type, so it must be one of
		// the AdapterLayoutStyle constants handled in onCreateViewHolder.
		return items.get(position).getItemLayoutType();
	}
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		//设置Span的显示样式
		RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
		// The span lookup is installed only if a GridLayoutManager is already set when the adapter
		// is attached, so the manager has to be set on the RecyclerView before setAdapter.
		if (mLayoutManager instanceof GridLayoutManager) {
			GridLayoutManager layoutManager = (GridLayoutManager) mLayoutManager;
			layoutManager.setSpanSizeLookup(new ZhuanTiSpanSizeLookup(this, layoutManager));
		}
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		boolean isLastOfType = true;
		//最后一项或与下一项类型不同时，isLastOfType 为 true，用于隐藏分割线
		int itemSum = items.size();
		// The last item has no successor and keeps true. Example: types LIST_IMG, LIST_IMG, TITLE
		// give false at 0 and true at 1, so the divider shows between the two image rows but not
		// after the second.
		if (position < itemSum - 1) {
			BaseBean bean = items.get(position);
			BaseBean nextBean = items.get(position + 1);
			isLastOfType = bean.getItemLayoutType() != nextBean.getItemLayoutType();
		}
		// Only ImageListViewHolder uses isLastOfType; NEWS_ITEM rows are cast to ContentStruct
		// directly, so their beans must be ContentStruct.
		if (holder instanceof TopImageViewHolder) {
			((TopImageViewHolder) holder).bind(items.get(position));
		} else if (holder instanceof DescViewHolder) {
			((DescViewHolder) holder).bind(items.get(position));
		} else if (holder instanceof CatNameViewHolder) {
			((CatNameViewHolder) holder).bind(items.get(position));
		} else if (holder instanceof TitleViewHolder) {
			((TitleViewHolder) holder).bind(items.get(position));
		} else if (holder instanceof ContentItemHolder) {
			((ContentItemHolder) holder).bindHighlighted((ContentStruct) items.get(position), false);
		} else if (holder instanceof ImageListViewHolder) {
			((ImageListViewHolder) holder).bindWithDivider(items.get(position), isLastOfType);
		} else if (holder instanceof VideoViewHolder) {
			((VideoViewHolder) holder).bind(items.get(position));
		}


		// New listeners are created on every bind so that a recycled view reports its current
		// position; while no listener is set, no click handlers are attached.
		if (itemListener != null) {
			holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
			holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder, position));
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		RecyclerView.ViewHolder holder = null;
		// Each view type maps to one layout and holder class; a type not listed here is only
		// logged and leaves holder null.
		switch (viewType) {
			case AdapterLayoutStyle.GRID_ITEM:
				holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zhuanti_list_item_grid, parent, false));
				break;
			case AdapterLayoutStyle.NEWS_ITEM:
				holder = new ContentItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_news, parent, false));
				break;
			case AdapterLayoutStyle.LIST_IMG_ITEM:
				holder = new ImageListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zhuanti_list_item_list_img, parent, false));
				break;
			case AdapterLayoutStyle.TOP_IMG_TYPE:
				holder = new TopImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zhuanti_list_item_top_img, parent, false));
				break;
			case AdapterLayoutStyle.DESCRIPTION_TYPE:
				holder = new DescViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zhuanti_list_item_desc, parent, false));
				break;
			case AdapterLayoutStyle.CAT_NAME_TYPE:
				holder = new CatNameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zhuanti_list_item_cat_name, parent, false));
				break;
			case AdapterLayoutStyle.TITTLE_TYPE:
				holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zhuanti_list_item_title, parent, false));
				break;
			default:
				Logger.debug("error viewholder is null");
				break;
		}
		return holder;
	}


	// 网格项：缩略图、标题、视频标记
	class VideoViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		ImageView thumbView;
		ImageView videoFlagView;

		public VideoViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.title);
			thumbView = (ImageView) itemView.findViewById(R.id.thumb_iv);
			videoFlagView = (ImageView) itemView.findViewById(R.id.video_flag_iv);
		}

		public void bind(BaseBean model) {
			if (!(model instanceof ContentStruct)) return;
			ContentStruct contentStruct = (ContentStruct) model;
			//重新设定宽高
			int width = (SystemUtils.getScreenWidth(context) - ScreenUtil2.px2dip(context, context.getResources().getDimensionPixelOffset(R.dimen.dp30))) / 2;
			int height = (SystemUtils.getScreenWidth(context) - ScreenUtil2.px2dip(context, context.getResources().getDimensionPixelOffset(R.dimen.dp30))) * 3 / 8;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			thumbView.setLayoutParams(params);

			titleView.setText(contentStruct.getTitle());
			ImageLoader2.getInstance().displayImageSimple(context, thumbView, contentStruct.getThumb());
			// The flag is set visible or gone on every bind because holders are recycled and would
			// otherwise keep the previous item's state.
			if (ObjectUtils.isNotEmpty(contentStruct.getVideourl())) {
				videoFlagView.setVisibility(View.VISIBLE);
			} else {
				videoFlagView.setVisibility(View.GONE);
			}
		}
	}

	// 列表带图片的list 出现
	class ImageListViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		ImageView imageView;
		RelativeLayout imageLayout;

		ImageView typeIcon;
		ImageView type2Icon;
		ImageView type3Icon;
		TextView topicTypeView;
		TextView copyfromView;
		View lineView;

		public ImageListViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.image_title_tv);
			imageView = (ImageView) itemView.findViewById(R.id.imageView);
			imageLayout = (RelativeLayout) itemView.findViewById(R.id.image_linearLayout);
			typeIcon = (ImageView) itemView.findViewById(R.id.type);
			type2Icon = (ImageView) itemView.findViewById(R.id.type2);
			type3Icon = (ImageView) itemView.findViewById(R.id.type3);
			topicTypeView = (TextView) itemView.findViewById(R.id.type_topic);
			copyfromView = (TextView) itemView.findViewById(R.id.copyfrom);
			lineView = itemView.findViewById(R.id.line);
			//图片设定高度
			int imageHeight = SystemUtils.getScreenWidth(context) * 32 / 71;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SystemUtils.getScreenWidth(context) - ScreenUtil2.dip2px(context, 20.0f), imageHeight);
			imageView.setLayoutParams(params);
		}

		public void bindWithDivider(BaseBean model, boolean isLastOfType) {
			if (!(model instanceof ContentStruct)) return;
			// Hides the bottom divider on the last image row of a run, as computed in
			// onBindViewHolder.
			if (isLastOfType) {
				lineView.setVisibility(View.GONE);
			} else {
				lineView.setVisibility(View.VISIBLE);
			}
			ContentStruct contentStruct = (ContentStruct) model;
			ImageLoader2.getInstance().displayImageCached(context, imageView, contentStruct.getThumb(), R.drawable.app_config_placeholder_img_960x720);
			titleView.setText("" + contentStruct.getTitle());
			// Each optional element below is set both ways so recycled rows are reset: the source
			// label shows when copyfrom is non-empty, and the three type icons show for non-empty
			// picture, audio and video URLs respectively.
			if (ObjectUtils.isNotEmpty(contentStruct.getCopyfrom())) {
				copyfromView.setVisibility(View.VISIBLE);
				copyfromView.setText(contentStruct.getCopyfrom());
			} else {
				copyfromView.setVisibility(View.GONE);
			}
			if (ObjectUtils.isNotEmpty(contentStruct.getPictureurls())) {
				typeIcon.setVisibility(View.VISIBLE);
			} else {
				typeIcon.setVisibility(View.GONE);
			}
			if (ObjectUtils.isNotEmpty(contentStruct.getAudiourl())) {
				type2Icon.setVisibility(View.VISIBLE);
			} else {
				type2Icon.setVisibility(View.GONE);
			}
			if (ObjectUtils.isNotEmpty(contentStruct.getVideourl())) {
				type3Icon.setVisibility(View.VISIBLE);
			} else {
				type3Icon.setVisibility(View.GONE);
			}
			// The award label appears only when is_award is exactly the string "1"; null or any
			// other value hides it.
			if ("1".equals(contentStruct.getIs_award())) {
				topicTypeView.setText("有奖话题");
				topicTypeView.setVisibility(View.VISIBLE);
			} else {
				topicTypeView.setVisibility(View.GONE);
			}

		}
	}

	// 栏目标题，子项不少于4个时显示更多
	class TitleViewHolder extends RecyclerView.ViewHolder {
		TextView catNameView;
		TextView loadMoreView;

		public TitleViewHolder(View itemView) {
			super(itemView);
			catNameView = (TextView) itemView.findViewById(R.id.item_cat_name_txt);
			loadMoreView = (TextView) itemView.findViewById(R.id.load_more_txt);
		}

		public void bind(BaseBean model) {
			if (model instanceof TitleEntity) {
				catNameView.setText(((TitleEntity) model).getCatName());
				// The threshold of 4 matches onItemClick in ZhuanTiViewNew, which opens the
				// per-category page only for titles with at least 4 contents, so the label appears
				// on the same titles that open it.
				if (((TitleEntity) model).getChildrenSize() >= 4) {
					loadMoreView.setVisibility(View.VISIBLE);
				} else {
					loadMoreView.setVisibility(View.GONE);
				}
			}
		}
	}

	// 栏目名称标签，选中时高亮
	class CatNameViewHolder extends RecyclerView.ViewHolder {
		TextView typeView;

		public CatNameViewHolder(View itemView) {
			super(itemView);
			typeView = (TextView) itemView.findViewById(R.id.type_tv);
		}

		public void bind(BaseBean model) {
			if (model instanceof CategoryStruct) {
				CategoryStruct categoryStruct = (CategoryStruct) model;
				// The selection is stored on the CategoryStruct itself, so the highlight survives
				// rebinds until the owner changes the flag and notifies the adapter.
				if (categoryStruct.isSelected()) {
					typeView.setTextColor(Color.parseColor("#FFFF3C32"));
				} else {
					typeView.setTextColor(Color.parseColor("#3C5170"));
				}
				typeView.setText(categoryStruct.getCatname());
			}

		}
	}


	// 专题描述
	class DescViewHolder extends RecyclerView.ViewHolder {
		TextView descView;

		public DescViewHolder(View itemView) {
			super(itemView);
			descView = (TextView) itemView.findViewById(R.id.description);
		}

		public void bind(BaseBean model) {
			if (model instanceof DescEntity) {
				descView.setText(((DescEntity) model).getDesc());
			}
		}
	}

	// 头部图片
	class TopImageViewHolder extends RecyclerView.ViewHolder {
		ImageView topImageView;

		public TopImageViewHolder(View itemView) {
			super(itemView);
			topImageView = (ImageView) itemView.findViewById(R.id.top_image);
		}

		public void bind(BaseBean model) {
			// Beans other than TopImgEntity leave the view untouched.
			if (model instanceof TopImgEntity) {
				// The header spans the full screen width, and its height is that width divided by
				// 1.7777778 and truncated to int; for example, 1080 gives 607.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SystemUtils.getScreenWidth(context), (int) (SystemUtils.getScreenWidth(context) / 1.7777778f));
				int imgId = R.drawable.app_config_placeholder_img_1125x630;
				topImageView.setLayoutParams(params);
				ImageLoader2.getInstance().displayImageCached(context, topImageView, ((TopImgEntity) model).getImgUrl(), imgId);
			}
		}
	}


	/**
	 * View-type ids shared by the adapter, the span lookup and ZhuanTiViewNew; they must stay
	 * distinct because onCreateViewHolder and getSpanSize both switch on them.
	 */
	public static class AdapterLayoutStyle {
		public static final int GRID_ITEM = 65287;
		public static final int LIST_IMG_ITEM = 65286;
		public static final int NEWS_ITEM = 65285;
		public static final int TITTLE_TYPE = 65284;
		public static final int CAT_NAME_TYPE = 65283;
		public static final int DESCRIPTION_TYPE = 65282;
		public static final int TOP_IMG_TYPE = 65281;
	}

	/**
	 * Null until setOnItemListener is called; it is read by onBindViewHolder and, at click time,
	 * by ItemClickListener and ItemLongClickListener.
	 */
	OnItemActionListener itemListener;

	public void setOnItemListener(OnItemActionListener itemListener) {
		this.itemListener = itemListener;
	}


	/**
	 * Each callback receives the row view, the bean at the bound position and that position.
	 */
	public interface OnItemActionListener {
		void onItemClick(View v, BaseBean bean, int position);

		void onItemLongClick(View v, BaseBean bean, int position);
	}


}
