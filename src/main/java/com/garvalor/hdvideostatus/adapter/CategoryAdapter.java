/*
 * Shows category names as rows and turns a tap on a name into a new screen. onCreateViewHolder
 * inflates item_view_category through inflateViewHolder, and onBindViewHolder passes each row to
 * bindItem, which writes the name, colors it against selectedSubcategory and installs the click
 * listener. At tap time the listener asks the supplied FragmentManager which fragment fl_container
 * holds and picks the target activity from that. The list belongs to the caller, so the caller
 * changes it and then notifies the adapter.
 */
package com.garvalor.hdvideostatus.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.model.category.Category;
import com.garvalor.hdvideostatus.fragmentsstatusvideo.HDnewVideoVideoFragment;
import com.garvalor.hdvideostatus.fragmentsstatusvideo.StatusFragment;
import com.garvalor.hdvideostatus.fragmentsstatusvideo.ShayariFragment;
import com.garvalor.hdvideostatus.ui_stattus.ShayariActivity_newvideostatus;
import com.garvalor.hdvideostatus.ui_stattus.VIdeoStutusCateActivity;
import com.garvalor.hdvideostatus.ui_stattus.VideostatusCategoryActivity;
import com.garvalor.hdvideostatus.ui_stattus.new_videostatusMessageActivityActivityVideoHD;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for category names. A tap opens a listing screen chosen by the fragment currently in
 * fl_container and passes the category id and name.
 */
public class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; the fragments clear and refill it in place and then call
     * notifyDataSetChanged.
     */
    private List<Category> categories;
    private Context context;
    /**
     * Id of the last tapped category. It is null until the first tap, and while it is null
     * bindItem sets no text color.
     */
    public String selectedSubcategory;
    /**
     * Queried on every tap, so the choice follows whatever fragment is in fl_container at that
     * moment rather than at construction.
     */
    private final FragmentManager fragmentManager;
    ArrayList<String> colors = new ArrayList<>();

    public CategoryAdapter(List<Category> categories, Context context, FragmentManager fragmentManager) {
        this.categories = categories;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.colors.add("#8CC24D");
        this.colors.add("#F7C83D");
        this.colors.add("#55BAA8");
        this.colors.add("#FC5858");
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the row's layout parameters are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_category, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a MyViewHolder.
        bindItem((MyViewHolder) holder, position);
    }

    public void bindItem(MyViewHolder holder, int position) {
        final Category category = categories.get(position);
        holder.txtCategory.setText(category.getName());

        // The color is set only when a selection exists: black for the selected id and white for
        // the rest. The id match ignores case.
        if (selectedSubcategory != null) {
            if (selectedSubcategory.equalsIgnoreCase(category.getId())) {
                holder.txtCategory.setTextColor(context.getResources().getColor(R.color.colorBlack));
            } else {
                holder.txtCategory.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
        }

        // A recycled row gets a new listener on each bind, replacing the old one, so a tap always
        // uses the category most recently bound to that row.
        holder.txtCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recorded before navigating so a later rebind colors this category as selected.
                // Nothing is notified here, so rows that are already bound keep their color until
                // they are rebound.
                selectedSubcategory = category.getId();
                // The target screen depends on which fragment is currently shown
                Fragment fragment = fragmentManager.findFragmentById(R.id.fl_container);
                // Exactly one branch below assigns intent, so it is always set before the extras
                // are added.
                Intent intent;
                if (fragment instanceof HDnewVideoVideoFragment) {
                    intent = new Intent(context, VideostatusCategoryActivity.class);
                } else if (fragment instanceof StatusFragment) {
                    intent = new Intent(context, VIdeoStutusCateActivity.class);
                } else if (fragment instanceof ShayariFragment) {
                    intent = new Intent(context, ShayariActivity_newvideostatus.class);
                } else {
                    // Any other fragment, including no fragment in fl_container, falls through to
                    // this activity.
                    intent = new Intent(context, new_videostatusMessageActivityActivityVideoHD.class);
                }

                // The extras "subcategory" and "subcatename" carry the category's id and name.
                intent.putExtra("subcategory", category.getId());
                intent.putExtra("subcatename", category.getName());
                context.startActivity(intent);

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Not static, so each holder keeps a reference to its adapter; the bound fields are
     * package-private so the binding class in this package can assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_category)
        TextView txtCategory;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.cardview_id)
        CardView cardview_id;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds CategoryAdapter$MyViewHolder_ViewBinding for this class and
            // fills the three fields from itemView; the returned Unbinder is not kept, so these
            // bindings are never cleared.
            ButterKnife.bind(this, itemView);
        }
    }
}
