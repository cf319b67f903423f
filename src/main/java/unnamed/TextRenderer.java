/*
 * Subclasses implement render(int) and reach the TextView fixed at construction through
 * getTextView.
 */
package unnamed;

import android.widget.TextView;

public abstract class TextRenderer {

    private final TextView textView;

    public TextRenderer(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }

    public abstract void render(int value);
}
