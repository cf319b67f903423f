/*
 * Builds editable items from three kinds of ISettingEdit. One kind supplies every text itself. An
 * adapter reuses the item title for the dialog and returns a null button text.
 * JumpTestISettingEdit takes its texts in the constructor and leaves only onChangeValue to
 * implement. EditItemView shows these texts and passes the typed value to onChangeValue.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * 可输入新值的条目
 */
public class DebugModelItemEditFac {

    public DebugModelItem create(DebugModelItemEdit.ISettingEditAdapter setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem createSettingItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * Static, unlike the other two factory methods, so it needs no factory instance.
     */
    public static DebugModelItem createJumpEditItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {

        public interface ISettingEdit {
            String showTitle();

            String editDialogTitleShow();

            String rightButtonShow();

            String defaultValue();

            /**
             * @return 新值是否被接受
             */
            boolean onChangeValue(Context context, String value);
        }

        /**
         * 对话框标题用条目标题，按钮用系统的确定
         */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                // A null button text makes EditItemView use the system OK label.
                return null;
            }
        }

        /**
         * 各项文字在创建时给出
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String showTitle;
            private final String editDialogTitle;
            private final String rightButton;

            /**
             * The order matters: default value first, then item title, dialog title and button
             * text.
             */
            public JumpTestISettingEdit(String defaultValue, String showTitle, String editDialogTitle, String rightButton) {
                this.defaultValue = defaultValue;
                this.showTitle = showTitle;
                this.editDialogTitle = editDialogTitle;
                this.rightButton = rightButton;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }

            @Override
            public String editDialogTitleShow() {
                // Unlike the adapter, this keeps the dialog title apart from the item title.
                return editDialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }
        }

        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        public ISettingEdit getSetting() {
            return setting;
        }

        @Override
        public ItemType getItemType() {
            return ItemType.EDIT;
        }
    }
}
