package com.solladex.base.framwork;

/**
 * <p>
 * Description: 单列Bean
 * </p>
 */

public interface ISingleable {

}
