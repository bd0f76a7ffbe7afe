/*
 * Shows a fixed array of drawable resource ids as a list of rounded images, one row per array
 * entry, and reports image taps to the OnImgListener given at construction. Each row inflates
 * simplelist_, and its holder sets the image from the id at that position. The click listener is
 * attached again on every bind, so it always carries the position of the row it was bound to.
 */
package com.pelletro.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.R;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

public class Img_Adapter extends RecyclerView.Adapter<Img_Adapter.MyViewHolder> {


    private int[] mDataSource;
    private OnImgListener onImgListener;

    public Img_Adapter(int[] mDataSource, OnImgListener onImgListener) {
        this.mDataSource = mDataSource;
        this.onImgListener = onImgListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.simplelist_, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.setTextViewContent(mDataSource[position]);

        holder.mSimplelistImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time, so tapping the third image passes 2;
                // the listener is called without a null check.
                onImgListener.img(view, position);
            }
        });

    }

    @Override
    public int getItemCount() {

        return mDataSource.length;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView mSimplelistImg;

        public MyViewHolder(View itemView) {
            super(itemView);

            mSimplelistImg = itemView.findViewById(R.id.simplelist_img);

        }

        public void setTextViewContent(int resource) {

            mSimplelistImg.setImageResource(resource);
        }
    }

    /**
     * 图片点击监听
     */
    public interface OnImgListener {
        public View.OnClickListener img(View view, int position);
    }
}
