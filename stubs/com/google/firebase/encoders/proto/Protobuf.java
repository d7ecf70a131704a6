// Stand-in for Firebase's protobuf field annotation (firebase-encoders-proto is not served here): the field's tag.
package com.google.firebase.encoders.proto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
    int tag();
}
