/*
 * Stand-in for LinkageRecyclerView (com.kunminx.linkage), which is not served here: only the
 * members this app calls.
 */
package com.kunminx.linkage.bean;

/** One row of a linkage list: either a group header or an item of the group before it. */
public class BaseGroupedItem<T extends BaseGroupedItem.ItemInfo> {
    public boolean isHeader;
    public String header;
    public T info;

    public BaseGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public BaseGroupedItem(T info) {
        this.info = info;
    }

    public static class ItemInfo {
        private final String title;
        private final String group;

        public ItemInfo(String title, String group) {
            this.title = title;
            this.group = group;
        }

        public String getTitle() {
            return title;
        }

        public String getGroup() {
            return group;
        }
    }
}
