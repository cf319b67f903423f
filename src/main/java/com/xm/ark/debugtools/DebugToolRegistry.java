/*
 * Process-wide registry of debug models behind the debug tool screens. An ordered list decides
 * what the grid page shows, and a map keyed by tag lets the detail page find a model. addModel
 * fills only the list and registerModel fills only the map, so a model that should open with its
 * items must go through both. open chooses the screen from the list size.
 */
package com.xm.ark.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.xm.ark.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DebugToolRegistry {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * registry to other threads.
     */
    private static volatile DebugToolRegistry instance;
    private List<DebugModel> models;
    private HashMap<Long, DebugModel> modelsByTag;
    private Context context;

    private DebugToolRegistry(Context context) {
        // Keeps the application context, so the singleton never holds an Activity. As a result,
        // open starts screens from a context that is not an Activity.
        this.context = context.getApplicationContext();
        this.models = new ArrayList<>();
        this.modelsByTag = new HashMap<>();
    }

    public static DebugToolRegistry getInstance(Context context) {
        // Only the first call's context is used. Later callers get the same instance whatever
        // context they pass.
        if (instance == null) {
            synchronized(DebugToolRegistry.class) {
                if (instance == null) {
                    instance = new DebugToolRegistry(context);
                }
            }
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return instance;
    }

    public void open() {
        List<DebugModel> models = getInstance(this.context).getModels();
        // With exactly one model the grid is skipped and that model's detail page opens directly.
        // With zero or several models the grid page opens, and with zero it is empty.
        if (models.size() == 1) {
            DebugToolSecondPageActivity.start(this.context, models.get(0));
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        } else {
            Intent intent = new Intent(this.context, DebugToolPageActivity.class);
            if (!(this.context instanceof Activity)) {
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. Android requires it when an activity
                // is started from a context that is not an Activity, such as the stored
                // application context.
                intent.addFlags(268435456);
            }

            this.context.startActivity(intent);
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
    }

    public DebugToolRegistry addModel(DebugModel model) {
        this.models.add(model);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return this;
    }

    public void registerModel(DebugModel model) {
        // Registering a second model with the same tag replaces the first one.
        this.modelsByTag.put(model.getDebugModelTag(), model);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public DebugModel findModel(long tag) {
        // Returns null for an unknown tag. The detail page then shows only its title.
        if (this.modelsByTag.containsKey(tag)) {
            DebugModel debugModel = this.modelsByTag.get(tag);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
                return debugModel;
            } else {
                return debugModel;
            }
        } else {
            for(int i = 0; i < 10; ++i) {
            }

            return null;
        }
    }

    public DebugToolRegistry clearModels() {
        // Clears only the list, so models already registered by tag can still be found.
        this.models.clear();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return this;
    }

    public List<DebugModel> getModels() {
        // Returns the live list, not a copy, so callers and the grid page share it.
        List<DebugModel> currentModels = this.models;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return currentModels;
    }
}
