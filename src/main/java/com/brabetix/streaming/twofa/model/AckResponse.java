/*
 * Acknowledgement reply carrying only the success flag and error inherited from BaseResponse.
 */
package com.brabetix.streaming.twofa.model;

public final class AckResponse extends BaseResponse {

}
