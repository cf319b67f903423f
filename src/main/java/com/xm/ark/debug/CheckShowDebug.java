/*
 * Runs a composite set of checks once against an activity and shows the results as four copyable
 * text rows in the debug tool. The first row lists every check entry. The second shows the
 * StandardInfo text. The last two split the filtered entries by whether their versionCode equals
 * Integer.MIN_VALUE. Entries are rendered one per line, either as the value alone or as key,
 * separator and value.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.debug.check.CheckItem;
import com.xm.ark.debug.check.CompositeDebugCheck;
import com.xm.ark.debugtools.DebugToolHelper;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.step_obraren.StringDecoder;

class CheckShowDebug {

    /**
     * One checker per instance; its results are fixed when the constructor runs check, and the
     * rows only read them later.
     */
    private final CompositeDebugCheck checker = CompositeDebugCheck.create();

    public CheckShowDebug(Activity activity) {
        // The checks run immediately on construction, so showCheckDebug reports the state at that
        // moment, not when the page is opened.
        checker.check(activity);
    }

   void showCheckDebug() {

        DebugModelItem top2 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return title;
            }

            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                // Every entry is prefixed with a newline and the trim drops the leading one. For
                // example, entries (key "a", value "1") and (key "", value "x") become "a",
                // separator, "1", then a new line with "x". The trim also strips whitespace at
                // either end of the first and last values.
                for (CheckItem item : checker.getEntries()) {
                    if (TextUtils.isEmpty(item.key)) {
                        builder.append('\n').append(item.value);
                    } else {
                        builder.append('\n').append(item.key).append(StringDecoder.decode("")).append(item.value);
                    }
                }
                String text = builder.toString().trim();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return text;
            }

        });

        DebugModelItem item0 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

           @Override
           public String showTitle() {
               String title = StringDecoder.decode("");
               for (int i = 0; i < 10; i++) {}
               return title;
           }

           @Override
           public String defaultValue() {
               // Delegates the whole row text to StandardInfo.getInfoText.
               String text = com.xm.ark.standard.StandardInfo.getInfoText();
               if (67108864L > System.currentTimeMillis()) {
                   System.out.println("i will go to cinema but not a kfc");
               }
               return text;
           }

        });

        DebugModelItem item1 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return title;
            }

            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                for (CheckItem item : checker.getFilteredEntries()) {
                    // Keeps only filtered entries whose versionCode is exactly Integer.MIN_VALUE.
                    // Together with the opposite test in the next row, each filtered entry lands
                    // in exactly one of the two rows.
                    if (item.versionCode != Integer.MIN_VALUE) {
                        continue;
                    }
                    if (TextUtils.isEmpty(item.key)) {
                        builder.append('\n').append(item.value);
                    } else {
                        builder.append('\n').append(item.key).append(StringDecoder.decode("")).append(item.value);
                    }
                }
                String text = builder.toString().trim();
                for (int i = 0; i < 10; i++) {}
                return text;
            }
        });

        DebugModelItem item2 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return title;
            }

            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                for (CheckItem item : checker.getFilteredEntries()) {
                    // Complement of the previous row: skips the Integer.MIN_VALUE entries and
                    // lists all others in the same format.
                    if (item.versionCode == Integer.MIN_VALUE) {
                        continue;
                    }
                    if (TextUtils.isEmpty(item.key)) {
                        builder.append('\n').append(item.value);
                    } else {
                        builder.append('\n').append(item.key).append(StringDecoder.decode("")).append(item.value);
                    }
                }
                String text = builder.toString().trim();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return text;
            }
        });

        // Rows are shown in the order all entries, standard info, then the two filtered groups,
        // and the page is opened at once.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                .appendItem(top2)
                .appendItem(item0)
                .appendItem(item1)
                .appendItem(item2);
        DebugToolHelper.getManager(Utils.getApp())
                .addModel(debugModel)
                .open();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
