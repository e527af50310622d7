// Stand-in for the Umeng update SDK class com.umeng.update.UpdateResponse.
package com.umeng.update;

/**
 * Describes an available update. There is no update server here, so none is ever made.
 */
public class UpdateResponse {
}
