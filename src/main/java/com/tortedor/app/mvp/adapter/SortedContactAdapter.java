/*
 * Shows a list of SortModel contacts grouped by the first character of their sort letters, with a
 * letter header on the first row of each group. getView asks getSectionForPosition for a row's
 * character and getPositionForSection for the first row with that character, and shows the header
 * only when the two match. updateList replaces the data, and taps on a row's click area reach the
 * listener set by setCallBack with that row's name.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tortedor.app.R;
import com.tortedor.app.widget.view.sortlist.SortModel;

import java.util.List;

public class SortedContactAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;

    /**
     * getCount treats a null list as empty.
     */
    private List<SortModel> sortModels = null;

    public SortItemListener listener;

    public SortedContactAdapter(Context context, List<SortModel> sortModels) {
        this.context = context;
        this.sortModels = sortModels;
    }

    /**
     * Replaces the list reference itself, not its contents, then asks the list view to redraw.
     */
    public void updateList(List<SortModel> list) {
        sortModels = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (sortModels != null) {
            return sortModels.size();
        }else{
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return sortModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        SortViewHolder holder;
        final SortModel mSortModel = sortModels.get(position);
        // The first time, the view is built and its children are cached in a holder; recycled rows
        // take the holder back from the view's tag.
        if (view == null) {
            holder = new SortViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.contact_item, null);
            holder.nameView = view.findViewById(R.id.name);
            holder.letterView = view.findViewById(R.id.letter);
            holder.unionLayout = view.findViewById(R.id.ll_union);
            holder.clickLayout = view.findViewById(R.id.ll_click);
            view.setTag(holder);
        } else {
            holder = (SortViewHolder) view.getTag();
        }
        int section = getSectionForPosition(position);
        // Example: with sort letters A, A, B at rows 0 to 2, row 1 maps to section 'A', whose
        // first row is 0, so its header is hidden; row 2 is the first 'B' row and shows 'B'.
        if (position == getPositionForSection(section)) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(mSortModel.getSortLetters());
        } else {
            holder.letterView.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the union badge's space, so names stay aligned whether
        // or not it shows.
        holder.unionLayout.setVisibility(sortModels.get(position).getOfficialUnion() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.nameView.setText(sortModels.get(position).getName());

        // A new listener is set on each bind, so a recycled row reports the position it was last
        // bound to.
        holder.clickLayout.setOnClickListener(v -> onNameClick(position, v));

        return view;
    }

    private void onNameClick(int position, View v) {
        try {
            if (listener != null) {
                listener.ItemCallBack(sortModels.get(position).getName());
            }
        } catch (Exception e){
            //忽略错误
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top and compares each row's upper-cased first character with the section,
        // which is a character code from getSectionForPosition. It returns -1 when no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sortModels.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first character's code without upper-casing it; the sort letters must be
        // non-empty for charAt(0).
        return sortModels.get(position).getSortLetters().charAt(0);
    }

    public String getSortLetterAt(int position) {
        return sortModels.get(position).getSortLetters();
    }

    public void setCallBack(SortItemListener mListener) {
        this.listener = mListener;

    }

    final static class SortViewHolder {
        TextView letterView;
        TextView nameView;
        LinearLayout unionLayout;
        LinearLayout clickLayout;
    }

    public interface SortItemListener {
        void ItemCallBack(String name);
    }
}
