/*
 * Empty class implementing ISingleable; it adds no fields or methods.
 */
package com.solladex.base;

import com.solladex.base.framwork.ISingleable;

public class HiTaskMarkManager  implements ISingleable{

}
