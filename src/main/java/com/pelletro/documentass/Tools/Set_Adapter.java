/*
 * Lists the Set_Enity constants in declaration order, each row showing its image and title. A tap
 * posts the Set_Notice at the same position on the default EventBus, for whichever subscriber
 * handles that notice. Only the position links a row to its notice.
 */
package com.pelletro.documentass.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.documentass.Enity.Custom_Enums;
import com.pelletro.documentass.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置列表，点击时通过 EventBus 发出对应的 Set_Notice
 */
public class Set_Adapter extends RecyclerView.Adapter<Set_Adapter.MyViewHolder> {
    private final Context context;
    private final Custom_Enums.Set_Enity[] items = Custom_Enums.Set_Enity.values();
    /**
     * The row at position i in Set_Enity order posts notices[i], so the two orders must line up.
     */
    private final Custom_Enums.Set_Notice[] notices = {Custom_Enums.Set_Notice.Feedback,
            Custom_Enums.Set_Notice.Version, Custom_Enums.Set_Notice.Sever, Custom_Enums.Set_Notice.Pri_Poli_Agreen};

    public Set_Adapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.q, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.mSetImg1.setImageResource(items[position].getImgs());
        holder.mSetT1.setText(items[position].getT1());
        // The lambda captures the position at bind time; each rebind sets a new listener.
        holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(notices[position]));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    /**
     * Looks up the row's image and title views once, when the holder is created.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mSetImg1;
        private final TextView mSetT1;

        MyViewHolder(View itemView) {
            super(itemView);
            mSetImg1 = itemView.findViewById(R.id.Set_img1);
            mSetT1 = itemView.findViewById(R.id.Set_t1);
        }
    }
}
