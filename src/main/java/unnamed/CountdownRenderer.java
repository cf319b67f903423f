/*
 * Shows a countdown number in the TextView held by TextRenderer and hides that view once the count
 * drops below zero.
 */
package unnamed;

import android.widget.TextView;

import com.xm.ark.adcore.utils.common.ViewUtils;
import com.obraren.step_obraren.StringDecoder;

public class CountdownRenderer extends TextRenderer {

    public CountdownRenderer(TextView textView) {
        super(textView);
    }


    @Override
    public void render(int countTime) {
        TextView countdownTv = getTextView();
        if (countdownTv != null) {
            countdownTv.setText(String.format(StringDecoder.decode("CFVK"), countTime));
        }
        // Zero is still displayed; only a negative count hides the view, after its text has
        // already been set.
        if (countTime < 0) {
            ViewUtils.hide(countdownTv);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
