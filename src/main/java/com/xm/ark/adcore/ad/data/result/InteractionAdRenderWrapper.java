/*
 * Wraps an interaction ad renderer and adds its countdown calls to the base render wrapper. The
 * constructor gives the same object to AdRenderWrapper and also keeps it under its own interface
 * type. The countdown methods pass straight through to that object.
 */
package com.xm.ark.adcore.ad.data.result;

import android.os.Build;
import android.widget.TextView;

import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;

public class InteractionAdRenderWrapper extends AdRenderWrapper implements IInteractionAdRender {

    /**
     * Typed reference to the same object passed to super, kept because the countdown methods
     * belong only to IInteractionAdRender.
     */
    protected final IInteractionAdRender interactionAdRender;

    public InteractionAdRenderWrapper(IInteractionAdRender interactionAdRender) {
        super(interactionAdRender);
        this.interactionAdRender = interactionAdRender;
    }

    @Override
    public TextView getCountdownTV() {
        // Returns the wrapped renderer's view as is, which may be null if that renderer has none.
        TextView countdownTV = interactionAdRender.getCountdownTV();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return countdownTV;
    }

    @Override
    public void renderCountdownTime(int time) {
        // Passes the value through unchanged; any formatting is left to the wrapped renderer.
        interactionAdRender.renderCountdownTime(time);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
