/*
 * Captures the generic ArrayList<String> type for Gson deserialization.
 */
package com.brabetix.streaming.storage;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
