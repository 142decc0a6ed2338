/*
 * Turns a list of beans into RecyclerView rows. Each bean row is inflated from one layout and
 * filled by the subclass's convert. While hasRefreshView is on, one extra row holding a plain
 * ProgressBar follows the data. The adapter keeps its own list, so contents are replaced through
 * notifyItems. Tapping a bean row hands that bean to the listener.
 */
package com.woyaou.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器；hasRefreshView时末尾多一行加载中
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * View type of the trailing progress row; bean rows use 0, so the two never collide.
     */
    private static final int TYPE_REFRESH = 1;

    private final Context context;
    private final int layoutId;
    private final List<T> datas = new ArrayList<>();
    /**
     * Starts true, so a new adapter shows the progress row after its data until
     * setHasRefreshView(false) is called.
     */
    private boolean hasRefreshView = true;
    private BaseRecyclerItemClickListener<T> listener;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        // Entries are copied into the adapter's own list, so later changes to the caller's list
        // show only after notifyItems. A null list throws here.
        this.datas.addAll(datas);
    }

    public abstract void convert(ViewHolder h, T bean);

    /**
     * Replaces every row and redraws the whole list; an empty list leaves only the progress row,
     * if it is on.
     */
    public void notifyItems(List<T> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void setHasRefreshView(boolean hasRefreshView) {
        this.hasRefreshView = hasRefreshView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseRecyclerItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 beans with the progress row on gives 4 items, positions 0 to 2 for beans and
        // 3 for the ProgressBar.
        return datas.size() + (hasRefreshView ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < datas.size() ? 0 : TYPE_REFRESH;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH) {
            return new ViewHolder(new ProgressBar(context));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The progress row has no bean to bind.
        if (position >= datas.size()) {
            return;
        }
        final T bean = datas.get(position);
        convert(holder, bean);
        // A new click listener is set on every bind, so a recycled row reports the bean it shows
        // now; the listener field is read at click time, so one set after binding still works.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }
}
