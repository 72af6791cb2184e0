/*
 * Makes a fresh holder and view for every page it instantiates, with no view reuse. The tap
 * listener is read only at tap time.
 */
package com.bigkoo.convenientbanner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for ConvenientBanner's page adapter (not served): each page gets its own holder from the
 * creator, which makes the page's view and binds the page's data to it.
 */
public class CBPageAdapter<T> extends PagerAdapter {

    private final CBViewHolderCreator creator;
    private final List<T> datas;
    OnItemClickListener onItemClickListener;

    CBPageAdapter(CBViewHolderCreator creator, List<T> datas) {
        this.creator = creator;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, final int position) {
        Holder<T> holder = (Holder<T>) creator.createHolder();
        View view = holder.createView(container.getContext());
        holder.UpdateUI(container.getContext(), position, datas.get(position));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface Holder<T> {
        View createView(android.content.Context context);

        void UpdateUI(android.content.Context context, int position, T data);
    }
}
