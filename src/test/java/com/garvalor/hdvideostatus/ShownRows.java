/*
 * Walks every adapter position, skips positions with no view holder, and collects a chosen
 * TextView's text from each row where that view is shown.
 */
package com.garvalor.hdvideostatus;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a list shows: the text of one view in each laid-out row, in adapter order, for rows where that view is shown. */
public final class ShownRows {

    public static List<String> texts(RecyclerView list, int textViewId) {
        List<String> texts = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            // Positions that are not laid out, such as rows scrolled off screen, have no holder
            // and are left out. The result can therefore be shorter than getItemCount().
            if (row == null) continue;
            TextView text = row.itemView.findViewById(textViewId);
            if (text.isShown()) texts.add(text.getText().toString());
        }
        return texts;
    }
}
