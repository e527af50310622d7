/*
 * Serializable item type exposing a readable and writable string UUID.
 */
package com.solladex.base;

import java.io.Serializable;

public interface IItem extends Serializable{

    String getUuid();

    void setUuid(String uuid);
}
