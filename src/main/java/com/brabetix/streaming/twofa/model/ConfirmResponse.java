/*
 * Reply to a confirmation call, carrying only the base success flag and error.
 */
package com.brabetix.streaming.twofa.model;

public final class ConfirmResponse extends BaseResponse {

}
