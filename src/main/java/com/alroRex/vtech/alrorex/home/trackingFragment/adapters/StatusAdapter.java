/*
 * Feeds a list of StatusOfGrievance entries to a RecyclerView, one row per entry. Each row is
 * inflated from grievances_status_layout, has its views bound by ButterKnife in the ViewHolder,
 * and is then filled with the entry's comment, office and creation date. The adapter keeps a
 * reference to the list passed in, so the row count follows that list's current size.
 */
package com.alroRex.vtech.alrorex.home.trackingFragment.adapters;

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
import com.alroRex.vtech.alrorex.home.trackingFragment.pojo.StatusOfGrievance;

import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<StatusOfGrievance> mdata;

    public StatusAdapter(Context context, List<StatusOfGrievance> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mdata = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the layout params in the XML are resolved against it.
        View view = mInflater.inflate(R.layout.grievances_status_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.commentTV.setText(mdata.get(position).getComment());
        viewHolder.officeNameTV.setText(mdata.get(position).getOffice());
        viewHolder.dateTV.setText(mdata.get(position).getCreatedAt());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since the constructor stores it without a check.
        return mdata.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        //Butterknife bindings
        @BindView(R.id.commentTV)
        TextView commentTV;
        @BindView(R.id.officeNameTV)
        TextView officeNameTV;
        @BindView(R.id.dateTV)
        TextView dateTV;
        @BindView(R.id.cvContainer)
        CardView cvContainer;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
