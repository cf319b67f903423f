/*
 * Shows each DebugModel as a centered, padded TextView row in a RecyclerView and passes taps on to
 * the model's onClick. setModels stores the list itself and does not notify the adapter, so
 * callers set it before attaching or notify it themselves.
 */
package com.xm.ark.debugtools.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ark.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试工具首页的格子，点击打开对应的项
 */
public class DebugToolPageAdapter extends RecyclerView.Adapter<DebugToolPageAdapter.ModelHolder> {

    private List<DebugModel> models = new ArrayList<>();

    public void setModels(List<DebugModel> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public ModelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Converts 16dp to pixels: at density 2.0 the padding is 32 px, and the cast drops any
        // fraction.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ModelHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ModelHolder holder, int position) {
        DebugModel model = models.get(position);
        holder.titleView.setText(model.showTitle);
        // A new listener on every bind, so a recycled row always calls the model now at its
        // position.
        holder.titleView.setOnClickListener(v -> model.onClick(v.getContext()));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ModelHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        ModelHolder(TextView itemView) {
            super(itemView);
            titleView = itemView;
        }
    }
}
