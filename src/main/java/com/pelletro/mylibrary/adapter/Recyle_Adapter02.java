/*
 * Lists strings as single-choice text rows, drawing the row at default_ in the highlight color and
 * all other rows in black. Each bind resets the text to black and then recolors only default_. A
 * tap reports the position through click, colors the tapped row and rebinds the whole list.
 * Because the rebind paints only default_, the tapped row stays highlighted only if the listener
 * moves default_ through setData.
 */
package com.pelletro.mylibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.R;

import java.util.List;

public class Recyle_Adapter02 extends RecyclerView.Adapter<Recyle_Adapter02.MyViewHolder> {

    private List<String> itemlists;
    private Context context;
    private int color;
    /**
     * 0 means no background: setTextViewContent then skips setBackgroundResource and leaves the
     * layout's own background.
     */
    private int drawablebac = 0;
    private Recyle_Adapter02.onRecyle02Listner onRecyle02Listner;
    /**
     * Highlighted position; a value outside 0..size-1, such as -1, highlights no row.
     */
    private int default_;

    public Recyle_Adapter02(Context context, List<String> itemlists, int color, int default_) {
        this.itemlists = itemlists;
        this.context = context;
        this.color = color;
        this.default_ = default_;
    }

    public Recyle_Adapter02(Context context, List<String> itemlists, int color, int drawablebac, int default_) {
        this.itemlists = itemlists;
        this.context = context;
        this.color = color;
        this.drawablebac = drawablebac;
        this.default_ = default_;
    }

    @Override
    public Recyle_Adapter02.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new Recyle_Adapter02.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyle_dailog02, parent, false));
    }

    @Override
    public void onBindViewHolder(final Recyle_Adapter02.MyViewHolder holder, final int position) {
        holder.setTextViewContent(itemlists.get(position), drawablebac);

        // default_ is the one highlighted position.
        if (position == default_) {
            holder.mRecyleDialog02T1.setTextColor(color);
        }

        holder.mRecyleDialog02T1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRecyle02Listner.click(position);
                holder.mRecyleDialog02T1.setTextColor(color);
                // Rebinds every row, so the color set on the line above survives only on the row
                // that matches default_.
                notifyDataSetChanged();
            }
        });

    }

    public void setClick(Recyle_Adapter02.onRecyle02Listner onRecyle02Listner) {
        this.onRecyle02Listner = onRecyle02Listner;
    }

    public void setData(List<String> itemlists, int color, int default_) {
        this.itemlists = itemlists;
        this.color = color;
        this.default_ = default_;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mRecyleDialog02T1;
        private LinearLayout mRecyleDialog02Lin1;

        public MyViewHolder(View itemView) {
            super(itemView);

            mRecyleDialog02T1 = itemView.findViewById(R.id.recyle_dialog02_t1);

            mRecyleDialog02Lin1 = itemView.findViewById(R.id.recyle_dialog02_lin1);

        }

        public void setTextViewContent(String name, int bacdrawable) {

            if (bacdrawable != 0) {
                mRecyleDialog02Lin1.setBackgroundResource(bacdrawable);
            }
            mRecyleDialog02T1.setText(name);
            // Reset to black on every bind, so a recycled holder does not keep the highlight from
            // a row it showed earlier.
            mRecyleDialog02T1.setTextColor(Color.BLACK);

        }
    }

    public interface onRecyle02Listner {
        /**
         * Receives the tapped row's bound position. It is called without a null check, so setClick
         * must come first.
         */
        public void click(int position);

    }
}
