/*
 * Detail page for one debug model. start packs the model's title and tag into the launching
 * intent. onCreate reads them back, shows the title, looks the model up by tag in the shared
 * registry, and adds one row view per item. Each item's type picks a matching view class, which
 * the item is cast to and bound into. The views are stacked in the container in list order. The
 * exit icon closes the page and reports the click to the Sensors Data tracker.
 */
package com.xm.ark.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemButtonFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemChangeFac$DebugModelItemChange;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.xm.ark.debugtools.view.ButtonItemView;
import com.xm.ark.debugtools.view.ChangeItemView;
import com.xm.ark.debugtools.view.CopyItemView;
import com.xm.ark.debugtools.view.EditItemView;
import com.xm.ark.debugtools.view.SwitchItemView;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class DebugToolSecondPageActivity extends AppCompatActivity {
    /**
     * Read from the intent, defaulting to 0 when the extra is missing. In that case the lookup
     * succeeds only if some model was registered under tag 0.
     */
    private long modelTag;
    private String title;
    private TextView titleView;
    private ImageView exitButton;
    private DebugModel currentModel;
    private LinearLayout itemContainer;

    @SensorsDataInstrumented
    private void onExitClicked(View view) {
        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initData() {
        // A null or empty title falls back to a fixed default text, so the header is never blank.
        if (TextUtils.isEmpty(this.title)) {
            this.titleView.setText(StringDecoder.decode(""));
        } else {
            this.titleView.setText(this.title);
        }

    }

    private void initView() {
        // Must run before initData and bindListeners, which use the views found here.
        this.titleView = (TextView)this.findViewById(R.id.tv_page_title);
        this.exitButton = (ImageView)this.findViewById(R.id.iv_exit);
        this.itemContainer = (LinearLayout)this.findViewById(R.id.ll_item_container);
    }

    private void addItemViews(List<DebugModelItem> items) {
        for (DebugModelItem item : items) {
            // Each type maps to exactly one view class, and the cast relies on items of that type
            // being of the matching item class. Any other type reaches default and gets no view.
            switch (item.getItemType()) {
                case COPY:
                    CopyItemView copyItemView = new CopyItemView(this);
                    copyItemView.bind((DebugModelItemCopyFac.DebugModelItemCopy)item);
                    this.itemContainer.addView(copyItemView);
                    break;
                case EDIT:
                    EditItemView editItemView = new EditItemView(this);
                    editItemView.bind((DebugModelItemEditFac.DebugModelItemEdit)item);
                    this.itemContainer.addView(editItemView);
                    break;
                case SWITCH:
                    SwitchItemView switchItemView = new SwitchItemView(this);
                    switchItemView.bind((DebugModelItemSwitchFac.DebugModelItemSwitch)item);
                    this.itemContainer.addView(switchItemView);
                    break;
                case CHANGE:
                    ChangeItemView changeItemView = new ChangeItemView(this);
                    changeItemView.bind((DebugModelItemChangeFac$DebugModelItemChange)item);
                    this.itemContainer.addView(changeItemView);
                    break;
                case BUTTON:
                    ButtonItemView buttonItemView = new ButtonItemView(this);
                    buttonItemView.bind((DebugModelItemButtonFac.DebugModelItemButton)item);
                    this.itemContainer.addView(buttonItemView);
                    break;
                default:
                    break;
            }
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void start(Context context, DebugModel model) {
        Intent intent = new Intent(context, DebugToolSecondPageActivity.class);
        // The extra keys written here must match the ones onCreate reads. Otherwise the page gets
        // a null title and a tag of 0.
        intent.putExtra(StringDecoder.decode(""), model.showTitle);
        intent.putExtra(StringDecoder.decode(""), model.getDebugModelTag());
        // Adds the new-task flag when the caller is not an Activity, for example the registry's
        // application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }

        context.startActivity(intent);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void bindListeners() {
        // The listener delegates to onExitClicked, so every exit click goes through the
        // instrumented method.
        this.exitButton.setOnClickListener((v) -> {
            this.onExitClicked(v);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_debug_tool_second_page);
        this.modelTag = this.getIntent().getLongExtra(StringDecoder.decode(""), 0L);
        this.title = this.getIntent().getStringExtra(StringDecoder.decode(""));
        this.initView();
        this.initData();
        this.bindListeners();
        // Looked up after the views exist. A missing model, or a null or empty item list, leaves
        // the container empty, but the page still shows its title and exit icon.
        this.currentModel = DebugToolRegistry.getInstance(this).findModel(this.modelTag);
        if (this.currentModel != null) {
            List<DebugModelItem> items = this.currentModel.getDebugModelItems();
            if (items != null && items.size() > 0) {
                this.addItemViews(items);
            }
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
