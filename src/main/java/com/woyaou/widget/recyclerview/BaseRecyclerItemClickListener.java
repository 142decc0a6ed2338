/*
 * Callback that receives the bean of a tapped adapter row.
 */
package com.woyaou.widget.recyclerview;

public interface BaseRecyclerItemClickListener<T> {
    void onItemClick(T data);
}
