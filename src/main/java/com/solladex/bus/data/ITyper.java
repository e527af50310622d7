/*
 * Adds no members to IItem; User implements it alongside IItem.
 */
package com.solladex.bus.data;

import com.solladex.base.IItem;

public interface ITyper extends IItem {
}
