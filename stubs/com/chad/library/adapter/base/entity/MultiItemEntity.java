/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (2.x is not served for the
 * support library): an item that names its own view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
