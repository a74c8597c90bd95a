/*
 * Shows captured intruder records, each with capture time, location text and an image loaded from
 * a local file. A tap on a row's card reaches onSelected through the holder's ViewBinding class.
 * onSelected passes the row's adapter position to the IntruderSelectedListener given to the
 * constructor. That listener's owner can then call getItem with the position to get the record
 * itself.
 */
package com.dorverex.mightyguard.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.model.IntruderModelList;
import com.dorverex.mightyguard.utility.SharedData;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class IntruderAdapter extends RecyclerView.Adapter<IntruderAdapter.ViewHolder> {
    public Context context;
    public SharedData sharedPref;
    IntruderSelectedListener intruderSelectedListener;
    private List<IntruderModelList> intruderModelLists;

    public IntruderAdapter(List<IntruderModelList> intruderModelLists, Context context, IntruderSelectedListener intruderSelectedListener) {
        this.context = context;
        this.intruderModelLists = intruderModelLists;
        sharedPref = new SharedData(this.context);
        this.intruderSelectedListener = intruderSelectedListener;
    }


    public IntruderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.intruder_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IntruderAdapter.ViewHolder holder, int position) {
        // The lookup is outside the try, so an out-of-range position throws to RecyclerView rather
        // than being printed.
        final IntruderModelList intruderModelList = intruderModelLists.get(position);
        try {
            holder.intruder_captured_time.setText(intruderModelList.getTimeCapture());
            holder.intruder_location_tv.setText(intruderModelList.getLocation());

            // The captured image name is used as a file path; Picasso loads it off the main thread
            // and, when a holder is reused, replaces the earlier request aimed at the same
            // ImageView.
            Uri uri = Uri.fromFile(new File(intruderModelList.getCapturedImageName()));
            Picasso.with(context).load(uri).into(holder.intruder_image_iv);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used with the position passed to the listener to fetch the chosen record.
     */
    public IntruderModelList getItem(int position) {
        return intruderModelLists.get(position);
    }

    public int getItemCount() {
        return intruderModelLists.size();
    }

    public interface IntruderSelectedListener {
        void onSelectedIntruder(int position);
    }

    /**
     * Not static, because onSelected needs the outer listener and list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.intruder_captured_time)
        TextView intruder_captured_time;

        @BindView(R.id.intruder_location_tv)
        TextView intruder_location_tv;

        @BindView(R.id.intruder_image_iv)
        ImageView intruder_image_iv;

        @BindView(R.id.intruder_adapter_cardView_cv)
        CardView intruder_adapter_cardView_cv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


        /**
         * The listener runs before the log. If the holder no longer has a position (-1), the
         * listener still receives -1, and the log lookup then throws and is printed.
         */
        @OnClick(R.id.intruder_adapter_cardView_cv)
        public void onSelected() {
            try {
                intruderSelectedListener.onSelectedIntruder(getAdapterPosition());
                Log.d("Intruder ", "Position -> " + intruderModelLists.get(getAdapterPosition()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
