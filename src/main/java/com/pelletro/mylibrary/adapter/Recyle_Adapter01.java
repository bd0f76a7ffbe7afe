/*
 * Lists Recyle01 items with an optional avatar, keyword highlighting and a multi-select mode. In
 * plain mode a tap reports the row's position through click. A long press calls longclick and
 * rebinds every row with a visible checkbox. In that mode a tap toggles the checkbox, whose
 * listener reports checkclick and keeps checkedPositions in step. The setData overloads replace
 * the list and either set a highlight keyword or select or clear everything through is_tick and
 * symbol. setClick must be called before any tap, since the listener is used without a null check.
 */
package com.pelletro.mylibrary.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Recyle01;
import com.pelletro.mylibrary.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Recyle_Adapter01 extends RecyclerView.Adapter<Recyle_Adapter01.MyViewHolder> {


    private List<Recyle01> itemlists;
    private Context context;
    /**
     * Background resource applied to each row's outer layout on every bind.
     */
    private int drawable;
    private onRecyle01Listner onRecyle01Listner;
    /**
     * Selection mode flag. The first long press sets it to true, and only the three-argument
     * setData can set it back to false.
     */
    private boolean islong = false;
    /**
     * When false, the avatar is hidden and Recyle01.getImg1 is not read.
     */
    private boolean is_add = true;
    /**
     * Substring to highlight in each name; null or empty shows names as plain text.
     */
    private String keyord;
    /**
     * A Set, so re-adding a position that is already checked during a rebind still leaves one
     * entry.
     */
    private Set<Integer> checkedPositions = new HashSet<Integer>();
    private boolean symbol;
    private boolean is_tick;

    public Recyle_Adapter01(Context context, List<Recyle01> itemlists, boolean is_add, int drawable) {
        this.is_add = is_add;
        this.itemlists = itemlists;
        this.context = context;
        this.drawable = drawable;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyle_dialog01, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.setTextViewContent(itemlists.get(position), drawable, keyord, is_add);

        if (islong) {
            holder.mRecyleDialog01Check01.setVisibility(View.VISIBLE);
            // symbol is set by setData. While it is set, every bound row is forced to is_tick. It
            // clears once the last row binds, and after that check state comes from
            // checkedPositions.
            if (symbol) {
                holder.mRecyleDialog01Check01.setChecked(is_tick);
                // Example: with 5 items, symbol stays set until position 4 is bound, so every row
                // bound before that, including rows bound while scrolling, gets is_tick.
                if (position == itemlists.size() - 1) {
                    symbol = false;
                }
            } else {
                // checkedPositions is keyed by adapter position, not by item, so it no longer lines
                // up with the rows if the list is reordered.
                if (checkedPositions.contains(position)) {
                    holder.mRecyleDialog01Check01.setChecked(true);
                } else {
                    holder.mRecyleDialog01Check01.setChecked(false);
                }
            }

        } else {
            holder.mRecyleDialog01Check01.setVisibility(View.GONE);

        }
        // Both branches return false, so this listener never consumes the long press. Only the
        // first long press acts; later ones do nothing while selection mode stays on.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!islong) {
                    onRecyle01Listner.longclick();
                    islong = true;
                    // Rebinding every row is what shows the checkboxes, because their visibility
                    // is set in onBindViewHolder.
                    notifyDataSetChanged();
                } else {
                    return false;
                }
                return false;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!islong) {
                    onRecyle01Listner.click(position);
                } else {
                    // In selection mode a tap only toggles the checkbox. The checked-change
                    // listener below then reports it and updates checkedPositions.
                    if (holder.mRecyleDialog01Check01.isChecked()) {
                        holder.mRecyleDialog01Check01.setChecked(false);
                    } else {
                        holder.mRecyleDialog01Check01.setChecked(true);
                    }
                }
            }
        });

        holder.mRecyleDialog01Check01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The holder's row now, not the one it was bound to: binding the holder to another
                // row sets its check state before this listener is replaced.
                int position = holder.getAdapterPosition();
                onRecyle01Listner.checkclick(isChecked, position);
                if (isChecked) {
                    checkedPositions.add(position);
                } else {
                    checkedPositions.remove(position);
                }
            }
        });
    }

    public void setClick(onRecyle01Listner onRecyle01Listner) {
        this.onRecyle01Listner = onRecyle01Listner;
    }

    /**
     * Stores the keyword and the list, then rebinds so each name is redrawn with its matches
     * marked; check state is left untouched.
     */
    public void setData(List<Recyle01> itemlists, String keyord) {
        this.keyord = keyord;
        this.itemlists = itemlists;
        notifyDataSetChanged();
    }

    /**
     * Select or clear all: is_tick true adds every position 0..size-1 to checkedPositions, and
     * false empties it. symbol makes the next bind pass apply is_tick to each checkbox.
     */
    public void setData(List<Recyle01> itemlists, boolean is_tick) {
        this.is_tick = is_tick;
        this.itemlists = itemlists;
        if (is_tick) {
            // For a 3-item list, this adds 0, 1 and 2 to checkedPositions.
            for (int i = 0; i < this.itemlists.size(); i++) {
                checkedPositions.add(i);
            }
        } else {
            checkedPositions.clear();
        }
        symbol = true;
        notifyDataSetChanged();
    }

    /**
     * Does the same select or clear as the two-argument overload, but also turns selection mode on
     * or off. isLong is unboxed, so it must be non-null.
     */
    public void setData(List<Recyle01> itemlists, Boolean isLong, boolean is_tick) {
        this.islong = isLong;
        this.is_tick = is_tick;
        this.itemlists = itemlists;
        if (is_tick) {
            for (int i = 0; i < this.itemlists.size(); i++) {
                checkedPositions.add(i);
            }
        } else {
            checkedPositions.clear();
        }
        symbol = true;
        notifyDataSetChanged();
    }

    /**
     * Indexes the current list, the same way as checkedPositions and the positions passed to the
     * listener.
     */
    public Recyle01 getItem(int position) {
        return itemlists.get(position);
    }

    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mRecyleDialog01Lin1;
        private ImageView mRecyleDialog01Avatar;
        private TextView mRecyleDialog01Name;
        private CheckBox mRecyleDialog01Check01;

        public MyViewHolder(View itemView) {
            super(itemView);

            mRecyleDialog01Avatar = itemView.findViewById(R.id.recyle_dialog01_avatar);
            mRecyleDialog01Name = itemView.findViewById(R.id.recyle_dialog01_name);

            mRecyleDialog01Lin1 = itemView.findViewById(R.id.recyle_dialog01_lin1);
            mRecyleDialog01Check01 = itemView.findViewById(R.id.recyle_dialog01_check01);

        }

        public void setTextViewContent(Recyle01 recyle01, int bacdrawable, String keyord, boolean is_add) {
            if (is_add) {
                mRecyleDialog01Avatar.setVisibility(View.VISIBLE);
                mRecyleDialog01Avatar.setImageResource(recyle01.getImg1());
            } else {
                mRecyleDialog01Avatar.setVisibility(View.GONE);
            }

            // 高亮显示关键字
            String t1 = recyle01.getT1();
            if (TextUtils.isEmpty(keyord)) {
                mRecyleDialog01Name.setText(t1);
            } else {
                // Wraps every literal, case-sensitive occurrence. For example, name "red apple
                // red" with keyord "red" gets two red font tags, and Html.fromHtml turns that
                // markup into styled text.
                t1 = t1.replace(keyord, "<font color='#FF0000'>" + keyord + "</font>");
                mRecyleDialog01Name.setText(Html.fromHtml(t1));
            }
            mRecyleDialog01Lin1.setBackgroundResource(bacdrawable);

        }
    }

    /**
     * 点击、长按与勾选监听
     */
    public interface onRecyle01Listner {
        /**
         * Called once, when a long press switches the list into selection mode.
         */
        public void longclick();

        /**
         * Tap in plain mode, with the row's bound position.
         */
        public void click(int position);

        /**
         * Reported on each check state change, including changes made while rows are rebound, with
         * the holder's current adapter position.
         */
        public void checkclick(boolean isCheck, int position);
    }
}
