/*
 * Lists the ad-source plugins to check, each tied to one AdVersion constant. The accessors pass on
 * that constant's BuildConfig class name, target version name and minimum version code, while
 * getName returns the constant's own name. Adding a source means adding a constant here with its
 * AdVersion entry.
 */
package com.xm.ark.debug.check;

import com.xm.ark.adcore.ad.loader.AdVersion;

/**
 * 需要检查的广告源插件：插件 BuildConfig 的类名、名称，以及 SDK 要求的最低版本（取自 {@link AdVersion}）
 */
enum CheckAdType {
    CSJ(AdVersion.CSJ),
    GDT(AdVersion.GDT),
    KuaiShou(AdVersion.KuaiShou),
    MOBVISTA(AdVersion.MOBVISTA),
    AdTalk(AdVersion.AdTalk),
    BAIDU(AdVersion.BAIDU),
    HongYi(AdVersion.HongYi),
    OneWay(AdVersion.OneWay),
    Plb(AdVersion.Plb),
    Sigmob(AdVersion.Sigmob),
    TongWan(AdVersion.TongWan),
    Tuia(AdVersion.Tuia),
    TuiaFox(AdVersion.TuiaFox),
    Vloveplay(AdVersion.Vloveplay),
    WangMai(AdVersion.WangMai),
    YiXuan(AdVersion.YiXuan),
    MUSTANG(AdVersion.MUSTANG),
    CSJMediation(AdVersion.CSJMediation),
    TopOn(AdVersion.TopOn),
    Bingomobi(AdVersion.Bingomobi),
    Inmobi(AdVersion.Inmobi),
    MobTech(AdVersion.MobTech),
    Qiooh(AdVersion.Qiooh),
    OPPO(AdVersion.OPPO),
    VIVO(AdVersion.VIVO);

    private final AdVersion adVersion;

    CheckAdType(AdVersion adVersion) {
        this.adVersion = adVersion;
    }

    String getFileName() {
        return adVersion.getBuildConfigName();
    }

    /**
     * Returns name(), so renaming a constant changes this value.
     */
    String getName() {
        return name();
    }

    String getVersion() {
        return adVersion.getTargetName();
    }

    int getMinVersionCode() {
        return adVersion.getTargetCode();
    }
}
