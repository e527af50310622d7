/*
 * Empty abstract base type for services; it declares no members.
 */
package com.solladex.base;

public abstract class HiService {

}
