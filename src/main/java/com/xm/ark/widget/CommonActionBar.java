/*
 * Title bar that builds its own children in code: a 44 dp square back button at the left, a
 * single-line black 17 sp title centered in the bar, and at the right a horizontal container 44 dp
 * high that holds a hidden menu TextView. The getters expose each child so callers can style them
 * or add buttons to the container. setTitle and setBackButtonOnClickListener are shortcuts to the
 * title and the back button.
 */
package com.xm.ark.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面顶部的标题栏：返回键、标题、右侧菜单文字和按钮区
 */
public class CommonActionBar extends RelativeLayout {

    private ImageView backButton;
    private TextView title;
    private TextView menu;
    private LinearLayout menuContainer;

    public CommonActionBar(Context context) {
        // Delegates with null attributes, so code creation and XML inflation share one setup.
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 44 dp in pixels for the current density, for example 132 px at density 3.0. It sets the
        // back button's width and height and the menu container's height.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());

        backButton = new ImageView(context);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backButton, backParams);

        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        title.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centered on the whole bar, whatever the widths of the back button and the
        // menu area.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title, titleParams);

        menuContainer = new LinearLayout(context);
        menuContainer.setOrientation(LinearLayout.HORIZONTAL);
        menuContainer.setGravity(Gravity.CENTER_VERTICAL);
        menu = new TextView(context);
        // The menu text stays hidden until a caller makes it visible, while the container itself
        // always stays at the right edge.
        menu.setVisibility(View.GONE);
        menuContainer.addView(menu);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        menuParams.addRule(CENTER_VERTICAL);
        addView(menuContainer, menuParams);
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMenu() {
        return menu;
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setBackButtonOnClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
