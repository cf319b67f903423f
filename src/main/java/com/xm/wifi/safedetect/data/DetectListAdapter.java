/*
 * Runs a timed, step-by-step safety scan over a RecyclerView. setItems copies the rows and, unless
 * detected is set, starts detect at position 0. Each step marks one row as checking, tells the
 * listener, and after STEP_MILLIS marks the row safe and moves on to the next one, so the rows are
 * handled strictly one after another on the main-thread Handler.
 */
package com.xm.wifi.safedetect.data;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.wifi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全检测列表：逐项检测（检测中 -> 安全），每开始检测一项就告诉监听者它的位置与名称；
 * 已检测过时直接显示全部结果
 */
public class DetectListAdapter extends RecyclerView.Adapter<DetectListAdapter.ViewHolder> {

    public static final int STATE_WAITING = 0;
    public static final int STATE_CHECKING = 1;
    public static final int STATE_SAFE = 2;

    /**
     * Delay per row: with 5 rows, the last row turns safe about 3000 ms after setItems.
     */
    private static final long STEP_MILLIS = 600L;

    /**
     * Fixed at construction. When true, every setItems shows all rows as safe at once, with no
     * steps and no listener calls.
     */
    private final boolean detected;
    private final ItemClickListener listener;
    private final List<DetectItem> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DetectListAdapter(boolean detected, ItemClickListener listener) {
        this.detected = detected;
        this.listener = listener;
    }

    public void setItems(List<DetectItem> detectItems) {
        // Drops any step still pending from an earlier run, so an old callback does not change
        // rows of the new list.
        handler.removeCallbacksAndMessages(null);
        items.clear();
        // The list is copied, but the DetectItem objects are shared, so the caller sees the state
        // changes.
        items.addAll(detectItems);
        if (detected) {
            for (DetectItem item : items) {
                item.setState(STATE_SAFE);
            }
            notifyDataSetChanged();
            return;
        }
        notifyDataSetChanged();
        // An empty list stops at once, because detect returns when the position reaches the size.
        detect(0);
    }

    public List<DetectItem> getItems() {
        return items;
    }

    private void detect(int position) {
        if (position >= items.size()) {
            return;
        }
        DetectItem item = items.get(position);
        item.setState(STATE_CHECKING);
        notifyItemChanged(position);
        if (listener != null) {
            // Called when a row starts checking, not on a user tap, with the row's position and
            // title.
            listener.onItemClick(position, item.getTitle());
        }
        // The callback holds this item and position. It marks the row safe, redraws it and then
        // recurses to the next row, ending once the index passes the last row.
        handler.postDelayed(() -> {
            item.setState(STATE_SAFE);
            notifyItemChanged(position);
            detect(position + 1);
        }, STEP_MILLIS);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_safe_detect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DetectItem item = items.get(position);
        holder.title.setText(item.getTitle());
        int state = item.getState();
        // Any state other than SAFE or CHECKING, WAITING included, shows the waiting text.
        holder.state.setText(state == STATE_SAFE ? R.string.safe_detect_state_safe
                : state == STATE_CHECKING ? R.string.safe_detect_state_checking : R.string.safe_detect_state_waiting);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position, String name);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView state;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_detect_title);
            state = itemView.findViewById(R.id.tv_detect_state);
        }
    }
}
