/*
 * Tracks one process-wide audit-mode flag through a lazily created holder singleton. While bit 0
 * of flags is set, applyAuditMode is ignored and notifyAuditMode changes the mode instead.
 */
package com.xm.ark.adcore.core;

import com.obraren.step_obraren.StringDecoder;

public class AuditModeManager {

    // 标记位，最低位为 1 时锁定审核模式
    private int flags = 0x00;

    private AuditModeManager() {
    }

    private static class SingletonHolder {
        private final static AuditModeManager instance = new AuditModeManager();
    }

    public static AuditModeManager getInstance() {
        return SingletonHolder.instance;
    }

    private boolean auditMode = false;

    private boolean firstCallback = true;

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void applyAuditMode(boolean useBuildMode) {
        if ((flags & 1) != 0) {
            // 当前审核标记被锁定, 忽视此行为
            StringDecoder.decode("");
            return;
        }
        updateAuditMode(useBuildMode);
    }

    /**
     * Does nothing unless bit 0 is set; the scene handler gets only the first value that reaches
     * it, and with no params or handler firstCallback stays true for a later try.
     */
    public void notifyAuditMode(boolean newMode) {
        if ((flags & 1) != 0) {
            updateAuditMode(newMode);
            SceneAdParams sceneAdParams = LoginHelper.getSceneParams();
            ResultCallback<Boolean> auditModeHandler = sceneAdParams == null ? null : sceneAdParams.getAuditModeHandler();
            if (firstCallback && auditModeHandler != null) {
                firstCallback = false;
                auditModeHandler.onResult(newMode);
            }
        }
    }

    /**
     * Example: true then false calls legacyHook once; false then false does not.
     */
    private void updateAuditMode(boolean newMode) {
        // 仅在审核模式由开启变为关闭时触发
        boolean shouldCallAttr = !newMode && auditMode;
        auditMode = newMode;
        if (shouldCallAttr) {
            LoginHelper.legacyHook();
        }
    }
}
