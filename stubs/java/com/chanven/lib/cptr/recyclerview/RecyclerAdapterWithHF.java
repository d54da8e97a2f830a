// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr, customised 1.x fork): wraps a
// RecyclerView adapter with header and footer views and an item click listener.
package com.chanven.lib.cptr.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_BASE = Integer.MIN_VALUE + 1000;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private final IdentityHashMap<View, Integer> viewTypes = new IdentityHashMap<>();
    private int nextType = TYPE_BASE;
    private OnItemClickListener onItemClickListener;

    @SuppressWarnings("unchecked")
    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadSize(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /** The wrapped adapter. */
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void notifyDataSetChangedHF() {
        notifyDataSetChanged();
    }

    /** Removes the item at this position of the wrapped adapter from view. */
    public void notifyItemRemovedHF(int position) {
        notifyItemRemoved(position + getHeadSize());
    }

    public int getHeadSize() {
        return mHeaders.size();
    }

    /** Position in the wrapped adapter of a position in this one. */
    public int getRealPosition(int position) {
        return position - mHeaders.size();
    }

    public void addHeader(View view) {
        addHeader(view, mHeaders.size());
    }

    public void addHeader(View view, int index) {
        if (mHeaders.contains(view)) {
            return;
        }
        index = Math.max(0, Math.min(index, mHeaders.size()));
        mHeaders.add(index, view);
        typeOf(view);
        notifyItemInserted(index);
    }

    public void removeHeader(View view) {
        int index = mHeaders.indexOf(view);
        if (index >= 0) {
            mHeaders.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void addFooter(View view) {
        if (mFooters.contains(view)) {
            return;
        }
        mFooters.add(view);
        typeOf(view);
        notifyItemInserted(getItemCount() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private int typeOf(View view) {
        Integer type = viewTypes.get(view);
        if (type == null) {
            type = nextType++;
            viewTypes.put(view, type);
        }
        return type;
    }

    private View viewOfType(int type) {
        for (View v : mHeaders) {
            if (viewTypes.get(v) == type) {
                return v;
            }
        }
        for (View v : mFooters) {
            if (viewTypes.get(v) == type) {
                return v;
            }
        }
        return null;
    }

    private boolean isHeader(int position) {
        return position < mHeaders.size();
    }

    private boolean isFooter(int position) {
        return position >= mHeaders.size() + mAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mAdapter.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return typeOf(mHeaders.get(position));
        }
        if (isFooter(position)) {
            int index = position - mHeaders.size() - mAdapter.getItemCount();
            // Past the last footer (a look-ahead of item decorations) there is no view: a type of its own.
            return index < mFooters.size() ? typeOf(mFooters.get(index)) : TYPE_BASE - 1;
        }
        return mAdapter.getItemViewType(getRealPosition(position));

    }

    @Override
    public long getItemId(int position) {
        if (isHeader(position) || isFooter(position)) {
            return RecyclerView.NO_ID;
        }
        return mAdapter.getItemId(getRealPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fixed = viewOfType(viewType);
        if (fixed != null) {
            ViewParent p = fixed.getParent();
            if (p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(fixed);
            }
            if (fixed.getLayoutParams() == null) {
                fixed.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new FixedViewHolder(fixed);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        final int realPosition = getRealPosition(position);
        mAdapter.onBindViewHolder(holder, realPosition);
        bindClick(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        mAdapter.onBindViewHolder(holder, getRealPosition(position), payloads);
        bindClick(holder);
    }

    private void bindClick(final RecyclerView.ViewHolder holder) {
        if (onItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(RecyclerAdapterWithHF.this, holder, getRealPosition(position));
                }
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            mAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FixedViewHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return grid.getSpanCount();
                    }
                    return inner != null ? inner.getSpanSize(getRealPosition(position)) : 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position);
    }
}
