/*
 * Base for ListView and GridView adapters that keep their own list of items and reuse rows through
 * a per-row view holder. Subclasses give a layout id and fill a row in bindView; getView inflates
 * that layout only when no recycled row is passed and keeps the holder in the row's tag.
 */
package com.obvonor.chat.shop_menu;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> items;

    public SimpleListAdapter(Context context, List<T> items) {
        this.context = context;
        // Copies the given list, so replaceItems never changes the caller's list; null becomes an
        // empty list.
        this.items = items == null ? new ArrayList<T>() : new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {

        // A position past the end gives null instead of throwing; a negative one still goes to
        // List.get.
        if (position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void replaceItems(List<T> items) {
        this.items.clear();
        // Refills the same list object, so a list got from getItems stays current; the argument
        // must not be null.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, getLayoutId(), null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return bindView(position, convertView,holder);
    }

    public List<T> getItems() {
        return items;
    }

    public abstract int getLayoutId();

    public abstract View bindView(int position, View convertView,ViewHolder holder);

    public class ViewHolder {
        private SparseArray<View> views = new SparseArray<>();
        private View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Caches each child by id on first lookup; the cast is unchecked, so asking for the wrong
         * view type fails at the caller.
         */
        public <T extends View> T findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }

    }


}
