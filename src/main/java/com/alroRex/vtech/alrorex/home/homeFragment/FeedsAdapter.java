/*
 * Adapts a list of FeedPojo items to RecyclerView rows. Each row is inflated from layout_news, and
 * its views are bound through ButterKnife in the ViewHolder. onBindViewHolder then copies the
 * title, registered date, tracking id and description from the item at the row's position. The
 * adapter keeps a reference to the caller's list rather than a copy, so the row count follows that
 * list. Taps on a row's card reach the listener set through setOnNewsItemClick, together with the
 * item's tracking id.
 */
package com.alroRex.vtech.alrorex.home.homeFragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alroRex.vtech.alrorex.R;
import com.alroRex.vtech.alrorex.home.homeFragment.pojo.FeedPojo;

import java.util.List;

public class FeedsAdapter extends RecyclerView.Adapter<FeedsAdapter.ViewHolder> {
    private List<FeedPojo> mData;
    private LayoutInflater mInflater;
    /**
     * Stays null until setOnNewsItemClick is called, and taps are ignored while it is null.
     */
    private NewsItemClick newsItemClick;

    // data is passed into the constructor
    public FeedsAdapter(Context context, List<FeedPojo> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        View view = mInflater.inflate(R.layout.layout_news, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the view when needed
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tvNewsTitle.setText(mData.get(position).getTitle());
        holder.tvDate.setText(mData.get(position).getRegisteredDate());
        holder.tvId.setText(mData.get(position).getTrackingId());
        holder.newsContent.setText(mData.get(position).getDescryption());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tvNewsTitle)
        TextView tvNewsTitle;
        @BindView(R.id.newsContent)
        TextView newsContent;
        @BindView(R.id.tvId)
        TextView tvId;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.cvContainer)
        CardView cvContainer;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            cvContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (newsItemClick != null) {
                // getAdapterPosition gives the row's current position in the adapter, so the
                // tracking id comes from the item now shown there.
                newsItemClick.onItemClick(getAdapterPosition(), view, mData.get(getAdapterPosition()).getTrackingId());
            }
        }
    }


    public void setOnNewsItemClick(NewsItemClick newsItemClick) {
        this.newsItemClick = newsItemClick;
    }

    interface NewsItemClick {
        void onItemClick(int position, View view, String trackingId);
    }

}
