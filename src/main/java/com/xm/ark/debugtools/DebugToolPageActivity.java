/*
 * Shows every model in the shared registry list as a two-column grid. The adapter receives the
 * registry's list itself, as it stands when this screen is created.
 */
package com.xm.ark.debugtools;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ark.debugtools.adapter.DebugToolPageAdapter;
import com.xm.ark.debugtools.model.DebugModel;

import java.util.List;

public class DebugToolPageActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    protected DebugToolPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_debug_tool_page);
        List<DebugModel> models = DebugToolRegistry.getInstance(this).getModels();
        this.recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.adapter = new DebugToolPageAdapter();
        this.recyclerView.setAdapter(this.adapter);
        // setModels runs after setAdapter, and notifyDataSetChanged then makes the RecyclerView
        // redraw its cells from the new list.
        this.adapter.setModels(models);
        this.adapter.notifyDataSetChanged();

        for(int i = 0; i < 10; ++i) {
        }

    }
}
