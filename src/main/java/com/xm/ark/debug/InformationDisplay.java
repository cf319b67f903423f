/*
 * Gathers identity, network, activation and device-state values into a DebugModel of titled items
 * for a debug screen. Most items come from createItem, which fixes a value and a title at the
 * moment buildDebugModel runs. The IP item instead asks the user service each time its value is
 * requested. The three activation items share one DeviceActivateBean fetched at build time, and
 * each falls back to a fixed text when that bean is null. Items go into the model in the order of
 * the appendItem chain, not the order in which they are created.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import unnamed.DeviceIdManager;

/**
 * Holds no state; buildDebugModel is its only non-private method and can be reached from any class
 * in com.xm.ark.debug.
 */
class InformationDisplay {
    /**
     * runningActivity is used both to create the model and as the input to buildHeadJson. Each
     * value passed to createItem is read here, once, so calling this again is the way to get fresh
     * values.
     */
    static DebugModel buildDebugModel(Activity runningActivity) {
        // Created first but appended sixth, after arkDidItem.
        DebugModelItem channelItem = createItem(AdSdkFacade.getChannel(), StringDecoder.decode(""));
        // the title tells whether the reported Android ID is the device's own one
        String androidIdSource = Machine.getAndroidId(AdSdkFacade.getApplication())
                .equals(Machine.getDeviceAndroidId(AdSdkFacade.getApplication())) ?
                StringDecoder.decode("") : StringDecoder.decode("");
        // The value comes from a second getAndroidId call, the same call compared above, so the
        // title matches the value as long as that call returns the same id both times.
        DebugModelItem androidIdItem = createItem(Machine.getAndroidId(AdSdkFacade.getApplication()), androidIdSource);
        DebugModelItem ipItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.
                DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                String temp = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return temp;
            }

            @Override
            public String defaultValue() {
                // Looked up on every defaultValue call, so the IP and city reflect the login
                // result at that moment rather than at build time.
                WxUserLoginResult wxUserInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
                // With no login result yet, a fixed fallback text replaces the two fields.
                if (wxUserInfo == null) {
                    String out = StringDecoder.decode("");
                   if (Math.floorDiv(12, 10) < 0) {
                       System.out.println("no, I am going to eat launch");
                   }
                    return out;
                } else {
                    String out = wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return out;
                }
            }
        });
        DebugModelItem oaidItem = createItem(AdSdkFacade.getMdidInfo().getOaid(), StringDecoder.decode(""));
        DebugModelItem cdidItem = createItem(AdSdkFacade.getMdidInfo().getCdid(), StringDecoder.decode(""));
        DebugModelItem arkDidItem = createItem(DeviceIdManager.getInstance().getDeviceId(), StringDecoder.decode(""));
        DebugModelItem headJsonItem = createItem(AdSdkFacade.buildHeadJson(runningActivity), StringDecoder.decode(""));
        // Fetched once, and the three items below capture this reference. A bean that becomes
        // available after the build is not seen, and null here makes each of them show its
        // fallback.
        DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getActivateBean();
        DebugModelItem natureActivateItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.
                DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                String out = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return out;
            }

            @Override
            public String defaultValue() {
                // isNatureChannel is shown as "true" or "false" through String.valueOf.
                String out = deviceActivateBean == null ? StringDecoder.decode("") :
                        String.valueOf(deviceActivateBean.isNatureChannel);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return out;
            }
        });
        DebugModelItem activationChannelItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.
                DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                String out = StringDecoder.decode("");
               if (67108864L > System.currentTimeMillis()) {
                   System.out.println("i will go to cinema but not a kfc");
               }
                return out;
            }

            @Override
            public String defaultValue() {
                // activityChannel is returned as it is, so a null channel makes the item's value
                // null.
                String result = deviceActivateBean == null ? StringDecoder.decode("") : deviceActivateBean.activityChannel;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return result;
            }
        });
        DebugModelItem scoreSchemeItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.
                DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                String out = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return out;
            }

            @Override
            public String defaultValue() {
                // Uses the same null fallback as the two items above, with winningIdea as the
                // value.
                String out = deviceActivateBean == null ? StringDecoder.decode("") : deviceActivateBean.winningIdea;
               for (int i = 0; i < 10; i++) {

               }
                return out;
            }
        });
        // Converted with String.valueOf, because items hold strings.
        DebugModelItem mustangIdItem = createItem(String.valueOf(AdSdkFacade.getMustangUserNum()), StringDecoder.decode(""));
        // The prdid goes through AdSdkFacade.encodeString, so the item shows the encoded form, not
        // the raw id.
        DebugModelItem prdidItem = createItem(AdSdkFacade.encodeString(AdSdkFacade.getPrdid()), StringDecoder.decode(""));
        // Each on/off check picks one of two fixed labels as the value, and the last argument is
        // the title; the same pattern holds for the two items below.
        DebugModelItem vpnStateItem = createItem(NetUtil.isVPN() ? StringDecoder.decode("") :
                StringDecoder.decode(""), StringDecoder.decode(""));
        DebugModelItem developmentModelItem = createItem(Machine.isOpenDevelopmentSettings(AdSdkFacade.getApplication()) ?
                StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));
        DebugModelItem usbDebugModelItem = createItem(Machine.isOpenUsbDebug(AdSdkFacade.getApplication()) ?
                StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));
        double[] location = Machine.getLocation(AdSdkFacade.getApplication());
        // A non-null array needs at least two elements; element 0 and element 1 are joined by a
        // separator, and a null array gives a fallback text.
        String longitudeLatitude = location != null ? location[0] + StringDecoder.decode("") +
                location[1] : StringDecoder.decode("");
        DebugModelItem locationItem = createItem(longitudeLatitude, StringDecoder.decode(""));
        // Each appendItem returns a DebugModel that the next call extends, so the chain adds all
        // sixteen items in exactly this order.
        DebugModel debugModel = DebugModel.newDebugModel(runningActivity, StringDecoder.decode(""))
                .appendItem(androidIdItem)
                .appendItem(ipItem)
                .appendItem(oaidItem)
                .appendItem(cdidItem)
                .appendItem(arkDidItem)
                .appendItem(channelItem)
                .appendItem(headJsonItem)
                .appendItem(natureActivateItem)
                .appendItem(activationChannelItem)
                .appendItem(scoreSchemeItem)
                .appendItem(mustangIdItem)
                .appendItem(prdidItem)
                .appendItem(vpnStateItem)
                .appendItem(developmentModelItem)
                .appendItem(usbDebugModelItem)
                .appendItem(locationItem);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return debugModel;
    }

    /**
     * Wraps a fixed value and title in an item. Both are captured when createItem runs, so
     * showTitle and defaultValue return those same strings on every call, and a null value stays
     * null.
     */
    private static DebugModelItem createItem(final String value, String title) {
        DebugModelItem ret = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.
                DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                String t = title;
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return t;
            }

            @Override
            public String defaultValue() {
                String v = value;

               if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                   System.out.println("i am a java");
               }
                return v;
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }
}
