/*
 * Creates read-only items whose title and value come from an ISettingCopy. The update listener
 * starts as a no-op, so calling update before a view binds the item does nothing. After
 * CopyItemView binds it, update makes that view read defaultValue again.
 */
package com.xm.ark.debugtools.model.subitem;

/**
 * 只显示、可复制的条目
 */
public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        public interface IUpdateListener {
            void update();
        }

        private final ISettingCopy setting;
        private IUpdateListener updateListener = () -> { };

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        public ISettingCopy getSetting() {
            return setting;
        }

        public IUpdateListener getUpdateListener() {
            return updateListener;
        }

        public void setUpdateListener(IUpdateListener updateListener) {
            this.updateListener = updateListener;
        }

        @Override
        public ItemType getItemType() {
            return ItemType.COPY;
        }
    }
}
