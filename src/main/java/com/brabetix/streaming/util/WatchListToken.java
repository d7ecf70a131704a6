/*
 * Gson type token for List<AccessAttributes>, using the implicit constructor.
 */
package com.brabetix.streaming.util;

import app.model7.AccessAttributes;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WatchListToken extends TypeToken<List<AccessAttributes>> {

}
