/*
 * Builds one debug model of five editable entries, appended in a fixed order that sets their order
 * in the panel. The first two are jump edit items seeded with the Android ID. Their handlers
 * normalise the input and pass it to LogFileWriter. A decoded keyword is replaced by the device's
 * Android ID, and in the second item an empty value becomes a decoded prefix plus the current
 * time. The other three are setting items, each with a title, dialog title, button text and
 * default value: an int-parsable value saved to ConfigStore, a value that is only encoded and
 * shown in a toast, and a user id written to the inner buy service.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringDecoder;

/**
 * 基础信息修改
 */
public class InformationEdit {

    /**
     * Builds a new model on every call and caches nothing, so defaults are read again each time
     * the menu is built.
     */
    public static DebugModel buildDebugModel(final Activity activity) {

        // Read once from the application context and used as the starting value of both jump
        // items.
        final String deviceId = Machine.getAndroidId(AdSdkFacade.getApplication());

        DebugModelItem input1 = DebugModelItemEditFac.createJumpEditItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                // The decoded keyword is the receiver of equals, so a null value gives false here
                // rather than throwing.
                if (StringDecoder.decode("").equals(value)) {
                    value = Machine.getDeviceAndroidId(context);
                }
                // Every value reaches the writer. LogFileWriter itself skips empty values and does
                // nothing outside debug mode.
                LogFileWriter.writeLog(value);
                ToastUtils.showShort(StringDecoder.decode(""));
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // Any input is accepted, since this handler has no path that returns false.
                return true;
            }
        });

        DebugModelItem input2 = DebugModelItemEditFac.createJumpEditItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                if (StringDecoder.decode("").equals(value)) {
                    value = Machine.getDeviceAndroidId(context);
                } else if (TextUtils.isEmpty(value)) {
                    value = StringDecoder.decode("") + System.currentTimeMillis();
                }
                LogFileWriter.writeLog(value);
                ToastUtils.showShort(StringDecoder.decode(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return true;
            }
        });

        DebugModelItem input3 = new DebugModelItemEditFac().createSettingItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return title;
            }

            @Override
            public String editDialogTitleShow() {
                String title = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return title;
            }

            @Override
            public String rightButtonShow() {
                String text = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return text;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                try {
                    // parseInt throws NumberFormatException for null, empty, non-digit or
                    // out-of-int-range input such as "3000000000". Its result is discarded, so the
                    // original string is stored, and "007" keeps its leading zeros.
                    Integer.parseInt(value);
                    if(!TextUtils.isEmpty(value)) {
                        // If the value equals the decoded keyword, an empty string is stored under
                        // the property key instead of the value.
                        String valueToStore = StringDecoder.decode("").equals(value) ? "" : value;
                        ConfigStore.getInstance().putProperty(StringDecoder.decode(""), valueToStore);
                        ToastUtils.showShort(StringDecoder.decode(""));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return true;
                    }
                } catch (NumberFormatException e) {
                    // Any value that fails to parse falls through to return false after the stack
                    // trace is printed.
                    e.printStackTrace();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }

            @Override
            public String defaultValue() {
                // The edit dialog is prefilled with whatever AdSdkFacade.getChannel returns at the
                // time it is asked.
                String channel = AdSdkFacade.getChannel();
                for (int i = 0; i < 10; i++) {}
                return channel;
            }
        });

        DebugModelItem input4 = new DebugModelItemEditFac().createSettingItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return title;
            }

            @Override
            public String editDialogTitleShow() {
                String title = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return title;
            }

            @Override
            public String rightButtonShow() {
                String text = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return text;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                try {
                    // The input is only encoded and shown; nothing is stored, so the product id
                    // the SDK uses is unchanged.
                    String encodedPrdid = AdSdkFacade.encodeString(value);
                    ToastUtils.showShort(StringDecoder.decode("") + encodedPrdid);
                    String logMessage = StringDecoder.decode("") + value + StringDecoder.decode("") + encodedPrdid;
                } catch (NumberFormatException e) {
                    // Only a NumberFormatException from encodeString is caught here and turned
                    // into a toast and false; other exceptions propagate to the caller.
                    ToastUtils.showShort(StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return false;
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return true;
            }

            @Override
            public String defaultValue() {
                // The default is the encoded form of the current product id, matching the encoded
                // text this item's toast shows.
                String encoded = AdSdkFacade.encodeString(AdSdkFacade.getPrdid());
                for (int i = 0; i < 10; i++) {}
                return encoded;
            }
        });

        DebugModelItem input5 = new DebugModelItemEditFac().createSettingItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return title;
            }

            @Override
            public String editDialogTitleShow() {
                String title = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return title;
            }

            @Override
            public String rightButtonShow() {
                String text = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return text;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Only a non-empty value reaches setUserId; an empty one shows a toast and returns
                // false, leaving the service as it was.
                if (!TextUtils.isEmpty(value)) {
                    AdSdkFacade.getInnerBuyService().setUserId(value);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return true;
                }
                ToastUtils.showShort(StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }

            @Override
            public String defaultValue() {
                // When the service has no user id, the Android ID is offered instead; it is only
                // set on the service if the user confirms it.
                String userId = AdSdkFacade.getInnerBuyService().getUserId();
                if (TextUtils.isEmpty(userId)) {
                    userId = Machine.getDeviceAndroidId(AdSdkFacade.getApplication());
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return userId;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return userId;
            }
        });

        // The appendItem order fixes the panel order of the five entries.
        DebugModel model = DebugModel.newDebugModel(activity, StringDecoder.decode(""))
                .appendItem(input1)
                .appendItem(input2)
                .appendItem(input3)
                .appendItem(input4)
                .appendItem(input5);
        for (int i = 0; i < 10; i++) {}
        return model;
    }

}
