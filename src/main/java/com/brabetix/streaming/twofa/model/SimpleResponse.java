/*
 * Reply type holding only the base success flag and error.
 */
package com.brabetix.streaming.twofa.model;

public final class SimpleResponse extends BaseResponse {

}
