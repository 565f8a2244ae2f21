package com.fenlato.cookbook.core.linkage;

import com.kunminx.linkage.bean.BaseGroupedItem;

/**
 * A row of the all-categories list: a group header, or a class with the id it searches for.
 */
public class CustomGroupedItem extends BaseGroupedItem<CustomGroupedItem.ItemInfo> {

    public CustomGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CustomGroupedItem(ItemInfo item) {
        super(item);
    }

    public static class ItemInfo extends BaseGroupedItem.ItemInfo {
        private final String content;

        public ItemInfo(String title, String group, String content) {
            super(title, group);
            this.content = content;
        }

        /**
         * The class id.
         */
        public String getContent() {
            return content;
        }
    }
}
