/*
 * Asks ModuleService for the support service; an EmptyService result means the module is absent,
 * so a missing item is recorded and the check stops. Otherwise version info is read by reflection
 * from a decoded class name, its name is recorded when found, and a default plain value is added.
 */
package com.xm.ark.debug.check;

import android.content.Context;

import com.xm.ark.adcore.ad.loader.AdSourceRegistry;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

/**
 * 检查support service模块是否接入，并记录其版本信息
 */
final class ServiceCheck extends CheckerBase {

    ServiceCheck(CheckerBase parent) {
        super(parent);
    }

    @Override
    public void check(Context context) {
        ISupportService iService = ModuleService.getService(ISupportService.class);
        if(iService instanceof ISupportService.EmptyService) {
            addItem(getKey());
            return;
        }
        AdSourceRegistry.AdInfo2 info = loadClassInfo(StringDecoder.decode(""));
        // When reflection fails, only the default value is recorded.
        if (info != null) {
            addStringItem(getKey(), info.targetName);
        }
        addValue(getDefaultValue());
    }

    @Override
    String getKey() {
        return StringDecoder.decode("");
    }

    String getDefaultValue() {
        return StringDecoder.decode("");
    }
}
